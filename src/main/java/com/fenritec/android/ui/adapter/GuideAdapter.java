/*
 * Supplies a ViewPager with three guide pages, each inflated from one layout and filled with the
 * image and string at its position. Pages are added to the container when created and removed when
 * destroyed, and each page view also serves as its own key object.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritec.android.R;

/**
 * The three fixed guide pages of the card-binding screen. The host draws the dots
 * (BicycleAddCardActivity.updateGuidePoints), so the count must stay 3.
 */
public class GuideAdapter extends PagerAdapter {

    /**
     * Indexed by page position together with GUIDE_TEXTS, so both arrays must keep the same
     * length; the page count is taken from this one.
     */
    private static final int[] GUIDE_IMAGES = {
            R.drawable.img_bicycle_guide_1, R.drawable.img_bicycle_guide_2, R.drawable.img_bicycle_guide_3};
    private static final int[] GUIDE_TEXTS = {
            R.string.bicycle_guide_1, R.string.bicycle_guide_2, R.string.bicycle_guide_3};

    private Context context;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return GUIDE_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so the container's layout params apply, then added explicitly
        // below; the returned view is the key that isViewFromObject and destroyItem expect.
        View page = LayoutInflater.from(context).inflate(R.layout.item_bicycle_guide, container, false);
        ((ImageView) page.findViewById(R.id.imgv_guide)).setImageResource(GUIDE_IMAGES[position]);
        ((TextView) page.findViewById(R.id.text_guide)).setText(GUIDE_TEXTS[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
