/*
 * Shows the outcome of a booking. onCreate fills the header with the first selected companion and
 * that companion's children. Tapping "show all" inflates one row for each further companion into
 * linearContent. Each onResume replays the check mark and a fade-in of the success text. The
 * screen is opened through startWithTransition, which animates a shared view from the calling
 * activity into it.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.SmoothCheck.SmoothCheckBox;

import java.util.List;

/**
 * The booking confirmation screen. It reads the selected companions from CompanionManager2 rather
 * than from the intent, and clears them when it finishes.
 */
public class CysAppointSuccessActivity extends BaseActivity2 {
    @Bind(R.id.relative_header)
    public RelativeLayout relativeHeader;
    @Bind(R.id.check_finish)
    public SmoothCheckBox smoothCheckBox;
    @Bind(R.id.text_success)
    public TextView textSuccess;

    @Bind(R.id.linear_content)
    public LinearLayout linearContent;
    @Bind(R.id.text_show_all)
    public TextView textShowAll;
    @Bind(R.id.text_appointer_name)
    public TextView textAppointerName;
    @Bind(R.id.text_appointer_child1)
    public TextView textAppointerChild1;
    @Bind(R.id.text_appointer_child_name1)
    public TextView textAppointerChildName1;
    @Bind(R.id.linear_appointer_child2)
    public LinearLayout linearAppointerChild2;
    @Bind(R.id.text_appointer_child_name2)
    public TextView textAppointerChildName2;

    /**
     * Set in bindAppointer and used by showCompanions. It is only read after onCreate has run.
     */
    private LayoutInflater inflater;

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cys_appoint_success;
    }

    /**
     * The shared element name is taken from the scene_animation_appoint_success string resource.
     * No extras are sent, because the data comes from CompanionManager2.
     */
    public static void startWithTransition(Activity activity, View sharedView) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, activity.getResources().getString(R.string.scene_animation_appoint_success));
        activity.startActivity(new Intent(activity, CysAppointSuccessActivity.class), options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindAppointer();
    }

    /**
     * Expects at least one selected companion, since it reads index 0 before the list is checked.
     */
    private void bindAppointer() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        List<CompanionVo> companionVos = CompanionManager2.getInstance().getSelectedCompanions();
        CompanionVo companion = companionVos.get(0);

        textAppointerName.setText(companion.getName());
        // With no first child, all child views are hidden, including the second-child row. The
        // second child is considered only when a first child exists.
        if (companion.getChild1() == null) {
            textAppointerChild1.setVisibility(View.GONE);
            textAppointerChildName1.setVisibility(View.GONE);
            linearAppointerChild2.setVisibility(View.GONE);
        } else {
            textAppointerChildName1.setText(companion.getChild1().getName());

            if (companion.getChild2() == null) {
                linearAppointerChild2.setVisibility(View.GONE);
            } else {
                textAppointerChildName2.setText(companion.getChild2().getName());
            }
        }

        // "Show all" appears only when there are two or more companions. For example, with 3
        // companions, tapping it adds rows for the second and third.
        if (companionVos == null || companionVos.size() < 2)
            textShowAll.setVisibility(View.GONE);
        else
            textShowAll.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared selection is cleared on leaving, so a later booking starts empty; a screen
        // recreated after a rotation still reads it.
        if (isFinishing()) {
            CompanionManager2.getInstance().clearAll();
        }
    }


    /**
     * Runs on every resume, not only on the first one, so the animation replays when the user
     * comes back to the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        playFinishAnimation();
    }

    private void playFinishAnimation() {
        smoothCheckBox.setChecked(true, true);

        // Fades the success text from 20% to full opacity over 400 ms.
        AlphaAnimation animation = new AlphaAnimation(0.2F, 1.0F);
        animation.setDuration(400);

        textSuccess.startAnimation(animation);
    }

    @OnClick(R.id.text_show_all)
    public void onClickShowAll() {
        showCompanions();
    }

    @OnClick(R.id.linear_back_home)
    public void onClickBackHome() {
        finish();
    }

    /**
     * Starts at index 1, so calling it with a single companion adds nothing.
     */
    private void showCompanions() {
        List<CompanionVo> companionVos = CompanionManager2.getInstance().getSelectedCompanions();
        //第一个联系人和主界面信息重复，不需要添加
        for (int i = 1; i < companionVos.size(); i++) {
            CompanionVo companionVo = companionVos.get(i);
            // Inflating with a null parent ignores the item root's layout_ attributes; addView
            // later applies default layout params.
            View view = inflater.inflate(R.layout.item_appoint_success_content, null);
            TextView textCompanionName = (TextView) view.findViewById(R.id.text_companion_name);
            TextView textCompanionChild1 = (TextView) view.findViewById(R.id.text_companion_child1);
            TextView textCompanionChildName1 = (TextView) view.findViewById(R.id.text_companion_child_name1);
            LinearLayout linearCompanionChild2 = (LinearLayout) view.findViewById(R.id.linear_companion_child2);
            TextView textCompanionChildName2 = (TextView) view.findViewById(R.id.text_companion_child_name2);

            textCompanionName.setText(companionVo.getName());

            ChildVo childVo = companionVo.getChild1();
            // Unlike the header, each row sets its visibilities explicitly in both directions.
            if (childVo == null) {
                textCompanionChild1.setVisibility(View.GONE);
                textCompanionChildName1.setVisibility(View.GONE);
                linearCompanionChild2.setVisibility(View.GONE);
            } else {
                textCompanionChild1.setVisibility(View.VISIBLE);
                textCompanionChildName1.setVisibility(View.VISIBLE);
                textCompanionChildName1.setText(childVo.getName());
                ChildVo childVo2 = companionVo.getChild2();
                if (childVo2 == null) {
                    linearCompanionChild2.setVisibility(View.GONE);
                } else {
                    linearCompanionChild2.setVisibility(View.VISIBLE);
                    textCompanionChildName2.setText(childVo2.getName());
                }
            }
            linearContent.addView(view);
        }
        // Hiding the button after one expansion keeps the same rows from being added again.
        textShowAll.setVisibility(View.GONE);
    }


}
