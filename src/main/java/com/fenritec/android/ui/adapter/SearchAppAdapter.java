/*
 * Shows application entries in a RecyclerView, one row each with icon, name and summary. The list
 * starts empty until setItems supplies one. Tapping a row hands its entry to FeatureRouter to open
 * it and then calls the optional listener. A row slides in the first time a higher position is
 * bound, and the slide is cleared when the row leaves the window.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;

import java.util.ArrayList;
import java.util.List;

public class SearchAppAdapter extends RecyclerView.Adapter {

	private Context context;
	private OnAppOpenedListener listener;
	private List<TB_ApplicationMeta> items;

	public SearchAppAdapter(Context context, OnAppOpenedListener listener) {
		super();
		this.context = context;
		this.listener = listener;
		this.items = new ArrayList<>();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_app, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindItem((ItemViewHolder) holder, position);
	}

	/**
	 * setItems resets this to 0, so a new result list animates again from row 1 onward. Row 0
	 * never animates because the test below is strictly greater.
	 */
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

		final TB_ApplicationMeta meta = items.get(position);
		// With an icon id of 0 no image is set, and the view keeps whatever it last showed.
		if (meta.getIconID() != 0) {
			holder.imgvPic.setImageResource(meta.getIconID());
		}
		holder.textName.setText(meta.getName());
		holder.textSummary.setText(meta.getSummary());

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开应用
				FeatureRouter.getInstance().routeMeta(context, items.get(position));
				// The listener is optional and is called only after routeMeta returns.
				if (listener != null) {
					listener.onAppOpened();
				}
			}
		});
	}

	/**
	 * Stores the reference without copying it and sends no notify; the caller must call
	 * notifyDataSetChanged.
	 */
	public void setItems(List<TB_ApplicationMeta> items) {
		this.lastAnimatedPosition = 0;
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.imgv_pic) public ImageView imgvPic;
		@Bind(R.id.text_name) public TextView textName;
		@Bind(R.id.text_summary) public TextView textSummary;

		public ItemViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface OnAppOpenedListener {
		void onAppOpened();
	}
}
