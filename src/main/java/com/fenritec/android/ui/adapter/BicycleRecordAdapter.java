/*
 * Backs a ListView of card borrow and return records. updateRecords edits the shared list in
 * place. getView inflates a row or reuses one, keeps its five text views in a holder stored as the
 * view's tag, and fills them from the record at that position.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardBorrowStillRecord;

import java.util.List;

/**
 * Borrow/return records of a bound bicycle card, one row each, shown below the card header of
 * BicycleCardInfoFragment. The list given to the constructor is kept and changed in place.
 */
public class BicycleRecordAdapter extends BaseAdapter {

    /**
     * Must not be null: getCount, getView and updateRecords all use it without a check.
     */
    private List<BicycleBindCardBorrowStillRecord> records;
    private LayoutInflater inflater;

    public BicycleRecordAdapter(Context context, List<BicycleBindCardBorrowStillRecord> records) {
        this.records = records;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * append true adds a later page after the rows already shown; false replaces them with page 1.
     * Observers are not notified, so call notifyDataSetChanged afterwards.
     */
    public void updateRecords(List<BicycleBindCardBorrowStillRecord> newRecords, boolean append) {
        if (!append) {
            // Clearing comes first, so a refresh with a null page leaves no rows; for example,
            // append false with null gives zero rows.
            records.clear();
        }
        if (newRecords != null) {
            // A null page adds nothing, so append true with null keeps the current rows.
            records.addAll(newRecords);
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows are cleared or shifted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row pays for inflation and findViewById; a recycled row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bicycle_record, parent, false);
            holder = new ViewHolder();
            holder.textParkName = (TextView) convertView.findViewById(R.id.text_park_name);
            holder.textOperateTime = (TextView) convertView.findViewById(R.id.text_operate_time);
            holder.textStatus = (TextView) convertView.findViewById(R.id.text_status);
            holder.textBikeNum = (TextView) convertView.findViewById(R.id.text_bike_num);
            holder.textFee = (TextView) convertView.findViewById(R.id.text_fee);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on every call, so a recycled row never keeps text from its previous
        // record.
        BicycleBindCardBorrowStillRecord record = records.get(position);
        holder.textParkName.setText(textOf(record.getParkName()));
        holder.textOperateTime.setText(textOf(record.getOperateTime()));
        holder.textStatus.setText(textOf(record.getStatus()));
        holder.textBikeNum.setText(textOf(record.getBikeNum()));
        holder.textFee.setText(textOf(record.getFee()));
        return convertView;
    }

    /**
     * Turns a null field into empty text.
     */
    private String textOf(String value) {
        return value == null ? "" : value;
    }

    /**
     * Static, so a holder keeps no reference to the adapter; there is one holder per inflated row.
     */
    private static class ViewHolder {
        TextView textParkName;
        TextView textOperateTime;
        TextView textStatus;
        TextView textBikeNum;
        TextView textFee;
    }
}
