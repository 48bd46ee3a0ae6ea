package com.obnero.picer;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mylhyl.circledialog.internal.CircleParams;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * 目前用于dialog 和 circle 的背景设置
 */
public class BackgroundHelper {
    //设置对话框背景
    public static void applyDialogBackground(View dialog, int color, DialogParams params) {
        // When DensityUtil.useSolidColor is set, a flat color replaces the shaped drawable and
        // params.radius is never read.
        if (DensityUtil.useSolidColor) {
            dialog.setBackgroundColor(color);
        } else {
            int dp = DensityUtil.dpToPx(dialog.getContext(), params.radius);
            // The converted radius goes into the first two size arguments; the last two are 0.
            StrokeDrawable drawable = new StrokeDrawable(color,dp,dp,0,0);
            setViewBackground(dialog, drawable);
        }
    }

    //设置 circle 背景
    public static void applyCircleBackground(View layoutView, int color, CircleParams params) {
        TitleParams titleParams = params.titleParams;
        ButtonParams negativeParams = params.negativeParams;
        ButtonParams positiveParams = params.positiveParams;
        ButtonParams neutralParams = params.neutralParams;
        // This runs before the useSolidColor check, so dialogParams must be non-null even when a
        // flat color ends up being used.
        int dp = DensityUtil.dpToPx(layoutView.getContext(), params.dialogParams.radius);
        if (DensityUtil.useSolidColor) {
            layoutView.setBackgroundColor(color);
            return;
        }
        // There are four cases. A title with no buttons puts the value in the last two arguments.
        // Buttons with no title put it in the first two. Neither one uses the single-value
        // constructor. A title plus buttons gets a flat color.
        if (titleParams != null && negativeParams == null && positiveParams == null && neutralParams == null) {
            StrokeDrawable drawable = new StrokeDrawable(color, 0, 0, dp, dp);
            setViewBackground(layoutView, drawable);
        } else if (titleParams == null && (negativeParams != null || positiveParams != null || neutralParams != null)) {
            StrokeDrawable drawable = new StrokeDrawable(color, dp, dp, 0, 0);
            setViewBackground(layoutView, drawable);
        } else if (titleParams == null && negativeParams == null && positiveParams == null && neutralParams == null) {
            StrokeDrawable drawable = new StrokeDrawable(color, dp);
            setViewBackground(layoutView, drawable);
        } else {
            layoutView.setBackgroundColor(color);
        }
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyNegativeButtonBackground(View adapterView, int color, CircleParams circleParams) {
        // negativeParams is dereferenced without a check, so it must be non-null. A 0 in its
        // backgroundColorPress falls back to params.backgroundColorPress.
        DialogParams params = circleParams.dialogParams;
        ButtonParams negativeParams = circleParams.negativeParams;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, negativeParams.backgroundColorPress != 0 ? negativeParams.backgroundColorPress : params.backgroundColorPress);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
            // Suppose radius converts to 8 px. With the positive and neutral buttons both absent the last two
            // arguments are 8, 8; if either exists they are 0, 8.
            drawable = new ButtonDrawable(color
                    , negativeParams.backgroundColorPress != 0 ? negativeParams.backgroundColorPress : params.backgroundColorPress, 0, 0,
                    (circleParams.neutralParams == null && circleParams.positiveParams == null) ? top : 0,
                    top);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyPositiveButtonBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.dialogParams;
        ButtonParams positiveParams = circleParams.positiveParams;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, positiveParams.backgroundColorPress != 0 ? positiveParams.backgroundColorPress : params.backgroundColorPress);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
            // This mirrors the negative button: the fifth argument is always the converted value,
            // and the sixth is nonzero only when the negative and neutral buttons are both absent.
            drawable = new ButtonDrawable(color
                    , positiveParams.backgroundColorPress != 0 ? positiveParams.backgroundColorPress : params.backgroundColorPress, 0, 0, top,
                    (circleParams.negativeParams == null && circleParams.neutralParams == null) ? top : 0);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyNeutralButtonBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.dialogParams;
        ButtonParams neutralParams = circleParams.neutralParams;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, neutralParams.backgroundColorPress != 0 ? neutralParams.backgroundColorPress : params.backgroundColorPress);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
            // The fifth argument is nonzero only without the positive button, and the sixth only
            // without the negative button.
            drawable = new ButtonDrawable(color
                    , neutralParams.backgroundColorPress != 0 ? neutralParams.backgroundColorPress : params.backgroundColorPress, 0, 0,
                    circleParams.positiveParams == null ? top : 0,
                    circleParams.negativeParams == null ? top : 0);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyItemsNegativeButtonBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.dialogParams;
        ButtonParams negativeParams = circleParams.negativeParams;

        Drawable drawable;
        // Unlike the first three variants, these ignore useSolidColor and always convert radius.
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
        int bottom = (circleParams.neutralParams == null && circleParams.positiveParams == null) ? top : 0;
        // The order is top, bottom, bottom, top. Example: 8 px with another button present gives
        // 8, 0, 0, 8.
        drawable = new ButtonDrawable(color, negativeParams.backgroundColorPress != 0 ? negativeParams.backgroundColorPress : params.backgroundColorPress,
                top,
                bottom,
                bottom,
                top);
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyItemsPositiveButtonBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.dialogParams;
        ButtonParams positiveParams = circleParams.positiveParams;

        Drawable drawable;
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
        int bottom = (circleParams.negativeParams == null && circleParams.neutralParams == null) ? top : 0;
        // This is the reverse of the items negative button's pattern: bottom, top, top, bottom.
        drawable = new ButtonDrawable(color, positiveParams.backgroundColorPress != 0 ? positiveParams.backgroundColorPress : params.backgroundColorPress,
                bottom,
                top,
                top,
                bottom);
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyItemsNeutralButtonBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.dialogParams;
        ButtonParams neutralParams = circleParams.neutralParams;

        Drawable drawable;
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.radius);
        // bottom depends only on the negative button and bottom2 only on the positive button.
        int bottom = circleParams.negativeParams == null ? top : 0;
        int bottom2 = circleParams.positiveParams == null ? top : 0;
        drawable = new ButtonDrawable(color, neutralParams.backgroundColorPress != 0 ? neutralParams.backgroundColorPress : params.backgroundColorPress,
                bottom,
                bottom2,
                bottom2,
                bottom);
        setViewBackground(adapterView, drawable);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        // View.setBackground exists only from API 16; older versions need setBackgroundDrawable.
        if (DensityUtil.isApi16OrLater) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
