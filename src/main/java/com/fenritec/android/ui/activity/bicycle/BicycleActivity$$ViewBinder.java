/*
 * Wires the views of a BicycleActivity layout into its public fields and routes four buttons to
 * its click handlers, in ButterKnife's generated-binder form. bind finds each id in the given
 * source, casts it to the field's type and stores it. It attaches debouncing click listeners to
 * the mode button and the three bottom buttons. unbind clears the same eleven fields, so bind must
 * run before the activity touches any of them.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenritec.android.R;

public class BicycleActivity$$ViewBinder<T extends BicycleActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * The string given with each lookup names the field and, where present, the click method; it
	 * only appears in the error raised when an id is missing or has the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// One local is reused for every lookup; each listener calls through the captured final
		// target, not this local, so reassigning view later does not change which handler a click
		// reaches.
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

		view = finder.findRequiredView(source, R.id.imgv_btn_mode, "field 'imgvMode' and method 'onClickBicycleMode'");
		target.imgvMode = finder.castView(view, R.id.imgv_btn_mode, "field 'imgvMode'");
		// ButterKnife's DebouncingOnClickListener ignores a click that follows too soon after one
		// it has just passed on, so a quick double tap reaches onClickBicycleMode once.
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View view)
					{
						target.onClickBicycleMode();
					}
				});

		view = finder.findRequiredView(source, R.id.linear_find_parking, "field 'linearFindParking' and method 'onClickBottomBtnParking'");
		target.linearFindParking = finder.castView(view, R.id.linear_find_parking, "field 'linearFindParking'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View view)
					{
						target.onClickBottomBtnParking();
					}
				});

		view = finder.findRequiredView(source, R.id.text_find_parking_text, "field 'textFindParking'");
		target.textFindParking = finder.castView(view, R.id.text_find_parking_text, "field 'textFindParking'");
		view = finder.findRequiredView(source, R.id.view_find_parking_line, "field 'lineFindParking'");
		// The divider lines are plain View fields, so the found view is stored without a cast.
		target.lineFindParking = view;

		view = finder.findRequiredView(source, R.id.linear_find_bicycle, "field 'linearFindBicycle' and method 'onClickBottomBtnBicycle'");
		target.linearFindBicycle = finder.castView(view, R.id.linear_find_bicycle, "field 'linearFindBicycle'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View view)
					{
						target.onClickBottomBtnBicycle();
					}
				});

		view = finder.findRequiredView(source, R.id.text_find_bicycle_text, "field 'textFindBicycle'");
		target.textFindBicycle = finder.castView(view, R.id.text_find_bicycle_text, "field 'textFindBicycle'");
		view = finder.findRequiredView(source, R.id.view_find_bicycle_line, "field 'lineFindBicycle'");
		target.lineFindBicycle = view;

		view = finder.findRequiredView(source, R.id.linear_card_center, "field 'linearCardCenter' and method 'onClickBottomBtnCardCenter'");
		target.linearCardCenter = finder.castView(view, R.id.linear_card_center, "field 'linearCardCenter'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(View view)
					{
						target.onClickBottomBtnCardCenter();
					}
				});

		view = finder.findRequiredView(source, R.id.text_card_center_text, "field 'textCardCenter'");
		target.textCardCenter = finder.castView(view, R.id.text_card_center_text, "field 'textCardCenter'");
		view = finder.findRequiredView(source, R.id.view_card_center_line, "field 'lineCardCenter'");
		target.lineCardCenter = view;
	}

	/**
	 * Only the fields are cleared; the click listeners set in bind stay attached to the views.
	 */
	@Override
	public void unbind(T target)
	{
		target.toolbar = null;
		target.imgvMode = null;
		target.linearFindParking = null;
		target.textFindParking = null;
		target.lineFindParking = null;
		target.linearFindBicycle = null;
		target.textFindBicycle = null;
		target.lineFindBicycle = null;
		target.linearCardCenter = null;
		target.textCardCenter = null;
		target.lineCardCenter = null;
	}
}
