/*
 * Lists CompanyAndPersonalCatalogVo entries, each row with a title and an icon loaded from a
 * remote path, and opens GovofficeSecondLvlActivity for the tapped catalog. setCategory supplies
 * the category passed to that activity. If it was not called before a tap, the intent gets null.
 * onBindViewHolder tags the item view with its entity, clears the old icon, then fills in the
 * title and image. The shared click listener reads the tag back.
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
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.presentation.view.activity.GovofficeSecondLvlActivity;
import com.fenritec.android.presentation.view.adapter.BaseRecyclerAdapter;
import com.fenritec.android.util.ImageLoader;

import java.util.List;

/**
 * 企业服务和个人服务 item数据列表
 */
public class EnterpriceOrPersonalCatalogVoRecyclerAdapter extends BaseRecyclerAdapter<List<CompanyAndPersonalCatalogVo>> {
    /**
     * Read only when a row is clicked, so a later setCategory applies to all later taps, including
     * taps on rows already on screen.
     */
    String category;
    int tagKeyId = R.id.all;
    /**
     * One ImageLoader instance serves every row and is pointed at a row's ImageView through with
     * before each load or clear.
     */
    ImageLoader imageLoader=new ImageLoader();
    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public int getItemCount() {
        return getData()!=null?getData().size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnterpriceOrPersonalCatalogVoRecyclerViewHolder viewHolder = (EnterpriceOrPersonalCatalogVoRecyclerViewHolder) holder;
        CompanyAndPersonalCatalogVo catalogVoEntity = getData().get(position);
        viewHolder.itemView.setTag(tagKeyId,catalogVoEntity);
        // Clearing first keeps a recycled row from showing the previous entry's picture, including
        // when the new entry is null and nothing is loaded.
        resetIcon(viewHolder);
        if (catalogVoEntity!=null){
            viewHolder.tvItemGovTitle.setText(catalogVoEntity.getCatalogName());
            // The entry's image path is appended directly to a fixed base URL, and no separator is
            // added between them.
            imageLoader.with(viewHolder.ivItemGovIcon).load("http://203.0.113.10/govoffice"+catalogVoEntity.getCatalogImgUrl());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gov_service, parent, false);
        EnterpriceOrPersonalCatalogVoRecyclerViewHolder viewHolder = new EnterpriceOrPersonalCatalogVoRecyclerViewHolder(itemView);
        viewHolder.itemView.setOnClickListener(onItemClickListener);
        return viewHolder;
    }

    public static class EnterpriceOrPersonalCatalogVoRecyclerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_gov_icon)
        ImageView ivItemGovIcon;
        @Bind(R.id.tv_item_gov_title)
        TextView tvItemGovTitle;

        public EnterpriceOrPersonalCatalogVoRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(EnterpriceOrPersonalCatalogVoRecyclerViewHolder.this, itemView);
        }
    }

    View.OnClickListener onItemClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is null when the entry bound to this row was null.
            CompanyAndPersonalCatalogVo catalogVoEntity = (CompanyAndPersonalCatalogVo) v.getTag(tagKeyId);
            if (catalogVoEntity == null) {
                return;
            }
            v.getContext().startActivity
                    (GovofficeSecondLvlActivity.createIntent(v.getContext(), category,catalogVoEntity.getCatalogId(),catalogVoEntity.getCatalogName()));

        }
    };

    /**
     * Clears whatever the loader holds for this holder's icon. It is called on every bind, before
     * any new load.
     */
    private void resetIcon(
            EnterpriceOrPersonalCatalogVoRecyclerViewHolder holder){
        imageLoader.with(holder.ivItemGovIcon)
                .clear();
    }
}
