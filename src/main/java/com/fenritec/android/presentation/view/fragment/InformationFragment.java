/*
 * Shows a list of information items with pull-down refresh and push-up load-more, driven by
 * InformationPresenter through the InformationView callbacks. onCreateView binds the views and
 * creates the presenter. It then installs custom header and footer views in the
 * SuperSwipeRefreshLayout and registers listeners that update those views and call
 * presenter.refresh or presenter.loadMore. It attaches the adapter and finally asks the presenter
 * for the first data. The presenter answers through showInformation, which replaces the adapter
 * data, through onRefreshComplete and onLoadMoreComplete, which stop the indicators, and through
 * openUrl, which starts WebActivity.
 */
package com.fenritec.android.presentation.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.fenritec.android.R;
import com.fenritec.android.model.entity.InformationData;
import com.fenritec.android.presentation.presenter.InformationPresenter;
import com.fenritec.android.presentation.view.InformationView;
import com.fenritec.android.presentation.view.base.BaseFragment2;
import com.fenritec.android.presentation.view.activity.WebActivity;
import com.fenritec.android.presentation.view.adapter.InfoViewAdapter;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.LoadMoreListener;
import com.fenritec.android.ui.component.SuperSwipeRefreshLayout.OnPullRefreshListener;

import java.util.List;

public class InformationFragment extends BaseFragment2 implements InformationView {

    @Bind(R.id.swp_info)
    SuperSwipeRefreshLayout swpInfo;
    @Bind(R.id.rv_info)
    RecyclerView rvInfo;
    /**
     * Set in onAttach only when the host context implements InformationListener; it stays null
     * otherwise and is cleared again in onDetach.
     */
    private InformationListener listener;
    InformationPresenter presenter;
    InfoViewAdapter adapter;

    /**
     * Read from the arguments in onCreate; it is -1 when the bundle lacks the "position" key and 0
     * when there are no arguments at all.
     */
    private int position;
    private String title;

    /*刷新*/
    TextView headerTextView;
    ImageView headerImageView;
    ProgressBar headerProgressBar;
    TextView footerTextView;
    ImageView footerImageView;
    ProgressBar footerProgressBar;

    public InformationFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment InformationFragment.
     */
    public static InformationFragment newInstance(int position, String title) {
        InformationFragment fragment = new InformationFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof InformationListener) {
            listener = (InformationListener) context;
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
        View view = inflater.inflate(R.layout.fragment_information, container, false);

        ButterKnife.bind(this, view);

        presenter = new InformationPresenter(this);
        // The same presenter instance is also stored in the base class field basePresenter, so
        // both references point to one object.
        basePresenter = presenter;

        //设置刷新样式
        swpInfo.setHeaderView(createHeaderView());
        swpInfo.setTargetScrollWithLayout(true);
        //设置下拉刷新
        swpInfo.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Replaces the arrow with the spinner before asking for new data;
                // onRefreshComplete hides the spinner once the presenter reports back.
                headerTextView.setText(R.string.refreshing);
                headerImageView.setVisibility(View.GONE);
                headerProgressBar.setVisibility(View.VISIBLE);
                presenter.refresh();
            }

            @Override
            public void onPullDistance(int progress) {

            }

