/*
 * Shows the user's favourites in a pull-to-refresh list, switching between that list and a
 * DataKnifeView placeholder that shows errors and offers a retry. initView creates the
 * FavoursPresenter, which is asked to load on every resume, on pull and on retry, and reports back
 * through the three showFavours overloads. The no-argument overload calls LoginManager.login,
 * reloading on success or showing a timeout dialog on failure. Tapping an item opens
 * MoDetailActivity for that subject.
 */
package com.fenritec.android.ui.activity.mo;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.fenritec.android.R;
import com.fenritec.android.view.FavoursView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.presenter.moment.FavoursPresenter;
import com.fenritec.android.model.entity.vo.mo.MoFavoursList;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.MoFavoursAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.List;

public class MyFavourActivity extends BaseActivity2 implements FavoursView, MoFavoursAdapter.SubjectClickListener, DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.swp_update)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_bicycle_list)
    public RecyclerView recyclerView;

    @Bind(R.id.view_data_kinfe)
    public DataKnifeView dataKnifeView;

    private MoFavoursAdapter favourAdapter;
    private FavoursPresenter favourPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFavourActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        dataKnifeView.setDataKnifeViewListener(this);
        // Created before the refresh listener and onResume call it; getPresenter also returns this
        // instance.
        favourPresenter = new FavoursPresenter(this, this);

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                favourPresenter.loadFavours();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onStateChanged(boolean refreshing) {

            }
        });

        favourAdapter = new MoFavoursAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(favourAdapter);
    }

    @Override
    public void showFavours() {
        // A successful login reloads the favourites, and the result returns through the list
        // overload below.
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                favourPresenter.loadFavours();
            }

            @Override
            public void onError() {
                swpRefresh.setRefreshing(false);
                new PromptDialog.Builder(context)
                        .setMessage(R.string.login_err_time_out)
                        .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int button) {
                                // The timeout text goes into the placeholder only if it is on
                                // screen; otherwise the dialog is the only feedback.
                                if (dataKnifeView.isShown()) {
                                    dataKnifeView.setErrorMode(
                                            context.getResources().getString(R.string.login_err_time_out));
                                }
                                dialog.dismiss();
                            }
                        }).show2();

            }
        });
    }

    @Override
    public void showFavours(String msg) {
        // msg is not used; both branches show the fixed no-data text, in the placeholder or as a
        // toast.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
        } else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, R.string.toast_msg_no_data);
        }
    }

    @Override
    public void showFavours(List<MoFavoursList> favourList) {
        // A non-empty list hides the placeholder and shows the swipe layout, then replaces the
        // adapter's contents.
        if (favourList != null && favourList.size() >= 1) {
            if (dataKnifeView.isShown()) {
                dataKnifeView.setVisibility(View.GONE);
                swpRefresh.setVisibility(View.VISIBLE);
            }
            swpRefresh.setRefreshing(false);
            favourAdapter.setList(favourList);
            favourAdapter.notifyDataSetChanged();
        } else {
            // A null or empty list swaps the list for the placeholder, showing the no-data message
            // there.
            if (dataKnifeView.isShown()) {
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
            } else {
                swpRefresh.setRefreshing(false);
                dataKnifeView.setVisibility(View.VISIBLE);
                swpRefresh.setVisibility(View.GONE);
                dataKnifeView.setErrorMode(R.string.toast_msg_no_data);
            }

        }
    }

    @Override
    public void onSubjectClick(String subject) {
        MoDetailActivity.startWithMoId(this, null, subject, true);
    }

    @Override
    public void onRetry() {
        favourPresenter.loadFavours();
    }

    @Override
    protected BasePresenter getPresenter() {
        return favourPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_favour;
    }

    /**
     * Pops the fragment back stack first, and closes the activity only when nothing was popped.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The up button finishes the activity but still reports the item as not handled.
            result = false;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen becomes visible, including the first start right after
        // onCreate.
        favourPresenter.loadFavours();
    }

}
