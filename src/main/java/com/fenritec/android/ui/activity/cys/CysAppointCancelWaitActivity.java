/*
 * Shows a dialog-styled screen that asks the user to confirm cancelling an appointment, either as
 * a whole or for one person on it, and reports the outcome to the calling activity through
 * activity results. Callers enter through startCancel or startCancelForPerson, which put the mode
 * and ids into the intent and start it with request code 2001 and a shared-element animation;
 * onCreate reads them back and picks the prompt text. Confirm moves an internal state from normal
 * to loading and submits through AppointPresenter; showTabs and showTabError then move it to
 * success or error, and the single result button finishes with 2002, with 2003 plus the position,
 * or with RESULT_CANCELED.
 */
package com.fenritec.android.ui.activity.cys;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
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
import com.fenritec.android.view.TabView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.AppointPresenter;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.ui.activity.BaseActivity;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionIn;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionOut;
import com.fenritec.android.ui.component.dialog.PromptDialog;

public class CysAppointCancelWaitActivity extends BaseActivity implements TabView {

    @Bind(R.id.view_container)
    public RelativeLayout viewContainer;

    @Bind(R.id.progress_wheel)
    public ProgressWheel progressWheel;

    /**
     * 提示内容
     */
    @Bind(R.id.view_tip_content)
    public LinearLayout viewTipContent;

    @Bind(R.id.text_message)
    public TextView textMessage;

    /**
     * 一个按钮的情况
     */
    @Bind(R.id.button_result_confirm)
    public TextView textResultConfirm;

    /**
     * 两个按钮的情况
     */
    @Bind(R.id.button_cancel)
    public TextView textCancel;

    @Bind(R.id.view_line)
    public View viewLine;

    @Bind(R.id.button_confirm)
    public TextView textConfirm;

    /**
     * Only STATE_NORMAL accepts the confirm button, and STATE_SUCCESS decides whether the result
     * button reports success; the other two states make it report RESULT_CANCELED.
     */
    private static final int STATE_NORMAL  = 0;
    // 操作实现中
    private static final int STATE_LOADING = 1;
    // 操作出错
    private static final int STATE_ERROR   = 2;
    // 操作成功
    private static final int STATE_SUCCESS = 3;

    private int state = STATE_NORMAL;

    /**
     * 0 cancels the whole appointment and 1 cancels for one person; read from the "cannelMode"
     * extra in onCreate.
     */
    private int cancelMode = 0;

    private AppointPresenter appointPresenter;

    private long appointId;

    /**
     * Set only when cancelMode is 1: personId feeds submitRange, personName the prompt text,
     * hasChildren picks between two prompt strings, and position is echoed back with result 2003.
     */
    private long personId;
    private String personName;
    private boolean hasChildren;
    private int position;

