/*
 * Shows one welfare record, passed in as a Parcelable extra, in a WelfareGoHereFragment under a
 * toolbar titled with the shop name. initViews stores the record in a static field, then reuses
 * the fragment already in the container or adds a new one, giving it the record in both cases.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;
import com.fenritec.android.ui.fragment.WelfareGoHereFragment;

public class WelfareGoHereActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_title)
    public TextView textTitle;

    private WelfareGoHereFragment contentFragment;

    /**
     * Static, so every instance shares it; initViews overwrites it from the intent each time it
     * runs.
     */
    private static WelfareRecordVo welfareRecord;

    public static void start(Context context, WelfareRecordVo welfareRecordVo) {
        Intent intent = new Intent(context, WelfareGoHereActivity.class);
        intent.putExtra("welfareRecordVo", welfareRecordVo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_go_here;
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra leaves the record null, and then neither the title nor the fragment
            // is set up.
            welfareRecord = intent.getParcelableExtra("welfareRecordVo");

            if (null != welfareRecord) {
                textTitle.setText(welfareRecord.getShopName());
                FragmentManager fragmentManager = getSupportFragmentManager();
                contentFragment = (WelfareGoHereFragment) fragmentManager.findFragmentById(R.id.fragment_content);
                // After recreation the fragment manager has already restored the fragment into the
                // container. It is therefore reused and only given the record again, instead of
                // adding a second copy to the same container.
                if (null != contentFragment) {
                    contentFragment.setWelfareRecord(welfareRecord);
                } else {
                    contentFragment = new WelfareGoHereFragment();
                    contentFragment.setWelfareRecord(welfareRecord);

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.fragment_content, contentFragment).show(contentFragment).commit();
                }
            }

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to super, so this method does not
        // mark the event consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment back-stack entry first if one exists; otherwise the activity finishes as
        // usual.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }


}
