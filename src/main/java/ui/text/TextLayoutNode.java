/*
 * Lays out and draws a plain string in a fixed TextStyle, and publishes its semantics, as one
 * modifier node that handles drawing, layout and semantics. Layout state lives in a lazily built
 * ParagraphCache, or in the TextSubstitution's own cache when a substitution is active.
 * getLayoutCacheFor chooses between them and sets the density before each use. measure lays out or
 * reuses a Paragraph, stores the packed size and the clip flag in the cache, and fills the
 * baseline alignment lines. draw reads those same fields and throws if no paragraph has been laid
 * out yet.
 */
package ui.text;

import callbacks.SemanticsCallback;

import semantics.SemanticsAction;
import semantics.SemanticsActions;
import semantics.SemanticsKeys;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;

import reflection.PropertyDescriptor;

import app.style.AnnotatedString;
import app.style.LayoutHandle;
import app.style.Paragraph;
import app.style.SpanStyle;
import app.style.TextStyle;

import textlayout.TextLayout;

import modifier.ModifierNode;

import graphics.Canvas;
import graphics.Color;
import graphics.ColorProducer;
import graphics.Shader;
import graphics.Shadow;

import drawing.DrawStyle;
import drawing.Fill;

import font.FontFamilyResolver;

import decoration.TextDecoration;

import unit.Constraints;
import unit.Density;
import unit.LayoutDirection;

import measure.AlignmentLine;
import measure.AlignmentLineKt;
import measure.IntrinsicMeasurable;
import measure.IntrinsicMeasureScope;
import measure.MeasureResult;
import measure.MeasureScope;
import measure.Placeable;

import node.ContentDrawScope;
import node.DelegatableNodeKt;
import node.DrawModifierNode;
import node.LayoutModifierNode;
import node.SemanticsModifierNode;

import textsupport.MathUtil;
import textsupport.TextCompare;

import kotlin.jvm.internal.Intrinsics;

import constraints.ConstraintsKt;

