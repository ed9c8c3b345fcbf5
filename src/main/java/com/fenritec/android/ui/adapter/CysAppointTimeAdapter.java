/*
 * Lists TickeDateVo dates as rows, keeps one row selected, and reports the chosen date to an
 * OnDateSelectListener. setDates replaces the list, keeps selectedPosition in range and reports
 * the resulting selection. A tap on a row reports that row's date, moves the selection and redraws
 * all rows so that only the tapped row is shown as selected. getSelectedDate reads the same index,
 * so it needs a non-empty list.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CysAppointTimeAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TickeDateVo> dates;
    /**
     * Index into dates of the highlighted row; it starts at 0 and is moved back into range by
     * setDates.
     */
    private int selectedPosition = 0;
    private OnDateSelectListener listener;

    public CysAppointTimeAdapter(Context context, OnDateSelectListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        dates = new ArrayList<>();
    }

    /**
     * Precondition: dates must not be empty, or dates.get throws IndexOutOfBoundsException.
     */
    public TickeDateVo getSelectedDate() {
        return dates.get(selectedPosition);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_cys_appoint_time,parent,false));
    }

    public void bindItemViewHolder(final ViewHolder holder, final int position) {
        TickeDateVo ticket = dates.get(position);
        // The else branch is needed because a recycled holder keeps the selected state of the row
        // it showed before.
        if (selectedPosition==position)
            holder.linearViewSelect.setSelected(true);
        else
            holder.linearViewSelect.setSelected(false);
        // The label joins the date's characters at indexes 4-5 and 6-7 with a slash, so the date
        // string must be at least eight characters long or substring throws
        // StringIndexOutOfBoundsException.
        holder.textTime.setText(ticket.getDate().substring(4,6)+"/"+ticket.getDate().substring(6,8));
        holder.textWeek.setText(DateUtils.getWeekText(ticket.getDate()));
        holder.linearViewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onDateSelected(dates.get(position));
                // notifyDataSetChanged rebinds every row, which clears the highlight on the
                // previously selected row.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    public void setDates(List<TickeDateVo> dates) {
        this.dates = dates;
        notifyDataSetChanged();
        // An earlier selection is kept if it still fits. Otherwise it moves to the last entry of
        // the new list, or to position 0 when the new list is empty.
        if (selectedPosition>dates.size()-1)
            selectedPosition = Math.max(dates.size()-1, 0);
        // The listener is told the selection on every change to a non-empty list, not only when a
        // row is tapped.
        if (listener!=null && !dates.isEmpty())
            listener.onDateSelected(dates.get(selectedPosition));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_view_select)
        public LinearLayout linearViewSelect;
        @Bind(R.id.text_time)
        public TextView textTime;
        @Bind(R.id.text_week)
        public TextView textWeek;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface OnDateSelectListener {
        void onDateSelected(TickeDateVo date);
    }
}
