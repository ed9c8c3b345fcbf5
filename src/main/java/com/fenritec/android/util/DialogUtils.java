/*
 * Builds simple AlertDialogs with a message and one OK button using the system OK label. The
 * one-argument form passes a null listener.
 */
package com.fenritec.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Message dialogs of the presentation screens. The caller shows the dialog.
 */
public class DialogUtils {

    public static AlertDialog createDialog(Context context, String message) {
        return createDialog(context, message, null);
    }

    /** One OK button; ok may be null. */
    public static AlertDialog createDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        // With a null listener the OK button still closes the dialog, because AlertDialog
        // dismisses after a button click.
        return new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, ok).create();
    }
}
