/*
 * Displays one ProcessRateVo as a read-only detail page. start stores the object in a static field
 * and launches the activity with an empty intent; initViews reads that field once during onCreate,
 * writes its values into the bound text views and builds a single description sentence, and
 * onDestroy unbinds the views and clears the field. Because the value travels through static state
 * rather than the intent, start must run before each launch, and a page created while the field is
 * null leaves every text view as laid out.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.ui.activity.BaseActivity2;

public class QueryProcessResultActivity extends BaseActivity2 {
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.text_current_state)
    public TextView textCurrentState;
    @Bind(R.id.text_describe)
    public TextView textDescribe;
    @Bind(R.id.text_serial_number)
    public TextView textSerialNumber;
    @Bind(R.id.text_commit_time)
    public TextView textCommitTime;
    @Bind(R.id.text_project_name)
    public TextView textProjectName;
    @Bind(R.id.text_event_name)
    public TextView textEventName;
    @Bind(R.id.text_proposer)
    public TextView textProposer;
    @Bind(R.id.text_identification_type)
    public TextView textIdentificationType;
    @Bind(R.id.text_identification_number)
    public TextView textIdentificationNumber;
    @Bind(R.id.text_contacts)
    public TextView textContacts;
    @Bind(R.id.text_contact_information)
    public TextView textContactInformation;
    /**
     * Shared by every instance: the last start call wins, and onDestroy of any instance empties
     * it.
     */
    private static ProcessRateVo processRate;

    /*static method:
    * start QueryProcessResultActivity.*/
    public static void start(Context context, ProcessRateVo processRate) {
        QueryProcessResultActivity.processRate = processRate;
        context.startActivity(new Intent(context, QueryProcessResultActivity.class));
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is needed; all shown data is already in processRate.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_process_result;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are released before the static object is dropped; after this a recreated page
        // would find processRate null.
        ButterKnife.unbind(this);
        if (processRate != null) {
            processRate = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Nothing below runs without a stored object, so no getter is called on null.
        if (processRate != null) {
            String bjjgdm = processRate.getBjjgdm();
            textCurrentState.setText(bjjgdm);
            String describeText;
            String slbmmc = processRate.getSlbmmc();
            // The description sentence is built only when getSlbmmc has text; with getSlbmmc "A"
            // and getSlblrxm "B" it starts "A【B】", then "于", the first ten characters of getSlsj
            // and "受理该申报".
            if (slbmmc != null && !TextUtils.isEmpty(slbmmc)) {
                String slblrxm = processRate.getSlblrxm();
                if (slblrxm != null && !TextUtils.isEmpty(slblrxm)) {
                    slblrxm = "【" + slblrxm + "】";
                    describeText = slbmmc + slblrxm;
                } else describeText = slbmmc;
                // substring(0, 10) requires getSlsj to hold at least ten characters and keeps only
                // those.
                describeText = describeText + "于" + processRate.getSlsj().substring(0, 10) + "受理该申报";
                String cbrxm = processRate.getCbrxm();
                // The handling clause, with the first ten characters of getCbsj and the getCbyj
                // text, is added only when getCbrxm has text; clauses are joined with "；".
                if (cbrxm != null && !TextUtils.isEmpty(cbrxm)) {
                    cbrxm = "【" + cbrxm + "】";
                    describeText = describeText + "；" + "由" + cbrxm + "于" + processRate.getCbsj().substring(0, 10) + "负责操办，操办意见如下：" + processRate.getCbyj();
                }
                String bjsj = processRate.getBjsj();
                // The closing clause with the first ten characters of getBjsj is added only when
                // that value has text.
                if (bjsj != null && !TextUtils.isEmpty(bjsj)) {
                    describeText = describeText + "；" + "最终于" + bjsj.substring(0, 10) + "业务办结";
                }
            } else {
                // Without getSlbmmc the description is just the no_available string, which still
                // receives the final "。".
                describeText = getString(R.string.no_available);
            }
            describeText = describeText + "。";
            textDescribe.setText(describeText);
            // These five values are shown as returned, with no fallback for null or empty.
            textSerialNumber.setText(processRate.getSblsh());
            textCommitTime.setText(processRate.getSbsj());
            textProjectName.setText(processRate.getSbxmmc());
            textEventName.setText(processRate.getSxmc());
            textProposer.setText(processRate.getSqrmc());
            String sqrzjlx = processRate.getSqrzjlx();
            // Each of the four remaining fields falls back to the no_available resource when its
            // value is null or empty.
            if (sqrzjlx != null && !TextUtils.isEmpty(sqrzjlx)) {
                textIdentificationType.setText(sqrzjlx);
            } else {
                textIdentificationType.setText(R.string.no_available);
            }
            String sqrzjhm = processRate.getSqrzjhm();
            if (sqrzjhm != null && !TextUtils.isEmpty(sqrzjhm)) {
                textIdentificationNumber.setText(sqrzjhm);
            } else {
                textIdentificationNumber.setText(R.string.no_available);
            }
            String lxrxm = processRate.getLxrxm();
            if (lxrxm != null && !TextUtils.isEmpty(lxrxm)) {
                textContacts.setText(lxrxm);
            } else {
                textContacts.setText(R.string.no_available);
            }
            String lxrsj = processRate.getLxrsj();
            if (lxrsj != null && !TextUtils.isEmpty(lxrsj)) {
                textContactInformation.setText(lxrsj);
            } else {
                textContactInformation.setText(R.string.no_available);
            }
        }
    }
}
