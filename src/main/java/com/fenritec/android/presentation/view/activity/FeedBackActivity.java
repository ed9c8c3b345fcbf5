/*
 * Shows a single text box for feedback, with a send action in the toolbar menu. Sending non-empty
 * text shows a loading dialog for about one second, then a thank-you dialog whose confirm button
 * opens MainActivity. Only the length of the input is read.
 */
package com.fenritec.android.presentation.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.fenritec.android.R;
import com.fenritec.android.util.DialogUtils;

public class FeedBackActivity extends AppCompatActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedBackActivity.class);
    }


    /**
     * Looked up in onCreate; the send action checks only its length.
     */
    EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.feedback);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        feedbackInput = (EditText) findViewById(R.id.et_feedback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.feedback, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes this screen directly instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        if (item.getItemId() == R.id.action_send) {
            // Any text longer than zero passes, including whitespace only; empty input makes the
            // send action do nothing.
            if (feedbackInput.getText().toString().length() > 0) {
                final ProgressDialog progressDialog = ProgressDialog.show(this, "", this.getString(R.string.loading));
                (new CountDownTimer(1000, 900) {
                    @Override
                    public void onFinish() {
                        progressDialog.dismiss();
                        DialogUtils.createDialog(FeedBackActivity.this, "", FeedBackActivity.this.getString(R.string.thank_feedback),
                                        FeedBackActivity.this.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Starts MainActivity on top without finishing this
                                                // activity.
                                                FeedBackActivity.this.startActivity(MainActivity.newIntent(FeedBackActivity.this));
                                            }
                                        }, -1).show();

                    }

                    @Override
                    public void onTick(long millisUntilFinished) {

                    }
                }).start();
            }


        }


        // Both the home branch and the send branch still fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }


}
