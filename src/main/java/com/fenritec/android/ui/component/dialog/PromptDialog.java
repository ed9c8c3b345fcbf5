/*
 * Builds and shows a themed prompt dialog with an optional title, message, custom view and up to
 * three text buttons. The nested Builder creates the PromptDialog instance up front, and its
 * setters only record values in fields. create() inflates one of three layouts, fills the views
 * from those fields and installs the layout as the dialog's content. onCreate then sizes the
 * window when the dialog is first shown. Button clicks are forwarded to ButtonClickListener
 * callbacks along with the dialog and a 1-based button number.
 */
package com.fenritec.android.ui.component.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.util.ScreenUtil;

@SuppressLint("InflateParams")
public class PromptDialog extends Dialog {
    private Context context;

    /**
     * Uses the PromptDialogStyle theme. The constructors are protected, so outside code gets
     * instances through Builder.
     */
    protected PromptDialog(Context context) {
        this(context, R.style.PromptDialogStyle);
    }

    protected PromptDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        int margin =  ScreenUtil.dpToPx(30);
        params.width = ScreenUtil.getScreenWidth() - (2 * margin);

        window.setAttributes(params);
    }

    /**
     * Callback for a dialog button. which is 1, 2 or 3, matching the button setter that registered
     * the listener. The dialog is passed in so the listener can dismiss it, since create()
     * attaches no dismiss of its own.
     */
    public interface ButtonClickListener {
        void onClick2(Dialog dialog, int which);
    }

    @SuppressLint({"NewApi", "InflateParams"})
    public static class Builder {
        private Context context;
        // Created in the constructor, so every create() and show2() call configures and returns
        // this same instance.
        private PromptDialog dialog;
        private int titleStyle;
        private Drawable titleIcon;
        private CharSequence title;
        private CharSequence message;
        private CharSequence button1Text;
        private CharSequence button2Text;
        private CharSequence button3Text;
        private ButtonClickListener button1Listener;
        private ButtonClickListener button2Listener;
        private ButtonClickListener button3Listener;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;
        // The sum of the set button flags selects which buttons are shown
        private int button1Flag;
        private int button2Flag;
        private int button3Flag;
        private View customView;

        private int button1TextColor;
        private int button2TextColor;
        private int button3TextColor;
        private int messageTextColor;
        private int titleTextColor;
        private float button1TextSize;
        private float button2TextSize;
        private float button3TextSize;
        private float messageTextSize;
        private float titleTextSize;
        private int titleGravity;
        // When non-null, each ColorStateList is applied after the plain color and so replaces it.
        private ColorStateList titleColorStateList = null;
        private ColorStateList messageColorStateList = null;
        private ColorStateList button1ColorStateList = null;
        private ColorStateList button2ColorStateList = null;
        private ColorStateList button3ColorStateList = null;

        public Builder(Context context) {
            dialog = new PromptDialog(context);
            this.context = context;
            initDefaults();
        }

        // Sets the defaults that create() applies unless a setter changes them. Sizes are in sp,
        // since TextView.setTextSize(float) takes scaled pixels.
        private void initDefaults() {

            // 按钮文字默认颜色
            button1TextColor = Color.parseColor("#808080");
            button2TextColor = Color.parseColor("#808080");
            button3TextColor = Color.parseColor("#808080");

            // 消息默认颜色
            messageTextColor = Color.parseColor("#696969");

            // 标题默认颜色
            titleTextColor = Color.BLACK;

            // 按钮文字默认大小
            button1TextSize = 16f;
            button2TextSize = 16f;
            button3TextSize = 16f;

            // 消息默认大小
            messageTextSize = 15f;

            // 标题默认大小
            titleTextSize = 18f;

            // 标题默认的gravity值
            titleGravity = Gravity.CENTER;
        }

        // Resolves the string resource immediately, using the Context's configuration at the time
        // of the call.
        public Builder setMessage(int messageId) {
            message = context.getResources().getString(messageId);
            return this;
        }

        // Registers the first button's text and listener and sets bit 0x1. With a null listener
        // the button is still shown, but no click handler is attached to it.
        public Builder setButton1(int btn1Str, ButtonClickListener listener) {
            button1Text = context.getResources().getString(btn1Str);
            this.button1Listener = listener;
            this.button1Flag = 0x1;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @SuppressLint("InflateParams")
        public PromptDialog create() {
            if (dialog == null)
                return null;

            View layout;
            // titleStyle 2 and 3 select the two title-bar layouts, and any other value, including
            // the default 0, selects the normal layout. All three layouts must contain the ids
            // looked up below.
            if (titleStyle == 2)
                layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_titlebar, null);
            else if (titleStyle == 3)
                layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_titlebar_skyblue, null);
            else
                layout = LayoutInflater.from(context).inflate(R.layout.fynn_prompt_dialog_normal, null);

            LinearLayout titlebar = (LinearLayout) layout.findViewById(R.id.titlebar);
            TextView titleTextView = (TextView) layout.findViewById(R.id.title);
            TextView messsageTextView = (TextView) layout.findViewById(R.id.message);
            LinearLayout layoutAddView = (LinearLayout) layout.findViewById(R.id.layout_addview);
            TextView button1 = (TextView) layout.findViewById(R.id.button_left);
            TextView button2 = (TextView) layout.findViewById(R.id.button_center);
            TextView button3 = (TextView) layout.findViewById(R.id.button_right);
            View div_btn1 = layout.findViewById(R.id.btn_divider1);
            View div_btn2 = layout.findViewById(R.id.btn_divider2);
            View div_msg_btn = layout.findViewById(R.id.msg_btn_divider);

            LinearLayout button_layout = (LinearLayout) layout.findViewById(R.id.btn_view);


            // The title TextView is hidden only when neither text nor icon is set. An icon alone
            // still shows the view, with null text.
            if (title == null && titleIcon == null) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                titleTextView.setTextSize(titleTextSize);
                titleTextView.setTextColor(titleTextColor);
                if (titleColorStateList != null)
                    titleTextView.setTextColor(titleColorStateList);
                // Puts the icon to the left of the text. setCompoundDrawables draws with the
                // drawable's existing bounds, so the icon needs its bounds set first.
                titleTextView.setCompoundDrawables(titleIcon,  null,  null, null);
                titlebar.setGravity(titleGravity);
            }

            // set the content message
            if (message != null) {
                messsageTextView.setVisibility(View.VISIBLE);
                messsageTextView.setText(message);
                messsageTextView.setTextSize(messageTextSize);
                messsageTextView.setTextColor(messageTextColor);
                if (messageColorStateList != null)
                    messsageTextView.setTextColor(messageColorStateList);
            } else {
                messsageTextView.setVisibility(View.GONE);

            }

            // The custom view replaces whatever the container held. A view that is already
            // attached to another parent would make addView throw.
            if (customView != null) {
                layoutAddView.removeAllViews();
                layoutAddView.addView(customView);
                layoutAddView.setGravity(Gravity.CENTER);
            }

            // The flag sum picks the button arrangement. A sum of 1 (button 1 only) or 5 shows one
            // centered button with button 1's text, 3 (buttons 1 and 2) shows left and right
            // buttons, and 7 shows all three. Any other sum, such as 0 when no button was set or 2
            // when only setButton2 was called, hides the button row and its divider.
            switch (button1Flag + button2Flag + button3Flag) {
                case 0x1:
                case 0x5:
                    button2.setVisibility(View.VISIBLE);
                    button1.setVisibility(View.GONE);
                    button3.setVisibility(View.GONE);
                    // Gives the lone centered button the single-button background selector.
                    button2.setBackgroundResource(R.drawable.fynn_prompt_dialog_btn_single_selector);

                    if (button1Text != null) {
                        button2.setText(button1Text);
                        button2.setTextSize(button1TextSize);
                        button2.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            button2.setTextColor(button1ColorStateList);

                        if (button1Listener != null)
                        {
                            button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports which = 1 even though the center view was clicked,
                                    // matching the setter that supplied it.
                                    button1Listener.onClick2(dialog, 1);
                                }
                            });
                        }
                    }
                    break;
                // Two buttons: button 1's text goes on the left view and button 2's text on the
                // right view, while the center view and its divider are hidden.
                case 0x3:
                    button1.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.GONE);
                    div_btn1.setVisibility(View.VISIBLE);
                    div_btn2.setVisibility(View.GONE);
                    if (button1Text != null) {
                        button1.setText(button1Text);
                        button1.setTextSize(button1TextSize);
                        button1.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            button1.setTextColor(button1ColorStateList);

                        if (button1Listener != null) {
                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick2(dialog, 1);
                                }
                            });
                        }
                    }
                    if (button2Text != null) {
                        // Button 2's settings go to the right-hand view, and its callback reports
                        // which = 2.
                        button3.setText(button2Text);
                        button3.setTextSize(button2TextSize);
                        button3.setTextColor(button2TextColor);
                        if (button2ColorStateList != null)
                            button3.setTextColor(button2ColorStateList);

                        if (button2Listener != null) {
                            button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick2(dialog, 2);
                                }
                            });
                        }
                    }
                    break;
                // All three views are shown, with both dividers, and each takes the settings of
                // the button with the same number.
                case 0x7:
                    button1.setVisibility(View.VISIBLE);
                    button2.setVisibility(View.VISIBLE);
                    button3.setVisibility(View.VISIBLE);
                    div_btn1.setVisibility(View.VISIBLE);
                    div_btn2.setVisibility(View.VISIBLE);
                    if (button1Text != null) {
                        button1.setText(button1Text);
                        button1.setTextSize(button1TextSize);
                        button1.setTextColor(button1TextColor);
                        if (button1ColorStateList != null)
                            button1.setTextColor(button1ColorStateList);

                        if (button1Listener != null) {
                            button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button1Listener.onClick2(dialog, 1);
                                }
                            });
                        }
                    }
                    if (button2Text != null) {
                        button2.setText(button2Text);
                        button2.setText(button2Text);
                        button2.setTextSize(button2TextSize);
                        button2.setTextColor(button2TextColor);
                        if (button2ColorStateList != null)
                            button2.setTextColor(button2ColorStateList);

                        if (button2Listener != null) {
                            button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button2Listener.onClick2(dialog, 2);
                                }
                            });
                        }
                    }
                    if (button3Text != null) {
                        button3.setText(button3Text);
                        button3.setTextSize(button3TextSize);
                        button3.setTextColor(button3TextColor);
                        if (button3ColorStateList != null)
                            button3.setTextColor(button3ColorStateList);

                        if (button3Listener != null) {
                            button3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    button3Listener.onClick2(dialog, 3);
                                }
                            });
                        }
                    }
                    break;
                default:
                    // No recognized combination, so the whole button row and the divider above it
                    // are removed from the layout.
                    button_layout.setVisibility(View.GONE);
                    div_msg_btn.setVisibility(View.GONE);
                    break;
            }
            // The cancel settings are copied onto the dialog during create(), so setters called
            // after create() do not reach it. canceledOnTouchOutside defaults to false.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(layout);
            return dialog;
        }

        // Sets bit 0x2 for the second button. Together with setButton1 the sum is 3, which gives
        // the two-button layout.
        public Builder setButton2(int btn2Str, ButtonClickListener listener) {
            button2Text = context.getResources().getString(btn2Str);
            this.button2Listener = listener;
            this.button2Flag = 0x2;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        // Runs create() and shows the result, returning the same instance that create() returned.
        public PromptDialog show2() {
            create().show();
            return dialog;
        }
    }
}
