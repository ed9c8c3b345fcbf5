/*
 * Binds GovoCompanyPersonalFragment's single list: bind finds the required RecyclerView by id and
 * casts it onto recyclerDatas, and unbind clears that field.
 */
package com.fenritec.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class GovoCompanyPersonalFragment$$ViewBinder<T extends GovoCompanyPersonalFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_datas, "field 'recyclerDatas'");
        target.recyclerDatas = finder.castView(view, R.id.recycler_datas, "field 'recyclerDatas'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerDatas = null;
    }
}
