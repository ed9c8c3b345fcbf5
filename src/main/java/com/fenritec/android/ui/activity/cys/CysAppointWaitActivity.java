/*
 * Submits a booking for a date and time taken from the intent, then reports the outcome to the
 * caller as a result code. onCreate binds the views, sets up the morph transitions on API 21 and
 * above, and reads the extras. After 500 ms it asks AppointSubmitPresenter to submit, and the
 * presenter answers through the InputView methods. clearInput, submitInput and resetInput each
 * finish with their own code, 1000, 1001 or 1002. showInputError instead replaces the progress
 * wheel with a tip and waits for the confirm button, which finishes with RESULT_CANCELED.
 */
package com.fenritec.android.ui.activity.cys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.transition.ArcMotion;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointSubmitPresenter;
import com.fenritec.android.ui.activity.BaseActivity;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionIn;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionOut;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.view.InputView;

public class CysAppointWaitActivity extends BaseActivity implements InputView {

    private AppointSubmitPresenter submitPresenter;

    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    @Bind(R.id.text_tips)
    public TextView textTips;

    @Bind(R.id.view_container)
    public RelativeLayout viewContainer;
    @Bind(R.id.view_tip_content)
    public LinearLayout viewTipContent;

    /**
     * Returned to the caller unchanged in every result.
     */
    private int ticketAmount;

    /**
     * getStringExtra returns null when a key is missing, so these defaults are replaced by null in
     * that case.
     */
    private String date="";
    private String time="";
    private String week="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_morph_view_to_dialog);
        ButterKnife.bind(this);
        // ArcMotion and the shared element transitions need API 21
        if (Build.VERSION.SDK_INT >= 21) {
            setupSharedElementTransition();
        }

        Intent intent = getIntent();
        if(intent!=null){
            // The date is read from and written back under the key "data".
            date = intent.getStringExtra("data");
            time = intent.getStringExtra("time");
            week = intent.getStringExtra("week");
            ticketAmount = intent.getIntExtra("ticketAmount", 0);
        }
        // Created after the extras are read. The submit is delayed 500 ms, and onStart does
        // nothing.
        submitPresenter = new AppointSubmitPresenter(this, this);
        DelayUtil.runDelayed(500, new DelayUtil.DualCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                submitPresenter.submit(date, time);
            }
        });
    }


    /**
     * Every result carries the date, time, week and ticket count that came in. Only the back-click
     * path on API 21 and above plays the return transition. Every other path finishes at once and
     * overrides the pending transition.
     */
    @TargetApi(21)
    private void finishWithResult(int result, boolean isBackClick){
        Intent intent = new Intent();
        intent.putExtra("data", date);
        intent.putExtra("time", time);
        intent.putExtra("week", week);
        intent.putExtra("ticketAmount", ticketAmount);
        setResult(result, intent);
        if (isBackClick) {
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                finish();
                overridePendingTransition(-1, -1);
            }
        } else {
            finish();
            overridePendingTransition(-1, -1);
        }
    }

    /**
     * Used for presenter errors: the spinner is hidden and the message shown in its place.
     */
    private void showTip(String tip) {
        progressWheel.setVisibility(View.GONE);
        viewTipContent.setVisibility(View.VISIBLE);
        textTips.setText(tip);
    }

    /**
     * Both transitions share one arc path with minimum angles of 50 degrees, the fast_out_slow_in
     * interpolator, and the same color and corner resources. They target viewContainer when it is
     * bound.
     */
    @TargetApi(21)
    private void setupSharedElementTransition() {
        ArcMotion arcMotion = new ArcMotion();
        arcMotion.setMinimumHorizontalAngle(50f);
        arcMotion.setMinimumVerticalAngle(50f);
        Interpolator easeInOut = AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in);

        ColorCornerTransitionIn enterTransition = new ColorCornerTransitionIn(
                R.color.theme_blue_dark, R.color.dialog_background_color, R.dimen.btn_appoint_corners);

        enterTransition.setPathMotion(arcMotion);
        enterTransition.setInterpolator(easeInOut);

        ColorCornerTransitionOut returnTransition = new ColorCornerTransitionOut(
                R.color.theme_blue_dark, R.color.dialog_background_color, R.dimen.btn_appoint_corners);
        returnTransition.setPathMotion(arcMotion);
        returnTransition.setInterpolator(easeInOut);

        if (viewContainer != null) {
            enterTransition.addTarget(viewContainer);
            returnTransition.addTarget(viewContainer);
        }

        getWindow().setSharedElementEnterTransition(enterTransition);
        getWindow().setSharedElementReturnTransition(returnTransition);
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        confirm();
    }

    /**
     * The only path that passes isBackClick true, so it is the only one that can run
     * finishAfterTransition.
     */
    private void confirm() {
        finishWithResult(Activity.RESULT_CANCELED, true);
    }

    @Override
    public void clearInput() {
        // The presenter's outcomes map to codes: clearInput gives 1000, submitInput gives 1001 and
        // resetInput gives 1002.
        finishWithResult(1000, false);
    }

    @Override
    public void showInputError(String error) {
        showTip(error);
    }

    @Override
    public void submitInput() {
        finishWithResult(1001, false);
    }

    @Override
    public void resetInput() {
        finishWithResult(1002, false);
    }

    /**
     * Returns whatever submitPresenter holds at call time; it is null until onCreate assigns it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return submitPresenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, releasing the four bound view fields.
        ButterKnife.unbind(this);
    }
}
