/*
 * Forwards clicks on the register button to the fragment's click_btn_reg. The debouncing base
 * class drops rapid repeat taps before doClick runs.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterPhoneFragment$$ViewBinder$4 extends DebouncingOnClickListener
{
	final RegisterPhoneFragment$$ViewBinder binder;
	final RegisterPhoneFragment target;

	RegisterPhoneFragment$$ViewBinder$4(RegisterPhoneFragment$$ViewBinder binder, RegisterPhoneFragment target)
	{
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		// The handler starts registration only while the agreement flag is set; otherwise it shows
		// a toast.
		this.target.click_btn_reg(view);
	}
}
