/*
 * Focusable drop-down PopupWindow with read-all, delete-all and cancel entries. The constructor
 * inflates the content, sizes and styles the window, and wires each entry. The two actions call
 * the optional PushMsgMoreListener, and every entry dismisses the popup. toggle shows or hides it
 * relative to an anchor view.
 */
package com.fenritec.android.ui.component.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenritec.android.R;

public class PushMsgMorePopup extends PopupWindow{
    private View contentView;

    private PushMsgMoreListener listener;

    public PushMsgMorePopup(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_window_push_msg_more, null);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        setContentView(contentView);

        // Half the display width plus 40 px: on a display 1080 px wide, that is 580 px.
        setWidth(w/2 +40);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        setFocusable(true);

        setOutsideTouchable(true);

        update();

        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);

        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.PushMsgPopWindowAnimation);

        contentView.findViewById(R.id.text_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.text_all_readed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener can be called after
                // construction; without one the entry only dismisses.
                if(listener != null){
                    listener.onReadAll();
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.text_all_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDeleteAll();
                }
                dismiss();
            }
        });

    }

    public void toggle(View parent) {
        if (!isShowing()) {

            // The x offset uses the anchor's declared layout width rather than its measured width.
            // A 200 px width gives 100 px, while MATCH_PARENT (-1) gives 0. The popup sits 5 px
            // below the anchor.
            showAsDropDown(parent, parent.getLayoutParams().width/2 , 5 );

        }else {
            dismiss();
        }
    }

    public void setListener(PushMsgMoreListener listener) {
        this.listener = listener;
    }
}
