/*
 * Simple dimmed dialog with no title that shows a text message from dialog_progress. The message
 * and the cancel flag are kept in fields and applied in onCreate.
 */
package com.fenritec.android.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenritec.android.R;

public class ProgressDialog extends Dialog{

    private TextView messageView;

    private String message = "";

    private boolean cancelable = true;

    public ProgressDialog(Context context) {
        super(context);
    }

    /**
     * Only takes effect if called before the dialog is first created; after that the field changes
     * but messageView keeps its old text.
     */
    public void setMessage(String message){
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        messageView = (TextView) findViewById(R.id.text_msg);
        messageView.setText(message);
    }

    /**
     * Records the flag so onCreate can reapply it; there it also controls whether a touch outside
     * cancels the dialog.
     */
    @Override
    public void setCancelable(boolean flag) {
        cancelable = flag;
        super.setCancelable(flag);
    }
}
