// Stand-in for the maker's billing SDK class com.xvx.sdk.payment.utils.PayUtils, which is not
// available here. Both screens open PayUnavailableUI, which says the purchase service is not
// available; nothing can be bought.
package com.xvx.sdk.payment.utils;

import android.app.Activity;

import com.xvx.sdk.payment.ui.PayUnavailableUI;

public class PayUtils {

    public static void gotoBuyViPUI(Activity activity) {
        PayUnavailableUI.start(activity, "开通会员");
    }

    public static void gotoPersonalDataUI(Activity activity) {
        PayUnavailableUI.start(activity, "个人中心");
    }
}
