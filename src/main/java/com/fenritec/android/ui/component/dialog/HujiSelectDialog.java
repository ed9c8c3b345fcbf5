/*
 * Bottom sheet offering a local or non-local choice plus cancel, wired like the other selection
 * sheets. onClick maps the clicked view's id to onLocal or onNonLocal on the optional listener,
 * then dismisses.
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

public class HujiSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView textLocal;
    private TextView textNonLocal;
    private Button cancelButton;

    private OnHujiSelectListener listener;

    public HujiSelectDialog(Context context) {
        super(context);
    }


    public void setListener(OnHujiSelectListener listener) {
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
        return R.layout.layout_dialog_huji_select;
    }

    @Override
    public void initViews() {
        // text_sz backs the local entry and text_sz_no backs the non-local one. The layout must
        // define both ids along with btn_cancel.
        textLocal = (TextView) findViewById(R.id.text_sz);
        textNonLocal = (TextView) findViewById(R.id.text_sz_no);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        textLocal.setOnClickListener(this);
        textNonLocal.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, either choice becomes a plain dismiss, the same as cancel.
        switch (v.getId()){
            case R.id.text_sz:
                if(listener != null){
                    listener.onLocal();
                }
                this.dismiss();
                break;
            case R.id.text_sz_no:
                if(listener != null){
                    listener.onNonLocal();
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
     * There is no cancel callback. A dismissal through cancel, back or an outside touch goes
     * unreported to this listener.
     */
    public interface OnHujiSelectListener {

        void onLocal();

        void onNonLocal();

    }
}
