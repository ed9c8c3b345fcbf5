/*
 * Centred dialog offering edit, delete and cancel, using the centre animation style instead of the
 * bottom one the sibling sheets use. Every click lands in onClick. Edit and delete call the
 * matching OnEditDeleteListener method when a listener is set and then dismiss; cancel only
 * dismisses.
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

public class EditDeleteDialog extends BaseDialog implements View.OnClickListener {

    private TextView textEdit;
    private TextView textDelete;
    private Button cancelButton;

    private OnEditDeleteListener listener;

    public EditDeleteDialog(Context context) {
        super(context);
    }


    public void setListener(OnEditDeleteListener listener) {
        this.listener = listener;
    }


    @Override
    public int getAnimationStyle() {
        return R.style.CenterDialogAnim;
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
        // Same as BaseDialog's default gravity; the window is full width and wraps its content
        // height.
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_center_edit_select;
    }

    @Override
    public void initViews() {
        textEdit = (TextView) findViewById(R.id.text_edit);
        textDelete = (TextView) findViewById(R.id.text_delete);
        // The layout must define text_edit, text_delete and btn_cancel, because setListeners uses
        // all three without null checks.
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        textEdit.setOnClickListener(this);
        textDelete.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch notifies the listener before dismissing, so the listener sees the dialog
        // still on screen.
        switch (v.getId()){
            case R.id.text_edit:
                if(listener != null){
                    listener.onEdit();
                }
                this.dismiss();
                break;
            case R.id.text_delete:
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
    /**
     * Implementations must handle both methods; exactly one of them is called for each click that
     * isn't cancel.
     */
    public interface OnEditDeleteListener {

        void onEdit();

        void onDelete();
    }
}
