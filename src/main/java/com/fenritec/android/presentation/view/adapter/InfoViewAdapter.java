/*
 * Binds InformationData items: the title and small text go into two text views, and a picture from
 * PathConfig.baseUrl plus titlepic goes into the image view when titlepic is non-empty. Because
 * holders are recycled, each bind first calls clear on the loader for the image view, then either
 * loads the new picture or hides the view. Row clicks reach clickListener, which each row view
 * receives when it is created.
 */
package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.util.ImageLoader;

import java.util.List;

/**
 * Adapter over a list of InformationData, with one item_info row per element.
 */
public class InfoViewAdapter extends BaseRecyclerAdapter<List<InformationData>>{

    /**
     * One loader for the whole adapter, pointed at a different ImageView by each with call.
     */
    ImageLoader imageLoader = new ImageLoader();

    View.OnClickListener clickListener;

    private void clearImage(InfoRecyclerViewHolder holder){
        imageLoader.with(holder.ivItemInfoPic).clear();
    }

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs the base class's per-row binding on the row view before this row's own views are
        // filled.
        super.bindItemView(holder.itemView, position);
        InfoRecyclerViewHolder infoRecyclerViewHolder = (InfoRecyclerViewHolder)holder;
        InformationData infoItem = getData().get(position);
        // Runs on every bind, ahead of both the load and the hide, so a recycled view is reset
        // whichever branch follows.
        clearImage(infoRecyclerViewHolder);
        if (!TextUtils.isEmpty(infoItem.getTitlepic())) {
            infoRecyclerViewHolder.ivItemInfoPic.setVisibility(View.VISIBLE);
            // The URL is PathConfig.baseUrl followed by titlepic. A null or empty titlepic hides
            // the view instead.
            imageLoader.with(infoRecyclerViewHolder.ivItemInfoPic).load(PathConfig.baseUrl + infoItem.getTitlepic());
        }
        else {
            // GONE takes no layout space, so the row closes up around the missing picture.
            infoRecyclerViewHolder.ivItemInfoPic.setVisibility(View.GONE);
        }
        infoRecyclerViewHolder.tvItemInfoContent.setText(infoItem.getSmalltext());
        infoRecyclerViewHolder.tvItemInfoTittle.setText(infoItem.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_info,viewGroup,false);
        RecyclerView.ViewHolder holder = new InfoRecyclerViewHolder(view);
        // Set once per created row; a listener assigned later reaches only rows created after it.
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    static class InfoRecyclerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_info_pic)
        ImageView ivItemInfoPic;

        @Bind(R.id.tv_item_info_tittle)
        TextView tvItemInfoTittle;

        @Bind(R.id.tv_item_info_content)
        TextView tvItemInfoContent;

        public InfoRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
