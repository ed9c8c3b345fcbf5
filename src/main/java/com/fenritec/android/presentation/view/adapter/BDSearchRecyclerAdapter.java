/*
 * Shows a JSONArray of search results as item_position_search rows, writing each object's "name"
 * and "address" strings into the row's two text views. The array lives in the base class's data
 * field: getItemCount reads its length, and onBindViewHolder reads the object at the bound
 * position. Row clicks go to clickListener, which is copied onto each row view when the row is
 * created.
 */
package com.fenritec.android.presentation.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BDSearchRecyclerAdapter extends BaseRecyclerAdapter<JSONArray>{

    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so nothing is bound before data is set.
        return data != null ? data.length(): 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getJSONObject or getString throws JSONException when the entry is not an object or lacks
        // name or address; the trace is printed and the row keeps the text it held before.
        try {
            JSONObject searchItem = data.getJSONObject(position);
            if (holder instanceof SearchResultViewHolder){
                ((SearchResultViewHolder)holder).tvItemSearchName.setText(searchItem.getString("name"));
                ((SearchResultViewHolder)holder).tvItemSearchAddr.setText(searchItem.getString("address"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_position_search,viewGroup,false);
        RecyclerView.ViewHolder holder = new SearchResultViewHolder(this, view);
        // A listener set later through setClickListener reaches only rows created after that call.
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    static class SearchResultViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_item_search_icon)
        ImageView ivItemSearchIcon;
        @Bind(R.id.tv_item_search_name)
        TextView tvItemSearchName;
        @Bind(R.id.tv_item_search_addr)
        TextView tvItemSearchAddr;

        final BDSearchRecyclerAdapter adapter;

        public SearchResultViewHolder(BDSearchRecyclerAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }
    }
}
