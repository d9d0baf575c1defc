/*
 * Builds and drives the text action menu. onCreateActionMode adds an item for each set callback in
 * copy, paste, cut, select-all order, and addOrRemoveMenuItem keeps the menu in step on later
 * prepares. onActionItemClicked routes an item id to its callback and then finishes the mode.
 * Positions 1 to 4 are what callers pass in, while item ids and order come from j_2.c.
 */
package x0;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import c0.d_2;

import kotlin.NoWhenBranchMatchedException;

import m.j_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Menu state for text actions: the dismiss callback, the content bounds, and the copy, paste, cut
 * and select-all callbacks, which stay null until set.
 */
public final class TextActionModeCallback {
    public final Function0 onActionModeDestroy;
    public d_2 rect;
    public Function0 onCopyRequested;
    public Function0 onPasteRequested;
    public Function0 onCutRequested;
    public Function0 onSelectAllRequested;

    /**
     * Only the dismiss callback is fixed at construction; the bounds start as d_2.e and every menu
     * callback starts null.
     */
    public TextActionModeCallback(t0.d_2 onDismiss) {
        d_2 empty = d_2.e;
        this.onActionModeDestroy = onDismiss;
        this.rect = empty;
        this.onCopyRequested = null;
        this.onPasteRequested = null;
        this.onCutRequested = null;
        this.onSelectAllRequested = null;
    }

    public static void addMenuItem(int i, Menu menu) {
        int title;
        int idOf = j_2.c(i);
        // The switch picks the framework's copy, paste, cut or select-all title; an id outside 0
        // to 3 throws NoWhenBranchMatchedException.
        switch (j_2.c(i)) {
            case 0:
                title = android.R.string.copy;
                break;
            case 1:
                title = android.R.string.paste;
                break;
            case 2:
                title = android.R.string.cut;
                break;
            case 3:
                title = android.R.string.selectAll;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The id also serves as the item's order, so items sort in the same sequence as the switch
        // cases.
        MenuItem add = menu.add(0, idOf, j_2.c(i), title);
        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items appear as action buttons when space
        // allows.
        add.setShowAsAction(1);
    }

    public static void addOrRemoveMenuItem(Menu menu, int i, Function0 function0) {
        // Adds only when the callback is set and the item is missing, and removes only when the
        // callback is null and the item exists, so repeated calls never add an item twice.
        if (function0 != null && menu.findItem(j_2.c(i)) == null) {
            addMenuItem(i, menu);
        } else if (function0 == null && menu.findItem(j_2.c(i)) != null) {
            menu.removeItem(j_2.c(i));
        }
    }

    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // A null item throws here before any id is read.
        Intrinsics.checkNotNull(menuItem);
        // The ids 0 to 3 are the ones addMenuItem() assigns, and each is sent to its matching callback.
        switch (menuItem.getItemId()) {
            case 0:
                Function0 function0 = this.onCopyRequested;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
            case 1:
                Function0 function02 = this.onPasteRequested;
                if (function02 != null) {
                    function02.invoke();
                    break;
                }
                break;
            case 2:
                Function0 function03 = this.onCutRequested;
                if (function03 != null) {
                    function03.invoke();
                    break;
                }
                break;
            case 3:
                Function0 function04 = this.onSelectAllRequested;
                if (function04 != null) {
                    function04.invoke();
                    break;
                }
                break;
            default:
                // Any other id returns false and leaves the mode open.
                return false;
        }
        // A matched id finishes the mode even when its callback is null, e.g. id 1 with no paste
        // callback still closes the menu.
        if (actionMode != null) {
            actionMode.finish();
        }
        return true;
    }

    public final void onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Both null checks run before any item is added, so a failed call leaves the menu
        // untouched.
        if (menu == null) {
            throw new IllegalArgumentException("onCreateActionMode requires a non-null menu".toString());
        }
        if (actionMode == null) {
            throw new IllegalArgumentException("onCreateActionMode requires a non-null mode".toString());
        }
        // Each set callback adds its item once, at the positions 1 to 4 that onPrepareActionMode
        // later passes to addOrRemoveMenuItem.
        if (this.onCopyRequested != null) {
            addMenuItem(1, menu);
        }
        if (this.onPasteRequested != null) {
            addMenuItem(2, menu);
        }
        if (this.onCutRequested != null) {
            addMenuItem(3, menu);
        }
        if (this.onSelectAllRequested != null) {
            addMenuItem(4, menu);
        }
    }
}
