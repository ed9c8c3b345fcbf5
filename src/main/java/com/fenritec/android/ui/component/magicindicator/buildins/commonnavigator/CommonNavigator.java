/*
 * Builds a tab row from an adapter and keeps the titles and the indicator in step with a pager.
 * build recreates the whole view tree whenever the adapter or adjust mode changes: titles go in a
 * horizontal LinearLayout, the indicator is stacked over it in a FrameLayout, and outside adjust
 * mode all of this sits inside a HorizontalScrollView. onLayout records each title's bounds and
 * hands them to the indicator. The three pager callbacks update the shared position, offset,
 * scroll state and selected index, from which indicator placement, title colours and row scrolling
 * are all derived.
 */
package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles from a CommonNavigatorAdapter with the adapter's indicator drawn over it.
 * In adjust mode the titles share the width equally; otherwise they keep their own width and the
 * row scrolls to keep the current title in view. With skim over on, title colours follow the
 * pager while it scrolls (titles passed over light up on the way); otherwise they change only
 * when a page is selected.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    /**
     * This flag is checked on each pager callback rather than at build time, so changing it needs
     * no rebuild.
     */
    private boolean skimOver;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    /**
     * Holds the left, top, right and bottom of each title in the title row's coordinates. It is
     * refilled on every layout and stays empty until the first layout after a build.
     */
    private final List<Rect> titleBounds = new ArrayList<>();

    private int selectedIndex;
    /**
     * The last position and offset from onPageScrolled, kept so that layout can re-place the
     * indicator and re-scroll the row without waiting for the next pager event.
     */
    private int scrollPosition;
    private float scrollOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        if (this.adjustMode != adjustMode) {
            this.adjustMode = adjustMode;
            build();
        }
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    private void build() {
        // Everything from the previous adapter is discarded first, so stale titles or an old
        // indicator never remain in the lists or in the view tree.
        removeAllViews();
        titles.clear();
        titleBounds.clear();
        indicator = null;
        scrollView = null;
        titleContainer = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            // In adjust mode every title gets zero width and equal weight, so the titles split the
            // row evenly. Otherwise each title takes its own content width.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the content when the titles are narrower than the view, so
            // the title row and the indicator still span the full width.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // A selection beyond the new count falls back to the first tab; for example, a selection
        // of 5 with a 3-tab adapter becomes 0.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        scrollPosition = selectedIndex;
        scrollOffset = 0f;
        applySelection();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        titleBounds.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View child = titleContainer.getChildAt(i);
            titleBounds.add(new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()));
        }
        if (indicator != null) {
            indicator.onTitleBoundsChanged(titleBounds);
            // Re-sends the last scroll state with zero pixels, so a freshly built indicator sits
            // on the current tab before any pager event arrives.
            indicator.onPageScrolled(scrollPosition, scrollOffset, 0);
        }
        followScroll();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // Only the two titles straddling the scroll get a partial fraction. For example, position
        // 2 with offset 0.3 gives title 2 a fraction of 0.7, title 3 a fraction of 0.3, and every
        // other title 0.
        if (skimOver) {
            for (int i = 0; i < titles.size(); i++) {
                float fraction = 0f;
                if (i == position) {
                    fraction = 1f - positionOffset;
                } else if (i == position + 1) {
                    fraction = positionOffset;
                }
                titles.get(i).setSelectedFraction(fraction);
            }
        }
        followScroll();
    }

    public void onPageSelected(int position) {
        selectedIndex = position;
        // While skimming and the pager is still moving, the colours are left to onPageScrolled;
        // the full selection is applied once the state returns to idle.
        if (!skimOver || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        // Reaching idle always snaps every title to exactly 0 or 1, clearing any partial fraction
        // left over from scrolling.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            applySelection();
        }
    }

    private void applySelection() {
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setSelectedFraction(i == selectedIndex ? 1f : 0f);
        }
    }

    /**
     * Scrolls the row so the title under the indicator stays centred (not in adjust mode).
     */
    private void followScroll() {
        if (scrollView == null || titleBounds.isEmpty()) {
            return;
        }
        // The index is clamped, so a position past the last title still picks an existing title.
        int index = Math.max(0, Math.min(scrollPosition, titleBounds.size() - 1));
        Rect current = titleBounds.get(index);
        float center = current.exactCenterX();
        if (index + 1 < titleBounds.size()) {
            // Interpolates between the two title centres. For example, centres at 50 and 150 with
            // offset 0.4 give 90; in a 200 px wide scroll view that asks for x = -10, which
            // HorizontalScrollView clamps to 0.
            center += (titleBounds.get(index + 1).exactCenterX() - center) * scrollOffset;
        }
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
