/*
 * Shows one ProcessRateVoEntity record as labelled text. The record travels through the fragment
 * arguments: newInstance stores it as a Parcelable under ARG_PARAM1, and onCreate reads it back
 * into processRate. onCreateView then inflates the layout, binds the TextViews, and copies
 * selected getters into them. onDestroyView unbinds the fields, so they are valid only between
 * those two callbacks.
 */
package com.fenritec.android.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.vo.ProcessRateVoEntity;

/**
 * Shows the progress result of a government service application.
 * Use the {@link GovProgressResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GovProgressResultFragment extends Fragment {
    /**
     * Stays null if the fragment was created without arguments or without a record under
     * ARG_PARAM1; in that case onCreateView leaves every view with its layout text.
     */
    private ProcessRateVoEntity processRate;
    @Bind(R.id.tv_sblsh)
    TextView tvSblsh;
    @Bind(R.id.tv_sxmc)
    TextView tvSxmc;
    @Bind(R.id.tv_sqrlx)
    TextView tvSqrlx;
    @Bind(R.id.tv_zjlx)
    TextView tvZjlx;
    @Bind(R.id.tv_zjhm)
    TextView tvZjhm;
    @Bind(R.id.tv_lxrxm)
    TextView tvLxrxm;
    @Bind(R.id.tv_lxrzjlx)
    TextView tvLxrzjlx;
    @Bind(R.id.tv_lxrsj)
    TextView tvLxrsj;
    @Bind(R.id.tv_sbxmmc)
    TextView tvSbxmmc;
    @Bind(R.id.tv_sbclqd)
    TextView tvSbclqd;
    @Bind(R.id.tv_sbsj)
    TextView tvSbsj;
    @Bind(R.id.tv_slbmmc)
    TextView tvSlbmmc;
    @Bind(R.id.tv_sblrxm)
    TextView tvSblrxm;
    @Bind(R.id.tv_slsj)
    TextView tvSlsj;
    @Bind(R.id.tv_cbrxm)
    TextView tvCbrxm;
    @Bind(R.id.tv_cbyj)
    TextView tvCbyj;
    @Bind(R.id.tv_cbsj)
    TextView tvCbsj;
    @Bind(R.id.tv_bjbmmc)
    TextView tvBjbmmc;
    @Bind(R.id.tv_bjbmzzjgdm)
    TextView tvBjbmzzjgdm;
    @Bind(R.id.tv_bjjg)
    TextView tvBjjg;
    @Bind(R.id.tv_bjsj)
    TextView tvBjsj;
    @Bind(R.id.tv_bmzzjgdm)
    TextView tvBmzzjgdm;
    @Bind(R.id.tv_cbbmzzjgdm)
    TextView tvCbbmzzjgdm;
    @Bind(R.id.tv_cbhjztm)
    TextView tvCbhjztm;


    /**
     * The framework recreates fragments through this no-argument constructor when it restores
     * state, so the record has to come through the arguments bundle rather than a constructor
     * parameter.
     */
    public GovProgressResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment GovProgressResultFragment.
     */
    public static GovProgressResultFragment newInstance(ProcessRateVoEntity param1) {
        GovProgressResultFragment fragment = new GovProgressResultFragment();
        Bundle args = new Bundle();
        // The entity must be Parcelable to fit in the Bundle, and the saved arguments survive
        // recreation of the fragment.
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check on getArguments() covers a fragment built with the bare constructor
        // instead of newInstance.
        if (getArguments() != null) {
            processRate = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gov_progress_result, container, false);

        // Binding must come before any setText call, because every TextView field is null until
        // the generated binder assigns it.
        ButterKnife.bind(this, view);

        // Only nine of the 24 bound views are filled here; the others keep whatever the layout
        // gives them.
        if (processRate != null) {
            //审批事项
            tvSblsh.setText(processRate.getSblsh());
            tvSxmc.setText(processRate.getSxmc());
            //收件信息
            tvSbxmmc.setText(processRate.getSbxmmc());
            tvSbsj.setText(processRate.getSbsj());
            tvSlsj.setText(processRate.getSlsj());
            // The department name from getDept_name() goes into tvSlbmmc, so here the getter and
            // field names do not match.
            tvSlbmmc.setText(processRate.getDept_name());
            //办结信息
            tvBjbmzzjgdm.setText(processRate.getBjjgdm());
            tvBjsj.setText(processRate.getBjsj());
            tvBmzzjgdm.setText(processRate.getBmzzjgdm());
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound TextViews. processRate is kept, so a later onCreateView fills the new
        // views from the same record.
        ButterKnife.unbind(this);
    }

    /**
     * This key is shared by newInstance for writing and onCreate for reading; both must use the
     * same string.
     */
    private static final String ARG_PARAM1 = "param1";

}
