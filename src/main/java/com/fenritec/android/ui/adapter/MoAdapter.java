/*
 * Backs a RecyclerView of Mo items held in a single MoData list. Each item_mo_all row shows the
 * publisher's name and avatar, the time, the content (shortened if long), an optional address, the
 * read, favour and comment counts, and a thumbnail of the first image. Tapping the row logs a stat
 * event and opens the detail screen. When clickableHeader is set, tapping the avatar opens either
 * the signed-in user's own page or the publisher's public page. Rows slide in when their position
 * is beyond the furthest one seen, and the slide is cleared on detach. updateItemCounts patches
 * one row's counts and redraws it.
 */
package com.fenritec.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoData;
import com.fenritec.android.ui.activity.mo.MoDetailActivity;
import com.fenritec.android.ui.activity.mo.MoPublicActivity;
import com.fenritec.android.ui.activity.mo.MyMoActivity;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class MoAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<MoData> moList;
    private ImageLoader imageLoader;
    /**
     * Avatar and thumbnail sizes in pixels, converted in the constructor from 45dp and 80dp.
     */
    private int avatarSize;
    private int picSize;
    /**
     * When false, taps on the avatar do nothing.
     */
    private boolean clickableHeader;

    /**
     * Highest position that has run the slide-in. Position 0 never passes the check, because this
     * starts at 0.
     */
    private int lastAnimatedPosition = 0;
    private Activity activity;

    public MoAdapter(Activity activity, Context context, boolean clickableHeader) {
        this.activity = activity;
        this.context = context;
        this.clickableHeader = clickableHeader;
        moList = new ArrayList<>();
        imageLoader = new ImageLoader();
        picSize = DensityUtil.dp2px(80.0F);
        avatarSize = DensityUtil.dp2px(45.0F);
    }

    public MoItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MoItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_all, parent, false));
    }

    public List<MoData> getMoList() {
        return moList;
    }

    /**
     * Writes new counts into the item at position and asks the RecyclerView to rebind that row.
     * The position must lie within the list, or get throws. A null entry is skipped without a
     * redraw.
     */
    public void updateItemCounts(int position, long readCount, long collectCount, long commentCount) {
        MoData data = moList.get(position);
        if (null != data) {
            data.setReadCount(readCount);
            data.setCollectCount(collectCount);
            data.setCommentCount(commentCount);
            notifyItemChanged(position);
        }
    }

    // Only items beyond the furthest position seen so far slide in
    protected void startItemAnimation(View item, int position) {
        // Example: binding positions 0, 3 and then 2 animates only 3, since 2 is not above the
        // stored 3.
        if (position > lastAnimatedPosition) {
            item.startAnimation(AnimationUtils.loadAnimation(item.getContext(), R.anim.slide_in_bottom));
            lastAnimatedPosition = position;
        }
    }

    public void clearItemAnimation(MoItemViewHolder holder) {
        holder.itemView.clearAnimation();
    }

    public void bindItem(final MoItemViewHolder holder, final int position) {
        startItemAnimation(holder.itemView, position);

        final MoData data = moList.get(position);
        // The name, avatar and header click are set only when the item has a publisher.
        if (data.getPublisher() != null) {
            holder.textName.setText(data.getPublisher().getNickname());

            ImageUrls.showAvatar(imageLoader, holder.imgvHeader, avatarSize, data.getPublisher());
            if (clickableHeader) {
                holder.imgvHeader.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        long id = data.getPublisher().getId();
                        // The own-page branch needs both a stored access ticket and a matching
                        // user id. Anyone else, including a signed-out viewer, gets the public
                        // page with the publisher's id and name.
                        if (UserPrefs.getInstance().hasAccessTicket() && UserPrefs.getInstance().getId() == id) {
                            MyMoActivity.start(context);
                        } else {
                            MoPublicActivity.start(context, id, data.getPublisher().getName());
                        }
                    }
                });
            } else {
                // Clears any listener a recycled holder may still carry from an earlier binding.
                holder.imgvHeader.setOnClickListener(null);
            }
        }

        holder.textTime.setText(DateUtils.formatTime(data.getPublishTime()));
        String content = data.getContent();
        // Content over 36 characters is cut to 33 characters plus "...", so a 40-character text
        // shows as 36 characters; text of 36 or fewer characters is shown whole.
        if (content.length() > 36) {
            content = content.substring(0, 33) + "...";
        }
        holder.textContent.setText(content);
        // The address row shows only when the location is not null and its address is not empty;
        // the address is formatted into the bicycle_address string. Otherwise the row is hidden.
        if (data.getLocation() != null && data.getLocation().getAddress() != null && !TextUtils.isEmpty(data.getLocation().getAddress())) {
            holder.textAddress.setVisibility(View.VISIBLE);
            holder.textAddress.setText(String.format(context.getResources().getString(R.string.bicycle_address), data.getLocation().getAddress()));
        } else {
            holder.textAddress.setVisibility(View.GONE);
        }
        holder.textInfoRead.setText(data.getReadCount() + "");
        holder.textInfoFavour.setText(data.getCollectCount() + "");
        holder.textInfoComment.setText(data.getCommentCount() + "");
        // Only the first image URL is shown, as a picSize by picSize thumbnail; with no images,
        // the picture view is hidden.
        if (null != data.getImageUrls() && data.getImageUrls().size() > 0) {
            holder.imgvPic.setVisibility(View.VISIBLE);
            String url = ImageUrls.thumbUrl(picSize, picSize, data.getImageUrls().get(0));
            imageLoader.with(holder.imgvPic).load(url);
        } else {
            holder.imgvPic.setVisibility(View.GONE);
        }

        holder.moView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatEvents.logSuiBaiClick(context);
                // The detail screen receives the avatar view, the item, its list position and the
                // clickableHeader flag.
                MoDetailActivity.startWithMo(activity, holder.imgvHeader, data, position, clickableHeader);
            }
        });
    }

    /**
     * Refresh empties the list before the new items are appended. No notify call is made here.
     */
    public void updateList(List<MoData> data, boolean refresh) {
        if (refresh) {
            moList.clear();
        }
        moList.addAll(data);
    }

    /**
     * Returns the publish time of the last loaded item; an empty list makes get(-1) throw.
     */
    public long getLastPublishTime() {
        MoData data = moList.get(moList.size() - 1);
        return data.getPublishTime();
    }

    public class MoItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.relative_mo_view)
        public RelativeLayout moView;
        @Bind(R.id.imgv_header)
        public ImageView imgvHeader;
        @Bind(R.id.imgv_pic)
        public ImageView imgvPic;
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_time)
        public TextView textTime;
        @Bind(R.id.text_content)
        public TextView textContent;
        @Bind(R.id.text_address)
        public TextView textAddress;
        @Bind(R.id.text_info_read)
        public TextView textInfoRead;
        @Bind(R.id.text_info_comment)
        public TextView textInfoComment;
        @Bind(R.id.text_info_favour)
        public TextView textInfoFavour;

        public MoItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return moList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MoItemViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops a running slide-in before the view is reused.
        clearItemAnimation((MoItemViewHolder) holder);
    }
}
