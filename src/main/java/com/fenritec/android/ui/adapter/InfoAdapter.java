/*
 * Backs a RecyclerView of information items from a single list of InformationData. It inflates
 * item_info rows, and every row sends its clicks to the one listener given at construction. Each
 * row is filled with a title, a time and an optional picture. A row whose position lies beyond the
 * furthest one animated so far slides in from the bottom, and that slide is cleared when the row
 * leaves the window. Callers append or replace data through updateList and read items back by
 * position; the adapter makes no notify call after changing the list.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfoAdapter extends RecyclerView.Adapter {

    /**
     * Static, so a single loader instance is shared by every InfoAdapter.
     */
    private static final ImageLoader imageLoader = new ImageLoader();

    private Context context;
    private View.OnClickListener itemClickListener;
    private List<InformationData> infos;
    /**
     * Highest position that has run the slide-in. It starts at 0, so the row at position 0 is
     * never animated.
     */
    private int maxAnimatedPosition = 0;

    public InfoAdapter(Context context, View.OnClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        infos = new ArrayList<>();
    }

    /**
     * Returns the id of the last loaded item; the list must not be empty, or get(-1) throws.
     */
    public int getLastItemId() {
        return infos.get(infos.size() - 1).getId();
    }

    public InformationData getItem(int position) {
        return infos.get(position);
    }

    public InfoItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        InfoItemViewHolder infoItemViewHolder = new InfoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_info, parent, false));
        // Every row shares the listener passed to the constructor.
        infoItemViewHolder.itemView.setOnClickListener(itemClickListener);
        return infoItemViewHolder;
    }

    // Only items beyond the furthest position seen so far slide in
    protected void startItemAnimation(View item, int position) {
        // Example: first binds of positions 0, 1 and 2 animate only 1 and 2 and leave the mark at
        // 2; scrolling back to 1 does not animate it again.
        if (position > maxAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(item.getContext(),R.anim.slide_in_bottom);
            item.startAnimation(animation);
            maxAnimatedPosition = position;
        }
    }

    public void clearItemAnimation(InfoItemViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    public void bindItem(InfoItemViewHolder holder, int position) {
        startItemAnimation(holder.itemView, position);
        InformationData info = infos.get(position);
        holder.textTitle.setText(info.getTitle());
        holder.textTime.setText(info.getNewstime());
        if (-1 == position) {
            holder.imgvPic.setVisibility(View.GONE);
            holder.viewTouTiao.setVisibility(View.VISIBLE);
        } else {
            String pic = info.getTitlepic();
            // A null or empty picture path hides the image; otherwise the image loads from
            // PathConfig.baseUrl followed by that path.
            if (null == pic || TextUtils.isEmpty(pic)) {
                holder.imgvPic.setVisibility(View.GONE);
            } else {
                holder.imgvPic.setVisibility(View.VISIBLE);
                imageLoader.with(holder.imgvPic).load(PathConfig.baseUrl + pic);
            }
        }
    }

    /**
     * With refresh, the old items are dropped first; otherwise the new ones are appended after
     * them.
     */
    public void updateList(List<InformationData> data, boolean refresh) {
        if (refresh) {
            infos.clear();
        }
        infos.addAll(data);
    }

    public class InfoItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgv_pic)
        public ImageView imgvPic;
        @Bind(R.id.text_title)
        public TextView textTitle;
        @Bind(R.id.text_time)
        public TextView textTime;
        @Bind(R.id.text_read_count)
        public TextView textReadCount;
        @Bind(R.id.view_toutiao)
        public View viewTouTiao;

        public InfoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((InfoItemViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clears any running slide-in so a recycled row does not carry it over when it is shown
        // again.
        clearItemAnimation((InfoItemViewHolder) holder);
    }
}
