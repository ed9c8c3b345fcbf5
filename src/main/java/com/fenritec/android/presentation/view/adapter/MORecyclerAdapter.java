/*
 * Fills item_mo rows from the MoData list inside an MOList: publisher name, formatted publish
 * time, content, location, the latest comment with a count, a status icon and one or several
 * thumbnails. Binding clears old images and sets visibilities explicitly, because a recycled
 * holder keeps whatever its previous item left. Picture views carry their MoData and index as tags
 * under tagItemKey and tagIndexKey and share imageClickListener, which is built with this adapter.
 * Any exception while binding is caught and logged.
 */
package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.MOList;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;

public class MORecyclerAdapter extends BaseRecyclerAdapter<MOList> {

    /**
     * Only read in onCreateViewHolder, so a value assigned after rows exist reaches only rows
     * created later.
     */
    View.OnClickListener clickListener;
    ImageLoader imageLoader;
    public MORecyclerAdapter()
    {
        super();
        imageLoader = new ImageLoader();
    }

    /**
     * 清除图片
     *
     * @param moRecyclerViewHolder
     */
    private void clearImages(MORecyclerViewHolder moRecyclerViewHolder) {
        // 单张图片
        imageLoader.with(moRecyclerViewHolder.ivItemMoContentpic).clear();
        // 多张图片
        for (int i = 0; i < moRecyclerViewHolder.gvItemMoContentpics.getChildCount(); i++) {
            // Assumes every grid child is an ImageView; any other child type throws
            // ClassCastException, which the catch in onBindViewHolder logs.
            imageLoader.with((ImageView) moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i)).clear();
        }
    }

    @Override
    public int getItemCount() {
        // Only data itself is checked for null, so a set MOList must return a non-null getMOs()
        // list.
        return data != null ? data.getMOs().size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class; onCreateViewHolder ignores the type and always inflates
        // item_mo.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Anything thrown below, such as from a null publisher, is logged and ends this bind;
        // views set before the failure show the new item, and the rest keep what the holder showed
        // before.
        try {
            // 设置Item
            super.bindItemView(holder.itemView, position);

            // The cast holds because onCreateViewHolder only ever creates MORecyclerViewHolder.
            MORecyclerViewHolder moRecyclerViewHolder = (MORecyclerViewHolder) holder;
            MoData moItem = this.data
                    .getMOs().get(position);

            // 发布时间
            String date = DateUtils.formatTime(moItem.getPublishTime());
            // The name below uses the publisher's nickname unless it is null, so an empty nickname
            // shows blank instead of falling back to getName.
            moRecyclerViewHolder.tvItemMoDate.setText(date);

            // 发布人
            moRecyclerViewHolder.tvItemMoName.setText(moItem.getPublisher()
                    .getNickname() != null ? moItem.getPublisher().getNickname()
                    : moItem.getPublisher().getName());
            // 内容
            moRecyclerViewHolder.tvItemMoContent.setText(moItem.getContent());

            if (moItem.getLocation() != null) {
                moRecyclerViewHolder.tvItemMoLocation
                        .setText(moItem.getLocation().getAddress());
            } else {
                // Cleared explicitly so a recycled row does not keep the previous item's address.
                moRecyclerViewHolder.tvItemMoLocation.setText("");
            }

            // 回复数，显示最后一条回复
            if (moItem.getComments() != null && moItem.getComments().size() != 0) {
            // Only the last comment is shown. Example: three comments whose last has empty content
            // give a count of 2 and a blank but visible reply line; if the last has content, the
            // count stays 3.
            moRecyclerViewHolder.tvItemMoReply.setVisibility(View.VISIBLE);
            int count = moItem.getComments().size();
            MoComment moReply = moItem.getComments().get(moItem.getComments().size() - 1);
            if(TextUtils.isEmpty(moReply.getContent())){
                count--;
                moRecyclerViewHolder.tvItemMoReply.setText("");
            }
            else{
                // Shows the reviewer in color, then a colon and the content; a null reviewer is
                // replaced by the R.string.ytsm text. Content is non-empty in this branch, so the
                // inner check always picks it.
                moRecyclerViewHolder.tvItemMoReply
                        .setText(Html
                                .fromHtml(String
                                        .format("<font color='#2a36b1'>%s</font>:%s",
                                                moReply.getReviewer() == null ? moRecyclerViewHolder.tvItemMoReply.getContext().getString(R.string.ytsm):
                                                        moReply.getReviewer().getName(),
                                                TextUtils.isEmpty(moReply.getContent()) ? "":moReply.getContent())));

            }
                moRecyclerViewHolder.tvItemMoReplycount.setText("" + count);
            }
            else{
                // With no comments the count reads 0 and the reply line takes no layout space.
                moRecyclerViewHolder.tvItemMoReplycount.setText("0");
                moRecyclerViewHolder.tvItemMoReply.setVisibility(View.GONE);
            }

            // 根据状态显示状态图标
            if (moItem.getStatus() == 100) {
                // 100 shows the unapplied icon, 400 to 499 answered, and 500 and up resolved; 200
                // and 300 to 399 hide the icon. Any other value, such as 150 or 250, matches no
                // branch and leaves the icon as the recycled row had it.
                moRecyclerViewHolder.ivItemMoState.setVisibility(View.VISIBLE);
                moRecyclerViewHolder.ivItemMoState
                        .setImageResource(R.drawable.ic_status_unapplied);
            } else if (moItem.getStatus() == 200) {
                moRecyclerViewHolder.ivItemMoState.setVisibility(View.GONE);
            } else if (moItem.getStatus() >= 300
                    && moItem.getStatus() < 400) {
                moRecyclerViewHolder.ivItemMoState.setVisibility(View.GONE);
            } else if (moItem.getStatus() >= 400
                    && moItem.getStatus() < 500) {
                moRecyclerViewHolder.ivItemMoState.setVisibility(View.VISIBLE);
                moRecyclerViewHolder.ivItemMoState
                        .setImageResource(R.drawable.ic_status_answered);
            } else if (moItem.getStatus() >= 500) {
                moRecyclerViewHolder.ivItemMoState.setVisibility(View.VISIBLE);
                moRecyclerViewHolder.ivItemMoState
                        .setImageResource(R.drawable.ic_status_resolved);
            }

            // 先清除图片
            clearImages(moRecyclerViewHolder);

            // 如果包含图片
            if (moItem.getImageUrls() != null
                    && moItem.getImageUrls().size() != 0) {
                // 只有一张图片
                if (moItem.getImageUrls().size() == 1) {
                    // With one URL the grid is hidden and the single view shows the thumbnail from
                    // ImageUrls.smartThumbUrl.
                    moRecyclerViewHolder.gvItemMoContentpics.setVisibility(View.GONE);
                    moRecyclerViewHolder.ivItemMoContentpic.setVisibility(View.VISIBLE);

                    // The tags carry the item and the picture index to imageClickListener; the
                    // single picture always has index 0.
                    moRecyclerViewHolder.ivItemMoContentpic.setTag(tagItemKey, moItem);
                    moRecyclerViewHolder.ivItemMoContentpic.setTag(tagIndexKey, 0);
                    moRecyclerViewHolder.ivItemMoContentpic.setOnClickListener(imageClickListener);

                    imageLoader.with(moRecyclerViewHolder.ivItemMoContentpic)
                            .load(ImageUrls.smartThumbUrl(moItem.getImageUrls().get(0)));
                }
                // 如果包含多张图片
                else {
                    // 显示多图控件
                    moRecyclerViewHolder.gvItemMoContentpics.setVisibility(View.VISIBLE);
                    // 隐藏单图控件
                    moRecyclerViewHolder.ivItemMoContentpic.setVisibility(View.GONE);

                    // Fills grid slots in order. Example: with 3 URLs, children 0 to 2 are shown,
                    // loaded and tagged with indexes 0 to 2, and any further children are hidden;
                    // URLs beyond the child count are not shown.
                    for (int i = 0; i < moRecyclerViewHolder.gvItemMoContentpics.getChildCount(); i++) {
                        if (i + 1 <= moItem.getImageUrls().size()) {
                            moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i).setVisibility(
                                    View.VISIBLE);
                            imageLoader
                                    .with(((ImageView) moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i)))
                                    .load(ImageUrls.smartThumbUrl(moItem.getImageUrls().get(i)));
                            moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i)
                                    .setTag(tagItemKey, moItem);
                            moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i)
                                    .setTag(tagIndexKey, i);
                            moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i)
                                    .setOnClickListener(imageClickListener);
                        } else {
                            moRecyclerViewHolder.gvItemMoContentpics.getChildAt(i).setVisibility(
                                    View.GONE);
                        }
                    }
                }
            } else {
                // With no URLs both picture views are hidden; clearImages has already cleared them
                // above.
                moRecyclerViewHolder.gvItemMoContentpics.setVisibility(View.GONE);
                moRecyclerViewHolder.ivItemMoContentpic.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("MOList_onBindViewHolder", e.getMessage(), e);
        }
    }

    /**
     * One listener instance, given this adapter at construction, serves every picture view and
     * tells them apart by the tags set in onBindViewHolder.
     */
    View.OnClickListener imageClickListener = new ImageClickListener(this);

    /**
     * View IDs serve as tag keys because View.setTag(int, Object) requires an application resource
     * ID as the key; the two only need to be distinct.
     */
    final int tagItemKey = R.id.iv_item_mo_contentpic;
    final int tagIndexKey = R.id.gv_item_mo_contentpics;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mo, viewGroup, false);
        RecyclerView.ViewHolder holder = new MORecyclerViewHolder(view);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    /**
     * Holds one row's views, bound by ButterKnife in the constructor; onBindViewHolder leaves the
     * head image untouched.
     */
    static class MORecyclerViewHolder extends RecyclerView.ViewHolder{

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

        /**
         * Its child views are the picture slots, so their count caps how many pictures a row can
         * show.
         */
        @Bind(R.id.gv_item_mo_contentpics)
        GridLayout gvItemMoContentpics;

        @Bind(R.id.tv_item_mo_reply)
        TextView tvItemMoReply;

        @Bind(R.id.tv_item_mo_location)
        TextView tvItemMoLocation;

        @Bind(R.id.tv_item_mo_replycount)
        TextView tvItemMoReplycount;

        public MORecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
