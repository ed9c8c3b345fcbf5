/*
 * Bottom-sheet dialog that lists child credential types in a RecyclerView. The items come in
 * through the constructor and go straight to an adapter. When the adapter reports a pick,
 * itemListener forwards the card type and position to the optional OnChildIdSelectListener and
 * then closes the dialog. The cancel button only closes it.
 */
package com.fenritec.android.ui.component.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.ui.adapter.CysChildIDSelectListAdapter;

import java.util.ArrayList;

public class ChildIdTypeDialog extends BaseDialog{

    private RecyclerView recyclerView;
    private Button cancelButton;

    private OnChildIdSelectListener listener;
    private CysChildIDSelectListAdapter adapter;
    private Context context;

    public ChildIdTypeDialog(Context context, ArrayList<ChildCredTypeVo> items) {
        super(context);
        this.context = context;
        // itemListener is already set here even though it is declared further down: field
        // initialisers run after super(context) and before the rest of the constructor body.
        adapter = new CysChildIDSelectListAdapter(context, itemListener);
        adapter.setItems(items);
    }

    public void setListener(OnChildIdSelectListener l) {
        this.listener = l;
    }


    @Override
    public int getAnimationStyle() {
        return R.style.BottomDialogAnim;
    }

    /**
     * Same width and height as the BaseDialog defaults.
     */
    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_dialog_cys_id_type_select2;
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and its items were prepared in the constructor, so the list has its data as
        // soon as it is attached here.
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChildIdTypeDialog.this.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This is the listener handed to the adapter. The outer listener is optional, and the dialog
     * closes after every selection whether or not one is set.
     */
    private CysChildIDSelectListAdapter.OnChildIdSelectListener itemListener = new CysChildIDSelectListAdapter.OnChildIdSelectListener() {
        @Override
        public void onChildIdSelected(String cardType, int pos) {
            if(listener != null){
                listener.onChildIdSelected(cardType, pos);
            }
            ChildIdTypeDialog.this.dismiss();
        }
    };

    /**
     * Receives the chosen card type string and its adapter position, exactly as the adapter
     * reports them.
     */
    public interface OnChildIdSelectListener {

        void onChildIdSelected(String cardType, int pos);

    }
}
