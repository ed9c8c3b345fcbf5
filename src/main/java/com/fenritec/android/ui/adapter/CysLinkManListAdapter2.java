/*
 * Lists companions as swipeable rows that can be selected, clicked or deleted, and passes each
 * action to an ItemActionListener. Each row's selection flag lives in its CompanionVo, so a rebind
 * restores it. Tapping the select image flips that flag and reports the new value. The delete
 * button closes the row's swipe menu before reporting. setItems and addItems change the backing
 * list and refresh every row.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.component.SlidingItemView.SwipeMenuView;

import java.util.ArrayList;
import java.util.List;

public class CysLinkManListAdapter2 extends RecyclerView.Adapter {

    private Context context;

    private List<CompanionVo> items;


    /**
     * Every callback gets the position captured at bind time. The item passed is read from the
     * list at that position when the click happens.
     */
    public interface ItemActionListener {
        public void onSelectChanged(int position, boolean isSelect);
        public void onItemClick(int position, CompanionVo item);
        public void onItemDelete(int position, CompanionVo item);
    }

    private ItemActionListener listener;

    public CysLinkManListAdapter2(Context context,ItemActionListener listener) {

        this.context = context;

        // Starts empty, so the list shows no rows until setItems or addItems is called.
        this.items = new ArrayList<CompanionVo>();

        this.listener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_swp)
        public SwipeMenuView swipeMenuView;

        @Bind(R.id.text_name)
        public TextView textName;

        @Bind(R.id.text_id)
        public TextView textID;

        @Bind(R.id.imgv_select)
        public ImageView imgvSelect;

        @Bind(R.id.btn_delete)
        public Button btnDelete;

        @Bind(R.id.view_click)
        public RelativeLayout viewClick;


        public ItemViewHolder(View view) {

            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cys_linkman_list2,parent,false));

        return holder;
    }

    public void bindViewHolder(final ItemViewHolder holder, final int position) {

        CompanionVo vo = this.items.get(position);

        // Both texts are a fixed label prefix followed by the model value.
        holder.textName.setText("姓名：" + vo.getName());
        holder.textID.setText("身份证：" + vo.getCredNo());

        // Takes the selected state from the model, so a recycled image does not keep the state of
        // the row it showed before.
        holder.imgvSelect.setSelected(vo.isSelect());

        holder.imgvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the image's current selected state, stores the result in the model, then
                // sets the image from the model. A selected row becomes unselected, and the
                // listener receives false.
                items.get(position).setSelect(!holder.imgvSelect.isSelected());
                holder.imgvSelect.setSelected(items.get(position).isSelect());

                if (null != listener) listener.onSelectChanged(position, items.get(position).isSelect());
            }
        });
        holder.viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != listener) listener.onItemClick(position, items.get(position));
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closes the swipe menu before the delete callback, so the row is not left open
                // whatever the listener does with the list.
                holder.swipeMenuView.closeMenu();

                if (null != listener) listener.onItemDelete(position, items.get(position));
            }
        });

    }

    /**
     * Replaces the list reference with the caller's list, so the adapter and the caller share it.
     */
    public void setItems(List<CompanionVo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Appends in place to the current list, which after setItems is the caller's list.
     */
    public void addItems(List<CompanionVo> items) {

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent,viewType);
    }
}
