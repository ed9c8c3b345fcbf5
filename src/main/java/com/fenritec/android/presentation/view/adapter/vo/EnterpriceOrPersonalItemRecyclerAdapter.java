/*
 * Shows a list of GovofficeListItemVo entries as rows with a title only, and opens
 * GovofficeThirdLvlActivity for the row that is tapped. Every row shares one click listener.
 * `onBindViewHolder` stores the row's entity as a view tag under tagKey, and the listener reads
 * that tag back to build the Intent from the item's code and name. That way no holder needs a
 * listener of its own.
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

public class EnterpriceOrPersonalItemRecyclerAdapter extends BaseRecyclerAdapter<List<GovofficeListItemVo>> {
    /**
     * Key for the view tag that carries each row's entity from `onBindViewHolder` to the shared
     * click listener.
     */
    int tagKey = R.id.all;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GovofficeListItemVo item = GovofficeListItemVo.class.cast(v.getTag(tagKey));
            // A row bound to a null entity carries a null tag, so tapping it does nothing.
            if (item == null) {
                return;
            }
            v.getContext().startActivity(GovofficeThirdLvlActivity.createIntent(v.getContext(), item.getCode(), item.getName()));
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gov_service, viewGroup, false);
        EnterpriceOrPersonalItemRecyclerViewHolder holder = new EnterpriceOrPersonalItemRecyclerViewHolder(itemView);

        holder.itemView.setOnClickListener(clickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnterpriceOrPersonalItemRecyclerViewHolder myHolder = (EnterpriceOrPersonalItemRecyclerViewHolder) holder;
        GovofficeListItemVo entity = getData().get(position);

        // The tag is set even when the entity is null. A recycled row therefore never keeps the
        // previous item and opens the wrong screen.
        holder.itemView.setTag(tagKey, entity);

        if (entity != null) {
            myHolder.tvItemGovTitle.setText(entity.getName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so `onBindViewHolder` is never called against missing
        // data.
        return (getData() != null && getData().size() > 0) ? getData().size() : 0;
    }

    public static class EnterpriceOrPersonalItemRecyclerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_item_gov_icon)
        ImageView ivItemGovIcon;
        @Bind(R.id.tv_item_gov_title)
        TextView tvItemGovTitle;

        public EnterpriceOrPersonalItemRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Every row hides its icon once, at creation, so rows show only the title.
            ivItemGovIcon.setVisibility(View.GONE);
        }
    }
}
