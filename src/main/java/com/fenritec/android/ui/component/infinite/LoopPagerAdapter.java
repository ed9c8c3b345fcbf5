/*
 * Wraps another PagerAdapter and maps each position in its very large range onto one of the
 * wrapped adapter's pages by taking the remainder. The update calls, the view matching and the
 * saved state all pass straight through to the wrapped adapter.
 */
package com.fenritec.android.ui.component.infinite;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extends {@link android.support.v4.view.PagerAdapter} to
 * wrapping another adapter ,make the looping support.
 * The count of items is Integer.MAX_VALUE. It's very big so in most cases
 * you will never reach to the end.
 */
public class LoopPagerAdapter extends PagerAdapter {

	private PagerAdapter delegate;

	public LoopPagerAdapter(PagerAdapter adapter) {
		this.delegate = adapter;
	}

	public PagerAdapter getDelegate() {
		return delegate;
	}

	public int getRealCount() {
		return delegate.getCount();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		final int realCount = getRealCount();
		// Returning here avoids a division by zero when the wrapped adapter is empty.
		if (realCount == 0) {
			return;
		}
		// With 3 real pages, position 7 maps to page 1.
		final int oriPosition = position % realCount;
		delegate.destroyItem(container, oriPosition, object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		delegate.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final int realCount = getRealCount();
		// An empty wrapped adapter yields no page object instead of a division by zero.
		if (realCount == 0) {
			return null;
		}
		final int oriPosition = position % realCount;
		return delegate.instantiateItem(container, oriPosition);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// The pages come from the wrapped adapter, so it alone decides which object owns a view.
		return delegate.isViewFromObject(view, obj);
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader classLoader) {
		delegate.restoreState(bundle, classLoader);
	}

	@Override
	public Parcelable saveState() {
		return delegate.saveState();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		delegate.startUpdate(container);
	}


}
