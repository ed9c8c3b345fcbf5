/*
 * A tab title whose text colour blends between two colours according to the selection fraction the
 * navigator supplies.
 */
package com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.fenritec.android.ui.component.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Single-line centred tab title whose text colour goes from the normal to the selected colour
 * with the selection fraction.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int normalColor = 0xFF888888;
    private int selectedColor = 0xFF000000;
    /**
     * The last fraction applied, kept so that a colour change can be redrawn at the current
     * selection state.
     */
    private float fraction;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, 0, padding, 0);
        setTextColor(normalColor);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // Reapplies the stored fraction so the new colour shows at once, rather than on the next
        // pager event.
        setSelectedFraction(fraction);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        setSelectedFraction(fraction);
    }

    @Override
    public void setSelectedFraction(float fraction) {
        this.fraction = fraction;
        // A fraction of 0 gives normalColor, 1 gives selectedColor, and 0.5 gives the per-channel
        // ARGB midpoint of the two.
        setTextColor((Integer) argbEvaluator.evaluate(fraction, normalColor, selectedColor));
    }
}
