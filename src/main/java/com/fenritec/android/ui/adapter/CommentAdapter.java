/*
 * Feeds a list of comments to an Android list view, one row per comment, from the list handed to
 * the constructor. getView reuses a recycled row when one is offered, and keeps each row's
 * CommentViewHolder in the row's tag so its views are looked up only once. Each row is filled with
 * the reviewer's name and the comment content behind a coloured label. The adapter shows whatever
 * the list holds when it is asked, because it keeps the caller's list and does not copy it.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.mo.MoComment;
import com.fenritec.android.ui.component.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private Context context;
	private String title;
	private LayoutInflater inflater;
	private List<MoComment> comments;
	
	public CommentAdapter(Context context, String title, List<MoComment> comments) {
		this.context = context;
		this.title = title;
		this.comments = comments;
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Any index outside 0..size-1 fails inside List.get. getItem delegates here.
	 */
	public MoComment getComment(int integer){
		return comments.get(integer);
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return getComment(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they do not stay with a comment if the list changes
		// order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		
		// A null convertView means no row can be recycled. The new row gets its holder stored as
		// its tag, and the else branch reads it back from there.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_comment, null);
			holder = new CommentViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		
		MoComment mc = comments.get(position);
		holder.textName.setText(mc.getReviewer().getName());
		// The content is put into the HTML string as it is, after a label in grey (#878787).
		// Html.fromHtml turns the result into styled text.
		holder.textComment.setText(Html.fromHtml(String.format("<font color='#878787'>回复：</font>%s", mc.getContent())));
		
		return convertView;
	}
	
	public class CommentViewHolder{
		@Bind(R.id.imgv_header) public CircleImageView imgvHeader;
		@Bind(R.id.text_name) 	public TextView textName;
		@Bind(R.id.text_time) 	public TextView textTime;
		@Bind(R.id.text_comment)public TextView textComment;
		
		public CommentViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
