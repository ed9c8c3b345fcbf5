/*
 * Builds the home header in code instead of the default balance card, raises the header to 270 dp,
 * and turns a released pull into a reload. A refreshing flag is set on release and cleared only by
 * finishRefresh, so one pull starts a reload at a time; the host calls finishRefresh when loading
 * ends. The superclass builds the header in its constructor, so these overrides run before this
 * class's fields are set.
 */
package com.fenritec.android.ui.component.MainPullToZoomListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.PullToZoomListView.PullToZoomListViewEx;
import com.fenritec.android.ui.component.infinite.InfiniteViewPager;
import com.fenritec.android.ui.component.infinite.PagerIndicator;

/**
 * Home list: its header holds the banner carousel (view_page_carousel, indicator_carousel) over a
 * row of five shortcuts and a "more" entry (linear_main_1..5, img_main_1..5, text_main_1..5,
 * linear_main_more). Pulling the header down and letting go starts a reload.
 */
public class ParallaxListViewEx extends PullToZoomListViewEx {

    public interface Listener {
        /** The header was pulled and released: reload. */
        void onLoadStart();

        /** The pulled header is back in place. */
        void onRefreshComplete();
    }

    private Listener listener;
    private boolean refreshing = false;

    public ParallaxListViewEx(Context context) {
        super(context);
    }

    public ParallaxListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int defaultHeaderHeight() {
        // At density 2 this is 540 px. The superclass lets it stretch to 1.6 times (864 px) and
        // triggers a release at 0.2 times extra (108 px).
        return (int) (270 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected View createHeaderContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout banner = new FrameLayout(context);
        InfiniteViewPager pager = new InfiniteViewPager(context);
        // Ids are set so the host can look these views up by id, as if they came from a layout.
        pager.setId(R.id.view_page_carousel);
        banner.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PagerIndicator indicator = new PagerIndicator(context);
        indicator.setId(R.id.indicator_carousel);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (8 * density);
        banner.addView(indicator, indicatorParams);
        // Zero height with weight 1 gives the banner all height left over by the 90 dp menu row,
        // which is 180 dp of the 270 dp header.
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.HORIZONTAL);
        int[] layouts = {R.id.linear_main_1, R.id.linear_main_2, R.id.linear_main_3, R.id.linear_main_4, R.id.linear_main_5};
        int[] icons = {R.id.img_main_1, R.id.img_main_2, R.id.img_main_3, R.id.img_main_4, R.id.img_main_5};
        int[] texts = {R.id.text_main_1, R.id.text_main_2, R.id.text_main_3, R.id.text_main_4, R.id.text_main_5};
        // The five shortcuts and the more entry all get weight 1, so the row splits into six equal
        // columns.
        for (int i = 0; i < layouts.length; i++) {
            menu.addView(menuItem(context, layouts[i], icons[i], texts[i], density),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // The more entry has no icon or label ids. Its label is reached as child 1 because
        // menuItem adds the icon first and the text second.
        LinearLayout more = menuItem(context, R.id.linear_main_more, View.NO_ID, View.NO_ID, density);
        ((TextView) more.getChildAt(1)).setText("更多");
        menu.addView(more, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        root.addView(menu, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (90 * density)));
        return root;
    }

    /**
     * Builds one shortcut cell with the given ids: a centred vertical stack of a 40 dp icon over a
     * 12 sp label placed 4 dp below it.
     */
    private static LinearLayout menuItem(Context context, int layoutId, int iconId, int textId, float density) {
        LinearLayout item = new LinearLayout(context);
        item.setId(layoutId);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setId(iconId);
        int size = (int) (40 * density);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView text = new TextView(context);
        text.setId(textId);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setTextColor(Color.parseColor("#333333"));
        text.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (4 * density);
        item.addView(text, textParams);
        return item;
    }

    public void setParallaxListViewExListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Ends the reload started by a pull; the next pull can start another.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    @Override
    protected void onZoomReleased() {
        super.onZoomReleased();
        // While a reload is running, further pulls still spring back and still reach
        // pullZoomListener through super, but they do not start another reload.
        if (!refreshing) {
            refreshing = true;
            if (listener != null) {
                listener.onLoadStart();
            }
        }
    }

    @Override
    protected void onSpringBackEnd() {
        // Reported after every spring back while refreshing is set, since only finishRefresh
        // clears it.
        if (refreshing && listener != null) {
            listener.onRefreshComplete();
        }
    }
}
