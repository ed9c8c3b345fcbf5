/*
 * Weather detail screen that opens with a shared-element transition from a view on the calling
 * screen, and shows a title and content passed as intent extras. start packs the two strings and
 * the transition options. onCreate binds the views, installs the colour-and-corner transitions on
 * the container on API 21 and above, then fills the texts. Confirm closes the screen, playing the
 * return transition where the platform supports it.
 */
package com.fenritec.android.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.transition.ArcMotion;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionIn;
import com.fenritec.android.ui.component.transition.ColorCornerTransitionOut;

/**
 * 天气详情
 */
public class WeatherInfoActivity extends BaseActivity {

    @Bind(R.id.view_container)
    public RelativeLayout viewContainer;
    @Bind(R.id.text_title)
    public TextView textTitle;
    @Bind(R.id.text_tips)
    public TextView textTips;

    /**
     * Both transitions share one ArcMotion and one fast_out_slow_in interpolator, so the view
     * follows the same kind of curved path in and out. Each gets dialog_background_color twice
     * plus a corner dimension: btn_weather_corners when entering, btn_weather_corners_0 when
     * returning. It reads viewContainer, so it must run after binding. If the container is null,
     * the transitions get no explicit target.
     */
    @TargetApi(21)
    private void setupSharedElementTransition() {
        // 创建共享元素过渡的弧线路径信息
        ArcMotion arcMotion = new ArcMotion();
        //设置弧度的最小角度
        arcMotion.setMinimumHorizontalAngle(50f);
        // 设置弧度最小垂直角度
        arcMotion.setMinimumVerticalAngle(50f);

        // 共享元素变换会使用这个插值器
        Interpolator interpolator = AnimationUtils.loadInterpolator(this,
                android.R.interpolator.fast_out_slow_in);

        ColorCornerTransitionIn colorCornerTransition1 =
                new ColorCornerTransitionIn(
                        R.color.dialog_background_color,
                        R.color.dialog_background_color,
                        R.dimen.btn_weather_corners);
        // 设置过渡动画使用弧线运动
        colorCornerTransition1.setPathMotion(arcMotion);
        // 设置插值器
        colorCornerTransition1.setInterpolator(interpolator);
        
        ColorCornerTransitionOut colorCornerTransition2 = 
        		new ColorCornerTransitionOut(
        				 R.color.dialog_background_color,
                         R.color.dialog_background_color,
                         R.dimen.btn_weather_corners_0);
        colorCornerTransition2.setPathMotion(arcMotion);
        colorCornerTransition2.setInterpolator(interpolator);

        // 添加过渡的目标
        if (viewContainer != null) {
            colorCornerTransition1.addTarget(viewContainer);
            colorCornerTransition2.addTarget(viewContainer);
        }
        // 设置进入和退出的过渡
        getWindow().setSharedElementEnterTransition(colorCornerTransition1);
        getWindow().setSharedElementReturnTransition(colorCornerTransition2);
    }

	/**
	 * The extras keys "title" and "content" must match the ones read in onCreate.
	 * makeSceneTransitionAnimation pairs the given view with the scene_animation_transition_dialog
	 * name. The morph runs only if a view in this screen's layout has that same transition name.
	 */
	public static void start(Activity activity,View view,String title,String content) {
        Intent intent = new Intent(activity, WeatherInfoActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("content",content);

        activity.startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(
		            activity, view,activity.getString(R.string.scene_animation_transition_dialog)).toBundle());
    }

	@Override
	protected BasePresenter createPresenter() {
		// This screen uses no presenter.
		return null;
	}

    @TargetApi(21)
    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        // On API 21 and above, finishAfterTransition plays the shared-element return transition
        // before closing; older versions just finish. @TargetApi covers the guarded call.
        if (Build.VERSION.SDK_INT >= 21)
            finishAfterTransition();
        else
            finish();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weather_info);
		// The views are bound here, right after setContentView, so viewContainer is set before
		// setupSharedElementTransition reads it.
		ButterKnife.bind(this);
		
		if (Build.VERSION.SDK_INT >= 21)
            setupSharedElementTransition(); 

        Intent intent = getIntent();
        // A missing extra gives null, which setText shows as empty text.
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");

        textTitle.setText(title);
        textTips.setText(content);
	}
	
}