import numbers.MathKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TextLayoutNode extends ModifierNode implements DrawModifierNode, LayoutModifierNode, SemanticsModifierNode {
    /**
     * Keyed by first and last baseline. It is filled only when measure lays the text out again;
     * the reuse path returns whatever map an earlier layout left.
     */
    public Map<AlignmentLine, Integer> alignmentLines;
    public ColorProducer colorProvider;
    public ParagraphCache layoutCache;
    public MeasureCallback measureCallback;
    public int minLines;
    public int overflow;
    public boolean softWrap;
    public TextStyle style;
    public FontFamilyResolver fontFamilyResolver;
    public String text;
    public TextSubstitution textSubstitution;
    public int maxLines;

    /**
     * Builds the cache from the node's current text, style, resolver and line settings on the
     * first call only. An existing cache does not see later changes to those fields unless
     * layoutCache is set back to null.
     */
    public final ParagraphCache getLayoutCache() {
        if (this.layoutCache == null) {
            this.layoutCache = new ParagraphCache(this.text, this.style, this.fontFamilyResolver, this.overflow, this.softWrap, this.maxLines, this.minLines);
        }
        ParagraphCache paragraphCache = this.layoutCache;
        Intrinsics.checkNotNull(paragraphCache);
        return paragraphCache;
    }

    public final ParagraphCache getLayoutCacheFor(Density density) {
        ParagraphCache layoutCache;
        TextSubstitution textSubstitution = this.textSubstitution;
        // The substitution's cache is used only when the substitution is active and has a cache of
        // its own; otherwise the node's main cache is used. Either way the density is set before
        // returning, so the cache is ready for the current scope.
        if (textSubstitution != null && textSubstitution.active && (layoutCache = textSubstitution.layoutCache) != null) {
            layoutCache.setDensity(density);
            return layoutCache;
        }
        ParagraphCache layoutCache2 = getLayoutCache();
        layoutCache2.setDensity(density);
        return layoutCache2;
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        // Both intrinsic widths come from the cache's intrinsics for the scope's layout direction,
        // rounded up to whole pixels. The height argument is ignored.
        return MathKt.ceilToInt(getLayoutCacheFor(intrinsicMeasureScope).getIntrinsics(intrinsicMeasureScope.getLayoutDirection()).getMinIntrinsicWidth());
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int height) {
        return MathKt.ceilToInt(getLayoutCacheFor(intrinsicMeasureScope).getIntrinsics(intrinsicMeasureScope.getLayoutDirection()).getMaxIntrinsicWidth());
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        // Min and max intrinsic heights are the same value: the height the text takes when laid
        // out at the given width.
        return getLayoutCacheFor(intrinsicMeasureScope).getHeightForWidth(width, intrinsicMeasureScope.getLayoutDirection());
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int width) {
        return getLayoutCacheFor(intrinsicMeasureScope).getHeightForWidth(width, intrinsicMeasureScope.getLayoutDirection());
    }

    @Override
    public final void draw(ContentDrawScope contentDrawScope) {
        // Nothing is drawn while the node is detached.
        if (isAttached) {
            ParagraphCache layoutCacheFor = getLayoutCacheFor(contentDrawScope);
            Paragraph paragraph = layoutCacheFor.paragraph;
            if (paragraph == null) {
                // A null paragraph means no measure has filled the chosen cache yet. The message
                // names both caches so it shows which one was used.
                throw new IllegalArgumentException(("no paragraph (layoutCache=" + this.layoutCache + ", textSubstitution=" + this.textSubstitution + ")").toString());
            }
            Canvas canvas = contentDrawScope.drawScope.drawContext.getCanvas();
            boolean needsClip = layoutCacheFor.needsClip;
            if (needsClip) {
                // clip size packs the width in the high and the height in the low 32 bits
                long clipSize = layoutCacheFor.clipSize;
                // save comes before clipRect, so the restore in the finally block undoes only this
                // clip, even if painting throws.
                canvas.save();
                canvas.clipRect(0.0f, 0.0f, (int) (clipSize >> 32), (int) (clipSize & 0xffffffffL), 1);
            }
            try {
                // Missing decoration, shadow and draw style in the span style fall back to NONE,
                // NONE and Fill.
                SpanStyle spanStyle = this.style.spanStyle;
                TextDecoration decoration = spanStyle.textDecoration;
                if (decoration == null) {
                    decoration = TextDecoration.NONE;
                }
                TextDecoration textDecoration = decoration;
                Shadow spanShadow = spanStyle.shadow;
                if (spanShadow == null) {
                    spanShadow = Shadow.NONE;
                }
                Shadow shadow = spanShadow;
                DrawStyle spanDrawStyle = spanStyle.drawStyle;
                if (spanDrawStyle == null) {
                    spanDrawStyle = Fill.INSTANCE;
                }
                DrawStyle drawStyle = spanDrawStyle;
                Shader shader = spanStyle.brushWrapper.getShader();
                // A brush shader takes precedence over any color. The color producer and the style
                // color are consulted only when there is no shader.
                if (shader != null) {
                    paragraph.paintWithShader(canvas, shader, spanStyle.brushWrapper.getAlpha(), shadow, textDecoration, drawStyle, 3);
                } else {
                    ColorProducer colorProducer = this.colorProvider;
                    // The color producer's value is tried first. When there is no producer or its
                    // value is unset, the style's color is used, and then black.
                    long color = colorProducer != null ? colorProducer.invoke() : Color.Unspecified;
                    // 16 stands for an unset color
                    if (color == 16) {
                        color = this.style.getColor() != 16 ? this.style.getColor() : Color.Black;
                    }
                    paragraph.paint(canvas, color, shadow, textDecoration, drawStyle, 3);
                }
            } finally {
                if (needsClip) {
                    canvas.restore();
                }
            }
        }
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, IntrinsicMeasurable intrinsicMeasurable, long constraints) {
        ParagraphCache layoutCacheFor = getLayoutCacheFor(measureScope);
        LayoutDirection layoutDirection = measureScope.getLayoutDirection();
        // With more than one max line, the cached line-limit intrinsics are refreshed for this
        // direction, style and density. They then narrow the incoming constraints before any
        // layout.
        if (layoutCacheFor.maxLines > 1) {
            LineLimitIntrinsics intrinsics = layoutCacheFor.intrinsics;
            TextStyle style = layoutCacheFor.style;
            Density density = layoutCacheFor.density;
            Intrinsics.checkNotNull(density);
            LineLimitIntrinsics resolved = MathUtil.resolveIntrinsics(intrinsics, layoutDirection, style, density, layoutCacheFor.fontFamilyResolver);
            layoutCacheFor.intrinsics = resolved;
            constraints = resolved.withLineLimit(layoutCacheFor.maxLines, constraints);
        }
        boolean relaidOut;
        Paragraph paragraph = layoutCacheFor.paragraph;
        LayoutHandle layoutHandle;
        // the previous paragraph is reused while its layout is still valid for these constraints
        if (paragraph != null && (layoutHandle = layoutCacheFor.layoutHandle) != null && !layoutHandle.isStale() && layoutDirection == layoutCacheFor.layoutDirection
                && (Constraints.isEqual(constraints, layoutCacheFor.prevConstraints) || Constraints.getMaxWidth(constraints) == Constraints.getMaxWidth(layoutCacheFor.prevConstraints) && !(Constraints.getMaxHeight(constraints) < paragraph.getHeight()) && !paragraph.layout.didExceedMaxLines)) {
            // When the constraints differ but reuse still holds, only the size, the clip flag and
            // the stored constraints are refreshed.
            if (!Constraints.isEqual(constraints, layoutCacheFor.prevConstraints)) {
                Paragraph currentParagraph = layoutCacheFor.paragraph;
                Intrinsics.checkNotNull(currentParagraph);
                // The reported width is capped at the paragraph's max intrinsic width, so
                // shrink-wrapped text does not take the full measured width.
                long size = ConstraintsKt.constrain(constraints, ConstraintsKt.packSize(MathKt.ceilToInt(Math.min(currentParagraph.intrinsics.layoutIntrinsics.getMaxIntrinsicWidth(), currentParagraph.getWidth())), MathKt.ceilToInt(currentParagraph.getHeight())));
                layoutCacheFor.clipSize = size;
                // Clipping is needed when the constrained width or height is smaller than the
                // paragraph's, except when overflow equals 3.
                layoutCacheFor.needsClip = !TextCompare.isSame(layoutCacheFor.overflow, 3) && ((int) (size >> 32) < currentParagraph.getWidth() || (int) (size & 0xffffffffL) < currentParagraph.getHeight());
                layoutCacheFor.prevConstraints = constraints;
            }
            relaidOut = false;
        } else {
            // layoutParagraph builds a fresh paragraph for these constraints. Unlike the reuse
            // path, the size here uses the paragraph's own width, not a width capped at its max
            // intrinsic width.
            Paragraph laidOutParagraph = layoutCacheFor.layoutParagraph(constraints, layoutDirection);
            layoutCacheFor.prevConstraints = constraints;
            long size = ConstraintsKt.constrain(constraints, ConstraintsKt.packSize(MathKt.ceilToInt(laidOutParagraph.getWidth()), MathKt.ceilToInt(laidOutParagraph.getHeight())));
            layoutCacheFor.clipSize = size;
            layoutCacheFor.needsClip = !TextCompare.isSame(layoutCacheFor.overflow, 3) && ((int) (size >> 32) < laidOutParagraph.getWidth() || (int) (size & 0xffffffffL) < laidOutParagraph.getHeight());
            layoutCacheFor.paragraph = laidOutParagraph;
            relaidOut = true;
        }
        LayoutHandle currentHandle = layoutCacheFor.layoutHandle;
        if (currentHandle != null) {
            currentHandle.isStale();
        }
        Paragraph measuredParagraph = layoutCacheFor.paragraph;
        Intrinsics.checkNotNull(measuredParagraph);
        long layoutSize = layoutCacheFor.clipSize;
        if (relaidOut) {
            // A new paragraph invalidates the layer so the next draw repaints, and the baselines
            // are recomputed from its first and last lines.
            DelegatableNodeKt.requireLayoutNode(this, 2).invalidateLayer();
            Map<AlignmentLine, Integer> map = this.alignmentLines;
            if (map == null) {
                map = new LinkedHashMap<>(2);
            }
            TextLayout layout = measuredParagraph.layout;
            map.put(AlignmentLineKt.FirstBaseline, Math.round(layout.getLineBaseline(0)));
            map.put(AlignmentLineKt.LastBaseline, Math.round(layout.getLineBaseline(layout.lineCount - 1)));
            this.alignmentLines = map;
        }
        int width = (int) (layoutSize >> 32);
        int height = (int) (layoutSize & 0xffffffffL);
        // Both width bounds are capped at 262142, and maxWidth stays unbounded only when the width
        // is Integer.MAX_VALUE. For example, a width of 300000 gives 262142 for both bounds.
        // maxHeightFor then gives the height limit for that width.
        int minWidth = Math.min(width, 262142);
        int maxWidth;
        if (width == Integer.MAX_VALUE) {
            maxWidth = Integer.MAX_VALUE;
        } else {
            maxWidth = Math.min(width, 262142);
        }
        int maxHeight = ConstraintsKt.maxHeightFor(maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth);
        // The wrapped content is measured at the text's size, clamped by those limits, while the
        // node reports the unclamped width and height from clipSize.
        Placeable placeable = intrinsicMeasurable.measure(ConstraintsKt.createConstraints(minWidth, maxWidth, Math.min(maxHeight, height), height != Integer.MAX_VALUE ? Math.min(maxHeight, height) : Integer.MAX_VALUE));
        Map<AlignmentLine, Integer> alignmentLineMap = this.alignmentLines;
        Intrinsics.checkNotNull(alignmentLineMap);
        return measureScope.layout(width, height, alignmentLineMap, new PlacementBlock(placeable, 1));
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
        // One MeasureCallback built with 0 is kept and reused as the text-layout entry. The action
        // callbacks built with 1, 2 and 3 are created again on every call.
        MeasureCallback measureCallback = this.measureCallback;
        if (measureCallback == null) {
            measureCallback = new MeasureCallback(this, 0);
            this.measureCallback = measureCallback;
        }
        // The raw text is exposed as an AnnotatedString, and any substitution is reported
        // separately beside it.
        SemanticsProperties.setText(semanticsPropertyReceiver, new AnnotatedString(this.text, null, 6));
        TextSubstitution textSubstitution = this.textSubstitution;
        // Substitution state and text are published only when a substitution exists, while the
        // three actions below are set regardless.
        if (textSubstitution != null) {
            boolean showing = textSubstitution.active;
            SemanticsPropertyKey isShowingKey = SemanticsKeys.IS_SHOWING_TEXT_SUBSTITUTION;
            PropertyDescriptor[] properties = SemanticsProperties.properties;
            // the property descriptors are read but not used further
            PropertyDescriptor isShowingProperty = properties[15];
            isShowingKey.setValue(semanticsPropertyReceiver, showing);
            AnnotatedString substitution = new AnnotatedString(textSubstitution.substitution, null, 6);
            SemanticsPropertyKey substitutionKey = SemanticsKeys.TEXT_SUBSTITUTION;
            PropertyDescriptor substitutionProperty = properties[14];
            substitutionKey.setValue(semanticsPropertyReceiver, substitution);
        }
        semanticsPropertyReceiver.set(SemanticsActions.SET_TEXT_SUBSTITUTION, new SemanticsAction(null, new MeasureCallback(this, 1)));
        semanticsPropertyReceiver.set(SemanticsActions.SHOW_TEXT_SUBSTITUTION, new SemanticsAction(null, new MeasureCallback(this, 2)));
        semanticsPropertyReceiver.set(SemanticsActions.CLEAR_TEXT_SUBSTITUTION, new SemanticsAction(null, new SemanticsCallback(this, 3)));
        SemanticsProperties.setTextLayout(semanticsPropertyReceiver, measureCallback);
    }
}
