/*
 * Turns a list of banner records into full-size ImageView pages for a ViewPager. When tapped, each
 * page opens its banner's replace URL in WebUrlActivity. Pages are created when the pager asks for
 * them and removed when it discards them.
 */
package com.fenritec.android.ui.component.infinite;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenritec.android.model.entity.dataBase.smart.TB_Information_Banner;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.util.ImageLoader;

import java.util.List;

public class InfiniteBannerAdapter extends PagerAdapter {

	private Context                         context;
	private ImageLoader                     imageLoader;
	List<TB_Information_Banner>             banners;

	public InfiniteBannerAdapter(Context context, List<TB_Information_Banner> banners) {
		this.context = context;
		this.banners = banners;
		imageLoader = new ImageLoader();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ImageView) object);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages.
		return banners != null && banners.size() > 0 ? banners.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		ImageView view = new ImageView(context);
		view.setScaleType(ImageView.ScaleType.FIT_XY);

		// A cover resource id of 0 means no bundled image, so the cover URL is loaded instead.
		if (banners.get(position).getCoverUrlID() == 0) {
			imageLoader.with(view).load(banners.get(position).getCoverUrl());
		} else {
			view.setImageResource(banners.get(position).getCoverUrlID());
		}
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured as a final, so each page opens the URL of its own banner.
				WebUrlActivity.startWithJsMode(context, "", banners.get(position).getReplaceUrl(), 5, false);
			}
		});

		container.addView(view, 0);
		// The page object is the view itself, which is why isViewFromObject compares by identity.
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
