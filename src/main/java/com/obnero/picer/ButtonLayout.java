package com.obnero.picer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mylhyl.circledialog.internal.CircleParams;

final class ButtonLayout extends DialogPartBase {

    public ButtonLayout(Context context, CircleParams params) {
        super(context, params);
    }

    @Override
    protected void applyItemsPositiveButtonBackground(View button, int position, CircleParams params) {
        BackgroundHelper.applyItemsPositiveButtonBackground(button, position, params);
    }

    @Override
    protected void applyItemsNegativeButtonBackground(View button, int position, CircleParams params) {
        BackgroundHelper.applyItemsNegativeButtonBackground(button, position, params);
    }

    @Override
    protected void applyItemsNeutralButtonBackground(View button, int position, CircleParams params) {
        BackgroundHelper.applyItemsNeutralButtonBackground(button, position, params);
    }

    @Override
    protected void layoutButtons() {
        setOrientation(HORIZONTAL);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(-1, -2);
        int topMargin = 0;
        // The top margin comes from the first non-null params in the order positive, negative,
        // neutral. The others are ignored.
        if (positiveParams != null) {
            topMargin = positiveParams.topMargin;
        } else if (negativeParams != null) {
            topMargin = negativeParams.topMargin;
        } else if (neutralParams != null) {
            topMargin = neutralParams.topMargin;
        }
        // The margin is in dp and is converted to px. Zero or negative values leave the margin at
        // 0.
        if (topMargin > 0) {
            rlp.topMargin = DensityUtil.dpToPx(getContext(), topMargin);
        }
        setLayoutParams(rlp);
    }
}
