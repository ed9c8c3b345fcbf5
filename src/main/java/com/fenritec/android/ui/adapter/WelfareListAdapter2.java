/*
 * Shows welfare records in a RecyclerView, optionally headed by one introduction row. While the
 * introduction is on, an empty WelfareRecordVo sits at index 0 of items so that list positions
 * equal row positions; getItemViewType gives that row type 0 and all others type 1. Type 0 rows
 * show an image that calls the introduce listener when tapped. Type 1 rows show the summary, the
 * distance or a fixed location text, and a cover loaded by ImageLoader, and open WebUrlActivity
 * for the record when tapped. setItems and refreshItems rebuild items around the introduction
 * flag; no mutator notifies the adapter, so callers must.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WelfareListAdapter2 extends RecyclerView.Adapter {
    /**
     * While true, index 0 of items is reserved for the introduction row. It must change only
     * together with items, which setItems does.
     */
    private boolean hasIntroduce = false;//是否展示了“公益简介”项
    /**
     * When false, rows show the fixed location string instead of each record's distance; only
     * refreshItems changes it.
     */
    private boolean showDistance = true;

    private Context context;
    private ImageLoader imageLoader;
    private OnIntroduceClickListener introduceClickListener;
    private List<WelfareRecordVo> items;

    public WelfareListAdapter2(Context context, boolean hasIntroduce) {
        super();
        this.context = context;
        this.hasIntroduce = hasIntroduce;
        imageLoader = new ImageLoader();
        items = new ArrayList<>();
        if (hasIntroduce) {
            // Adds the empty record so that getItemCount is 1 before any data arrives and the
            // introduction row shows alone.
            items.add(new WelfareRecordVo());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with the introduction on, position 0 is type 0 and position 3 is type 1,
        // showing items.get(3), the third record. With it off, every position is type 1.
        return (hasIntroduce && 0 == position) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public BaseViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//介绍
            return new IntroduceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gongyi_info_introduce, parent, false));
        } else {
            return new InfoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gongyi_info_list, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder classes extend BaseViewHolder, so this cast holds for either view type.
        this.bindItem((BaseViewHolder) holder, position);
    }

    /**
     * Never reset in this class, so after new items only rows past the highest one already
     * animated slide in. The row at position 0 never animates.
     */
    private int lastAnimatedPosition = 0;

    /**
     * 处理列表项动画效果
     */
    protected void runItemAnimation(View itemView, int position) {
        if (position > lastAnimatedPosition) {
            Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_bottom);
            itemView.startAnimation(animation);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        this.clearItemAnimation((BaseViewHolder) holder);
    }

    /**
     * 取消动画
     */
    public void clearItemAnimation(BaseViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    public void bindItem(BaseViewHolder baseHolder, final int position) {
        runItemAnimation(baseHolder.itemView, position);

        // Branches on the same type that chose the layout in inflateViewHolder, so the downcast
        // below matches the holder.
        if (0 == getItemViewType(position)) {
            IntroduceViewHolder holder = (IntroduceViewHolder) baseHolder;
            holder.imgvBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (introduceClickListener != null) {
                        introduceClickListener.onIntroduceClick();
                    }
                }
            });
        } else {
            InfoViewHolder holder = (InfoViewHolder) baseHolder;
            final WelfareRecordVo vo = items.get(position);
            String summary = vo.getShopSummary();
            // A null summary or distance becomes empty text, so a recycled row does not keep the
            // previous record's text.
            holder.textName.setText(summary == null ? "" : summary);
            if (showDistance) {
                String distanceText = vo.getDistanceText();
                holder.textLocation.setText(distanceText == null ? "" : distanceText);
            } else {
                holder.textLocation.setText(R.string.location_in_shenzhen);
            }

            String coverUrl = vo.getCoverUrl();
            // With no cover URL the image is cleared, and a load still pending for the recycled
            // view is cancelled.
            imageLoader.with(holder.imgvBg).load(coverUrl);

            holder.relativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the record at click time and passes the welfare title string, the
                    // record's introduction URL and the record itself.
                    WebUrlActivity.startWithWelfareRecord(
                            context,
                            context.getString(R.string.fragmet_homepage_welfare),
                            items.get(position).getIntroductionUrl(),
                            items.get(position));
                }
            });
        }
    }

    public void setIntroduceClickListener(OnIntroduceClickListener introduceClickListener) {
        this.introduceClickListener = introduceClickListener;
    }

    /**
     * Appends after the existing entries, behind the empty first entry if there is one; no notify
     * is sent.
     */
    public void addItems(List<WelfareRecordVo> items) {
        this.items.addAll(items);
    }

    /**
     * Takes the new flag and rebuilds items, adding the empty first entry only when the flag is
     * true. The given list's elements are copied in; the list itself is not kept.
     */
    public void setItems(List<WelfareRecordVo> items, boolean hasIntroduce) {
        this.hasIntroduce = hasIntroduce;

        if (hasIntroduce) {
            this.items.clear();
            this.items.add(new WelfareRecordVo());
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    /**
     * True when the given flag differs from the current one; this changes no state.
     */
    public boolean hasIntroduceChanged (boolean newHasIntroduce) {
        return hasIntroduce != newHasIntroduce;
    }

    /**
     * Does the same rebuild as setItems but keeps the current introduction flag and updates
     * showDistance instead. For example, with the introduction on and 5 records, getItemCount
     * becomes 6.
     */
    public void refreshItems(List<WelfareRecordVo> items, boolean showDistance) {
        this.showDistance = showDistance;

        if (hasIntroduce) {
            this.items.clear();
            this.items.add(new WelfareRecordVo());
            this.items.addAll(items);
        } else {
            this.items.clear();
            this.items.addAll(items);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds by the object's runtime class, so calling it in this base
            // constructor fills the @Bind fields of whichever subclass is being built.
            ButterKnife.bind(this, itemView);
        }
    }

    public class InfoViewHolder extends BaseViewHolder {
        @Bind(R.id.relative_view) public RelativeLayout relativeView;
        @Bind(R.id.imgv_bg) public ImageView imgvBg;
        @Bind(R.id.text_name) public TextView textName;
        @Bind(R.id.text_location) public TextView textLocation;

        public InfoViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class IntroduceViewHolder extends BaseViewHolder {
        @Bind(R.id.imgv_bg) public ImageView imgvBg;

        public IntroduceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called when the introduction image is tapped; it is optional, and a null listener is
     * skipped.
     */
    public interface OnIntroduceClickListener {
        void onIntroduceClick();
    }
}
