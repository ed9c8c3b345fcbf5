/*
 * Shows a list of UsualPhone entries in a RecyclerView, one row per entry with its name and
 * number, and places a call when the row's call icon is tapped. onCreateViewHolder inflates the
 * row, binds its views and attaches one shared click listener to the call icon. onBindViewHolder
 * writes the entry's id into the number text and also stores it as a tag on that icon under
 * tagKeyId. The listener reads that tag back, so a row must be bound before a tap on it can dial.
 */
package com.fenritec.android.presentation.view.adapter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.UsualPhone;

import java.util.List;

public class UsualPhoneRecyclerAdapter extends BaseRecyclerAdapter<List<UsualPhone>> {

    /**
     * Key shared by onBindViewHolder, which stores the id on the call icon, and
     * onCallClickListener, which reads it back.
     */
    int tagKeyId = R.id.all;

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the RecyclerView never calls onBindViewHolder against
        // missing data.
        if (getData() != null && getData().size() > 0) {
            return getData().size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UsualPhoneRecyclerViewHolder usualPhoneRecyclerViewHolder = (UsualPhoneRecyclerViewHolder) holder;
        UsualPhone usualPhone = getData().get(position);
        usualPhoneRecyclerViewHolder.tvPhoneName.setText(usualPhone.getName());
        usualPhoneRecyclerViewHolder.tvPhoneNum.setText(usualPhone.getId());
        usualPhoneRecyclerViewHolder.ivPhoneCall.setTag(tagKeyId, usualPhone.getId());

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone, viewGroup, false);
        UsualPhoneRecyclerViewHolder usualPhoneRecyclerViewHolder = new UsualPhoneRecyclerViewHolder(inflate);
        usualPhoneRecyclerViewHolder.ivPhoneCall.setOnClickListener(onCallClickListener);
        return usualPhoneRecyclerViewHolder;
    }

    View.OnClickListener onCallClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is trimmed before the tel: URI is built, so a stored id of " 12345 " dials
            // tel:12345.
            String phoneNum = ((String) v.getTag(tagKeyId)).trim();
            String uri="tel:" + phoneNum;
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse(uri);
            intent.setData(data);
            // Without the CALL_PHONE permission the tap does nothing, and no request or message is
            // shown here.
            if (ActivityCompat.checkSelfPermission(v.getContext(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                v.getContext().startActivity(intent);
            }
        }
    };

    public static class UsualPhoneRecyclerViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.iv_phone_icon)
        ImageView ivPhoneIcon;
        @Bind(R.id.tv_phone_name)
        TextView tvPhoneName;
        @Bind(R.id.tv_phone_num)
        TextView tvPhoneNum;
        @Bind(R.id.iv_phone_call)
        ImageView ivPhoneCall;

        public UsualPhoneRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
