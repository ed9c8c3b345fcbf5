/*
 * Base activity that locks the screen to portrait, reports each pause and resume to Baidu
 * StatService, builds its presenter lazily on resume from the subclass's createPresenter, and
 * releases that presenter on destroy.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.baidu.mobstat.StatService;
import com.fenritec.android.presenter.BasePresenter;

public abstract class BaseActivity extends AppCompatActivity {

    protected BasePresenter presenter;
    public Context context;

    /**
     * Subclasses return their presenter here; returning null leaves presenter null, so nothing is
     * kept or released.
     */
    protected abstract BasePresenter createPresenter();

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 保持屏幕为竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // Runs on every resume but fills presenter only once; on that pass createPresenter is
        // called twice, once for the null test and once for the stored value.
        if (presenter == null && createPresenter() != null) {
            presenter = createPresenter();
        }
    }
}
