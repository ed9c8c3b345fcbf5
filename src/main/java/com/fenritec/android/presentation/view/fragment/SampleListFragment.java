/*
 * Shows a vertical list with dividers for whatever BaseRecyclerAdapter it is given. The adapter
 * comes in through newInstance or setAdapter and is kept in a plain field. onCreateView binds the
 * RecyclerView, then sets the layout manager and the divider before attaching the adapter.
 */
package com.fenritec.android.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.adapter.BaseRecyclerAdapter;

public class SampleListFragment extends Fragment {

    /**
     * Held only in memory, not in arguments, so a fragment that the system recreates starts
     * without one.
     */
    BaseRecyclerAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    public SampleListFragment() {

    }

    public static SampleListFragment newInstance(BaseRecyclerAdapter adapter) {
        SampleListFragment fragment = new SampleListFragment();
        fragment.setAdapter(adapter);
        return fragment;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sample_list, container, false);
        ButterKnife.bind(this, view);

        // LinearLayoutManager defaults to vertical, which matches the divider orientation below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        DividerItemDecoration divider = new DividerItemDecoration(
                getContext(),LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(divider);

        recyclerView.setAdapter(adapter);
        // Needs an adapter set before the view is created; with none the list stays empty.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerView. The adapter field is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }
}
