/*
 * A single eagerly created Navigator starts activities from whatever Context the caller gives. The
 * publish screen uses the intent that MOPublishActivity.newIntent builds, and the login screen
 * uses a plain explicit intent.
 */
package com.fenritec.android.presentation.navigation;

import android.content.Context;
import android.content.Intent;

import com.fenritec.android.presentation.view.activity.MOPublishActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;

/**
 * Opens the screens that the presentation fragments lead to.
 */
public class Navigator {

    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    public void navigateToPublish(Context context) {
        context.startActivity(MOPublishActivity.newIntent(context));
    }

    public void navigateToLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}
