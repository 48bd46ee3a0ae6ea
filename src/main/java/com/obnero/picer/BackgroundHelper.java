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
        // params.鶝毙 is never read.
        if (DensityUtil.useSolidColor) {
            dialog.setBackgroundColor(color);
        } else {
            int dp = DensityUtil.dpToPx(dialog.getContext(), params.鶝毙);
            // The converted 鶝毙 goes into the first two size arguments; the last two are 0.
            StrokeDrawable drawable = new StrokeDrawable(color,dp,dp,0,0);
            setViewBackground(dialog, drawable);
        }
    }

    //设置 circle 背景
    public static void applyCircleBackground(View layoutView, int color, CircleParams params) {
        TitleParams titleParams = params.鐢蔣珁悐炠綳気諗敄;
        ButtonParams buttonParams = params.墠禡刐艂忔欵荊豇啣揵鈲;
        ButtonParams buttonParams2 = params.騔潠驏燯;
        ButtonParams buttonParams3 = params.刴跒仍欖薑弿;
        // This runs before the useSolidColor check, so 轫吸热摁钚囡鮤褖褁浭 must be non-null even when a
        // flat color ends up being used.
        int dp = DensityUtil.dpToPx(layoutView.getContext(), params.轫吸热摁钚囡鮤褖褁浭.鶝毙);
        if (DensityUtil.useSolidColor) {
            layoutView.setBackgroundColor(color);
            return;
        }
        // There are four cases. A title with no buttons puts the value in the last two arguments.
        // Buttons with no title put it in the first two. Neither one uses the single-value
        // constructor. A title plus buttons gets a flat color.
        if (titleParams != null && buttonParams == null && buttonParams2 == null && buttonParams3 == null) {
            StrokeDrawable drawable = new StrokeDrawable(color, 0, 0, dp, dp);
            setViewBackground(layoutView, drawable);
        } else if (titleParams == null && (buttonParams != null || buttonParams2 != null || buttonParams3 != null)) {
            StrokeDrawable drawable = new StrokeDrawable(color, dp, dp, 0, 0);
            setViewBackground(layoutView, drawable);
        } else if (titleParams == null && buttonParams == null && buttonParams2 == null && buttonParams3 == null) {
            StrokeDrawable drawable = new StrokeDrawable(color, dp);
            setViewBackground(layoutView, drawable);
        } else {
            layoutView.setBackgroundColor(color);
        }
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyButtonOneBackground(View adapterView, int color, CircleParams circleParams) {
        // 墠禡刐艂忔欵荊豇啣揵鈲 is dereferenced without a check, so it must be non-null. A 0 in its 頄输疮爮臾
        // falls back to params.丨疷抎牎竅覮舢垭.
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams = circleParams.墠禡刐艂忔欵荊豇啣揵鈲;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, buttonParams.頄输疮爮臾 != 0 ? buttonParams.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
            // Suppose 鶝毙 converts to 8 px. With buttons two and three both absent the last two
            // arguments are 8, 8; if either exists they are 0, 8.
            drawable = new ButtonDrawable(color
                    , buttonParams.頄输疮爮臾 != 0 ? buttonParams.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭, 0, 0,
                    (circleParams.刴跒仍欖薑弿 == null && circleParams.騔潠驏燯 == null) ? top : 0,
                    top);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyButtonTwoBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams2 = circleParams.騔潠驏燯;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, buttonParams2.頄输疮爮臾 != 0 ? buttonParams2.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
            // This mirrors button one: the fifth argument is always the converted value, and the
            // sixth is nonzero only when buttons one and three are both absent.
            drawable = new ButtonDrawable(color
                    , buttonParams2.頄输疮爮臾 != 0 ? buttonParams2.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭, 0, 0, top,
                    (circleParams.墠禡刐艂忔欵荊豇啣揵鈲 == null && circleParams.刴跒仍欖薑弿 == null) ? top : 0);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景，圆角取决于其他按钮是否存在
    public static void applyButtonThreeBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams3 = circleParams.刴跒仍欖薑弿;

        Drawable drawable;
        if (DensityUtil.useSolidColor) {
            drawable = new ButtonDrawable(color, buttonParams3.頄输疮爮臾 != 0 ? buttonParams3.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭);
        } else {
            int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
            // The fifth argument is nonzero only without button two, and the sixth only without
            // button one.
            drawable = new ButtonDrawable(color
                    , buttonParams3.頄输疮爮臾 != 0 ? buttonParams3.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭, 0, 0,
                    circleParams.騔潠驏燯 == null ? top : 0,
                    circleParams.墠禡刐艂忔欵荊豇啣揵鈲 == null ? top : 0);
        }
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyButtonFourBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams = circleParams.墠禡刐艂忔欵荊豇啣揵鈲;

        Drawable drawable;
        // Unlike the first three variants, these ignore useSolidColor and always convert 鶝毙.
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
        int bottom = (circleParams.刴跒仍欖薑弿 == null && circleParams.騔潠驏燯 == null) ? top : 0;
        // The order is top, bottom, bottom, top. Example: 8 px with another button present gives
        // 8, 0, 0, 8.
        drawable = new ButtonDrawable(color, buttonParams.頄输疮爮臾 != 0 ? buttonParams.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭,
                top,
                bottom,
                bottom,
                top);
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyButtonFiveBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams2 = circleParams.騔潠驏燯;

        Drawable drawable;
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
        int bottom = (circleParams.墠禡刐艂忔欵荊豇啣揵鈲 == null && circleParams.刴跒仍欖薑弿 == null) ? top : 0;
        // This is the reverse of button four's pattern: bottom, top, top, bottom.
        drawable = new ButtonDrawable(color, buttonParams2.頄输疮爮臾 != 0 ? buttonParams2.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭,
                bottom,
                top,
                top,
                bottom);
        setViewBackground(adapterView, drawable);
    }

    // 按钮背景（始终带圆角设置），圆角取决于其他按钮是否存在
    public static void applyButtonSixBackground(View adapterView, int color, CircleParams circleParams) {
        DialogParams params = circleParams.轫吸热摁钚囡鮤褖褁浭;
        ButtonParams buttonParams3 = circleParams.刴跒仍欖薑弿;

        Drawable drawable;
        int top = DensityUtil.dpToPx(adapterView.getContext(), params.鶝毙);
        // bottom depends only on button one and bottom2 only on button two.
        int bottom = circleParams.墠禡刐艂忔欵荊豇啣揵鈲 == null ? top : 0;
        int bottom2 = circleParams.騔潠驏燯 == null ? top : 0;
        drawable = new ButtonDrawable(color, buttonParams3.頄输疮爮臾 != 0 ? buttonParams3.頄输疮爮臾 : params.丨疷抎牎竅覮舢垭,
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
