/*
 * Lists ChildCredTypeVo entries as tappable text rows and passes the tapped entry's string value
 * and id to an OnChildIdSelectListener. setItems swaps in the caller's list. The adapter reads
 * that list by position both when it binds a row and when a row is tapped.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;

import java.util.ArrayList;

public class CysChildIDSelectListAdapter extends RecyclerView.Adapter {

    private ArrayList<ChildCredTypeVo> items;
    private Context context;
    private OnChildIdSelectListener listener;

    public CysChildIDSelectListAdapter(Context context, OnChildIdSelectListener listener) {
        this.context = context;
        this.listener = listener;
        items = new ArrayList<>();
    }

    /**
     * The row is inflated against parent without being attached, so RecyclerView can add it
     * itself.
     */
    public ListItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cys_id_select_list, parent, false));
    }

    public void bindItemViewHolder(ListItemViewHolder holder, final int position) {
        holder.textClick.setText(items.get(position).getStringValue());
        holder.textClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads items again at the bound position, so it reports whichever entry
                // sits there when the row is tapped.
                if (listener!=null)
                    listener.onChildIdSelected(items.get(position).getStringValue(), items.get(position).getId());
            }
        });
    }

    public void setItems(ArrayList<ChildCredTypeVo> items) {
        // The caller's list is kept as it is, so later changes to it show up here.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ListItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_click)
        public TextView textClick;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnChildIdSelectListener {
        /**
         * name is the entry's string value and type is its id.
         */
        void onChildIdSelected(String name, int type);
    }
}
