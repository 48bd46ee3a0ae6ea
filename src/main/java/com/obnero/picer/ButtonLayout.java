/*
 * Lays out a dialog's button row. Each button's background is passed to BackgroundHelper, and the
 * row itself is set horizontal, full width and wrapping its height, with an optional top margin in
 * dp.
 */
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
    protected void applyItemsPositiveButtonBackground(View button, int color, CircleParams params) {
        BackgroundHelper.applyItemsPositiveButtonBackground(button, color, params);
    }

    @Override
    protected void applyItemsNegativeButtonBackground(View button, int color, CircleParams params) {
        BackgroundHelper.applyItemsNegativeButtonBackground(button, color, params);
    }

    @Override
    protected void applyItemsNeutralButtonBackground(View button, int color, CircleParams params) {
        BackgroundHelper.applyItemsNeutralButtonBackground(button, color, params);
    }

    @Override
    protected void layoutButtons() {
        setOrientation(HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int topMargin = 0;
        // The top margin comes from the first button config that is present, checked in the order
        // positive, negative, neutral. For example, a null positive config and a negative
        // topMargin of 8 give 8 dp.
        if (positiveParams != null) {
            topMargin = positiveParams.topMargin;
        } else if (negativeParams != null) {
            topMargin = negativeParams.topMargin;
        } else if (neutralParams != null) {
            topMargin = neutralParams.topMargin;
        }
        // Zero or negative margins are skipped, so the layout params keep their default top
        // margin.
        if (topMargin > 0) {
            layoutParams.topMargin = DensityUtil.dpToPx(getContext(), topMargin);
        }
        setLayoutParams(layoutParams);
    }
}
