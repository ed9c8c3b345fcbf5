/*
 * Placeholder panel shown in place of content while data loads or after loading fails. It inflates
 * its own layout and switches between a loading look with the progress wheel and an error look
 * with a background image, a message and an optional retry text, and dataViewType records which
 * look was applied last. Tapping the retry text returns the panel to loading before the listener
 * is told, so the listener can start a new request.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenritec.android.R;

public class DataKnifeView extends RelativeLayout {
    /**
     * The child views are public, so callers can change them directly; the state methods below
     * overwrite their visibility.
     */
    public ProgressWheel progressWheel;
    public ImageView backgroundImage;
    public TextView infoText;
    public TextView clickText;
    /**
     * Only these two values are ever written here, so getDataViewType returns 0 or 2.
     */
    private int dataViewType = 0;  // 界面类型  0 加载中  2 异常
    private boolean showLoading = true;
    private boolean hasError = false;
    private String defaultInfo = "";  // 默认的加载提示
    private String emptyText = "";
    private String errorText = "";
    private String hintText = "";
    private Context context;
    private OnDataKnifeRetryListener listener;  // 重试监听

    public DataKnifeView(Context context) {
        this(context, null);
    }

    public DataKnifeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataKnifeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_data_kinfe,
                this);
        progressWheel = (ProgressWheel) rootView.findViewById(R.id.progress_wheel);
        backgroundImage = (ImageView) rootView.findViewById(R.id.imgv_bg);
        infoText = (TextView) rootView.findViewById(R.id.text_info);
        clickText = (TextView) rootView.findViewById(R.id.text_clcik);

        clickText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel switches to loading even when no listener is registered.
                showLoadingState();
                if(listener != null){
                    listener.onRetry();
                }
            }
        });

        infoText.setText(defaultInfo);
    }

    public void showLoadingState(){
        progressWheel.setVisibility(View.VISIBLE);
        backgroundImage.setVisibility(View.GONE);
        clickText.setVisibility(View.GONE);
        infoText.setText(defaultInfo);
        dataViewType = 0;
    }

    /**
     * True only in the loading state, because each error setter sets the type to 2.
     */
    public boolean isDataViewNormal(){
        return dataViewType == 0;
    }

    public int getDataViewType(){
        return dataViewType;
    }

    public void setDataKnifeViewListener(OnDataKnifeRetryListener listener){
        this.listener = listener;
    }

    public interface OnDataKnifeRetryListener{
        public void onRetry();
    }

    public void setErrorMode(int resId){
        progressWheel.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        clickText.setVisibility(View.VISIBLE);
        infoText.setText(resId);
        dataViewType = 2;
    }

    public void setErrorMode(String string){
        progressWheel.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        clickText.setVisibility(View.VISIBLE);
        infoText.setText(string);
        dataViewType = 2;
    }

    /**
     * Same error look as setErrorMode but without the retry text, so the user cannot trigger
     * onRetry from this state.
     */
    public void setErrorModeNoClick(String string){
        progressWheel.setVisibility(View.GONE);
        backgroundImage.setVisibility(View.VISIBLE);
        clickText.setVisibility(View.GONE);
        infoText.setText(string);
        dataViewType = 2;
    }

}
