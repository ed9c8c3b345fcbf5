/*
 * Lists bicycle stations in a RecyclerView, showing either free bicycles or free parking slots per
 * station depending on the mode. Each row has a button that opens route planning from the last
 * known location to the station. `updateData` swaps the list, the mode and the route type; a mode
 * change resets the animation counter and raises a switching flag for 800 ms. `bindViewHolder`
 * animates a row only when its position passes the highest one already animated, rotating while
 * the flag is up and sliding from the bottom otherwise. Detaching a row clears its animation.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;
import com.fenritec.android.model.account.StatEvents;

import java.util.ArrayList;
import java.util.List;

public class BicycleListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BicycleVo> bicycles;
    private boolean showFlag = true;
    private boolean isBicycleMode;
    /**
     * "000000" selects walking route planning in the click handler; any other value selects
     * driving.
     */
    private String routePlanType = "000000";
    /**
     * True only during the 800 ms after a mode change; `animateItem` reads it to choose rotation
     * over slide.
     */
    private boolean isModeSwitching = false;

    public BicycleListAdapter(Context context) {
        this.context = context;
        this.isBicycleMode = true;
        this.bicycles = new ArrayList<>();
    }

    public BicycleListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_bicycle_list, parent, false);

        return new BicycleListItemViewHolder(itemView);
    }

    /**
     * While switching, the rotation direction follows the new mode: bicycle mode rotates left to
     * right, parking mode rotates right to left.
     */
    protected void animateItem(View view, int position) {
        if (isModeSwitching) {
            if (isBicycleMode) {
                animateRotateLeftToRight(view, position);
            } else {
                animateRotateRightToLeft(view, position);
            }
        } else {
            animateSlideInBottom(view, position);
        }
    }

    public void clearItemAnimation(BicycleListItemViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    public void bindViewHolder(BicycleListItemViewHolder holder, final int position) {
        animateItem(holder.itemView, position);
        final BicycleVo bicycle = bicycles.get(position);
        holder.textName.setText(bicycle.getName());
        String distanceText = bicycle.getDistanceText();
        // A distance string of exactly " - 米" is replaced by the location_in_shenzhen text.
        if (distanceText.equals(" - 米")) {
            distanceText = context.getString(R.string.location_in_shenzhen);
        }
        holder.textDistanceText.setText(String.format(context.getResources().getString(R.string.bicycle_distance_text), distanceText));
        holder.textAddress.setText(String.format(context.getResources().getString(R.string.bicycle_address),
                bicycle.getLocation().getAddress()));
        if (isBicycleMode) {
            // Available bicycles are the total count minus the empty count. For example, pcCount
            // "20" and emptyCount "12" give 8, which falls in the under-10 branch. Both values
            // must be integer strings, or parseInt throws NumberFormatException.
            int tmp = Integer.parseInt(bicycle.getPcCount()) - Integer.parseInt(bicycle.getEmptyCount());
            holder.textInfo.setText(String.format(context.getResources().getString(R.string.bicycle_info_can_use_bicycle), "" + tmp));
            // There are three bands. Exactly 0 shows the gray no_available text; 1 to 9, and any
            // negative result, show the "less" text; 10 or more shows the "more" text in deep
            // blue.
            if (tmp == 0) {
                holder.textInfoText.setText(R.string.no_available);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.gray));
            } else if (tmp < 10) {
                holder.textInfoText.setText(R.string.bicycle_info_text_bicycle_less);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.bicycle_bind_card_bg));
            } else {
                holder.textInfoText.setText(R.string.bicycle_info_text_bicycle_more);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.color_text_deep_blue));
            }
        } else {
            holder.textInfo.setText(String.format(context.getResources().getString(R.string.bicycle_info_can_use_parking), bicycle.getEmptyCount()));
            if (Integer.parseInt(bicycle.getEmptyCount()) == 0) {
                holder.textInfoText.setText(R.string.no_available);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.gray));
            } else if (Integer.parseInt(bicycle.getEmptyCount()) < 10) {
                holder.textInfoText.setText(R.string.bicycle_info_text_position_less);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.bicycle_bind_card_bg));
            } else {
                holder.textInfoText.setText(R.string.bicycle_info_text_position_more);
                holder.textInfoText.setTextColor(context.getResources().getColor(R.color.color_text_deep_blue));
            }
        }

        // The listener is replaced on every bind so the button targets the station now shown in
        // this recycled row.
        holder.btnGoHere.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                StatEvents.logBikeDestination(context);
                // The origin is BDLocationUtil's last known location, read twice for coordinates
                // and address text; the destination is the station's own point and address.
                BDLocationUtil.StartRoutePlan(BDLocationUtil.getLatLng(BDLocationUtil.getLastKnowLocation()),
                        BDLocationUtil.getLastKnowLocation().getAddrStr(),
                        new LatLng(bicycle.getLocation().getPoint().getLat(), bicycle.getLocation().getPoint().getLon()),
                        bicycle.getLocation().getAddress(),
                        routePlanType.equals("000000") ? BDLocationUtil.BaiduMap_RoutePlan_Walk : BDLocationUtil.BaiduMap_RoutePlan_Car,
                        v.getContext());
            }

        });
    }

    /**
     * 更新adapter的内容
     *
     * @param showFlag
     * @param bicycles
     */
    public void updateData(String routePlanType, boolean showFlag, boolean isBicycleMode, List<BicycleVo> bicycles) {
        this.routePlanType = routePlanType;
        this.showFlag = showFlag;
        if (isBicycleMode != this.isBicycleMode) {
            // Setting the counter to -1 makes position 0 and above eligible again, so rows bound
            // after the switch replay the rotation.
            lastAnimatedPosition = -1;
            isModeSwitching = true;
            // `new Handler()` attaches to the calling thread's Looper, so `updateData` must run on
            // a thread that has one. Once the 800 ms pass, later binds use the slide animation
            // again.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    isModeSwitching = false;
                }

            }, 800);
        }
        this.isBicycleMode = isBicycleMode;
        // Only the references change here; the RecyclerView is not notified, so the caller must
        // request a redraw.
        this.bicycles = bicycles;
    }

    // 记录最后一个执行动画时的位置
    private int lastAnimatedPosition = 0;

    /**
     * 对每个item设置进入动画
     */
    protected void animateSlideInBottom(View view, int position) {
        // With the starting value 0, position 0 does not slide in on the first load unless a mode
        // switch has set the counter to -1. For example, binding positions 1, 2 and 3 animates
        // each once, but binding 2 again does nothing.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.slide_in_bottom));
            lastAnimatedPosition = position;
        }
    }

    protected void animateRotateLeftToRight(View view, int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_come_in_left_to_right));
            lastAnimatedPosition = position;
        }
    }

    protected void animateRotateRightToLeft(View view, int position) {
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_come_in_right_to_lfet));
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // `updateData` must not be given a null list, because size() is called on it without a
        // check.
        return bicycles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BicycleListItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clearing on detach stops a half-run animation from carrying over when the view is
        // recycled for another position.
        clearItemAnimation((BicycleListItemViewHolder) holder);
    }

    public class BicycleListItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_distance_text)
        public TextView textDistanceText;
        @Bind(R.id.text_info)
        public TextView textInfo;
        @Bind(R.id.text_info_text)
        public TextView textInfoText;
        @Bind(R.id.text_address)
        public TextView textAddress;
        @Bind(R.id.imgv_location)
        public ImageView imgvLocation;
        @Bind(R.id.btn_go_here)
        public Button btnGoHere;

        public BicycleListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
