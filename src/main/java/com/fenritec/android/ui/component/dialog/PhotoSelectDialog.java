/*
 * Bottom sheet offering a choice between picking a photo and using the camera, plus cancel.
 * onClick maps each view id to onPhotoSelected or onCameraSelected on the optional listener and
 * then dismisses. Cancel and any other dismissal produce no callback.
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

public class PhotoSelectDialog extends BaseDialog implements View.OnClickListener {

    private TextView photoText;
    private TextView cameraText;
    private Button cancelButton;

    private OnPhotoSelectListener listener;

    public PhotoSelectDialog(Context context) {
        super(context);
    }


    public void setListener(OnPhotoSelectListener listener) {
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
        return R.layout.layout_dialog_camera_select;
    }

    @Override
    public void initViews() {
        // The layout must contain text_photo, text_camera and btn_cancel, since setListeners uses
        // all three without null checks.
        photoText = (TextView) findViewById(R.id.text_photo);
        cameraText = (TextView) findViewById(R.id.text_camera);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

    }

    @Override
    public void initData() {
    }

    @Override
    public void setListeners() {
        photoText.setOnClickListener(this);
        cameraText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // In each branch the listener is called before dismiss, so it runs while the sheet is
        // still showing.
        switch (v.getId()){
            case R.id.text_photo:
                if(listener != null){
                    listener.onPhotoSelected();
                }
                this.dismiss();
                break;
            case R.id.text_camera:
                if(listener != null){
                    listener.onCameraSelected();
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
     * One method per option. An implementation hears about at most one of them for each showing,
     * because every call is followed by dismiss.
     */
    public interface OnPhotoSelectListener {

        void onPhotoSelected();

        void onCameraSelected();

    }
}
