/*
 * Compound booking button that inflates its own layout into itself and offers three display states
 * and a click callback. Each state setter turns the inner click area on or off, swaps the main
 * label and hides the secondary label. Clicks on the inner area reach the registered listener only
 * while it is enabled. Nothing in this class picks an initial state, so callers call a setter
 * after construction.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenritec.android.R;

public class AppointButton extends RelativeLayout{
    private Context context;
    private TextView appointText;  // 预约文字
    private TextView appointInfoText;  // 预约文字2
    private RelativeLayout layoutClick;
    private OnAppointClickListener listener;  // 点击监听

    public AppointButton(Context context) {
        this(context, null);
    }

    public AppointButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppointButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        this.context = context;

        // Inflating with this view as the root attaches the layout to it, so rootView is this view
        // and the lookups below search its new children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_button_appoint,
                this);

        layoutClick = (RelativeLayout) rootView.findViewById(R.id.layout_view_click);
        appointText = (TextView) rootView.findViewById(R.id.text_appoint);
        appointInfoText = (TextView) rootView.findViewById(R.id.text_appoint_info);

        layoutClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives before a listener is registered is ignored.
                if(listener != null){
                    listener.onAppointClick();
                }
            }
        });
    }

    /**
     * Clearing both clickable and enabled stops the inner area from reacting or firing the
     * listener until setGoAppointState turns them back on.
     */
    public void setNoAppointState(){
        layoutClick.setClickable(false);
        layoutClick.setEnabled(false);
        appointText.setText(R.string.cys_no_appoint);
        appointInfoText.setVisibility(GONE);
    }

    public void setNoEmptyAppointState(){
        layoutClick.setClickable(false);
        layoutClick.setEnabled(false);
        appointText.setText(R.string.cys_no_empty_appoint);
        appointInfoText.setVisibility(GONE);
    }

    public void setGoAppointState(){
        layoutClick.setClickable(true);
        layoutClick.setEnabled(true);
        appointText.setText(R.string.cys_go_appoint);
        appointInfoText.setVisibility(GONE);
    }

    public void setAppointButtonListener(OnAppointClickListener listener){
        this.listener = listener;
    }

    public interface OnAppointClickListener{
        public void onAppointClick();
    }
}
