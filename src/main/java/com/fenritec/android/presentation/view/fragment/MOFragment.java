/*
 * Shows a pull-to-refresh list of MOList data under a floating action menu, and gets that data
 * from an MOPresenter. onCreateView binds the views, puts header and footer views on the swipe
 * layout, creates the presenter and adapter, and asks for the first load. The presenter answers
 * through showList, hideRefresh and hideLoadMore. The latest MOList is kept in moList and passed
 * back to the presenter on each refresh or load-more. Scrolling the list hides or shows the menu,
 * and opening the menu needs a stored access ticket.
 */
package com.fenritec.android.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.fenritec.android.R;
import com.fenritec.android.data.entity.MOList;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.presentation.navigation.Navigator;
import com.fenritec.android.presentation.presenter.MOPresenter;
import com.fenritec.android.presentation.view.MOView;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.presentation.view.adapter.MORecyclerAdapter;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.LoadMoreListener;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.OnPullRefreshListener;

public class MOFragment extends BaseFragment2 implements MOView {
    MOPresenter presenter;

    @Bind(R.id.rv_mo)
    RecyclerView rvMo;
    @Bind(R.id.swp_mo)
    SuperSwipeRefreshLayout swpMo;
    @Bind(R.id.fab_go_publish)
    FloatingActionButton fabGoPublish;
    @Bind(R.id.fab_already_publish)
    FloatingActionButton fabAlreadyPublish;
    @Bind(R.id.fab_already_attention)
    FloatingActionButton fabAlreadyAttention;
    @Bind(R.id.fab_all)
    FloatingActionButton fabAll;
    @Bind(R.id.fabmean_mo)
    com.github.clans.fab.FloatingActionMenu fabmeanMo;
    /**
     * Read from the arguments in onCreate; position falls back to -1 when the bundle lacks it.
     */
    private int position;
    private String title;
    /**
     * Set only when the host context implements MOFragmentListener and cleared in onDetach, so it
     * may be null.
     */
    private MOFragmentListener listener;

    private MORecyclerAdapter adapter;
    /**
     * Stays null until the presenter's first showList call; refresh and load-more pass this value
     * on, so a pull before that sends null.
     */
    MOList moList = null;
    /**
     * These header and footer children are captured by createHeaderView and createFooterView, so
     * the pull callbacks and the hide methods can switch arrow, text and spinner without looking
     * them up again.
     */
    ProgressBar headerProgress;
    TextView headerText;
    ImageView headerArrow;
    ImageView footerArrow;
    TextView footerText;
    ProgressBar footerProgress;
    //触发隐藏或者显示FloatingActionMenu的临界滑动距离,px
    int scrollThreshold = 8;

