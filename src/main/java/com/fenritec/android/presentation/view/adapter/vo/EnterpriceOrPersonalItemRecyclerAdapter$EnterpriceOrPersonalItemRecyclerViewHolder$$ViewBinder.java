/*
 * Connects the holder's icon and title fields to the views with the matching ids inside an item
 * view, and clears those fields again. `bind` fetches each view through ButterKnife's Finder,
 * casts it, and assigns it to the holder's field. `unbind` sets both fields back to null.
 */
package com.fenritec.android.presentation.view.adapter.vo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenritec.android.R;

public class EnterpriceOrPersonalItemRecyclerAdapter$EnterpriceOrPersonalItemRecyclerViewHolder$$ViewBinder<T extends EnterpriceOrPersonalItemRecyclerAdapter.EnterpriceOrPersonalItemRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from source. The quoted field name only
        // labels that failure message.
        view = finder.findRequiredView(source, R.id.iv_item_gov_icon, "field 'ivItemGovIcon'");
        view = finder.castView(view, R.id.iv_item_gov_icon, "field 'ivItemGovIcon'");
        target.ivItemGovIcon = (ImageView) view;

        view = finder.findRequiredView(source, R.id.tv_item_gov_title, "field 'tvItemGovTitle'");
        view = finder.castView(view, R.id.tv_item_gov_title, "field 'tvItemGovTitle'");
        target.tvItemGovTitle = (TextView) view;
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views, so the holder no longer points at an item layout
        // it has let go.
        target.ivItemGovIcon = null;
        target.tvItemGovTitle = null;
    }

}
