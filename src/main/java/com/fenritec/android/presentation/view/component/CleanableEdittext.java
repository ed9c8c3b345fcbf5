/*
 * EditText that shows a clear icon in its right compound-drawable slot while it holds text, and
 * empties itself when that icon is tapped. `onTextChanged` adds or removes the icon.
 * `onTouchEvent` checks whether a touch release lands on it. The drawable comes from a resource on
 * attach unless `setCleanDrawable` supplied one first.
 */
package com.fenritec.android.presentation.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fenritec.android.R;

/**
 * 包含清空参数
 */
public class CleanableEdittext extends EditText {


    private Drawable cleanDrawable;
    private boolean clearIconShown = false;

    public CleanableEdittext(Context context) {
        super(context);
    }

    public CleanableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CleanableEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Drawable getCleanDrawable() {
        return cleanDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loaded only when none is set yet, so a drawable set earlier through
        // setCleanDrawable, or loaded on an earlier attach, is kept.
        if (cleanDrawable == null) {
            cleanDrawable = getContext().getResources().getDrawable(R.drawable.delete_all_content_icon);
        }

    }

    /**
     * Positions in the array from `getCompoundDrawables`, which runs left, top, right, bottom.
     */
    final int leftIndex = 0;
    final int topIndex = 1;
    final int rightIndex = 2;
    final int bottomIndex = 3;
    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        // The icon is added only while the right slot is empty, so an existing right drawable is
        // not replaced. Once the text becomes empty, the right slot is cleared whatever it holds.
        if (s.length() > 0 && this.getCompoundDrawables()[rightIndex] == null) {
            this.setCompoundDrawablesWithIntrinsicBounds(
                    this.getCompoundDrawables()[leftIndex], this.getCompoundDrawables()[topIndex], cleanDrawable,
                    this.getCompoundDrawables()[bottomIndex]);
        } else if (s.length() == 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(
                    this.getCompoundDrawables()[leftIndex], this.getCompoundDrawables()[topIndex], null,
                    this.getCompoundDrawables()[bottomIndex]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The icon is matched by identity with cleanDrawable, so another right drawable never
        // clears the text. The hit area is the rightmost strip as wide as the icon's bounds. For
        // example, with a width of 400 and an icon 48 wide, a release at x ≥ 352 counts.
        if (event.getAction() == MotionEvent.ACTION_UP
                && this.getCompoundDrawables()[rightIndex] == cleanDrawable
                && event.getX() >= (getWidth() - this.getCompoundDrawables()[rightIndex].getBounds().width())) {
            // Emptying the text makes `onTextChanged` remove the icon again.
            setText("");
        }

        return super.onTouchEvent(event);
    }

    public void setCleanDrawable(Drawable cleanDrawable) {
        this.cleanDrawable = cleanDrawable;
    }
}
