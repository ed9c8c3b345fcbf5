/*
 * Lists frequently used phone numbers, one row each with a name and the number. The list starts
 * empty until setPhones supplies one. Tapping the clickable area of a row trims the number, builds
 * a tel: URI and starts the dial action, which opens the dialer with the number filled in rather
 * than placing the call. A row slides in only when its position is above the highest one animated
 * so far.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.UsualPhone;

import java.util.ArrayList;
import java.util.List;

public class UsualPhoneAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<UsualPhone> phones;

	public UsualPhoneAdapter(Context context) {
		super();
		this.context = context;
		this.phones = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_phone_list, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindItem((ItemViewHolder) holder, position);
	}

	private int lastAnimatedPosition = 0;

	/**
	 * 处理列表项动画效果
	 */
	protected void runItemAnimation(View itemView, int position) {

		if (position > lastAnimatedPosition) {
			Animation animation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.slide_in_bottom);
			itemView.startAnimation(animation);
			lastAnimatedPosition = position;
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		this.clearItemAnimation((ItemViewHolder) holder);
	}

	/**
	 * 取消动画
	 */
	public void clearItemAnimation(ItemViewHolder holder) {
		holder.itemView.clearAnimation();
	}

	public void bindItem(ItemViewHolder holder, final int position) {
		runItemAnimation(holder.itemView, position);

		holder.textPhoneName.setText(phones.get(position).getName());
		// getId holds the phone number itself: it is shown here and dialed on click.
		holder.textPhoneNum.setText(phones.get(position).getId());

		holder.phoneClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String phoneNum = phones.get(position).getId().trim();
				// The dial intent needs the tel scheme in the URI; for example, " 12345 " becomes
				// tel:12345 after trim.
				String tel = "tel:" + phoneNum;	//拨号前加上tel
				Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(tel));
				// NEW_TASK lets startActivity work even when the view's context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				v.getContext().startActivity(intent);
			}
		});
	}

	/**
	 * Stored without copying or notifying; the caller triggers the redraw.
	 */
	public void setPhones(List<UsualPhone> phones) {
		this.phones = phones;
	}

	@Override
	public int getItemCount() {
		return phones.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.phone_click) public RelativeLayout phoneClick;
		@Bind(R.id.text_phone_name) public TextView textPhoneName;
		@Bind(R.id.text_phone_num) public TextView textPhoneNum;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
