// Stand-in for the maker's billing SDK class com.xvx.sdk.payment.vo.ViPConfigVO (the VIP config
// the maker's server hands out), which is not available here. The app config JSON is the string
// setting KEY_APP_CONFIG of Spu's settings store; null when not set.
package com.xvx.sdk.payment.vo;

import com.blankj.utilcode.util.Utils;
import com.nil.sdk.utils.Spu;

public class ViPConfigVO {
    public static final String KEY_APP_CONFIG = "vip_app_config";
    private final String appConfig;

    private ViPConfigVO(String appConfig) {
        this.appConfig = appConfig;
    }

    public static ViPConfigVO getAllViPConfig() {
        return new ViPConfigVO(Spu.prefs(Utils.getApp()).getString(KEY_APP_CONFIG, null));
    }

    public String getAppConfig() {
        return appConfig;
    }
}
