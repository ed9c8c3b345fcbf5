/*
 * Lays out avatar thumbnails of a list of MoFavours collectors in at most two horizontal rows and
 * reports taps to a PavourImageListViewListener. Each call to showFavours rebuilds the whole view.
 * The first row takes as many 40dp avatars as fit the width, a second row takes the overflow, and
 * a "more" tile may close the second row. The width comes from the last onMeasure, or from the
 * screen width before the view has been measured. The two row layouts are kept between calls and
 * emptied rather than recreated.
 */
package com.fenritec.android.ui.component.imageListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.mo.MoFavours;
import com.fenritec.android.util.DensityUtil;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.util.ScreenUtil;

import java.util.List;

public class PavourImageListView extends LinearLayout {
	List<MoFavours> favours;
	private PavourImageListViewListener           listener;
	private LinearLayout                          firstRow;
	private LinearLayout                          secondRow;
	private ImageLoader                           imageLoader;
	private int                                   avatarSize;
	private int                                   avatarPadding;
	/**
	 * Read only when deciding whether to add the more tile.
	 */
	private final int                             maxAvatars = 20;
	/**
	 * The last measured width in pixels; it stays zero until the first onMeasure.
	 */
	private int                                   width;

	public PavourImageListView(Context context) {
		this(context, null);
	}

	public PavourImageListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PavourImageListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
		avatarSize = DensityUtil.dp2px(40.0F);
		avatarPadding = DensityUtil.dp2px(4.0F);
		imageLoader = new ImageLoader();
	}

	public void showFavours(List<MoFavours> favours) {
		// Clearing comes first, so a null or empty list leaves the view blank.
		removeAllViews();
		if (favours == null || favours.size() < 1)
			return;
		else {
			this.favours = favours;
			if (width < 1)
				width = ScreenUtil.getScreenWidth();
			final int count = favours.size();
			// Integer division: a width of 480 px with 120 px avatars gives 4 per row and 8 for
			// two rows.
			int singleRowCount = width / avatarSize;
			int doubleRowCount = singleRowCount * 2;
			// True when the list overflows one row, and only then is a second row built.
			boolean plurality = count > singleRowCount;
			int maxCount;
			//第一行
			if (firstRow == null) {
				firstRow = new LinearLayout(getContext());
				firstRow.setOrientation(LinearLayout.HORIZONTAL);
			} else
				firstRow.removeAllViews();
			maxCount = plurality ? singleRowCount : count;
			for (int i = 0; i < maxCount; i++) {
				ImageView image = new ImageView(getContext());
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(avatarSize, avatarSize);
				image.setLayoutParams(params);
				image.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
				image.setImageResource(R.mipmap.ic_user_head_circle);

				// Copied into finals so that each tile's click listener reports the collector of
				// that tile.
				final long collecterId = favours.get(i).getCollecter().getId();
				final String collecterName = favours.get(i).getCollecter().getName();

				ImageUrls.showAvatar(imageLoader, image, avatarSize, favours.get(i).getCollecter());
				image.setClickable(true);
				image.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener is checked at tap time, so it may be set after showFavours.
						if (listener != null) {
							listener.onAvatarClicked(collecterId, collecterName);
						}
					}
				});
				firstRow.addView(image);
			}
			addView(firstRow);

			//第二行
			if (plurality) {
				if (secondRow == null) {
					secondRow = new LinearLayout(getContext());
					secondRow.setOrientation(LinearLayout.HORIZONTAL);
				} else
					secondRow.removeAllViews();
				// When the list fills both rows, one slot is held back for the more tile. With 4
				// per row and 10 favours, indexes 4 to 6 go into the second row and the tile takes
				// the eighth slot. With 6 favours, indexes 4 and 5 are shown.
				if (count >= doubleRowCount)
					maxCount = doubleRowCount - 1;
				else
					maxCount = count;
				// Starts where the first row stopped, so no favour is shown twice.
				for (int i = singleRowCount; i < maxCount; i++) {
					ImageView image = new ImageView(getContext());
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(avatarSize, avatarSize);
					image.setLayoutParams(params);
					image.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
					image.setImageResource(R.mipmap.ic_user_head_circle);

					final long collecterId = favours.get(i).getCollecter().getId();
					final String collecterName = favours.get(i).getCollecter().getName();

					ImageUrls.showAvatar(imageLoader, image, avatarSize, favours.get(i).getCollecter());
					image.setClickable(true);
					image.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onAvatarClicked(collecterId, collecterName);
							}
						}
					});
					secondRow.addView(image);
				}
				// The tile is added when the list fills both rows, or whenever two rows hold at
				// least maxAvatars slots, whatever the count.
				if (count >= doubleRowCount || doubleRowCount >= maxAvatars) {
					ImageView image = new ImageView(getContext());
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(avatarSize, avatarSize);
					image.setLayoutParams(params);
					image.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
					image.setScaleType(ImageView.ScaleType.CENTER_CROP);
					image.setImageResource(R.mipmap.icon_favour_more);
					image.setClickable(true);
					image.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (listener != null) {
								listener.onMoreClicked();
							}
						}
					});
					secondRow.addView(image);
					//《显示全部》按钮
				}
				addView(secondRow);

			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Kept for the next showFavours call; a change of width does not rebuild the rows by
		// itself.
		width = MeasureSpec.getSize(widthMeasureSpec);
	}


	public void setPavourImageListViewListener(PavourImageListViewListener listener) {
		this.listener = listener;
	}


}
