/*
 * Base for the app's fragments: onDestroy runs the framework teardown first, then releases
 * whatever presenter the subclass returns. A subclass that returns null skips the release.
 * getPresenter is called twice, so it should return the same object both times.
 */
package com.fenritec.android.ui.fragment;

import android.support.v4.app.Fragment;

import com.fenritec.android.presenter.BasePresenter;

/**
 * Base tab or page that releases its presenter with the fragment.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract BasePresenter getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().release();
        }
    }
}
