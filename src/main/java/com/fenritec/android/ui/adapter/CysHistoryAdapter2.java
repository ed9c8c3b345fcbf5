/*
 * Shows appointment history records in a RecyclerView, one row per record with travel time,
 * localized status and creation time. The RecyclerView callbacks hand off to the typed helpers
 * createHistoryViewHolder and bindViewHolder. The row's detail text opens the detail screen for
 * that record's id. The backing list is replaced by setItems or extended by addItems, and each
 * call is followed by a full refresh.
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
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointHistoryVo;
import com.fenritec.android.ui.activity.cys.CysAppointDetail2Activity;
import com.fenritec.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CysHistoryAdapter2 extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Starts as an empty list, so getItemCount is 0 before any data is set. After setItems it is
     * the caller's own list, not a copy.
     */
    private List<AppointHistoryVo> items;

    public CysHistoryAdapter2(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);

        items = new ArrayList<AppointHistoryVo>();
    }

    /**
     * Turns a numeric status code into its localized label. Any code outside the nine listed
     * cases, for example 104, falls through the switch and yields the empty string, so the state
     * view shows nothing.
     */
    public static String getStatusText(Context context,int stateCode) {

        String text = "";

        switch (stateCode) {
            case 101:
                text = context.getResources().getString(R.string.chungying_order_status_wait_check);
                break;

            case 102:
                text = context.getResources().getString(R.string.chungying_order_status_wait_pay);
                break;

            case 103:
                text = context.getResources().getString(R.string.chungying_order_status_appoint_pass);
                break;

            case 201:
                text = context.getResources().getString(R.string.chungying_order_status_has_pay);
                break;

            case 202:
                text = context.getResources().getString(R.string.chungying_order_status_appoint_success);
                break;

            case 205:
                text = context.getResources().getString(R.string.chungying_order_status_has_take_certificate);
                break;

            case 210:
                text = context.getResources().getString(R.string.chungying_order_status_appoint_faile);
                break;

            case 401:
                text = context.getResources().getString(R.string.chungying_order_status_appoint_cancel);
                break;

            case 402:
                text = context.getResources().getString(R.string.chungying_order_status_appoint_exception);
                break;
        }//switch

        return text;
    }

    /**
     * Its four fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinder, from the inflated row view.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.text_time)
        public TextView textTime;

        @Bind(R.id.text_state)
        public TextView textState;

        @Bind(R.id.text_time_creat)
        public TextView textTimeCreate;

        @Bind(R.id.text_detail)
        public TextView textDetail;



        public HistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public HistoryViewHolder createHistoryViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false lets the row use the parent's layout params,
        // while RecyclerView itself attaches the view.
        return new HistoryViewHolder(inflater.inflate(R.layout.item_cys_appoint_history2, parent, false));
    }

    /**
     * The click listener does not use vo. It looks up items at the captured position when the
     * click happens, so it reads whatever record sits at that index then.
     */
    public void bindViewHolder(HistoryViewHolder holder, final int position) {

        final AppointHistoryVo vo = items.get(position);

        holder.textTime.setText(DateUtils.formatTravelTime(vo.getTravelTime()));

        holder.textState.setText(getStatusText(context, vo.getStatus()));

        holder.textTimeCreate.setText(DateUtils.formatDateTime(vo.getCreateTime()));

        holder.textDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CysAppointDetail2Activity.start(context, items.get(position).getId());
            }
        });

    }

    public void setItems(List<AppointHistoryVo> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place. After setItems, that is the list the caller passed in.
     */
    public void addItems(List<AppointHistoryVo> items) {

        this.items.addAll(items);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is just the position, so an item's id shifts whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row uses the same layout, so there is only one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder instances.
        bindViewHolder((HistoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }
}
