/*
 * Bottom-anchored confirmation sheet with a delete entry and a cancel button. Both views send
 * their clicks to the dialog's own onClick. A delete click tells the optional OnDeleteListener and
 * then dismisses; cancel only dismisses.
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

public class DeleteDialog extends BaseDialog implements View.OnClickListener {

    private TextView textDelete;
    private Button cancelButton;

    private OnDeleteListener listener;

    public DeleteDialog(Context context) {
        super(context);
    }


    public void setListener(OnDeleteListener listener) {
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
        return R.layout.layout_dialog_delete_select;
    }

    @Override
    public void initViews() {
        textDelete = (TextView) findViewById(R.id.text_delete);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void initData() {
    }

    /**
     * Uses the views found in initViews, which BaseDialog.onCreate calls first; a layout missing
     * either id would fail here.
     */
    @Override
    public void setListeners() {
        textDelete.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; any id other than the two registered in setListeners
        // falls through with no effect.
        switch (v.getId()){
            case R.id.text_delete:
                // The listener runs before dismiss, while the dialog is still showing. With no
                // listener set, the click only closes the dialog.
                if(listener != null){
                    listener.onDelete();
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
    public interface OnDeleteListener {

        void onDelete();

    }
}
