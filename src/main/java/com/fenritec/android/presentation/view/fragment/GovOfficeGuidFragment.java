/*
 * Shows a government service guide for one ProcessVoEntity. newInstance passes the entity through
 * the argument bundle, onCreate reads it back, and onCreateView fills eight text views from it.
 * List-valued fields separate their entries with "<;>", which becomes a newline, while submitted
 * documents are numbered and tagged with type labels by formatDocuments.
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
import com.fenritec.android.data.entity.vo.ProcessVoEntity;

/**
 * 政务指南
 *
 */
public class GovOfficeGuidFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Stays null when the fragment has no arguments, and then onCreateView leaves every text view
     * unset.
     */
    private ProcessVoEntity entity = null;

    @Bind(R.id.tv_sljg) TextView tvSljg;
    @Bind(R.id.tv_bldx) TextView tvBldx;
    @Bind(R.id.tv_fwsf) TextView tvFwsf;
    @Bind(R.id.tv_bltj) TextView tvBltj;
    @Bind(R.id.tv_sxcl) TextView tvSxcl;
    @Bind(R.id.tv_cnqx) TextView tvCnqx;
    @Bind(R.id.tv_fdxq) TextView tvFdxq;
    @Bind(R.id.tv_blyj) TextView tvBlyj;


    public GovOfficeGuidFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment GovOfficeGuidFragment.
     */
    public static GovOfficeGuidFragment newInstance(ProcessVoEntity param1) {
        GovOfficeGuidFragment fragment = new GovOfficeGuidFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 按 <;> 拆分材料并编号, 带 <#> 标记的条目在 [ ] 中列出材料类型
     */
    private String formatDocuments(String submitDocuments) {
        StringBuilder out = new StringBuilder();
        String[] document = submitDocuments.split("<;>");
        for(int i = 0 ; i< document.length ; i ++) {
            String s = document[i];
            int t = s.indexOf("<#>");
            // A marker at index 0 gives t == 0, so that entry is printed unchanged with its raw
            // marker.
            if( t > 0) {
                StringBuilder tempS = new StringBuilder();
                tempS.append(s.substring(0,t));
                tempS.append(" [ ");
                // The search starts at t, so digits in the name before the marker are ignored.
                // Labels are appended with no separator, in the fixed order 1, 2, 3, 4, 9,
                // whatever order the digits appear in.
                if (s.indexOf("1", t) > 0) {
                    tempS.append(getContext().getString(R.string.yj_s));
                }
                if (s.indexOf("2", t) > 0) {
                    tempS.append(getContext().getString(R.string.yj_y));
                }
                if (s.indexOf("3", t) > 0) {
                    tempS.append(getContext().getString(R.string.fyj_f));
                }
                if (s.indexOf("4", t) > 0) {
                    tempS.append(getContext().getString(R.string.dzj));
                }
                if (s.indexOf("9", t) > 0) {
                    tempS.append(getContext().getString(R.string.qt));
                }
                s = tempS.append("]").toString();
            }
            out.append("(" +(i + 1) + ") ").append(s).append("\n  \n");
        }
        return out.toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            entity = (ProcessVoEntity) getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gov_guid, container, false);
        ButterKnife.bind(this,view);

        if( entity != null) {
            tvSljg.setText(entity.getService_agent());
            tvBldx.setText(entity.getService_object());
            // Only the exact string "1" selects the charge text; any other value, including null,
            // shows the no-charge text.
            tvFwsf.setText("1".equals(entity.getNeed_charge()) ? getContext().getString(R.string.need_charge) : getContext().getString(R.string.no_need_charge));

            //替换<;> 为换行
            tvBltj.setText(entity.getConditions().replaceAll("<;>", "\n"));

            //替换<;> 为换行,  去标签<#> 为 [ ]
            tvSxcl.setText(formatDocuments(entity.getSubmit_documents()));
            tvCnqx.setText(entity.getPromised_period());
            tvFdxq.setText(entity.getLegal_period());

            /**
             * 替换<;> 为换行,
             */
            tvBlyj.setText(entity.getLegal_basis().replaceAll("<;>", "\n"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
