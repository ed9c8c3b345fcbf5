/*
 * A container title that passes setSelectedFraction on to one inner title view, leaving room for
 * other children, such as a badge, to sit on top of it.
 */
package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Tab cell wrapping an inner title view (filling the cell) and passing the selection state on to
 * it, so that a badge can be laid over the title.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {

    private IPagerTitleView innerPagerTitleView;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView != null) {
            // The old inner title is removed, so replacing it never leaves two titles stacked in
            // the cell.
            removeView((View) this.innerPagerTitleView);
        }
        this.innerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView != null) {
            // Index 0 places the title beneath any children already added, so those children draw
            // over it.
            addView((View) innerPagerTitleView, 0,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    @Override
    public void setSelectedFraction(float fraction) {
        // Without an inner title, the selection state is simply dropped.
        if (innerPagerTitleView != null) {
            innerPagerTitleView.setSelectedFraction(fraction);
        }
    }
}
