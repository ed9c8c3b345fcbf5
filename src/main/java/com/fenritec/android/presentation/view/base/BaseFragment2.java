/*
 * Releases the presenter a subclass placed in basePresenter once the fragment is destroyed; a
 * fragment without a presenter leaves the field null and skips the release.
 */
package com.fenritec.android.presentation.view.base;

import android.support.v4.app.Fragment;

import com.fenritec.android.presenter.BasePresenter;

/**
 * Fragment base: the subclass sets basePresenter, which is released when the fragment is
 * destroyed.
 */
public abstract class BaseFragment2 extends Fragment {

    protected BasePresenter basePresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.release();
        }
    }
}
