package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.CircleImageView;

/**
 * Views of one MO row: publisher, date, status icon, text, single picture or picture grid, last
 * reply, location and reply count.
 */
class MORecyclerAdapter$MORecyclerViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.iv_item_mo_head)
    CircleImageView ivItemMoHead;

    @Bind(R.id.tv_item_mo_name)
    TextView tvItemMoName;

    @Bind(R.id.tv_item_mo_date)
    TextView tvItemMoDate;

    @Bind(R.id.iv_item_mo_state)
    ImageView ivItemMoState;

    @Bind(R.id.tv_item_mo_content)
    TextView tvItemMoContent;

    @Bind(R.id.iv_item_mo_contentpic)
    ImageView ivItemMoContentpic;

    @Bind(R.id.gv_item_mo_contentpics)
    GridLayout gvItemMoContentpics;

    @Bind(R.id.tv_item_mo_reply)
    TextView tvItemMoReply;

    @Bind(R.id.tv_item_mo_location)
    TextView tvItemMoLocation;

    @Bind(R.id.tv_item_mo_replycount)
    TextView tvItemMoReplycount;

    public MORecyclerAdapter$MORecyclerViewHolder(View itemView) {
        super(itemView);
        // Fields are null until this call, and each id below must exist in item_mo.
        ButterKnife.bind(this, itemView);
    }
}
