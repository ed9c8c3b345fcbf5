/*
 * Shows one appointment in a RecyclerView. Position 0 is a header with the travel date, time slot,
 * status and creation time, and each later position is one tourist with a cancel button. The
 * constructor builds the items list once, a HeaderItem followed by a TouristItem for each tourist,
 * and nothing is ever removed from it, so positions stay stable. A click on a cancel button passes
 * the tourist's position to the listener, and the caller can then hand it back to cancelItem.
 * cancelItem sets status 401 on the tourist and on the shared AppointDetailVo, and then rebinds
 * every row.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.DateUtils;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo.TouristsVo;

import java.util.ArrayList;
import java.util.List;

public class CysAppointDetail2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	private LayoutInflater inflater;
	private List<AdapterItem> items;
	private AppointDetailVo appointDetail;
	private OnCancelClickListener listener;
	/**
	 * Stays false when the appointment has no tourist list. When true, every cancel button is
	 * disabled.
	 */
	private boolean cancelLocked;
	
	public CysAppointDetail2Adapter(Context context,
			AppointDetailVo appointDetail, OnCancelClickListener listener) {
		super();
		this.context = context;
		this.appointDetail = appointDetail;
		this.listener = listener;
		this.inflater = LayoutInflater.from(context);
		this.items = new ArrayList<AdapterItem>();
		// The header is always at index 0, so tourists occupy indexes 1..size-1, and both loops in
		// cancelItem start at 1.
		items.add(new HeaderItem());
		
		ArrayList<TouristsVo> tourists = appointDetail.getTourists();
		if (tourists != null) {
			cancelLocked = DateUtils.isCancelLocked(appointDetail.getTravelTime());
			for (TouristsVo tv:tourists) {
				items.add(new TouristItem(tv));
			}
		}
	}

	/**
	 * A position of -1 cancels every tourist and always returns true. Any other position must be a
	 * tourist index of 1 or more, because the header is not a TouristItem. Example: three tourists
	 * at 1..3, with the one at 1 still active; cancelling position 2 finds index 1 active, breaks
	 * out of the loop and returns false, and the appointment status is left unchanged.
	 */
	public boolean cancelItem(int position){
		boolean allCanceled = true;
		
		if (-1 != position) {
			TouristItem item = (TouristItem) items.get(position);
			item.cancel();
			
			int count = items.size();
			// Stops at the first tourist still active, because a single one is enough to keep the
			// appointment from being fully cancelled.
			for(int i = 1; i < count; i++){
				item = (TouristItem) items.get(i);
				if (item.isActive()) {
					allCanceled = false;
					break;
				}
			}
			
			if (allCanceled){
				appointDetail.setStatus(401);
			}
			
			// Rebinding every row updates the header status text as well as the cancel buttons.
			notifyDataSetChanged();
		}else{
			appointDetail.setStatus(401);
			
			int count = items.size();
			TouristItem item;
			for(int i = 1; i < count; i++){
				item = (TouristItem) items.get(i);
				item.cancel();
			}
			notifyDataSetChanged();
		}
		
		return allCanceled;
	}
	
	@Override
	public int getItemCount() {
		return items.size();
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// 0 means the header and 1 means a tourist, as set by the item constructors.
		return items.get(position).viewType;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
	
		if (getItemViewType(position) == 0) {
			HeaderViewHolder holder0 = (HeaderViewHolder) holder;
			holder0.textTimeYmd.setText(DateUtils.formatYmd(appointDetail.getTravelTime()));
			// isMorning picks which of the two fixed time-slot labels is shown.
			holder0.textTimmHm.setText(DateUtils.isMorning(appointDetail.getTravelTime()) ? "上午（08:00~12:00）" : "下午（13:30~16:00）");
			holder0.textState.setText(CysHistoryAdapter2.getStatusText(context, appointDetail.getStatus()));
			holder0.textTimeCreate.setText(DateUtils.formatDateTime(appointDetail.getCreateTime()));
		}else{
			ContentViewHolder holder1 = (ContentViewHolder) holder;
			final TouristsVo tourist = ((TouristItem)items.get(position)).tourist;
			// Position 1 gets the first section heading and position 2 the second. Other rows hide
			// the title, which also resets a recycled holder that had shown one.
			if (1==position) {
				holder1.textTitle.setVisibility(View.VISIBLE);
				holder1.textTitle.setText("预约人员信息");
			}else if(2==position){
				holder1.textTitle.setVisibility(View.VISIBLE);
				holder1.textTitle.setText("同行人员信息");
			}else{
				holder1.textTitle.setVisibility(View.GONE);
			}
			
			holder1.textNamePhone.setText(tourist.getName()+"（"+tourist.getPhone()+"）");
			// The credential line joins the certificate type name, the number, and a suffix chosen
			// by whether getIsSzNative() equals 1.
			holder1.textSfz.setText(CertUtil.getCertName(tourist.getCredTypeDictId())+"："+ tourist.getCredNo() + (tourist.getIsSzNative() == 1 ? "（深户）" : "（非深户）"));

			// The button is disabled when cancelling is locked or when the tourist already has
			// status 401. A disabled button takes no clicks, so any listener left from a recycled
			// binding does not fire.
			if (cancelLocked || tourist.getStatus() == 401 || tourist.getStatus() == 401) {
				holder1.btnCancelAppoint.setEnabled(false);
			}else{
				holder1.btnCancelAppoint.setEnabled(true);
				holder1.btnCancelAppoint.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// hasAccompan is true only for a non-empty accompanying-children list. The
						// position is captured when the row is bound, which stays valid because
						// items are never removed.
						if (listener != null)listener.onCancelClick(view, tourist.getId(), tourist.getName(), tourist.getAccompanyChildren() != null && tourist.getAccompanyChildren().size() > 0, position);
					}
				});
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passing the parent with false takes layout params from the RecyclerView without
		// attaching the view, which RecyclerView does itself.
		return viewType == 0 ? new HeaderViewHolder(inflater.inflate(R.layout.item_cys_appoint_detail_header2, parent, false)) : new ContentViewHolder(inflater.inflate(R.layout.item_cys_appoint_detail_content3, parent, false));
	}
	
	private class AdapterItem{
		int viewType;

		public AdapterItem(int viewType) {
			super();
			this.viewType = viewType;
		}
	}
	
	private class HeaderItem extends AdapterItem{
		public HeaderItem() {
			super(0);
		}
	}
	
	/**
	 * Wraps one tourist. cancel and isActive both work on that tourist's status, where 401 means
	 * cancelled.
	 */
	private class TouristItem extends AdapterItem{
		TouristsVo tourist;

		public TouristItem(TouristsVo tourist) {
			super(1);
			this.tourist = tourist;
		}
		
		public void cancel(){
			this.tourist.setStatus(401);
		}
		
		public boolean isActive(){
			return this.tourist.getStatus() != 401;
		}
	}

	/**
	 * Called from a tourist row's cancel button with that tourist's id, name, whether it has
	 * accompanying children, and its adapter position.
	 */
	public interface OnCancelClickListener{
		void onCancelClick(View view, long touristId, String touristName, boolean hasAccompan, int position);
	}
	
	public class HeaderViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.text_time_ymd)
		public TextView textTimeYmd;
		@Bind(R.id.text_time_hm)
		public TextView textTimmHm;
		@Bind(R.id.text_state)
		public TextView textState;
		@Bind(R.id.text_time_create)
		public TextView textTimeCreate;
		
		public HeaderViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
	
	public class ContentViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.text_title)
		public TextView textTitle;
		
		@Bind(R.id.text_name_phone)
		public TextView textNamePhone;
		
		@Bind(R.id.text_sfz)
		public TextView textSfz;
		
		@Bind(R.id.btn_cancel_appoint)
		public Button btnCancelAppoint;
		
		public ContentViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}
}
