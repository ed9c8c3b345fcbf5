/*
 * Binds UsualPhoneFragment's six text-view fields to their ids in the inflated layout. Each gets a
 * debouncing click listener that calls the fragment method of the same name. ButterKnife.bind in
 * onCreateView drives bind, and ButterKnife.unbind in onDestroyView drives unbind.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class UsualPhoneFragment$$ViewBinder<T extends UsualPhoneFragment>
	implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		// Each id is looked up once, and the result serves both the field and the listener. A
		// missing id makes findRequiredView fail with this description.
		View view = (View)finder.findRequiredView(source, R.id.tv_bjjj, "field 'tvBjjj' and method 'tv_bjjj'");
		target.tvBjjj = ((TextView)finder.castView(view, R.id.tv_bjjj, "field 'tvBjjj'"));
		// The listener holds target, so a click reaches the fragment that was bound here.
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$1(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_txkf, "field 'tvTxkf' and method 'tv_txkf'");
		target.tvTxkf = ((TextView)finder.castView(view, R.id.tv_txkf, "field 'tvTxkf'"));
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$2(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_ytqqzdh, "field 'tvYtqqzdh' and method 'tv_ytqqzdh'");
		target.tvYtqqzdh = ((TextView)finder.castView(view, R.id.tv_ytqqzdh, "field 'tvYtqqzdh'"));
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$3(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_tsjb, "field 'tvTsjb' and method 'tv_tsjb'");
		target.tvTsjb = ((TextView)finder.castView(view, R.id.tv_tsjb, "field 'tvTsjb'"));
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$4(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_tlhk, "field 'tvTlhk' and method 'tv_tlhk'");
		target.tvTlhk = ((TextView)finder.castView(view, R.id.tv_tlhk, "field 'tvTlhk'"));
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$5(this, target));
		view = (View)finder.findRequiredView(source, R.id.tv_kdkf, "field 'tvKdkf' and method 'tv_kdkf'");
		target.tvKdkf = ((TextView)finder.castView(view, R.id.tv_kdkf, "field 'tvKdkf'"));
		view.setOnClickListener(new UsualPhoneFragment$$ViewBinder$6(this, target));
	}

	@Override
	public void unbind(T target)
	{
		// Only the field references are cleared; the listeners set in bind stay on the views.
		target.tvBjjj = null;
		target.tvTxkf = null;
		target.tvYtqqzdh = null;
		target.tvTsjb = null;
		target.tvTlhk = null;
		target.tvKdkf = null;
	}
}
