package com.obnero.picer;

import android.content.Context;

import com.obnero.picer.bean.AppConfigVO;
import com.xvx.sdk.payment.vo.OrderBeanV2;

/**
 * Whether the user has paid for VIP, and the app's VIP config.
 */
public class VipChecker {
    /**
     * Set by setVip for this run of the app; not stored.
     */
    private static volatile boolean vip;

    /**
     * True only for a paid user: the billing service says so, or setVip marked the user.
     */
    public static boolean isVip() {
        return vip || OrderBeanV2.hasPay();
    }

    public static void setVip(Context context, boolean isVip) {
        vip = isVip;
    }

    /**
     * The VIP config; a blank config when none is stored or served.
     */
    public static AppConfigVO getConfig(Context context) {
        AppConfigVO config = AppConfigVO.getAppConfigByVIP();
        return config != null ? config : new AppConfigVO();
    }
}
