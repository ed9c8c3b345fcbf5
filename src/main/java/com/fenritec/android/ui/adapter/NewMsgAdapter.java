/*
 * Feeds a RecyclerView with push messages, one row per list element, showing title, formatted
 * time, content and an unread dot. Tapping a row marks an unread message read, both in the list
 * and through PushMessageManager, then shows its full text in a dialog. A long press asks for
 * confirmation, then deletes the message from the manager and the list, and calls the empty-list
 * listener once nothing is left. The list given to the constructor or setMessages is used
 * directly, so markAllRead and clearMessages change the caller's list, and they send no notify, so
 * the caller must redraw.
 */
package com.fenritec.android.ui.adapter;

import android.app.Dialog;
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
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.entity.PushMessage;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.util.DateUtils;

import java.util.List;

public class NewMsgAdapter extends RecyclerView.Adapter {

	private Context context;
	/**
	 * May be null; a deletion that empties the list then just skips the notice.
	 */
	private OnListEmptyListener listener;
	private List<PushMessage> messages;

	public NewMsgAdapter(Context context, OnListEmptyListener listener, List<PushMessage> messages) {
		super();
		this.context = context;
		this.listener = listener;
		this.messages = messages;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public NewMsgViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		return new NewMsgViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_msg, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		this.bindItem((NewMsgViewHolder) holder, position);
	}

	/**
	 * Changes flags in memory only: every message with flag 0 becomes 1. Nothing goes through
	 * PushMessageManager here and no notify is sent.
	 */
	public void markAllRead() {
		for (PushMessage message : messages) {
			if (message.getIsReaded() == 0) {//未读的设置成已读
				message.setIsReaded(1);
			}
		}
	}

	/**
	 * Highest position animated so far, starting at 0. Because the test below is strictly greater,
	 * row 0 never slides in, and each later row animates only the first time it passes the mark.
	 * For example, after binding 3, scrolling back to 2 runs no animation.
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
		// Stops a slide still running when the row leaves the window, so the recycled view starts
		// without it.
		this.clearItemAnimation((NewMsgViewHolder) holder);
	}

	/**
	 * 取消动画
	 */
	public void clearItemAnimation(NewMsgViewHolder holder) {
		holder.itemView.clearAnimation();
	}

	public void bindItem(NewMsgViewHolder holder, final int position) {
		runItemAnimation(holder.itemView, position);

		final PushMessage message = messages.get(position);
		// Only a flag of exactly 1 hides the dot; 0 or any other value shows it. Both branches set
		// visibility because holders are recycled.
		if (1 == message.getIsReaded()) {
			holder.imgvPoint.setVisibility(View.GONE);
		} else {
			holder.imgvPoint.setVisibility(View.VISIBLE);
		}
		holder.textTitle.setText(message.getSubTitle());
		holder.textContent.setText(message.getContent());

		holder.textTime.setText(DateUtils.formatTime(message.getCreateTime()));

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an unread message is marked and persisted. notifyItemChanged rebinds this
				// row so its dot disappears.
				if (messages.get(position).getIsReaded() == 0) {
					messages.get(position).setIsReaded(1);//标记为已读
					PushMessageManager.getInstance().markAsRead(messages.get(position));
					notifyItemChanged(position);
				}

				// The dialog opens on every tap, read or not, with a single confirm button that
				// only closes it.
				new PromptDialog.Builder(context)
						.setTitle(messages.get(position).getSubTitle())
						.setMessage(messages.get(position).getContent())
						.setCanceledOnTouchOutside(true)
						.setCancelable(true)
						.setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
							@Override
							public void onClick2(Dialog dialog, int which) {
								dialog.dismiss();
							}
						})
						.show2();
			}
		});

		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				new PromptDialog.Builder(context)
						.setMessage("您确定删除此消息？")
						.setCanceledOnTouchOutside(true)
						.setCancelable(true)
						.setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
							@Override
							public void onClick2(Dialog dialog, int which) {
								dialog.dismiss();
							}
						}).setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
							@Override
							public void onClick2(Dialog dialog, int which) {
								dialog.dismiss();

								// The message is deleted through the manager before
								// remove(position) shifts the later elements down. The full
								// notifyDataSetChanged then rebinds every row, so each click
								// handler captures its new position.
								PushMessageManager.getInstance().deleteMessage(messages.get(position));
								messages.remove(position);
								notifyDataSetChanged();
								// The listener is called only here, after a deletion, and not
								// after clearMessages or setMessages.
								if (messages.size() < 1 && listener != null) {
									listener.onListEmpty();
								}
							}
						})
						.show2();
				// Returning true consumes the long press, so the ordinary click does not also
				// fire.
				return true;
			}
		});
	}

	/**
	 * Swaps the list reference without notifying or resetting lastAnimatedPosition.
	 */
	public void setMessages(List<PushMessage> messages) {
		this.messages = messages;
	}

	public void clearMessages() {
		messages.clear();
	}

	@Override
	public int getItemCount() {
		return messages.size();
	}

	public class NewMsgViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.text_title) public TextView textTitle;
		@Bind(R.id.text_time) public TextView textTime;
		@Bind(R.id.text_content) public TextView textContent;
		@Bind(R.id.imgv_point) public ImageView imgvPoint;

		public NewMsgViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Told when a deletion leaves the message list empty.
	 */
	public interface OnListEmptyListener {
		void onListEmpty();
	}
}
