/*
 * Base activity that initialises the map SDK on creation, reports pause and resume to the
 * statistics service, and keeps a presenter supplied by the subclass, fetched lazily on resume and
 * released on destroy.
 */
package com.baidu.fenritec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mobstat.StatService;
import com.fenritec.android.presenter.BasePresenter;

/**
 * Presenter基类Activity，百度统计
 */
public abstract class BDBaseActivity extends AppCompatActivity {

    protected BasePresenter presenter; // Presenter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so subclass code placed after that call finds the SDK
        // already initialised.
        SDKInitializer.initialize(getApplication());
    }

    /**
     * 释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is still null if onResume never ran or getPresenter returned null.
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * 百度统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // getPresenter is called up to twice here, and the object kept is the one from the second
        // call.
        if (presenter == null && getPresenter() != null) {
            presenter = getPresenter();
        }
    }

    /**
     * 子类重写，提供presenter实现对象
     *
     * @return
     */
    protected abstract BasePresenter getPresenter();
}
