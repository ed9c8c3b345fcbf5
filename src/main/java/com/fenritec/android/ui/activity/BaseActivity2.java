/*
 * Base for screens that supply a layout id and an optional presenter. onCreate sets the layout and
 * binds views with ButterKnife, onResume and onPause report to Baidu StatService, and onDestroy
 * releases the presenter and unbinds the views. It also offers a two-button prompt that answers a
 * web page's request for the device location.
 */
package com.fenritec.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.GeolocationPermissions;

import com.baidu.mobstat.StatService;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import butterknife.ButterKnife;

/**
 * Base screen that sets its layout, binds its views and releases its presenter.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, and null before that.
     */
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
        // The layout must be set before ButterKnife.bind, because bind looks up views in it.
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
        // getPresenter is called twice here, so it must return the same instance both times.
        if (getPresenter() != null) {
            getPresenter().release();
        }
        // Unbinding comes last, after the presenter is released, so the bound views stay in place
        // until the release has run.
        ButterKnife.unbind(this);
    }

    /**
     * Asks the user before granting location to a web page's origin. The false argument means the
     * answer is not remembered.
     */
    protected void askGeolocation(final String origin, final GeolocationPermissions.Callback callback) {
        // With cancel turned off, the user must press a button, so the callback always gets an
        // answer.
        new PromptDialog.Builder(this).setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        // The page's request is denied for this time only.
                        callback.invoke(origin, false, false);
                    }
                }).setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                        // The request is granted for this time only.
                        callback.invoke(origin, true, false);
                    }
                }).show2();
    }
}
