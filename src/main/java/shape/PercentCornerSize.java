/*
 * A corner size given as a percentage of the shape, resolved to pixels from the packed size on
 * each toPx call, with value equality on the percentage.
 */
package shape;

import androidx.compose.foundation.shape.CornerSize;

import geometry.SizeMath;

import units.DensityScale;

public final class PercentCornerSize implements CornerSize {
    public final float percent;

    public PercentCornerSize(float percent) {
        this.percent = percent;
        // Values outside 0 to 100 throw IllegalArgumentException, so no constructed instance holds
        // one.
        if (0.0f > percent || percent > 100.0f) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override // androidx.compose.foundation.shape.CornerSize
    public final float toPx(long packedSize, DensityScale density) {
        // Density is unused. For 25 percent and a SizeMath.minDimension result of 80 px, the
        // radius is 0.25 × 80 = 20 px.
        return this.percent / 100.0f * SizeMath.minDimension(packedSize);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PercentCornerSize)) {
            return false;
        }
        return Float.compare(this.percent, ((PercentCornerSize) obj).percent) == 0;
    }

    public final int hashCode() {
        return Float.hashCode(this.percent);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("CornerSize(size = ");
        sb2.append(this.percent);
        sb2.append("%)");
        return sb2.toString();
    }
}