    /**
     * Starts whole-appointment cancellation with mode 0 and the appointment id, using the given
     * view as the shared element under the dialog transition name; the caller sees request code
     * 2001 in onActivityResult.
     */
    public static void startCancel(Activity act, View view, long appointId) {
        Intent intent = new Intent(act, CysAppointCancelWaitActivity.class);
        intent.putExtra("cannelMode", 0);
        intent.putExtra("appointID", appointId);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                act, view,
                act.getString(R.string.scene_animation_transition_dialog)
        );
        act.startActivityForResult(intent, 2001, options.toBundle());
    }

    /**
     * Per-person variant with mode 1 and the extra person fields. For example, a call with
     * position 3 comes back on success as result 2003 whose "position" extra is 3, so the caller
     * can find the row.
     */
    public static void startCancelForPerson(Activity act, View view, long appointId,
                                   long personId, String personName,
                                   boolean hasChildren, int position) {
        Intent intent = new Intent(act, CysAppointCancelWaitActivity.class);
        intent.putExtra("cannelMode", 1);
        intent.putExtra("appointID", appointId);
        intent.putExtra("personID", personId);
        intent.putExtra("personName", personName);
        intent.putExtra("has_Childen", hasChildren);
        intent.putExtra("position", position);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                act, view,
                act.getString(R.string.scene_animation_transition_dialog)
        );
        act.startActivityForResult(intent, 2001, options.toBundle());
    }

    /**
     * Sets resultCode with an empty intent and closes; on API 21 and up finishAfterTransition
     * plays the shared-element return transition, while older versions finish without it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void finishWithResult(int resultCode) {
        Intent intent = new Intent();
        setResult(resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(-1, -1);
        }
    }

    /**
     * Same as finishWithResult, but the result intent carries "position", which the caller reads
     * back with a default of -1.
     */
    @TargetApi(21)
    private void finishWithResultPosition(int resultCode, int position) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        setResult(resultCode, intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
            overridePendingTransition(-1, -1);
        }
    }

    /**
     *
     * 出错了.
     */
    private void showErrorState(String text) {
        // Hides the spinner and the two-button row and leaves only the single result button, which
        // in this state reports RESULT_CANCELED.
        state = STATE_ERROR;
        progressWheel.setVisibility(View.GONE);
        viewTipContent.setVisibility(View.VISIBLE);
        textResultConfirm.setVisibility(View.VISIBLE);
        textCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        textConfirm.setVisibility(View.GONE);
        textMessage.setText(text);
    }

    /**
     *
     * 正在处理.
     */
    private void showLoading() {
        // Hides every button, so no confirm or result click can arrive while the request is
        // pending; the state also leaves STATE_NORMAL, which onClickConfirm checks.
        state = STATE_LOADING;
        progressWheel.setVisibility(View.VISIBLE);
        viewTipContent.setVisibility(View.GONE);
        textResultConfirm.setVisibility(View.GONE);
        textCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        textConfirm.setVisibility(View.GONE);
    }

    /**
     *
     * 操作成功.
     */
    private void showSuccessMessage() {
        // Same layout as the error state, but the fixed success text and STATE_SUCCESS make the
        // result button report 2002 or 2003.
        state = STATE_SUCCESS;
        progressWheel.setVisibility(View.GONE);
        viewTipContent.setVisibility(View.VISIBLE);
        textResultConfirm.setVisibility(View.VISIBLE);
        textCancel.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);
        textConfirm.setVisibility(View.GONE);
        textMessage.setText(R.string.chungying_appoint_cancel_success);
    }

    @OnClick(R.id.button_cancel)
    public void onClickCancel() {
        // Every state change hides this button, so it can only be used before anything has been
        // submitted.
        finishWithResult(RESULT_CANCELED);
    }

    /**
     *
     * 确认按钮的点击事件.
     */
    @OnClick(R.id.button_confirm)
    public void onClickConfirm() {
        // The state check ignores a confirm after submission has started, and showLoading runs
        // before the call so the buttons are gone before any callback can change the state.
        if (state == STATE_NORMAL) {

            showLoading();

            // Mode 0 cancels the appointment by id; any other mode cancels only for personId on
            // it.
            if (cancelMode == 0) {
                appointPresenter.submitSingle(appointId);
            } else {
                appointPresenter.submitRange(appointId, personId);
            }
        }
    }

    @OnClick(R.id.button_result_confirm)
    public void onClickResultConfirm() {
        // After a per-person success with position 3 the caller gets result 2003 with position 3;
        // after an error it gets RESULT_CANCELED.
        if (STATE_SUCCESS == state) {
            if (cancelMode == 0) {
                finishWithResult(2002);
            } else {
                finishWithResultPosition(2003, position);
            }
        } else {
            finishWithResult(RESULT_CANCELED);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedElementTransitions() {
        // Minimum angles of 50 degrees make the shared element move along a curved arc; one
        // ArcMotion and one interpolator are shared by the enter and return transitions.
        ArcMotion arcMotion = new ArcMotion();
        arcMotion.setMinimumHorizontalAngle(50f);
        arcMotion.setMinimumVerticalAngle(50f);

        Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in);

        // Color and corner transition
        ColorCornerTransitionIn enterTransition =
                new ColorCornerTransitionIn(
                        R.color.color_cys_detail_green,
                        R.color.dialog_background_color,
                        R.dimen.btn_appoint_corners);

        enterTransition.setPathMotion(arcMotion);
        enterTransition.setInterpolator(interpolator);

        // Color and corner transition
        ColorCornerTransitionOut returnTransition =
                new ColorCornerTransitionOut(
                        R.color.color_cys_detail_green,
                        R.color.dialog_background_color,
                        R.dimen.btn_appoint_corners);
        returnTransition.setPathMotion(arcMotion);
        returnTransition.setInterpolator(interpolator);

        // Only the dialog container is targeted by both transitions.
        if (viewContainer != null) {
            // viewContainer is set here only because onCreate calls ButterKnife.bind before this
            // method.
            enterTransition.addTarget(viewContainer);
            returnTransition.addTarget(viewContainer);
        }

        // Both are installed on the window, so they apply to the shared element passed by the
        // starting activity.
        getWindow().setSharedElementEnterTransition(enterTransition);
        getWindow().setSharedElementReturnTransition(returnTransition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cys_appoint_cancel_wait);
        // Binding must come before setupSharedElementTransitions and the textMessage updates
        // below, which all use bound fields.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupSharedElementTransitions();
        }

        Intent intent = getIntent();
        // Missing extras fall back to mode 0 and appointment id 0.
        cancelMode = intent.getIntExtra("cannelMode", 0);
        appointId = intent.getLongExtra("appointID", 0);

        if (1 == cancelMode) {
            personId = intent.getLongExtra("personID", 0);
            personName = intent.getStringExtra("personName");
            hasChildren = intent.getBooleanExtra("has_Childen", false);
            position = intent.getIntExtra("position", 0);
            if (hasChildren) {
                // The chosen string is a format pattern that is filled with personName.
                textMessage.setText(String.format(
                        getString(R.string.chungying_appoint_cancel_person_has_childen),
                        personName
                ));
            } else {
                textMessage.setText(String.format(
                        getString(R.string.chungying_appoint_cancel_person),
                        personName
                ));
            }
        } else {
            textMessage.setText(R.string.chungying_appoint_cancel_menu);
        }

        // The presenter is constructed with this activity for both of its arguments.
        appointPresenter = new AppointPresenter(this, this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound view field, so no view access may follow destruction.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     *
     * 显示取消成功.
     */
    @Override
    public void showTabs() {
        // Used as the success callback: switches to STATE_SUCCESS and the success message.
        showSuccessMessage();
    }

    @Override
    public void showTabError(String error) {
        // Shows the error text it is given, with the single result button.
        showErrorState(error);
    }

    @Override
    public void selectTab() {
        // Logs in again and, on success, resubmits the whole-appointment cancel. After a login
        // failure the error state is shown and the prompt is added over it.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                appointPresenter.submitSingle(appointId);
            }

            @Override
            public void onError() {
                // Moving to STATE_ERROR makes the result button report RESULT_CANCELED; the prompt
                // dialog repeats the same message on top.
                showErrorState(getString(R.string.login_err_time_out));
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out).
                        setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();

            }
        });
    }

    @Override
    public void resetTab() {

        // Per-person counterpart of selectTab: after a fresh login it resubmits the range cancel
        // for the stored personId, with the same handling when login fails.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                appointPresenter.submitRange(appointId, personId);
            }

            @Override
            public void onError() {
                showErrorState(getString(R.string.login_err_time_out));
                new PromptDialog.Builder(context).setMessage(R.string.login_err_time_out).
                        setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show2();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns the field as it stands, so it is null until onCreate has built the presenter.
        return appointPresenter;
    }

}
