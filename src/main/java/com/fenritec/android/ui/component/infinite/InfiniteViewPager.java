/*
 * Behaves as a plain ViewPager; its setAdapter override only passes the adapter to the superclass
 * and adds no behavior of its own.
 */
package com.fenritec.android.ui.component.infinite;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {
	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(final PagerAdapter adapter) {
		super.setAdapter(adapter);
	}
}
