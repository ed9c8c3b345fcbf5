/*
 * Shows one card bound to a bicycle account: a zoomable header with an animated balance and a
 * colored card background, above a paged list of borrow and return records. The fragment is the
 * view for BicycleBindCardPresenter. onCreateView binds the views, and initViews builds the
 * adapter, the presenter and the listeners, then passes the host's bind code to the presenter.
 * Pulling the header asks for the first page and scrolling to the bottom asks for the next page,
 * and the presenter answers through showPersonalInfo, refreshRecords, appendRecords and the error
 * callbacks. Each of the six error callbacks logs in again through LoginManager and repeats a
 * presenter request on success; otherwise it hides progress and shows a session timeout prompt.
 */
package com.fenritec.android.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.view.BicycleCardView;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.bicycle.BicycleBindCardPresenter;
import com.fenritec.android.util.AnimationUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.account.LoginManager;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardBorrowStillRecord;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.ui.activity.bicycle.BicycleCardInfoActivity;
import com.fenritec.android.ui.adapter.BicycleRecordAdapter;
import com.fenritec.android.ui.component.PullToZoomListView.PullToZoomListViewEvents;
import com.fenritec.android.ui.component.PullToZoomListView.PullToZoomListViewEx;
import com.fenritec.android.ui.component.RiseNumberView.RiseNumberTextView;
import com.fenritec.android.ui.component.dialog.ProgressDialog;
import com.fenritec.android.ui.component.dialog.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 单车绑定的卡 详情 碎片
 */
public class BicycleCardInfoFragment extends BaseFragment implements BicycleCardView {

    // MEMBERS

    // 列表底部的加载view
    private View mFootView;

    /**
     * Created in initViews, so it is null until onCreateView has run; getPresenter, isCardFrozen
     * and the card actions below depend on it.
     */
    private BicycleBindCardPresenter mPresenter;

    // 加载对话框
    private ProgressDialog loadingDialog;

    // PROPS
    private BicycleRecordAdapter recordAdapter;
    /**
     * Card background inside the list header; clicking it shakes it, and it is drawn blue or gray
     * by updateBalance and setCardBackground.
     */
    private android.widget.LinearLayout bgView;
    /**
     * Animated balance number in the header, set and started by updateBalance.
     */
    private com.fenritec.android.ui.component.RiseNumberView.RiseNumberTextView balanceView;


    /**
     * Set in onAttach only when the attaching context implements CardInfoHost; if it stays null,
     * the presenter never receives a card number.
     */
    private CardInfoHost mHost;



    // VIEWS

    /** 可缩放头部的借车记录列表 */
    @Bind(R.id.listView)
    public PullToZoomListViewEx pullToZoomListView;

    /** 借车记录标题 */
    @Bind(R.id.linearLayoutRecordTitle)
    public LinearLayout linearLayoutRecordTitle;




    public BicycleCardInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Implemented by the hosting activity to supply the bind code that initViews hands to the
     * presenter through setCardNumber.
     */
    public interface CardInfoHost {

        String getBindCode();

    }


