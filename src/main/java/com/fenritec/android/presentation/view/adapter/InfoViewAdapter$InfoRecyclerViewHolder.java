package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;

/**
 * Picture, title and summary views of one info row. They are filled by ButterKnife.bind from the
 * ids below.
 */
class InfoViewAdapter$InfoRecyclerViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.iv_item_info_pic)
    ImageView ivItemInfoPic;

    @Bind(R.id.tv_item_info_tittle)
    TextView tvItemInfoTittle;

    @Bind(R.id.tv_item_info_content)
    TextView tvItemInfoContent;

    public InfoViewAdapter$InfoRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
