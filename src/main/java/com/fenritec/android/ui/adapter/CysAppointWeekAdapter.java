/*
 * Builds rows for a set of TickeDateVo dates: a title row first, one content row per date, and a
 * tail row only when there is at least one date. Each content row shows a date label and morning
 * and afternoon AppointButtons whose state comes from the ticket amounts. A tap reports the
 * button, the date, "am" or "pm" and that period's stub prefix to an OnAppointClickListener.
 * setDates rebuilds the WeekItem list, and getItemViewType reads each item's type so
 * onCreateViewHolder can pick the holder class.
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
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.ui.component.AppointButton;

import java.util.ArrayList;
import java.util.List;

// View types: 0 = title row, 1 = date content row, 2 = tail row
public class CysAppointWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<WeekItem> items;
    private OnAppointClickListener listener;

    public CysAppointWeekAdapter(Context context, OnAppointClickListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
        // The title row is added here, so an adapter that has no dates still shows one row.
        WeekItem item = new WeekItem(0);
        items.add(item);
    }

    public void setDates(List<TickeDateVo> datas) {
        // The list is rebuilt from scratch, and the title row is added again first so that it
        // stays at position 0.
        items.clear();
        WeekItem item = new WeekItem(0);
        items.add(item);
        for (TickeDateVo td : datas) {
            WeekItem i = new WeekItem(1, td);
            items.add(i);
        }
        // With no dates only the title row remains; n dates give n+2 rows, e.g. 3 dates give
        // title, 3 content rows and tail, 5 items in all.
        if (datas.size()>0) {
            WeekItem i = new WeekItem(2);
            items.add(i);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are plain positions, so an item's id changes when rows shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        // Title and tail rows are static layouts with nothing to bind.
        if (viewType == 0 || viewType==2) return;
        final AppointWeekContentViewHolder contentHolder = (AppointWeekContentViewHolder) holder;
        final WeekItem weekItem = items.get(position);
        contentHolder.textWeek.setText(weekItem.getTitle());
        // An amount below 1, including the 0 used when the period object is missing, puts the
        // button in its no-appointment state; otherwise the button offers booking.
        if (weekItem.getMorningAmount()<1)
            contentHolder.btnMorning.setNoAppointState();
        else
            contentHolder.btnMorning.setGoAppointState();
        if (weekItem.getAfternoonAmount()<1)
            contentHolder.btnAfternoon.setNoEmptyAppointState();
        else
            contentHolder.btnAfternoon.setGoAppointState();

        // Listeners are set again on every bind, so a recycled holder reports the item it now
        // shows.
        contentHolder.btnMorning.setAppointButtonListener(new AppointButton.OnAppointClickListener() {
            @Override
            public void onAppointClick() {
                if (listener!=null)
                    listener.onAppointClick(contentHolder.btnMorning, items.get(position).getTicket().getDate(), "am", items.get(position).getTicket().getPeriodTickes().getA().getStubPrefix());
            }
        });

        contentHolder.btnAfternoon.setAppointButtonListener(new AppointButton.OnAppointClickListener() {
            @Override
            public void onAppointClick() {
                if (listener!=null)
                    listener.onAppointClick(contentHolder.btnAfternoon, items.get(position).getTicket().getDate(), "pm", items.get(position).getTicket().getPeriodTickes().getP().getStubPrefix());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 gets the title layout and 2 the tail layout; any other type, here 1, gets the
        // content holder.
        if (viewType==0)
            return new TitleViewHolder(inflater.inflate(R.layout.item_cys_appoint_week_title, parent, false));
        else if (viewType==2)
            return new TailViewHolder(inflater.inflate(R.layout.item_cys_appoint_week_tail, parent, false));
        return new AppointWeekContentViewHolder(inflater.inflate(R.layout.item_cys_appoint_week_content, parent, false));
    }

    public interface OnAppointClickListener {
        void onAppointClick(View view, String date, String period, String stubPrefix);
    }

    public class AppointWeekContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_today)
        public TextView textToday;
        @Bind(R.id.text_week)
        public TextView textWeek;
        @Bind(R.id.btn_appoint_morning)
        public AppointButton btnMorning;
        @Bind(R.id.btn_appoint_afternoon)
        public AppointButton btnAfternoon;

        public AppointWeekContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class TailViewHolder extends RecyclerView.ViewHolder {

        public TailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Data for one row: its view type and, for content rows only, the ticket with a precomputed
     * label and the morning and afternoon amounts.
     */
    public class WeekItem {
        private int viewType;
        private String title;
        private TickeDateVo ticket;
        private int morningAmount;
        private int afternoonAmount;

        public WeekItem(int viewType) {
            this.viewType = viewType;
        }

        public WeekItem(int viewType, TickeDateVo ticket) {
            this.viewType = viewType;
            this.ticket = ticket;
            // The label puts 月 after the characters at indexes 4-5 and 日 after those at 6-7; a
            // date shorter than eight characters makes substring throw.
            this.title = ticket.getDate().substring(4, 6) + "月" + ticket.getDate().substring(6, 8) + "日";
            // A missing morning (getA) or afternoon (getP) period is counted as amount 0.
            morningAmount = ticket.getPeriodTickes().getA()==null?0:ticket.getPeriodTickes().getA().getAmount();
            afternoonAmount = ticket.getPeriodTickes().getP() == null ? 0 : ticket.getPeriodTickes().getP().getAmount();
        }

        public int getViewType() {
            return viewType;
        }

        public TickeDateVo getTicket() {
            return ticket;
        }

        public String getTitle() {
            return title;
        }

        public int getMorningAmount() {
            return morningAmount;
        }

        public int getAfternoonAmount() {
            return afternoonAmount;
        }
    }
}
