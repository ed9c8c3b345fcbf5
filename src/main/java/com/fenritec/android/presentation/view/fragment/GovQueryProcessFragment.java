/*
 * Shows a text field and a query button. On a tap, the trimmed text goes to
 * GovofficeFourthLvlActivity's intent factory and that screen starts.
 */
package com.fenritec.android.presentation.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.activity.GovofficeFourthLvlActivity;

/**
 * 进度查询: the filing number typed here opens its progress result.
 */
public class GovQueryProcessFragment extends Fragment {

    /**
     * Takes no arguments, so nothing is stored in the fragment's argument bundle.
     */
    public static GovQueryProcessFragment newInstance() {
        return new GovQueryProcessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gov_query_process, container, false);
        // Declared final so the click listener can read the field's current text on every tap.
        final EditText code = (EditText) view.findViewById(R.id.et_process_code);
        view.findViewById(R.id.btn_process_query).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = code.getText().toString().trim();
                // Blank input does nothing; for example, "  " trims to an empty string and no
                // screen opens.
                if (!TextUtils.isEmpty(text)) {
                    startActivity(GovofficeFourthLvlActivity.createIntent(getContext(), text));
                }
            }
        });
        return view;
    }
}
