/*
 * Connects RegisterPhoneFragment's @Bind fields to views in an inflated layout and attaches its
 * four click listeners. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it. Ids that also carry an @OnClick handler get a listener that holds
 * the target. unbind clears the same seven fields, so the fragment keeps no view references after
 * its view is gone. The fragment drives both methods through ButterKnife.bind in onCreateView and
 * ButterKnife.unbind in onDestroyView.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.component.CleanableEdittext;

public class RegisterPhoneFragment$$ViewBinder<T extends RegisterPhoneFragment>
	implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// findRequiredView fails if the id is absent from source. The description names both the
		// field and the method, so the failure says which binding broke.
		View view = (View)finder.findRequiredView(source, R.id.iv_reg_close, "field 'ivRegClose' and method 'click_iv_reg_close'");
		target.ivRegClose = ((ImageView)finder.castView(view, R.id.iv_reg_close, "field 'ivRegClose'"));
		// The listener captures target, so clicks reach the fragment that was bound here.
		view.setOnClickListener(new RegisterPhoneFragment$$ViewBinder$1(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_reg_login, "field 'tvRegLogin' and method 'click_tv_reg_login'");
		target.tvRegLogin = ((TextView)finder.castView(view, R.id.tv_reg_login, "field 'tvRegLogin'"));
		view.setOnClickListener(new RegisterPhoneFragment$$ViewBinder$2(this, target));
		// rlHead, etAccount and etPassword have no click handler, so they are only looked up and
		// cast.
		target.rlHead = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'"), R.id.rl_head, "field 'rlHead'"));
		target.etAccount = ((CleanableEdittext)finder.castView((View)finder.findRequiredView(source, R.id.et_account, "field 'etAccount'"), R.id.et_account, "field 'etAccount'"));
		target.etPassword = ((CleanableEdittext)finder.castView((View)finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'"));
		view = (View)finder.findRequiredView(source, R.id.tv_reg_checkagree, "field 'tvRegCheckagree' and method 'click_tv_reg_checkagree'");
		target.tvRegCheckagree = ((TextView)finder.castView(view, R.id.tv_reg_checkagree, "field 'tvRegCheckagree'"));
		view.setOnClickListener(new RegisterPhoneFragment$$ViewBinder$3(this, target));
		view = (View)finder.findRequiredView(source, R.id.btn_reg, "field 'btnReg' and method 'click_btn_reg'");
		target.btnReg = ((Button)finder.castView(view, R.id.btn_reg, "field 'btnReg'"));
		view.setOnClickListener(new RegisterPhoneFragment$$ViewBinder$4(this, target));
	}

	@Override
	public void unbind(T target)
	{
		// Only the fragment's references are cleared; the listeners set in bind stay on the views.
		target.ivRegClose = null;
		target.tvRegLogin = null;
		target.rlHead = null;
		target.etAccount = null;
		target.etPassword = null;
		target.tvRegCheckagree = null;
		target.btnReg = null;
	}
}