            @Override
            public void onPullEnable(boolean canRefresh) {
                // With canRefresh true, the header shows the release text and turns the down arrow
                // 180 degrees so it points up. Otherwise it shows the pull text with the arrow at
                // 0 degrees.
                headerTextView.setText(canRefresh ? getString(R.string.release_to_refresh)
                        : getString(R.string.pull_to_refresh));
                headerImageView.setVisibility(View.VISIBLE);
                headerImageView.setRotation(canRefresh ? 180 : 0);

            }
        });
        //设置刷新样式
        swpInfo.setFooterView(createFooterView());
        //设置上拉刷新
        swpInfo.setOnPushLoadMoreListener(new LoadMoreListener() {
        @Override
        public void onLoadMore() {
            footerTextView.setText(getString(R.string.loading));
            footerImageView.setVisibility(View.GONE);
            footerProgressBar.setVisibility(View.VISIBLE);
            presenter.loadMore();
        }

        @Override
        public void onPushDistance(int progress) {

        }

        @Override
        public void onPushEnable(boolean canRefresh) {
            // The footer flips the other way round: with canRefresh true the down arrow stays at 0
            // degrees, and otherwise it is turned 180 degrees to point up while the user pushes.
            footerTextView.setText(canRefresh ? getString(R.string.release_to_refresh)
                    : getString(R.string.uppull_refresh));
            footerImageView.setVisibility(View.VISIBLE);
            footerImageView.setRotation(canRefresh ? 0 : 180);
        }
    });

        rvInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        // An orientation value of 1 is DividerItemDecoration.VERTICAL, which draws a divider
        // between rows of the vertical LinearLayoutManager set above.
        DividerItemDecoration dd = new DividerItemDecoration(getContext(), 1);
        rvInfo.addItemDecoration(dd);
        adapter = new InfoViewAdapter();
        // The adapter receives itemClickListener before it is attached, so rows created from the
        // first data already have the click handler.
        adapter.setClickListener(itemClickListener);
        rvInfo.setAdapter(adapter);

        // This request comes after the adapter is set, because the presenter's showInformation
        // callback writes into the adapter.
        presenter.loadData();

        return view;
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is no
            // longer mapped to an item, and that value is passed to the presenter as it stands.
            int position = rvInfo.getChildAdapterPosition(v);
            presenter.onItemClick(position);
        }
    };

    private View createHeaderView() {
        // The layout is inflated with a null parent, so the layout params of its root are not
        // applied; the refresh layout decides how the header is sized.
        View headerView = LayoutInflater.from(swpInfo.getContext()).inflate(R.layout.layout_refreshhead, null);
        headerProgressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        headerTextView = (TextView) headerView.findViewById(R.id.text_view);
        headerTextView.setText(getString(R.string.pull_to_refresh));
        headerImageView = (ImageView) headerView.findViewById(R.id.image_view);
        headerImageView.setVisibility(View.VISIBLE);
        headerImageView.setImageResource(R.drawable.down_arrow);
        headerProgressBar.setVisibility(View.GONE);
        return headerView;
    }

    private View createFooterView() {
        View headerView = LayoutInflater.from(swpInfo.getContext()).inflate(R.layout.layout_refreshfooter, null);
        footerProgressBar = (ProgressBar) headerView.findViewById(R.id.footer_pb_view);
        footerImageView = (ImageView) headerView.findViewById(R.id.footer_image_view);
        footerTextView = (TextView) headerView.findViewById(R.id.footer_text_view);
        footerProgressBar.setVisibility(View.GONE);
        footerImageView.setVisibility(View.VISIBLE);
        footerImageView.setImageResource(R.drawable.down_arrow);
        // This is the footer's resting text; once a push starts, onPushEnable replaces it with the
        // release or pull-up text.
        footerTextView.setText(R.string.uppull_load_more);
        return headerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears only swpInfo and rvInfo. The presenter, the adapter and the header and footer
        // widget fields are kept.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void showInformation(List<InformationData> data) {
        // Replaces the whole data set and redraws every row, so each call must carry the full list
        // to show, not just a new page.
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshComplete() {
        // Ends the refresh state and hides the spinner. The arrow hidden in onRefresh returns only
        // on the next onPullEnable call.
        swpInfo.setRefreshing(false);
        headerProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadMoreComplete() {
        // Ends the load-more state and hides the footer spinner, in the same way onRefreshComplete
        // does for the header.
        swpInfo.setLoadMore(false);
        footerProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void openUrl(String url) {
        // WebActivity.createIntent builds the intent from the URL and this fragment's context, and
        // the fragment starts the activity itself.
        Intent intent = WebActivity.createIntent(url, getContext());
        startActivity(intent);
    }
}
