/*
 * Adapts Android's floating text-selection action mode to a TextActionModeCallback. Creation and
 * clicks are forwarded, dismissal runs only the callback's dismiss function, and the content
 * rectangle is copied from the callback's bounds. Preparation syncs the four menu items with
 * whichever copy, paste, cut and select-all callbacks are currently set.
 */
package x0;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import c0.d_2;

import kotlin.jvm.functions.Function0;

/**
 * Floating action-mode callback that passes every event on to TextActionModeCallback, which owns
 * the menu state.
 */
public final class FloatingTextActionModeCallback extends ActionMode.Callback2 {
    public final TextActionModeCallback callback;

    public FloatingTextActionModeCallback(TextActionModeCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(actionMode, menuItem);
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.callback.onCreateActionMode(actionMode, menu);
        // Returns true so the action mode is always created; the callback's onCreateActionMode()
        // throws instead if mode or menu is null.
        return true;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Only the dismiss callback runs here; a null one makes this a no-op, and the menu
        // callbacks are left as they are.
        Function0 function0 = this.callback.onActionModeDestroy;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        d_2 bounds = this.callback.rect;
        if (rect != null) {
            // The bounds fields a, b, c and d are cast to int, dropping any fraction, and passed
            // to Rect.set, whose parameters are left, top, right and bottom; a null rect is
            // skipped.
            rect.set((int) bounds.a, (int) bounds.b, (int) bounds.c, (int) bounds.d);
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        TextActionModeCallback callback = this.callback;
        // getClass() acts as a null check on callback, throwing NullPointerException if it is
        // null.
        callback.getClass();
        if (actionMode == null || menu == null) {
            // Without a mode or menu, false reports that nothing was updated.
            return false;
        }
        // Each item is added when its callback is set and removed when it is null, so a callback
        // cleared after creation drops its item here.
        TextActionModeCallback.addOrRemoveMenuItem(menu, 1, callback.onCopyRequested);
        TextActionModeCallback.addOrRemoveMenuItem(menu, 2, callback.onPasteRequested);
        TextActionModeCallback.addOrRemoveMenuItem(menu, 3, callback.onCutRequested);
        TextActionModeCallback.addOrRemoveMenuItem(menu, 4, callback.onSelectAllRequested);
        // true reports that the menu may have changed.
        return true;
    }
}
