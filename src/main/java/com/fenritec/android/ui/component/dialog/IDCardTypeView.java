/*
 * Self-contained wheel picker for an identity-document type, inflated into this LinearLayout when
 * it is constructed. setupPicker installs an IDCardTypeAdapter, and fillItems loads eleven code
 * and label pairs into the items list, which the adapter then holds by reference, and selects the
 * first row. When a fling on the wheel ends, onWheelFlingEnd copies the selected row's code and
 * label into cardType and cardTypeText. The getters return those values to callers such as
 * IdCardTypeDialog.
 */
package com.fenritec.android.ui.component.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.ui.component.wheel.AbstractWheelView;
import com.fenritec.android.ui.component.wheel.WheelView;

import java.util.ArrayList;

/**
 * 设置证件类型
 */
public class IDCardTypeView extends LinearLayout implements AbstractWheelView.OnWheelFlingEndListener {
    private WheelView wheelView;
    private TextView titleView;

    /**
     * Shared with the adapter after fillItems, so both index the same rows: position n on the
     * wheel is items.get(n).
     */
    ArrayList<CardTypeItem> items = new ArrayList<>();
    /**
     * These defaults match the first item fillItems adds, so the getters agree with the initial
     * selection even if the wheel is never flung.
     */
    private String cardType="10";
    private String cardTypeText="身份证";


    public IDCardTypeView(Context context) {
        super(context);
        initView();
    }

    public IDCardTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_picker_idcard_type, this);
        wheelView = (WheelView) findViewById(R.id.picker_one);
        titleView = (TextView) findViewById(R.id.picker_title_tv);

        wheelView.setOnEndFlingListener(this);
        wheelView.setScrollCycle(true);
        wheelView.setUnselectedAlpha(0.3f);
        titleView.setText("证件类型");

        setupPicker();
    }



    /**
     * Appends to items without clearing it, so every call adds another eleven rows; the public
     * setupPicker calls it. The cast below holds because setupPicker installs an IDCardTypeAdapter
     * just before this runs.
     */
    private void fillItems(){
        items.add(new CardTypeItem("10","身份证",true));
        items.add(new CardTypeItem("20","护照",true));
        items.add(new CardTypeItem("18","台湾身份证",true));
        items.add(new CardTypeItem("17","澳门身份证",true));
        items.add(new CardTypeItem("16","香港身份证",true));
        items.add(new CardTypeItem("15","台湾居民来往大陆通行证",true));
        items.add(new CardTypeItem("14","港澳居民来往内地通行证",true));
        items.add(new CardTypeItem("13","警官证",true));
        items.add(new CardTypeItem("12","士兵证",true));
        items.add(new CardTypeItem("11","军官证",true));
        items.add(new CardTypeItem("90","其他",true));


        ((IDCardTypeAdapter) wheelView.getAdapter()).setItems(items);
        // Moves the wheel to row 0, the row with code "10", which the default fields already
        // describe.
        wheelView.setSelection(0);
    }

    public void setupPicker(){
        wheelView.setAdapter(new IDCardTypeAdapter(getContext()));

        this.fillItems();
    }

    @Override
    public void onWheelFlingEnd(AbstractWheelView wheel) {

        // Only flings on picker_one update the stored values. The position is used directly as an
        // index into items, which relies on the adapter showing exactly that list.
        int index = wheel.getSelectedItemPosition();
        switch (wheel.getId()) {
            case R.id.picker_one:
                setCard(items.get(index).value ,items.get(index).label);
                break;

        }

    }


    /**
     * Public, so callers can preset the returned values. It doesn't move the wheel, so the row
     * shown and the stored value can differ until the next fling.
     */
    public void setCard(String cardType,String cardTypeText){
        this.cardType=cardType;
        this.cardTypeText=cardTypeText;
    }

    public String getCardType(){
        return cardType;
    }

    public String getCardTypeText(){
        return cardTypeText;
    }





    protected class IDCardTypeAdapter extends BaseAdapter {
        ArrayList<CardTypeItem> items=null;
        /**
         * Stays -1 in the shown code and is passed into the layout params of every new row.
         */
        int selectedPosition = -1;
        int itemHeight = 50;
        Context context = null;

        public IDCardTypeAdapter(Context context) {
            this.context = context;
            // Converts the 50 dp row height to pixels once: at a density of 2.0 it becomes 100 px,
            // with any fraction dropped by the int cast.
            this.itemHeight = (int)dpToPx(context, itemHeight);
        }

        private float dpToPx(Context context, float dp) {
            float scale = context.getResources().getDisplayMetrics().density;
            return dp * scale;
        }

        public void setItems(ArrayList<CardTypeItem> items){
            this.items = items;
            notifyDataSetChanged();
        }




        @Override
        public int getCount() {
            return this.items!=null ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a centred TextView with black 20 dp text only when no view is recycled. A
            // recycled convertView is treated as such a TextView and only gets new text and
            // colour.
            View view = null;
            TextView textView = null;
            if(convertView==null) {
                view = new TextView(this.context);
                AbstractWheelView.WheelItemLayoutParams lp = new AbstractWheelView.WheelItemLayoutParams(this.selectedPosition, itemHeight);
                view.setLayoutParams(lp);
                textView = (TextView)view;
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                textView.setTextColor(Color.BLACK);
            }

            else {
                view = convertView;
            }

            if(textView==null) textView = (TextView)view;

            CardTypeItem item = this.items.get(position);
            textView.setText(item.label);
            // Colour is reapplied on every bind because a recycled view keeps whatever colour the
            // previous row set.
            textView.setTextColor(item.textColor);

            return view;
        }
    }


    protected class CardTypeItem {
        public String value;
        public String label;
        public boolean selectable = false;
        public int textColor = Color.BLACK;

        /**
         * The first argument becomes value, the code, and the second becomes label, the display
         * text.
         */
        public CardTypeItem(String labelValue,String textValue, boolean selectable) {
            this.value = labelValue;
            this.label = textValue;
            this.selectable = selectable;
            if(selectable) this.textColor = Color.BLACK;
        }



    }


}