    /**
     * Passes position and title through the argument bundle, which the framework restores when it
     * recreates the fragment through the empty constructor.
     */
    public static MOFragment newInstance(int position, String title) {
        MOFragment fragment = new MOFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    private View createHeaderView() {
        // Uses swpMo's context, so this can only run after ButterKnife.bind; the header starts
        // with the down arrow shown and the spinner hidden.
        View header = LayoutInflater.from(swpMo.getContext()).inflate(R.layout.layout_refreshhead, null);
        headerProgress = (ProgressBar) header.findViewById(R.id.pb_view);
        headerText = (TextView) header.findViewById(R.id.text_view);
        headerText.setText(getString(R.string.pull_to_refresh));
        headerArrow = (ImageView) header.findViewById(R.id.image_view);
        headerArrow.setVisibility(View.VISIBLE);
        headerArrow.setImageResource(R.drawable.down_arrow);
        headerProgress.setVisibility(View.GONE);
        return header;
    }

    private View createFooterView() {
        View footer = LayoutInflater.from(swpMo.getContext()).inflate(R.layout.layout_refreshfooter, null);
        footerProgress = (ProgressBar) footer.findViewById(R.id.footer_pb_view);
        footerArrow = (ImageView) footer.findViewById(R.id.footer_image_view);
        footerText = (TextView) footer.findViewById(R.id.footer_text_view);
        footerProgress.setVisibility(View.GONE);
        footerArrow.setVisibility(View.VISIBLE);
        footerArrow.setImageResource(R.drawable.down_arrow);
        footerText.setText(R.string.uppull_load_more);
        return footer;
    }

    @Override
    public void hideRefresh() {
        // Ends the header refresh started in onRefresh and hides its spinner.
        swpMo.setRefreshing(false);
        headerProgress.setVisibility(View.GONE);
    }

    @Override
    public void showList(MOList moList) {
        // Replaces all adapter data with the given list and redraws every row; the list is also
        // kept for the next refresh or load-more request.
        this.moList = moList;
        adapter.setData(moList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoadMore() {
        // Puts the footer arrow back in place of the spinner and takes swpMo out of its load-more
        // state.
        footerArrow.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        swpMo.setLoadMore(false);
    }

    public MOFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.fab_go_publish)
    void click_go_publish(View view) {
        // Uses the clicked view's context to open the publish screen.
        Navigator.getInstance().navigateToPublish(view.getContext());
    }

    @OnClick(R.id.fab_all)
    void click_fab_all(View view) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MOFragmentListener) {
            listener = (MOFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position", -1);
            title = getArguments().getString("title");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.fragment_mo, container, false);
        // Must come before every use of swpMo, rvMo and fabmeanMo below, since those fields stay
        // null until bind assigns them.
        ButterKnife.bind(this, fragmentView);
        swpMo.setHeaderView(createHeaderView());
        swpMo.setTargetScrollWithLayout(true);
        swpMo.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean willRefresh) {
                // When willRefresh is true the text reads release_to_refresh and the down arrow
                // turns 180 degrees to point up; when it is false both go back.
                headerText.setText(willRefresh ? getString(R.string.release_to_refresh) : getString(R.string.pull_to_refresh));
                headerArrow.setVisibility(View.VISIBLE);
                headerArrow.setRotation(willRefresh ? 180f : 0);
            }

            @Override
            public void onPullDistance(int progress) {
            }

            @Override
            public void onRefresh() {
                // Swaps the arrow for the spinner while the presenter refreshes; hideRefresh hides
                // the spinner again.
                headerText.setText(R.string.refreshing);
                headerArrow.setVisibility(View.GONE);
                headerProgress.setVisibility(View.VISIBLE);
                presenter.refresh(moList);
            }
        });
        swpMo.setFooterView(createFooterView());
        swpMo.setOnPushLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onPushEnable(boolean willLoadMore) {
                footerText.setText(willLoadMore ? getString(R.string.release_to_refresh) : getString(R.string.uppull_refresh));
                footerArrow.setVisibility(View.VISIBLE);
                // The footer arrow turns the opposite way from the header: 0 degrees when
                // releasing will load more, 180 otherwise.
                footerArrow.setRotation(willLoadMore ? 0 : 180);
            }

            @Override
            public void onPushDistance(int progress) {

            }

            @Override
            public void onLoadMore() {
                footerText.setText(getString(R.string.loading));
                footerArrow.setVisibility(View.GONE);
                footerProgress.setVisibility(View.VISIBLE);
                // Sends the list now shown so the presenter can continue from it; hideLoadMore
                // undoes this footer state.
                presenter.loadMore(moList);
            }
        });
        // The swipe listeners above refer to presenter but only run on later gestures, so creating
        // it here is early enough; it is also stored in the base class field basePresenter.
        presenter = new MOPresenter(this);
        basePresenter = presenter;
        adapter = new MORecyclerAdapter();
        rvMo.setAdapter(adapter);
        rvMo.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 1 is the vertical orientation, so a divider is drawn between stacked rows.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        rvMo.addItemDecoration(divider);
        rvMo.setItemAnimator(new DefaultItemAnimator());
        rvMo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with the 8 px threshold: dy = 12 hides the menu while scrolling down, dy
                // = -12 shows it, and dy = 5 or -5 changes nothing.
                if (Math.abs(dy) > scrollThreshold) {
                    if (dy > 0) {
                        fabmeanMo.hideMenu(true);
                    } else {
                        fabmeanMo.showMenu(true);
                    }
                }
            }
        });
        // A tap outside the open menu closes it.
        fabmeanMo.setClosedOnTouchOutside(true);
        fabmeanMo.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When login is required, the menu button goes to the login screen instead of
                // calling toggle(true).
                if (!UserPrefs.getInstance().hasAccessTicket()) {
                    Navigator.getInstance().navigateToLogin(v.getContext());
                } else {
                    fabmeanMo.toggle(true);
                }
            }
        });
        // Requested last, after the adapter and views are in place, so a result delivered to
        // showList finds the adapter set.
        presenter.loadData();
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the view binder, since the fragment instance can
        // outlive its view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference taken in onAttach.
        listener = null;
    }
}
