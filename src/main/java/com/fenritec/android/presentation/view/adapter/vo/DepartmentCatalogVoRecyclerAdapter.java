/*
 * Lists DepartmentCatalogVo entries as titled rows and opens GovofficeSecondLvlActivity for the
 * tapped department. onBindViewHolder stores each row's entity as a tag on its item view under
 * tagKeyId. A single listener, attached in onCreateViewHolder and shared by all rows, reads that
 * tag back to build the intent. The intent carries AppConstants.CATEGORY_DEPARTMENT, the entry's
 * org code and its name.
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
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.presentation.view.activity.GovofficeSecondLvlActivity;
import com.fenritec.android.presentation.view.adapter.BaseRecyclerAdapter;
import com.fenritec.android.util.AppConstants;

import java.util.ArrayList;

public class DepartmentCatalogVoRecyclerAdapter extends BaseRecyclerAdapter<ArrayList<DepartmentCatalogVo>> {
    /**
     * Key used both to store the entity on the item view in onBindViewHolder and to read it back
     * in onItemClickListener.
     */
    int tagKeyId = R.id.all;
    @Override
    public int getItemCount() {
        if (getData()!=null&&getData().size()>0){
            return getData().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DepartmentCatalogVoRecyclerViewHolder viewHolder = (DepartmentCatalogVoRecyclerViewHolder) holder;
        DepartmentCatalogVo catalogVoEntity = getData().get(position);
        // The tag is set before the null check, so a null entry still overwrites the previous
        // entity of a recycled row, and a tap on that row is then ignored.
        viewHolder.itemView.setTag(tagKeyId,catalogVoEntity);
        if (catalogVoEntity!=null){
            viewHolder.tvItemGovTitle.setText(catalogVoEntity.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gov_service, parent, false);
        DepartmentCatalogVoRecyclerViewHolder viewHolder = new DepartmentCatalogVoRecyclerViewHolder(itemView);
        viewHolder.itemView.setOnClickListener(onItemClickListener);
        return viewHolder;
    }

    public static class DepartmentCatalogVoRecyclerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_gov_icon)
        ImageView ivItemGovIcon;
        @Bind(R.id.tv_item_gov_title)
        TextView tvItemGovTitle;

        public DepartmentCatalogVoRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(DepartmentCatalogVoRecyclerViewHolder.this, itemView);
            // The icon is hidden once per holder and never shown again in this adapter, so every
            // row shows only its title.
            ivItemGovIcon.setVisibility(View.GONE);
        }
    }

    View.OnClickListener onItemClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DepartmentCatalogVo catalogVoEntity = (DepartmentCatalogVo) v.getTag(tagKeyId);
            // The tag is null when the entry at that position was null.
            if (catalogVoEntity == null) {
                return;
            }
            v.getContext().startActivity
                    (GovofficeSecondLvlActivity.createIntent(v.getContext(), AppConstants.CATEGORY_DEPARTMENT,catalogVoEntity.getOrg_code(),catalogVoEntity.getName()));

        }
    };
}