    // LIFECYCLE METHODS

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The type check keeps the cast from throwing; a context of any other type leaves mHost
        // null.
        if (context instanceof CardInfoHost) {
            mHost = (CardInfoHost) context;
        }
    }

    /**
     * Binding must come before initViews, because initViews reads the bound list and title fields
     * straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_bicycle_card_info, container, false);

        // View injection with Butterknife
        ButterKnife.bind(this, view);

        // Init views
        initViews(inflater);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unbinding nulls the two bound fields, so no code may touch them after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // View unbinding
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // METHODS

    /**
     * 初始化view
     */
    private void initViews(LayoutInflater inflater) {
        // 1. 设置借车记录标题
        linearLayoutRecordTitle.setVisibility(View.GONE);

        // 2. 初始化pulltozoom list view
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The header spans the full display width and 40% of its height; for a 1080x1920 display
        // this gives 1080x768, and the int cast drops any fraction.
        int w = wm.getDefaultDisplay().getWidth();
        int h = (int)(wm.getDefaultDisplay().getHeight() * 0.4);
        pullToZoomListView.setHeaderSize(w, h);

        // The title is set to GONE just above, so it starts hidden when it is handed to the list.
        pullToZoomListView.setTopTitleView(linearLayoutRecordTitle);

        // The adapter starts with an empty list; records arrive later through refreshRecords and
        // appendRecords.
        List<BicycleBindCardBorrowStillRecord> list = new ArrayList<BicycleBindCardBorrowStillRecord>();
        recordAdapter = new BicycleRecordAdapter(getContext(), list);
        pullToZoomListView.setAdapter(recordAdapter);

        // The presenter must exist before the listeners below fire and before setCardNumber is
        // called at the end of this method.
        mPresenter = new BicycleBindCardPresenter(getContext(), this);

        // The balance and background views are looked up inside the list's header view, not in the
        // fragment layout, so they are only available after the list is set up.
        View headerView = pullToZoomListView.getHeaderView();
        balanceView = (RiseNumberTextView) headerView.findViewById(R.id.text_balance);
        // 可以点击卡背景抖动
        bgView = (LinearLayout) headerView.findViewById(R.id.linear_bg);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationUtil.shakeView(getContext(), view);
            }
        });

        // The footer is inflated with no parent, added to the list and then hidden until a bottom
        // scroll shows it.
        mFootView = ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.common_list_view_foot, null);

        pullToZoomListView.addFootView(mFootView, false);
        setFootVisible(false);

        // A pull on the zoom header reloads from the first page; setRefreshing has an empty body,
        // so only the presenter call has an effect.
        pullToZoomListView.setOnPullZoomListener(new PullToZoomListViewEvents.OnPullZoomListener() {
            @Override
            public void onPullZoom() {
                setRefreshing(true);
                mPresenter.loadFirstPage();
            }

            @Override
            public void onPullZoomProgress(int progress) {
            }
        });

        // Reaching the bottom shows the loading footer before asking for the next page;
        // hideProgress hides the footer again.
        pullToZoomListView.setOnScrollBootomListener(new PullToZoomListViewEx.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                setFootVisible(true);
                mPresenter.loadNextPage();
            }
        });

        // The bind code is passed only when a host is attached; without it the presenter is left
        // without a card number.
        if(mHost != null)
            mPresenter.setCardNumber(mHost.getBindCode());
    }

    /** 当前是否正在刷新 */
    private void setRefreshing(boolean refreshing) {
    }

    /** 跟新余额 */
    private void updateBalance(BicycleBindCardPersonalInfo info) {
        // The balance text loses its "元" unit before parsing; for example "12.50元" becomes 12.5.
        // Any other non-numeric text makes parseFloat throw NumberFormatException.
        float balance = Float.parseFloat(info.getBalance().replace("元", ""));
        balanceView.setNumber(balance);
        balanceView.setDuration(800L);
        balanceView.start();

        // The presenter's state picks the color: abnormal gives gray and normal gives blue, the
        // same mapping setCardBackground uses.
        if(mPresenter.isStateAbnormal()) {
            bgView.setBackground(this.getResources().getDrawable(R.drawable.shape_bg_circle_gray));
        }else {
            bgView.setBackground(this.getResources().getDrawable(R.drawable.shape_bg_circle_blue));
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden footer takes no space at the end of the list.
     */
    private void setFootVisible(boolean visible) {
        if(visible) {
            mFootView.setVisibility(View.VISIBLE);
        }else {
            mFootView.setVisibility(View.GONE);
        }
    }

    /**
     * true gives the blue background and false the gray one; the freeze and unfreeze success
     * callbacks use it.
     */
    private void setCardBackground(boolean normal) {
        if(normal) {
            bgView.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_blue));
        }else {
            bgView.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_gray));
        }
    }


    // OVERRIDES

    @Override
    public void showPersonalInfoError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // A failed personal-info load is retried by reloading the first page.
                mPresenter.loadFirstPage();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                // A single confirm button dismisses the prompt; the prompt is built on
                // getActivity, so the fragment must still be attached when login fails.
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }

    @Override
    public void onUnfreezeError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // After a fresh login, the failed unfreeze request is sent again.
                mPresenter.unfreeze();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }

    @Override
    public void onUnbindError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // After a fresh login, the failed unbind request is sent again.
                mPresenter.unbind();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }

    @Override
    public void onFreezeError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // After a fresh login, the failed freeze request is sent again.
                mPresenter.freeze();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }


    @Override
    public void showLoadMoreError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            @Override
            public void onSuccess() {
                // After a fresh login, the next page is requested again; the footer stays visible
                // until hideProgress runs.
                mPresenter.loadNextPage();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }

    @Override
    public void showRecordsError() {
        // 先判断是否session有效
        LoginManager.getInstance().login(new LoginManager.LoginCallback() {
            // This callback retries the record list from page one, so the list is rebuilt rather
            // than extended.
            @Override
            public void onSuccess() {
                // 加载第一页
                mPresenter.loadFirstPage();
            }

            @Override
            public void onError() {
                // 显示提示信息
                hideProgress();
                PromptDialog.Builder builder = new PromptDialog.Builder(getActivity())
                        .setMessage(R.string.login_err_time_out)
                        .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                builder.show2();
            }
        });
    }

    /**
     * Despite its name, this hides progress and shows a modal prompt with one confirm button, not
     * a toast.
     */
    @Override
    public void showToast(String message) {
        hideProgress();
        PromptDialog.Builder builder = new PromptDialog.Builder(getContext())
                .setMessage(message)
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener() {
                    @Override
                    public void onClick2(Dialog dialog,int which) {
                        dialog.dismiss();
                    }
                });

        builder.show2();
    }

    @Override
    public void showPersonalInfo(BicycleBindCardPersonalInfo info) {

        // Personal info is used only for the balance and the card color.
        updateBalance(info);
    }

    @Override
    public void showError(String text) {
        // One cancelable ProgressDialog is created on first use and reused, with the message
        // replaced on each call; hideProgress hides it but keeps it for reuse.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setCancelable(true);
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Resets every loading indicator: the refresh state, the list footer and the dialog, if
        // the dialog was ever created.
        setRefreshing(false);
        setFootVisible(false);
        if(loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void showEmpty() {
        ToastUtil.show(getContext(), R.string.toast_msg_no_more_datas);
    }

    @Override
    public void appendRecords(List<BicycleBindCardBorrowStillRecord> records) {
        // Passes true to updateRecords, where refreshRecords passes false, then tells the list to
        // redraw.
        recordAdapter.updateRecords(records, true);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshRecords(List<BicycleBindCardBorrowStillRecord> records) {
        recordAdapter.updateRecords(records, false);
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUnbindSuccess() {
        ToastUtil.show(getContext(), "解绑成功！");
        // 延迟通知Activity
        final Handler handler = new Handler();
        // The 1000 ms delay lets the success toast appear before finishWithResult is called. The
        // null check skips the call when the fragment has already been detached, and the cast
        // requires a BicycleCardInfoActivity host.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ((BicycleCardInfoActivity)getActivity()).finishWithResult();
                }
            }
        }, 1000);
    }

    @Override
    public void onFreezeSuccess() {
        ToastUtil.show(getContext(), "冻结成功！");
        // A frozen card is drawn with the gray background.
        setCardBackground(false);
    }

    @Override
    public void onUnfreezeSuccess() {
        ToastUtil.show(getContext(), "解冻成功！");
        // An unfrozen card returns to the blue background.
        setCardBackground(true);
    }

    /**
     * Hands BaseFragment the presenter, which is null before onCreateView.
     */
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Reports the presenter's abnormal state, the same value that picks the gray background in
     * updateBalance.
     */
    public boolean isCardFrozen() {
        return mPresenter.isStateAbnormal();
    }

    /**
     * Entry points for the host activity; a failure comes back through the matching error
     * callback, which logs in again and repeats the request.
     */
    public void unbindCard() {
        mPresenter.unbind();
    }

    public void freezeCard() {
        mPresenter.freeze();
    }

    public void unfreezeCard() {
        mPresenter.unfreeze();
    }

}
