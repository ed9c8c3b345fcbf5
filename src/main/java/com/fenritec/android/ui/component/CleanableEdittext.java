/*
 * Text field that shows a clear icon at its right edge while it holds text and empties itself when
 * that icon is tapped. The icon is loaded when the view attaches, added or removed on each text
 * change, and recognized on touch by comparing the right compound drawable with the stored icon.
 * Clearing can be switched off while the icon stays visible.
 */
package com.fenritec.android.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fenritec.android.R;

public class CleanableEdittext extends EditText {

    /**
     * Indexes into the four-element array from getCompoundDrawables, in left, top, right, bottom
     * order.
     */
    final int drawableLeft = 0, drawableTop = 1, drawableRight = 2,
            drawableBottom = 3;

    private Drawable cleanDrawable;

    private boolean cleanPending = false;
    private boolean cleanEnabled = true;  // 是否可以清空

    public CleanableEdittext(Context context) {
        super(context);
    }

    public CleanableEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CleanableEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CleanableEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public Drawable getCleanDrawable() {
        return cleanDrawable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a drawable given to setCleanDrawable before attaching is
        // replaced by the resource icon.
        cleanDrawable = getContext().getResources().getDrawable(R.mipmap.ic_cancel);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore,
                                 int lengthAfter) {

        // The icon is added only when the right slot is empty, so any other right drawable stays;
        // empty text always clears the right slot.
        if (text.length() > 0
                && (getCompoundDrawables()[drawableRight] == null)) {
            setCompoundDrawablesWithIntrinsicBounds(
                    getCompoundDrawables()[drawableLeft],
                    getCompoundDrawables()[drawableTop], cleanDrawable,
                    getCompoundDrawables()[drawableBottom]);
        } else if (text.length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(
                    getCompoundDrawables()[drawableLeft],
                    getCompoundDrawables()[drawableTop], null,
                    getCompoundDrawables()[drawableBottom]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The hit area is the icon's width measured in from the view's right edge, e.g. width 500
        // with a 48-wide icon accepts x of 452 or more.
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[drawableRight] == cleanDrawable
                && event.getX() >= (getWidth() - getCompoundDrawables()[drawableRight].getBounds().width())) {

            if(cleanEnabled){
                // Setting empty text triggers onTextChanged, which removes the icon; the touch
                // still goes on to the superclass.
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCleanDrawable(Drawable drawable) {
        this.cleanDrawable = drawable;
    }

    public void setCleanEnable(boolean enable) {
        this.cleanEnabled = enable;
    }

}
