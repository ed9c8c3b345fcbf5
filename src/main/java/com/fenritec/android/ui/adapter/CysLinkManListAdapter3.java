/*
 * Shows CompanionVo entries as swipeable rows with a name, a credential line and a selection
 * image, and reports taps, deletes and selection changes to an OnCompanionActionListener. The list
 * starts empty and is replaced as a whole by setCompanions, which redraws every row. Selection is
 * stored on each CompanionVo, so the caller reads it back from the same objects it passed in.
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
import com.fenritec.android.util.CertUtil;

import java.util.ArrayList;
import java.util.List;

public class CysLinkManListAdapter3 extends RecyclerView.Adapter<CysLinkManListAdapter3.ItemViewHolder>{

    /**
     * After setCompanions this is the caller's own list, so selection toggles made in the rows
     * write into the caller's objects.
     */
    private List<CompanionVo> companions;
    /**
     * May be null; each callback below checks for null first.
     */
    private OnCompanionActionListener listener;

    private Context context;
    public CysLinkManListAdapter3(Context context, OnCompanionActionListener listener){
        this.context = context;
        // Starts empty so getItemCount returns 0 until setCompanions is called.
        companions = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cys_linkman_list2,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position){

        final ItemViewHolder viewHolder = holder;
        CompanionVo vo = companions.get(position);
        viewHolder.textName.setText("姓名："+vo.getName());
        // Credential line is the label CertUtil gives for the credential type id, a full-width
        // colon, then the credential number.
        viewHolder.textID.setText(CertUtil.getCertName(vo.getCredTypeDictId())+"："+vo.getCredNo());
        // Set from the stored flag on every bind, so a recycled row never keeps the previous
        // item's selection.
        viewHolder.imgvSelect.setSelected(vo.isSelect());
        viewHolder.imgvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new state is the inverse of what the image shows now. An unselected row
                // becomes selected, is written to the vo, and is then read back to update the
                // image.
                companions.get(position).setSelect(!viewHolder.imgvSelect.isSelected());
                viewHolder.imgvSelect.setSelected(companions.get(position).isSelect());
                if(listener != null){
                    listener.onSelectionChanged();
                }
            }
        });
        viewHolder.viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.onItemClick(companions.get(position));
                }
            }
        });

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the swipe menu before the delete is reported, so the row is not left
                // open.
                viewHolder.swipeMenuView.closeMenu();
                if(listener != null){
                    listener.onDeleteItem(companions.get(position));
                }
            }
        });
    }

    /**
     * Keeps the given list, not a copy, and notifyDataSetChanged rebinds every visible row.
     */
    public void setCompanions(List<CompanionVo> companions) {
        this.companions = companions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return companions.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder{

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


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //接口，由视图触发的事件
    public interface OnCompanionActionListener {
        /**
         * Receives the row's vo when the viewClick area is tapped.
         */
        void onItemClick(CompanionVo vo);
        /**
         * Called after the swipe menu closes. The adapter does not remove the item itself.
         */
        void onDeleteItem(CompanionVo vo);
        /**
         * Called after a row's selection flag has been flipped. The caller reads the flags from
         * its list.
         */
        void onSelectionChanged();
    }
}
