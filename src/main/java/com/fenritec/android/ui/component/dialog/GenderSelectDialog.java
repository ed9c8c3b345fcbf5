/*
 * Bottom sheet with two gender choices and a cancel button. Clicks go to onClick, which calls
 * onMan or onWoman on the listener if one was set and then dismisses. The cancel button, back and
 * an outside touch close the sheet without any callback.
 */
package com.fenritec.android.ui.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenritec.android.R;

public class GenderSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView textMan;
    private TextView textWoman;
    private Button cancelButton;

    private OnGenderSelectListener listener;

    public GenderSelectDialog(Context context) {
        super(context);
    }


    public void setListener(OnGenderSelectListener listener) {
        this.listener = listener;
    }


    @Override
    public int getAnimationStyle() {
        return R.style.BottomDialogAnim;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_gender_select;
    }

    @Override
    public void initViews() {
        // The layout must provide text_man, text_woman and btn_cancel, since setListeners
        // dereferences all three.
        textMan = (TextView) findViewById(R.id.text_man);
        textWoman = (TextView) findViewById(R.id.text_woman);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        textMan.setOnClickListener(this);
        textWoman.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids that aren't listed fall through; only the two choices reach the listener, and cancel
        // just dismisses.
        switch (v.getId()){
            case R.id.text_man:
                if(listener != null){
                    listener.onMan();
                }
                this.dismiss();
                break;
            case R.id.text_woman:
                if(listener != null){
                    listener.onWoman();
                }
                this.dismiss();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * setListener can be called before or after show, because onClick reads the field at click
     * time.
     */
    public interface OnGenderSelectListener {

        void onMan();

        void onWoman();
    }
}
