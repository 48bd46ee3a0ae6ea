/*
 * Reads VIP status from the payment SDK's order state and returns the VIP app config, which is
 * never null.
 */
package com.obnero.picer;

import android.content.Context;

import com.obnero.picer.bean.AppConfigVO;
import com.xvx.sdk.payment.vo.OrderBeanV2;

/**
 * Whether the user has paid for VIP, and the app's VIP config.
 */
public class VipChecker {

    /**
     * True only for a paid user, as the billing service answers.
     */
    public static boolean isVip() {
        return OrderBeanV2.hasPay();
    }

    /**
     * Marks nothing: only the billing service makes a user paid.
     */
    public static void setVip(Context context, boolean isVip) {
    }

    /**
     * The VIP config; a blank config when none is stored or served.
     */
    public static AppConfigVO getConfig(Context context) {
        AppConfigVO config = AppConfigVO.getAppConfigByVIP();
        // Falling back to a new AppConfigVO lets callers read fields without checking for null.
        return config != null ? config : new AppConfigVO();
    }
}
