/*
 * Routes clicks on the tv_tlhk text view to the fragment's tv_tlhk handler. The debouncing base
 * class drops rapid repeat clicks before doClick runs.
 */
package com.fenritec.android.presentation.view.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UsualPhoneFragment$$ViewBinder$5 extends DebouncingOnClickListener
{
	final UsualPhoneFragment$$ViewBinder binder;
	final UsualPhoneFragment target;

	UsualPhoneFragment$$ViewBinder$5(UsualPhoneFragment$$ViewBinder binder, UsualPhoneFragment target)
	{
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view)
	{
		// The handler passes this view to queryPhone, which looks up the view's text.
		this.target.tv_tlhk(view);
	}
}
