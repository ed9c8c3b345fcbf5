/*
 * Shows one push message's title and text from the starting intent and closes with a fade when
 * confirm is tapped.
 */
package com.fenritec.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.PushMessageType;
import com.fenritec.android.presenter.BasePresenter;

public class PushMsgActivity extends BaseActivity {

    /**
     * title
     */
    @Bind(R.id.text_title)
    public TextView textTitle;

    /**
     * summery message
     */
    @Bind(R.id.text_tips)
    public TextView textTips;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the screen only displays the intent's data.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_msg);

        // The window animation style is set before binding; a missing intent or "msgParcelable"
        // extra leaves the layout's own texts in place.
        getWindow().setWindowAnimations(R.style.pushMsgActivityStyle);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            PushMessageType msg = intent.getParcelableExtra("msgParcelable");
            if (msg != null) {
                textTitle.setText(msg.getTitle());
                textTips.setText(msg.getMessage());
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm() {
        finish();
        // Replaces the default exit animation with a fade, called right after finish.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
