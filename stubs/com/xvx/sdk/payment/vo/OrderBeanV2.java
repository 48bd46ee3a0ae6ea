// Stand-in for the maker's billing SDK class com.xvx.sdk.payment.vo.OrderBeanV2 (the user's
// order), which is not available here. There is no purchase service, so the user has not paid
// unless a test's own call to setPaid says so; nothing is stored.
package com.xvx.sdk.payment.vo;

public class OrderBeanV2 {
    private static volatile boolean paid;

    public static boolean hasPay() {
        return paid;
    }

    /** For tests only. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }
}
