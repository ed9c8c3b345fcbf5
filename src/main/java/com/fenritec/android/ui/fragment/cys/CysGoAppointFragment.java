/*
 * Lets the user pick a day and book a morning or afternoon slot. initViews wires a horizontal day
 * list and asks TicketDatePresenter for dates, and the presenter answers through showTicketDates
 * or showTicketDateError. Picking a day calls onDateSelected, which enables each half-day button
 * by its ticket amount. A button tap opens CysAppointmentInfo3Activity for the adapter's selected
 * day. dataKnifeView covers the content until the first successful load.
 */
package com.fenritec.android.ui.fragment.cys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.view.TicketDateView;
import com.fenritec.android.presenter.chungyingstreet.TicketDatePresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;
import com.fenritec.android.ui.activity.cys.CysAppointmentInfo3Activity;
import com.fenritec.android.ui.adapter.CysAppointTimeAdapter;
import com.fenritec.android.ui.component.DataKnifeView;
import com.fenritec.android.ui.fragment.BaseFragment;

import java.util.List;

/**
 * 即时预约界面
 */
public class CysGoAppointFragment extends BaseFragment
        implements TicketDateView, CysAppointTimeAdapter.OnDateSelectListener,
        DataKnifeView.OnDataKnifeRetryListener {

    @Bind(R.id.view_dataKnife)
    public DataKnifeView dataKnifeView;
    @Bind(R.id.linear_view_content)
    public LinearLayout linearViewContent;
    @Bind(R.id.id_recycler_view_horizontal)
    public RecyclerView recyclerList;

    @Bind(R.id.btn_appoint_am)
    public Button btnAppointAM;
    @Bind(R.id.btn_appoint_pm)
    public Button btnAppointPM;

    /**
     * Created in initViews, so getPresenter() returns null until onCreateView has run.
     */
    private TicketDatePresenter presenter;
    /**
     * Holds the selected day that both booking buttons read.
     */
    private CysAppointTimeAdapter dayAdapter;

    /**
     * 初始化控件
     */
    private void initViews() {
        //预约时的异常显示
        dataKnifeView.setDataKnifeViewListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerList.setLayoutManager(layoutManager);

        dayAdapter = new CysAppointTimeAdapter(getContext(), this);
        recyclerList.setAdapter(dayAdapter);

        presenter = new TicketDatePresenter(getContext(), this);
        // Must come last, because the presenter's callbacks use dayAdapter and dataKnifeView,
        // which are set above.
        presenter.loadDates();
    }

    /**
     * 控制上午下午按钮是否可用
     */
    private void updateButtons(TickeDateVo date) {
        // An amount of 0 disables a button and 1 or more enables it; period A drives the AM button
        // and P the PM button, the same pairing the click handlers use.
        if (date.getPeriodTickes().getA().getAmount() < 1) {
            btnAppointAM.setEnabled(false);
        } else {
            btnAppointAM.setEnabled(true);
        }

        if (date.getPeriodTickes().getP().getAmount() < 1) {
            btnAppointPM.setEnabled(false);
        } else {
            btnAppointPM.setEnabled(true);
        }
    }

    @OnClick(R.id.btn_appoint_am)
    public void onClickAppointAM() {
        TickeDateVo selectedDate = dayAdapter.getSelectedDate();
        // Passes the selected day's date, the literal "am" and period A's stub prefix; the PM
        // handler mirrors this with "pm" and period P.
        CysAppointmentInfo3Activity.start(getContext(), selectedDate.getDate(), "am",
                selectedDate.getPeriodTickes().getA().getStubPrefix());
    }

    @OnClick(R.id.btn_appoint_pm)
    public void onClickAppointPM() {
        TickeDateVo selectedDate = dayAdapter.getSelectedDate();
        CysAppointmentInfo3Activity.start(getContext(), selectedDate.getDate(), "pm",
                selectedDate.getPeriodTickes().getP().getStubPrefix());
    }

    //////////////////////////////////////////////////////

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_cys_go_appoint, container, false);
        ButterKnife.bind(this, rootView);

        initViews();

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean show) {
        super.onHiddenChanged(show);
    }

    @Override
    public void onDateSelected(TickeDateVo date) {
        // Buttons are refreshed only here, so before any selection they keep their layout state.
        updateButtons(date);
    }

    /*================================================//
    //   实现TicketDateView接口的回调
    //===============================================*/

    @Override
    public void showTicketDateError(String s) {
        // While the placeholder is still on screen, that is before any successful load, the error
        // goes into it and it can trigger onRetry; later errors show as a toast and the list stays
        // as it was.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setErrorMode(s);
        } else {
            ToastUtil.show(getContext(), s);
        }
    }

    @Override
    public void showTicketDates(List<TickeDateVo> tickeDateVoList) {

        // The first successful load swaps the placeholder for the content; later loads only
        // replace the adapter's dates.
        if (dataKnifeView.isShown()) {
            dataKnifeView.setVisibility(View.GONE);
            linearViewContent.setVisibility(View.VISIBLE);
        }
        dayAdapter.setDates(tickeDateVoList);
    }

    @Override
    public void onRetry() {
        // Reloads through the same presenter, and results come back again through showTicketDates
        // or showTicketDateError.
        presenter.loadDates();
    }

}
