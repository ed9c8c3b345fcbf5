/*
 * Shows AppointHistoryVo appointments, one row each with a status text, a creation time and a
 * travel time, and opens CysAppointDetailActivity with the entry's id when its row is tapped.
 * getStatusText turns the numeric status into a string resource. The two times are formatted with
 * DateUtils and get fixed label prefixes. setItems replaces the list and addItems appends to it.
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
import com.fenritec.android.ui.activity.cys.CysAppointDetailActivity;
import com.fenritec.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CysHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty ArrayList; after setItems it is the caller's list, and addItems then
     * writes into that same list object.
     */
    private List<AppointHistoryVo> items;

    public CysHistoryAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    public void setItems(List<AppointHistoryVo> items) {
        this.items = items;
    }

    public void addItems(List<AppointHistoryVo> items) {
        // Appends in place, so new entries follow the existing ones in order; a list given to
        // setItems must support addAll.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes if rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type matches the single holder class made in onCreateViewHolder.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder ahHolder = (HistoryViewHolder) holder;
        // appoint is final so the click listener opens this row's entry, captured at bind time.
        final AppointHistoryVo appoint = items.get(position);
        ahHolder.textAppointStatus.setText(getStatusText(context, appoint.getStatus()));
        // Fixed Chinese prefixes label the creation and travel times; DateUtils formats the raw
        // values.
        ahHolder.textDateCreate.setText("创建时间：" + DateUtils.formatDateTime(appoint.getCreateTime()));
        ahHolder.textDateAppoint.setText("出行时间：" + DateUtils.formatTravelTime(appoint.getTravelTime()));
        ahHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CysAppointDetailActivity.start(context, appoint.getId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_cys_appoint_history, parent, false));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_appoint_status)
        public TextView textAppointStatus;
        @Bind(R.id.text_data_create)
        public TextView textDateCreate;
        @Bind(R.id.text_data_appoint)
        public TextView textDateAppoint;
        public HistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // Maps an order status code to its display text; unknown codes give an empty string
    public static String getStatusText(Context context, int status) {
        String statusStr = "";
        // Nine codes are mapped: 101-103, 201, 202, 205, 210, 401 and 402. Each case loads its
        // text from the context's resources, so context must not be null.
        switch (status) {
            case 101:
                statusStr = context.getResources().getString(R.string.chungying_order_status_wait_check);
                break;

            case 102:
                statusStr = context.getResources().getString(R.string.chungying_order_status_wait_pay);
                break;

            case 103:
                statusStr = context.getResources().getString(R.string.chungying_order_status_appoint_pass);
                break;

            case 201:
                statusStr = context.getResources().getString(R.string.chungying_order_status_has_pay);
                break;

            case 202:
                statusStr = context.getResources().getString(R.string.chungying_order_status_appoint_success);
                break;

            case 205:
                statusStr = context.getResources().getString(R.string.chungying_order_status_has_take_certificate);
                break;

            case 210:
                statusStr = context.getResources().getString(R.string.chungying_order_status_appoint_faile);
                break;

            case 401:
                statusStr = context.getResources().getString(R.string.chungying_order_status_appoint_cancel);
                break;

            case 402:
                statusStr = context.getResources().getString(R.string.chungying_order_status_appoint_exception);
                break;

            default:
                break;
        }
        return statusStr;
    }
}
