// Stand-in for the BoomMenu library: a wide menu button with an image, a text and a sub text.
package com.nightonke.boommenu.BoomButtons;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HamButton {

    public static class Builder extends BoomButtonBuilder {
        private Rect imagePadding = new Rect();
        private int normalImageRes;
        private int pieceColorRes;
        private int normalColorRes;
        private int normalTextRes;
        private int subNormalTextRes;
        private OnBMClickListener listener;

        public Builder imagePadding(Rect padding) {
            imagePadding = padding;
            return this;
        }

        public Builder normalImageRes(int res) {
            normalImageRes = res;
            return this;
        }

        /** Rotation belongs to the boom animation, which the stand-in does not play. */
        public Builder rotateImage(boolean rotate) {
            return this;
        }

        /** Colour of the button's piece on the menu button; used here as the pressed colour. */
        public Builder pieceColorRes(int res) {
            pieceColorRes = res;
            return this;
        }

        public Builder normalColorRes(int res) {
            normalColorRes = res;
            return this;
        }

        public Builder normalTextRes(int res) {
            normalTextRes = res;
            return this;
        }

        public Builder subNormalTextRes(int res) {
            subNormalTextRes = res;
            return this;
        }

        public Builder listener(OnBMClickListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public OnBMClickListener getListener() {
            return listener;
        }

        @Override
        public View build(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Math.round(8 * density);
            row.setPadding(pad, pad, pad, pad);
            StateListDrawable background = new StateListDrawable();
            if (pieceColorRes != 0) {
                background.addState(new int[]{android.R.attr.state_pressed},
                        new ColorDrawable(ContextCompat.getColor(context, pieceColorRes)));
            }
            if (normalColorRes != 0) {
                background.addState(new int[0], new ColorDrawable(ContextCompat.getColor(context, normalColorRes)));
            }
            row.setBackground(background);

            ImageView image = new ImageView(context);
            if (normalImageRes != 0) image.setImageResource(normalImageRes);
            // Each side of the padding is halved here, so a Rect of 10 on every side leaves 5
            // pixels around the image, whereas the BoomMenu library applies the given padding
            // unchanged.
            image.setPadding(imagePadding.left / 2, imagePadding.top / 2, imagePadding.right / 2, imagePadding.bottom / 2);
            int size = Math.round(56 * density);
            row.addView(image, new LinearLayout.LayoutParams(size, size));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            TextView text = new TextView(context);
            text.setTextColor(0xFFFFFFFF);
            text.setTextSize(16);
            if (normalTextRes != 0) text.setText(normalTextRes);
            texts.addView(text);
            TextView subText = new TextView(context);
            subText.setTextColor(0xDDFFFFFF);
            subText.setTextSize(12);
            if (subNormalTextRes != 0) subText.setText(subNormalTextRes);
            texts.addView(subText);
            row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
    }
}
