/*
 * Bottom-anchored dialog hosting an IDCardTypeView with OK and cancel buttons. The picker tracks
 * its own selection. On OK, onClick reads the picker's current code and label, passes them to the
 * optional OnIdCardTypeSelectListener and dismisses; cancel only dismisses.
 */
package com.fenritec.android.ui.component.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenritec.android.R;

/**
 * 证件类型选择Dialog
 */
public class IdCardTypeDialog extends BaseDialog implements View.OnClickListener{


    /**
     * Found in initViews. The view sets up its wheel and items while it is inflated, so initData
     * has nothing to load.
     */
    private IDCardTypeView typeView;
    private Button okButton;
    private Button cancelButton;
    private OnIdCardTypeSelectListener listener;



    public IdCardTypeDialog(Context context) {
        super(context);
    }

    public void setListener(OnIdCardTypeSelectListener l){
        this.listener=l;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getBackgroundResId() {
        return super.getBackgroundResId();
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
        // Bottom only, without the horizontal centring the other sheets add; with a MATCH_PARENT
        // width, horizontal gravity has no effect.
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_idcard_type;
    }

    @Override
    public void initViews() {
        typeView = (IDCardTypeView)findViewById(R.id.anything_pecker);
        okButton = (Button)findViewById(R.id.ok_btn);
        cancelButton = (Button)findViewById(R.id.cancel_btn);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // If the wheel was never flung, this reports the picker's defaults: code "10" with the
            // first row's label.
            case R.id.ok_btn:
                if(this.listener != null)
                    this.listener.onIdCardTypeSelected(typeView.getCardType(),typeView.getCardTypeText());
                dismiss();
                break;
            case R.id.cancel_btn:

                dismiss();
                break;
        }
    }


    public interface OnIdCardTypeSelectListener {
        void onIdCardTypeSelected(String cardType, String cardTypeText);
    }
}
