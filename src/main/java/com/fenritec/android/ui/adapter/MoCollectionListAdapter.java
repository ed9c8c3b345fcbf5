/*
 * Lists the collectors from a list of MoFavours entries. Each item_mo_collection_list row shows
 * the collector's nickname and avatar. Tapping the avatar opens the signed-in user's own page when
 * the ids match, or the collector's public page otherwise. Items are loaded only through
 * updateList, which can replace or extend the list, and rows have no animation.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.mo.MoFavours;
import com.fenritec.android.ui.activity.mo.MoPublicActivity;
import com.fenritec.android.ui.activity.mo.MyMoActivity;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;

import java.util.ArrayList;
import java.util.List;

public class MoCollectionListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MoFavours> favoursList;
    private ImageLoader imageLoader;
    private int avatarSize;

    public MoCollectionListAdapter(Context context) {
        this.context = context;
        favoursList = new ArrayList<>();
        imageLoader = new ImageLoader();
        // Avatar size in pixels, converted from 45dp and passed to showAvatar for every row.
        avatarSize = DensityUtil.dp2px(45.0F);
    }

    public MoCollectionItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new MoCollectionItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_collection_list, parent, false));
    }

    public void bindItem(MoCollectionItemViewHolder holder, final int position) {
        // Each entry needs a non-null collector, because its nickname is read without a check.
        holder.textName.setText(favoursList.get(position).getCollecter().getNickname());
        ImageUrls.showAvatar(imageLoader, holder.imgvHeader, avatarSize, favoursList.get(position).getCollecter());
        holder.imgvHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read again at click time, so the tap uses whatever entry sits at
                // this position then.
                long id = favoursList.get(position).getCollecter().getId();
                // The own page opens only with a stored access ticket and a matching id; otherwise
                // the public page receives the collector's id and name.
                if (UserPrefs.getInstance().hasAccessTicket() && UserPrefs.getInstance().getId() == id) {
                    MyMoActivity.start(context);
                } else {
                    MoPublicActivity.start(context, id, favoursList.get(position).getCollecter().getName());
                }
            }
        });
    }

    /**
     * With refresh, the list is emptied before appending. No notify call is made, so the caller
     * has to trigger a redraw.
     */
    public void updateList(List<MoFavours> data, boolean refresh) {
        if (refresh) {
            favoursList.clear();
        }
        favoursList.addAll(data);
    }

    public class MoCollectionItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imgv_header)
        public ImageView imgvHeader;
        @Bind(R.id.text_name)
        public TextView textName;

        public MoCollectionItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return favoursList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MoCollectionItemViewHolder) holder, position);
    }
}
