/*
 * Shows a reservation date list for the street, with pull-to-refresh, an error and retry
 * placeholder, a link to booking history and a provision dialog. setupViews wires the toolbar, the
 * refresh layout and the RecyclerView adapter. It then applies any server address and notice found
 * in the cached reservation metadata, and only afterwards creates the TicketDatePresenter and
 * starts the first load. The presenter reports back through showTicketDates or
 * showTicketDateError, which swap between the content area and the DataKnifeView placeholder.
 * onResume uses two one-shot flags to show dialogs once per instance, and it reloads dates on
 * every later resume.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.AppMetaCache;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.chungyingstreet.TicketDatePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.CysAppointWeekAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.ProvisionDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.view.TicketDateView;

import java.util.List;

public class ChungYingStreetActivity extends BaseActivity2 implements TicketDateView,
        CysAppointWeekAdapter.OnAppointClickListener, DataKnifeView.OnDataKnifeRetryListener
{
    @Bind(R.id.toolbar)
    public Toolbar toolbar;
    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.view_content)
    public RelativeLayout viewContent;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_appoint_list)
    public RecyclerView recyclerAppoint;

    @Bind(R.id.text_bottom_tip)
    public TextView textTip;

    /**
     * Created in setupViews. It receives each list the presenter delivers and reports row taps
     * back through onAppointClick.
     */
    private CysAppointWeekAdapter adapter;

    /**
     * Stays null until setupViews runs, so the refresh, retry and resume paths all depend on
     * setupViews having finished in onCreate.
     */
    private TicketDatePresenter presenter;

    /**
     * True until the first onResume has shown the provision dialog. While it is true, onResume
     * skips its reload because setupViews has already started one.
     */
    private boolean provisionShown = true;

    /**
     * Set only from the metadata in setupViews, and cleared the first time onResume shows the
     * notice, so the notice appears at most once per activity instance.
     */
    private boolean showPrepareNotice = false;

    private String prepareNotice = "非常抱歉，目前该功能为测试版本，无法正常预约。正式上线后会通知大家，敬请期待！";

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_chung_ying_street;
    }

    /**
     * Dereferences the bound view fields, so it must run after the layout has been bound, which
     * onCreate arranges by calling it after super.onCreate.
     */
    private void setupViews()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataKnifeView.setDataKnifeViewListener(this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The listener is registered before the presenter exists. This is only safe
                // because a pull can happen only after setupViews has returned and assigned the
                // presenter.
                presenter.loadDates();
            }

            @Override
            public void onPullDistance(int distance)
            {

            }

            @Override
            public void onPullEnable(boolean enable)
            {

            }
        });

        adapter = new CysAppointWeekAdapter(getContext(), this);
        recyclerAppoint.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerAppoint.setAdapter(adapter);

        // 判断服务地址是否有更新
        TB_ApplicationMeta meta = AppMetaCache.getInstance().findReservationEntry();
        // A null entry leaves the current static addresses and the default notice untouched.
        if( meta!=null ) {

            if( meta.getCustomsService()!=null && !TextUtils.isEmpty(meta.getCustomsService()) ) {
                // 更新服务地址
                ApiConfig.imageServerUrl = meta.getCustomsService();
                PathConfig.imageBaseUrl = ApiConfig.imageServerUrl;
            }

            if( meta.getCustomsPrepareShow()!=null && !TextUtils.isEmpty(meta.getCustomsPrepareShow()) ) {
                // 需要显示 准备就绪 信息
                showPrepareNotice = true;
                prepareNotice = meta.getCustomsPrepareShow();
            }
        }

        // Created after the metadata check so that a first request reading the static addresses
        // sees any updated value.
        presenter = new TicketDatePresenter(this, this);
        presenter.loadDates();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, ChungYingStreetActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.linear_bottom)
    public void onClickLinearBottom()
    {
        // Opens the same provision page as the first-resume dialog, but with
        // setRequireAgreement(false), so tapping the bottom bar only lets the user reread it.
        new ProvisionDialog.Builder(context).setTitle(R.string.cys_appoint_provision)
                .setUrl("file:///android_asset/cys_provision_appoint.html")
                .setRequireAgreement(false).show3();
    }

    @OnClick(R.id.imgv_history)
    public void onClickHistory()
    {
        CysHistoryActivity.start(this);
    }

    /**
     * The clicked view is ignored. The time, date and name from the row are passed unchanged to
     * the booking details screen.
     */
    @Override
    public void onAppointClick(View view, String time, String date, String name)
    {
        CysAppointmentInfoActivity.start(this, time, date, name);
    }

    @Override
    public void showTicketDateError(String message)
    {
        // The message goes into the placeholder only when the placeholder is already on screen. If
        // the error arrives while the list is showing, the code still swaps to the placeholder but
        // leaves its text as it was.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(message);
        }

        // Runs on both paths, so a failed pull-to-refresh also stops the spinner.
        swpRefresh.setRefreshing(false);
        viewContent.setVisibility(View.GONE);
        dataKnifeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTicketDates(List<TickeDateVo> vos)
    {
        // isShown is true only when the placeholder and all its ancestors are visible. After the
        // first success the list stays in front, and later refreshes just replace the data.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setVisibility(View.GONE);
            viewContent.setVisibility(View.VISIBLE);
        }

        swpRefresh.setRefreshing(false);
        // The whole list is replaced and redrawn, so an empty list from the presenter clears every
        // row.
        adapter.setDates(vos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry()
    {
        // Called when the placeholder's retry is pressed. The outcome comes back through the same
        // two callbacks as a normal load.
        presenter.loadDates();
    }

    @Override
    public void onBackPressed()
    {
        // A back press first pops any fragment transaction on the back stack, and the activity
        // finishes only when there is nothing left to pop.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            // There is no fragment in stack, so call super finish activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            // The toolbar up arrow finishes the activity, and the item is still passed on to the
            // superclass afterwards.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // On the first resume both dialogs can be shown together: the notice, which cannot be
        // cancelled except through its confirm button, and the provision dialog.
        if(showPrepareNotice) {
            showPrepareNotice = false;
            new PromptDialog.Builder(this)
                    .setMessage(prepareNotice)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setButton1(R.string.confirm,
                            new PromptDialog.ButtonClickListener()
                            {
                                @Override
                                public void onClick2(Dialog dialog, int which)
                                {
                                    dialog.dismiss();
                                }
                            }).show2();
        }
        // Example: onCreate loads dates and the first onResume only shows the provision dialog,
        // which requires agreement. After returning from CysHistoryActivity, onResume finds the
        // flag false and calls loadDates again.
        if (provisionShown) // 第一次进入显示
        {
            provisionShown = false;
            new ProvisionDialog.Builder(context).setTitle(R.string.cys_appoint_provision)
                    .setUrl("file:///android_asset/cys_provision_appoint.html")
                    .setRequireAgreement(true)
                    .show3();
        }
        else
        {
            presenter.loadDates();
        }
    }

    @Override
    protected BasePresenter getPresenter()
    {
        // Returns null if the base class asks before setupViews has assigned the presenter.
        return presenter;
    }
}
