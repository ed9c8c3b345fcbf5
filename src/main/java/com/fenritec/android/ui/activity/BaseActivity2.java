package com.fenritec.android.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.fenritec.android.presenter.BasePresenter;

import butterknife.ButterKnife;

/**
 * Base screen that sets its layout, binds its views and releases its presenter.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    public Context context;

    protected abstract int getLayoutId();

    protected abstract BasePresenter getPresenter();

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().release();
        }
        ButterKnife.unbind(this);
    }
}
