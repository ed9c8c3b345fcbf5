/*
 * Forwards clicks on the close image to the fragment's click_iv_reg_close. The
 * DebouncingOnClickListener base class drops rapid repeat clicks before doClick runs.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterPhoneFragment$$ViewBinder$1 extends DebouncingOnClickListener
{
	final RegisterPhoneFragment$$ViewBinder binder;
	final RegisterPhoneFragment target;

	RegisterPhoneFragment$$ViewBinder$1(RegisterPhoneFragment$$ViewBinder binder, RegisterPhoneFragment target)
	{
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		// The fragment's handler finishes the hosting activity, not just this fragment.
		this.target.click_iv_reg_close(view);
	}
}
