/*
 * Lists the push messages stored on the device and keeps them in step with loads from the
 * presenter. initView shows the stored messages at once, then starts a load; pull-to-refresh and
 * the empty view's retry run the same load. On success showStatus rereads the store and fills the
 * adapter or shows the empty view; on error showStatusError writes into the empty view when it is
 * visible, else shows a toast. The empty view is swapped against the refresh list plus "more"
 * button, and each switch sets all three. The "more" popup marks everything read or, after
 * confirmation, deletes everything from the store and the adapter.
 */
package com.fenritec.android.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.entity.PushMessage;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.ServicePushPresenter;
import com.fenritec.android.ui.adapter.NewMsgAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.popup.PushMsgMoreListener;
import com.fenritec.android.ui.component.popup.PushMsgMorePopup;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.StatusView;

import java.util.List;

public class NewMessageActivity extends BaseActivity2 implements StatusView, NewMsgAdapter.OnListEmptyListener,
        DataKnifeView.OnDataKnifeRetryListener, PushMsgMoreListener {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.swp_info)
    public SuperSwipeRefreshLayout swpRefresh;

    @Bind(R.id.recycler_new_msg)
    public RecyclerView recyclerNewMsg;

    /**
     * Holds the list shown on screen; later loads replace its messages through setMessages instead
     * of making a new adapter.
     */
    private NewMsgAdapter adapter;

    @Bind(R.id.view_dataKnife)
    public DataKnifeView dataKnifeView;

    @Bind(R.id.ralative_more)
    public RelativeLayout relativeMore;

    private ServicePushPresenter presenter;

    /**
     * start activity
     *
     * @param context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewMessageActivity.class);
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

        swpRefresh.setDefaultCircleProgressColor(getResources().getColor(R.color.colorPrimary));
        // Pulling down reloads from the presenter; the result arrives in showStatus or
        // showStatusError, which stop the spinner where it is visible. The distance and enable
        // callbacks are unused.
        swpRefresh.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadServicePush();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enabled) {

            }
        });

        // Stored messages are shown at once, before the presenter's load.
        List<PushMessage> list = PushMessageManager.getInstance().loadAll();
        adapter = new NewMsgAdapter(this, this, list);
        recyclerNewMsg.setLayoutManager(new LinearLayoutManager(this));
        recyclerNewMsg.setAdapter(adapter);

        // A null or empty store shows the empty view with the no-new-message text and hides the
        // list and the "more" button; otherwise the list and button show and the empty view hides.
        if (list == null || list.size() < 1) {
            dataKnifeView.setErrorMode(R.string.no_new_msg);
            dataKnifeView.setVisibility(View.VISIBLE);
            swpRefresh.setVisibility(View.GONE);
            relativeMore.setVisibility(View.GONE);
        }
        // show not empty list
        else {
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
            relativeMore.setVisibility(View.VISIBLE);
        }

        // The load starts after the stored messages are on screen, so older messages are visible
        // while new ones are fetched.
        presenter = new ServicePushPresenter(this, this);
        presenter.loadServicePush();
    }

    ///////////////////////////////////////////////////////////////////////////
    // override methods
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return false;
        } else
            return super.onOptionsItemSelected(item);
    }

    ///////////////////////////////////////////////////////////////////////////
    // events on view
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.ralative_more)
    public void onClickRelativeMore() {
        // A new popup is made for every tap; its choices come back through onReadAll and
        // onDeleteAll, since this activity is its listener.
        PushMsgMorePopup popup = new PushMsgMorePopup(this);
        popup.setListener(this);
        popup.toggle(relativeMore);
    }

    ///////////////////////////////////////////////////////////////////////////
    // events on more operate
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onReadAll() {
        // mark all message as read
        PushMessageManager.getInstance().markAllAsRead();

        // then refresh list
        adapter.markAllRead();
        // The store is updated first, then the adapter's copy, and the redraw makes the read state
        // visible.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteAll() {
        // Button1 only closes the dialog and button2 deletes; touching outside or pressing back
        // also closes it without deleting.
        new PromptDialog.Builder(this)
                .setMessage("确定删除所有消息？")
                .setCanceledOnTouchOutside(true)
                .setCancelable(true)
                .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog, int which) {
                        // Both the store and the adapter are cleared, and the views are then
                        // switched to the same empty layout onListEmpty sets.
                        PushMessageManager.getInstance().clearAll();
                        adapter.clearMessages();
                        swpRefresh.setVisibility(View.GONE);
                        relativeMore.setVisibility(View.GONE);
                        dataKnifeView.setErrorMode(R.string.no_new_msg);
                        dataKnifeView.setVisibility(View.VISIBLE);

                        dialog.dismiss();
                    }
                })
                .show2();
    }

    ///////////////////////////////////////////////////////////////////////////
    // events on list empty
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onListEmpty() {
        // Reached when the adapter reports its list empty; sets the same layout as the empty
        // branch of initView.
        swpRefresh.setVisibility(View.GONE);
        relativeMore.setVisibility(View.GONE);
        dataKnifeView.setErrorMode(R.string.no_new_msg);
        dataKnifeView.setVisibility(View.VISIBLE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // dataKnife retry listener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onRetry() {
        // The empty view's retry runs the same load as pull-to-refresh.
        presenter.loadServicePush();
    }

    ///////////////////////////////////////////////////////////////////////////
    // about status view
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showStatus() {
        // The messages are read back from PushMessageManager rather than passed in, so the list
        // shows whatever the store holds after the load; both branches stop the refresh spinner.
        List<PushMessage> list = PushMessageManager.getInstance().loadAll();
        if (list.size() < 1) {
            relativeMore.setVisibility(View.GONE);
            dataKnifeView.setVisibility(View.VISIBLE);
            swpRefresh.setVisibility(View.GONE);
            swpRefresh.setRefreshing(false);
            dataKnifeView.setErrorMode(R.string.no_new_msg);
        }
        // show not empty list
        else {
            relativeMore.setVisibility(View.VISIBLE);
            dataKnifeView.setVisibility(View.GONE);
            swpRefresh.setVisibility(View.VISIBLE);
            swpRefresh.setRefreshing(false);

            adapter.setMessages(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showStatusError(String msg) {
        // isShown is true only when the empty view and all its parents are visible; then the error
        // replaces its text, otherwise the list stays as it was and the error appears as a toast.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(msg);
        } else {
            swpRefresh.setRefreshing(false);
            ToastUtil.show(this, msg);
        }
    }
}
