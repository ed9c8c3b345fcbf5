package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;

/**
 * Holds the icon, name and address views of one search row. The fields stay null until
 * ButterKnife.bind runs in the constructor.
 */
class BDSearchRecyclerAdapter$SearchResultViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.iv_item_search_icon)
    ImageView ivItemSearchIcon;
    @Bind(R.id.tv_item_search_name)
    TextView tvItemSearchName;
    @Bind(R.id.tv_item_search_addr)
    TextView tvItemSearchAddr;

    final BDSearchRecyclerAdapter adapter;

    public BDSearchRecyclerAdapter$SearchResultViewHolder(BDSearchRecyclerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Every id named by @Bind must exist in item_position_search.
        ButterKnife.bind(this, itemView);
    }
}
