/*
 * Holds a menu row's title, resolved once from a string resource when the item is constructed.
 */
package com.fenritec.android.ui.component.popup;

import android.content.Context;

/**
 * One text row of a PopupMenu.
 */
public class PopupMenuItem {

    private final CharSequence title;

    public PopupMenuItem(Context context, int titleRes) {
        this.title = context.getText(titleRes);
    }

    public CharSequence getTitle() {
        return title;
    }
}
