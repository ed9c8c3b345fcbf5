/*
 * Binds SampleListFragment's single recyclerView field to R.id.recyclerView in the inflated view
 * and clears it again on unbind. A missing id makes findRequiredView fail during bind.
 */
package com.fenritec.android.presentation.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class SampleListFragment$$ViewBinder<T extends SampleListFragment>
	implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source)
	{
		target.recyclerView = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'"));
	}

	@Override
	public void unbind(T target)
	{
		target.recyclerView = null;
	}
}
