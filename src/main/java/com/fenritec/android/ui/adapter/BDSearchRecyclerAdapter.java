/*
 * Supplies a RecyclerView with rows of location search results, each showing a tinted location
 * icon, a name and an address. The list is replaced whole through `setResults` or emptied through
 * `clearResults`. Neither of these notifies the RecyclerView, so the caller must refresh it. One
 * click listener, set before rows are created, is attached to each row view, and `getResult` lets
 * that listener turn a position back into its result.
 */
package com.fenritec.android.ui.adapter;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.baidu.LocationResult;

import java.util.ArrayList;
import java.util.List;

public class BDSearchRecyclerAdapter extends RecyclerView.Adapter {

    private List<LocationResult> results;
    private View.OnClickListener clickListener;

    public BDSearchRecyclerAdapter() {
        results = new ArrayList<>();
    }

    /**
     * Returns null instead of throwing when the position is outside the list or the list is null;
     * for example, position 5 in a 3-item list gives null.
     */
    public LocationResult getResult(int position) {
        LocationResult result = null;
        try {
            result = results.get(position);
        } catch (Exception e) {

        }
        return result;
    }

    public SearchResultViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_location_position,
                parent, false);
        SearchResultViewHolder viewHolder = new SearchResultViewHolder(view);
        // The listener is read when the holder is created, so `setOnItemClickListener` must be
        // called before the first rows are built; holders that already exist keep the listener
        // they were given.
        viewHolder.itemView.setOnClickListener(clickListener);
        return viewHolder;
    }

    public void clearResults() {
        this.results.clear();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public void bindViewHolder(SearchResultViewHolder holder, int position) {
        LocationResult result = results.get(position);
        holder.imgvLocationIcon.setImageResource(R.mipmap.ic_location_white);
        // Every row reuses the same mipmap, tinted with colorPrimary through SRC_ATOP, which keeps
        // the icon's shape and replaces its colors.
        holder.imgvLocationIcon.setColorFilter(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        holder.textLocationName.setText(result.getName());
        holder.textLocationAddress.setText(result.getAddress());
    }

    public void setResults(List<LocationResult> results) {
        // Stores the caller's list itself, so a later `clearResults` empties that same list. Null
        // is accepted and counts as zero items.
        this.results = results;
    }

    @Override
    public int getItemCount() {
        return results != null ? results.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SearchResultViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imgv_location)
        ImageView imgvLocationIcon;
        @Bind(R.id.text_location_name)
        TextView textLocationName;
        @Bind(R.id.text_location_address)
        TextView textLocationAddress;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
