// Stand-in for the BoomMenu library: a small "more" button that, when pressed or boom() is called, pops up a menu of its button builders' rows and hands the pressed row's index to that builder's listener.
package com.nightonke.boommenu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.nightonke.boommenu.BoomButtons.BoomButtonBuilder;
import com.nightonke.boommenu.BoomButtons.OnBMClickListener;
import com.nightonke.boommenu.Piece.PiecePlaceEnum;

import java.util.ArrayList;
import java.util.List;

public class BoomMenuButton extends FrameLayout {

    private final List<BoomButtonBuilder> builders = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Dialog dialog;

    public BoomMenuButton(Context context) {
        this(context, null);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoomMenuButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boom();
            }
        });
    }

    /** Three buttons: the stand-in reads no layout attributes. */
    public PiecePlaceEnum getPiecePlaceEnum() {
        return PiecePlaceEnum.HAM_3;
    }

    public void clearBuilders() {
        builders.clear();
    }

    public void addBuilder(BoomButtonBuilder builder) {
        builders.add(builder);
    }

    /** Shows the menu; a row press closes it and calls its builder's listener with the row index. */
    public void boom() {
        // Rows appear at once in a plain Dialog, whereas the library animates its buttons out of
        // the menu button.
        if (builders.isEmpty() || (dialog != null && dialog.isShowing())) return;
        Context context = getContext();
        dialog = new Dialog(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < builders.size(); i++) {
            final int index = i;
            final OnBMClickListener listener = builders.get(i).getListener();
            View row = builders.get(i).build(context);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) listener.onBoomButtonClick(index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(gap, gap, gap, gap);
            list.addView(row, params);
        }
        dialog.setContentView(list);
        dialog.show();
    }

    /** Draws one dot per button, side by side, in the middle of the button. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPiecePlaceEnum().pieceNumber();
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        paint.setColor(0xFF888888);
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(getWidth() / 2f + (i - (count - 1) / 2f) * radius * 3, getHeight() / 2f, radius, paint);
        }
    }
}
