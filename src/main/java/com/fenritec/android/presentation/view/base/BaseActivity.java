/*
 * Releases the presenter a subclass placed in basePresenter once the screen is destroyed; a screen
 * without a presenter leaves the field null and skips the release.
 */
package com.fenritec.android.presentation.view.base;

import android.support.v7.app.AppCompatActivity;

import com.fenritec.android.presenter.BasePresenter;

/**
 * Screen base: the subclass sets basePresenter, which is released when the screen is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter basePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.release();
        }
    }
}
