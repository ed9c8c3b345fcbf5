/*
 * Shows and hides the soft keyboard through InputMethodManager. The view-taking method falls back
 * to the activity-only one when the view is null. The activity-only one works from the currently
 * focused view, or from the window when nothing has focus. Showing needs a view for showSoftInput,
 * while hiding needs only a window token. setEditEnabled reuses the view-taking method and also
 * clears focus when hiding.
 */
package com.fenritec.android.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows or hides the soft keyboard. In every method the boolean means "show": true shows it,
 * false hides it. The methods without a view act on the activity's focused view.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * The service is looked up again on every call; nothing is cached, so any context works.
     */
    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows the keyboard for the view (taking focus), or hides it from the view's window.
     */
    public static void setSoftInputVisible(Activity activity, View view, boolean visible) {
        if (activity == null) {
            return;
        }
        // A null view is not an error: the focused view of the activity is used instead.
        if (view == null) {
            setSoftInputVisible(activity, visible);
            return;
        }
        InputMethodManager imm = imm(activity);
        if (visible) {
            // showSoftInput acts on the view holding input focus, so focus is taken first.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Hiding only needs the window's token, so the view does not have to be focused.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setSoftInputVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (visible) {
            if (focus != null) {
                imm(activity).showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // With nothing focused there is no view to show for, so the window's soft input
                // mode is set to visible instead.
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        } else {
            if (focus == null) {
                // The decor view always belongs to the window, so it supplies a token when no view
                // has focus.
                focus = activity.getWindow().getDecorView();
            }
            imm(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and shows the keyboard for it.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.requestFocus();
        imm(editText.getContext()).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Used before a dialog opens: false takes the keyboard (and focus) away from the field. The
     * field itself stays editable, since nothing enables it again.
     */
    public static void setEditEnabled(Activity activity, EditText editText, boolean enabled) {
        setSoftInputVisible(activity, editText, enabled);
        // Only the hide path clears focus; passing true keeps the focus the show call took.
        if (!enabled && editText != null) {
            editText.clearFocus();
        }
    }
}
