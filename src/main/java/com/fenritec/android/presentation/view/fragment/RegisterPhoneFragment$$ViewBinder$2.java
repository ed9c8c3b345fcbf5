/*
 * Forwards clicks on the login text to the fragment's click_tv_reg_login. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterPhoneFragment$$ViewBinder$2 extends DebouncingOnClickListener
{
	final RegisterPhoneFragment$$ViewBinder binder;
	final RegisterPhoneFragment target;

	RegisterPhoneFragment$$ViewBinder$2(RegisterPhoneFragment$$ViewBinder binder, RegisterPhoneFragment target)
	{
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		// Like the close image, this ends the hosting activity.
		this.target.click_tv_reg_login(view);
	}
}
