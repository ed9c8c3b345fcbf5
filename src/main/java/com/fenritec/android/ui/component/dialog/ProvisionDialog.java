/*
 * Shows a fixed-width dialog that loads a web page under a title, with a loading indicator and a
 * confirm button that dismisses it. The Builder stores the title, URL and agreement mode. create()
 * inflates the layout, starts the page load, wires up the WebView client, checkbox and button,
 * then applies the agreement mode. In agreement mode, back and outside touches do not cancel the
 * dialog, so only the confirm button closes it, and unticking the checkbox disables that button.
 */
package com.fenritec.android.ui.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.util.ScreenUtil;

public class ProvisionDialog extends Dialog {
    public ProvisionDialog(Context context) {
        super(context, R.style.PromptDialogStyle);
    }

    /**
     * Uses the same sizing as the prompt dialog: the screen width minus 30dp on each side.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int margin =  ScreenUtil.dpToPx(30);
        params.width = ScreenUtil.getScreenWidth() - (2 * margin);

        window.setAttributes(params);
    }
    public static class Builder {
        private ProvisionDialog dialog;
        private Context context;

        private CharSequence title;
        private String url;
        /**
         * Defaults to false, which gives an ordinary cancelable dialog with no checkbox.
         */
        private boolean requireAgreement = false;

        /**
         * The views are kept in fields so the anonymous listeners created in create() can reach
         * them.
         */
        private View contentView;
        private TextView titleView;
        private ProgressWheel progressWheel;
        private WebView webView;
        private AppCompatCheckBox agreeCheckBox;
        private TextView confirmButton;

        public Builder(Context context) {
            dialog = new ProvisionDialog(context);
            this.context = context;
        }

        public Builder setTitle(int resId) {
            title = context.getResources().getString(resId);
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setRequireAgreement(boolean requireAgreement) {
            this.requireAgreement = requireAgreement;
            return this;
        }

        public ProvisionDialog create() {
            if (dialog == null) return null;

            contentView = LayoutInflater.from(context).inflate(R.layout.dlg_prompt_provision, null);

            titleView = (TextView)contentView.findViewById(R.id.text_title);
            progressWheel = (ProgressWheel)contentView.findViewById(R.id.progress_wheel);
            webView = (WebView)contentView.findViewById(R.id.web_view);
            agreeCheckBox = (AppCompatCheckBox)contentView.findViewById(R.id.check_readed);
            confirmButton = (TextView)contentView.findViewById(R.id.button_center);

            titleView.setText(title);
            webView.loadUrl(this.url);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {}

                @Override
                public void onPageFinished(WebView view,  String url) {
                    if (progressWheel != null) {
                        progressWheel.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view,  String url) {
                    return false;
                }
            });

            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Keeps confirm enabled only while the box is ticked.
                    if (isChecked)
                        confirmButton.setEnabled(true);
                    else
                        confirmButton.setEnabled(false);
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setContentView(contentView);

            // setChecked(true) runs after the listener is attached, so it enables confirm when the
            // state changes. The explicit setEnabled also covers a box that was already checked,
            // where no change event fires.
            if (requireAgreement) {
                agreeCheckBox.setVisibility(View.VISIBLE);
                agreeCheckBox.setChecked(true);
                confirmButton.setEnabled(true);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            } else {
                agreeCheckBox.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }

            return dialog;
        }

        /**
         * Creates and shows the dialog in one call, returning the instance that create()
         * configured.
         */
        public ProvisionDialog show3() {
            create().show();
            return dialog;
        }
    }
}
