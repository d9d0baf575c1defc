package x0;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import c0.d_2;

import kotlin.jvm.functions.Function0;

/**
 * Floating action-mode callback that passes every event on to b_2, which owns the menu state.
 */
public final class a_2 extends ActionMode.Callback2 {
    public final b_2 a;

    public a_2(b_2 callback) {
        this.a = callback;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.a.c(actionMode, menuItem);
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.a.d(actionMode, menu);
        // Returns true so the action mode is always created; d() throws instead if mode or menu is
        // null.
        return true;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Dismiss callback; when it is null, destroying the mode does nothing.
        Function0 function0 = this.a.a;
        if (function0 != null) {
            function0.invoke();
        }
    }

    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        d_2 bounds = this.a.b;
        // The platform can pass a null rect, and then the bounds are simply not reported.
        if (rect != null) {
            // Float bounds are cast to int, which truncates toward zero, so 10.9 becomes 10.
            rect.set((int) bounds.a, (int) bounds.b, (int) bounds.c, (int) bounds.d);
        }
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        b_2 callback = this.a;
        callback.getClass();
        if (actionMode == null || menu == null) {
            // Returning false tells the platform that the menu was not changed.
            return false;
        }
        // Re-syncs the menu on each prepare, adding items whose callback is now set and removing
        // those cleared, so calling it repeatedly is harmless.
        b_2.b(menu, 1, callback.c);
        b_2.b(menu, 2, callback.d);
        b_2.b(menu, 3, callback.e);
        b_2.b(menu, 4, callback.f);
        return true;
    }
}
