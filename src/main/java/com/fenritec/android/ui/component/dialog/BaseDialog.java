/*
 * Template for the app's dialogs: onCreate reads the overridable getters to set the title, cancel
 * behaviour, content layout, background, animation, dim and window size and gravity, then calls
 * the three abstract setup hooks in a fixed order. Subclasses supply a layout and the hooks, and
 * override only the getters they need. The defaults give a full-width, content-high, centred,
 * dimmed, cancelable window on a transparent background.
 */
package com.fenritec.android.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog{

    /**
     * Assigned in onCreate, so it stays null until the dialog is first created.
     */
    public Window window;

    public BaseDialog(Context context) {
        super(context);
    }

    public boolean isDimBehind(){
        return true;
    }

    public boolean isCancelable(){
        return true;
    }

    public boolean isCanceledOnTouchOutside(){
        return true;
    }

    public int getBackgroundResId(){
        return android.R.color.transparent;
    }

    /**
     * -1 means no animation is applied, which leaves the window's own default in place.
     */
    public int getAnimationStyle(){
        return -1;
    }

    public int getWindowWidth(){
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public int getWindowHeight(){
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getGravity(){
        return Gravity.CENTER;
    }

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void setListeners();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        setContentView(getLayoutResId());

        window = getWindow();
        window.setBackgroundDrawableResource(getBackgroundResId());
        if(getAnimationStyle() != -1){
            window.setWindowAnimations(getAnimationStyle());
        }
        if(isDimBehind()){
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // lp is the window's own attributes object, so it is edited in place and then handed to
        // onWindowAttributesChanged.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWindowWidth();
        lp.height = getWindowHeight();
        lp.gravity = getGravity();
        onWindowAttributesChanged(lp);


        // These run after setContentView so findViewById works in initViews. setListeners comes
        // last because subclasses attach listeners to the views that initViews looked up.
        initViews();
        initData();
        setListeners();
    }
}
