/*
 * Forwards clicks on the agreement text to the fragment's click_tv_reg_checkagree. The debouncing
 * base class drops rapid repeat clicks before doClick runs.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterPhoneFragment$$ViewBinder$3 extends DebouncingOnClickListener
{
	final RegisterPhoneFragment$$ViewBinder binder;
	final RegisterPhoneFragment target;

	RegisterPhoneFragment$$ViewBinder$3(RegisterPhoneFragment$$ViewBinder binder, RegisterPhoneFragment target)
	{
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		// Each accepted click toggles the fragment's agreed flag and swaps the checkbox drawable.
		this.target.click_tv_reg_checkagree(view);
	}
}
