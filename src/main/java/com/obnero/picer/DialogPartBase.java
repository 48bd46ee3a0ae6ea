/*
 * Builds the button row of a circle dialog. The constructor copies the three button params, asks
 * the subclass to lay out the row, then adds one clickable view per non-null param and lets the
 * subclass style it. The abstract hooks run inside this constructor, before subclass fields are
 * initialised, so they may use only their arguments and these three fields.
 */
package com.obnero.picer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mylhyl.circledialog.internal.CircleParams;
import com.mylhyl.circledialog.params.ButtonParams;

/**
 * A dialog's button row: one view per button that the params hold (negative on the left, neutral
 * in the middle, positive on the right), each given its background by the subclass.
 */
abstract class DialogPartBase extends LinearLayout {
    protected ButtonParams negativeParams;
    protected ButtonParams neutralParams;
    protected ButtonParams positiveParams;

    DialogPartBase(Context context, CircleParams params) {
        super(context);
        negativeParams = params.negativeParams;
        positiveParams = params.positiveParams;
        neutralParams = params.neutralParams;
        // Runs before any button is added, so the orientation is already set when the children
        // arrive.
        layoutButtons();
        int color = params.dialogParams.backgroundColor;
        if (negativeParams != null) {
            applyItemsNegativeButtonBackground(addButton(), color, params);
        }
        if (neutralParams != null) {
            applyItemsNeutralButtonBackground(addButton(), color, params);
        }
        if (positiveParams != null) {
            applyItemsPositiveButtonBackground(addButton(), color, params);
        }
    }

    private View addButton() {
        View button = new View(getContext());
        button.setClickable(true);
        button.setMinimumHeight(DensityUtil.dpToPx(getContext(), 48));
        // In a horizontal row, zero width with weight 1 splits the row evenly: two buttons get
        // half each, three get a third each.
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    protected abstract void applyItemsNegativeButtonBackground(View button, int color, CircleParams params);

    protected abstract void applyItemsPositiveButtonBackground(View button, int color, CircleParams params);

    protected abstract void applyItemsNeutralButtonBackground(View button, int color, CircleParams params);

    /**
     * Sets the row's orientation and layout params.
     */
    protected abstract void layoutButtons();
}
