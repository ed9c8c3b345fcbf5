/*
 * Lists GovofficeListItemVo entries as titled rows and opens GovofficeThirdLvlActivity with the
 * tapped item's code and name. onBindViewHolder tags each item view with its entity under
 * tagKeyId. The single listener attached in onCreateViewHolder reads that tag on click, so a tap
 * always acts on the entry last bound to that view.
 */
package com.fenritec.android.presentation.view.adapter.vo;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.presentation.view.activity.GovofficeThirdLvlActivity;
import com.fenritec.android.presentation.view.adapter.BaseRecyclerAdapter;

import java.util.List;

public class DepartmentItemRecyclerAdapter extends BaseRecyclerAdapter<List<GovofficeListItemVo>> {
    int tagKeyId = R.id.all;
    @Override
    public int getItemCount() {
        // Returns zero for a null list and the list size otherwise, so three entries give three
        // rows.
        if (getData()!=null&&getData().size()>0){
            return getData().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepartmentItemRecyclerViewHolder viewHolder = (DepartmentItemRecyclerViewHolder)holder;
        GovofficeListItemVo itemEntity = getData().get(position);
        // Tagging comes before the null check, so a recycled view bound to a null entry drops its
        // old entity and a tap on it returns early.
        viewHolder.itemView.setTag(tagKeyId,itemEntity);
        if (itemEntity!=null){
            viewHolder.tvItemGovTitle.setText(itemEntity.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gov_service, parent, false);
        DepartmentItemRecyclerViewHolder viewHolder = new DepartmentItemRecyclerViewHolder(inflate);
        viewHolder.itemView.setOnClickListener(onItemClickListener);
        return viewHolder;
    }

    public static class DepartmentItemRecyclerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_gov_icon)
        ImageView ivItemGovIcon;
        @Bind(R.id.tv_item_gov_title)
        TextView tvItemGovTitle;

        public DepartmentItemRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(DepartmentItemRecyclerViewHolder.this, itemView);
            // The icon is hidden at creation and not touched when binding, so rows show text only.
            ivItemGovIcon.setVisibility(View.GONE);
        }
    }

    View.OnClickListener onItemClickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GovofficeListItemVo itemEntity = (GovofficeListItemVo) v.getTag(tagKeyId);
            // The tag is null when the entry bound at that position was null.
            if (itemEntity == null) {
                return;
            }
            v.getContext().startActivity
                    (GovofficeThirdLvlActivity.createIntent(v.getContext(),itemEntity.getCode(),itemEntity.getName()));
        }
    };
}
