/*
 * Holds app settings: a pay switch, a customer-service QQ and WeChat contact, a tutorial link and
 * a purchase-agreement link. It is Serializable and marked @Keep. Every accessor is a plain getter
 * or setter except isPaySwitch, which combines the stored flag with a global switch.
 */
package com.mitemex.yifang.bean;

import androidx.annotation.Keep;

import com.nil.vvv.utils.AdSwitchUtils;

import java.io.Serializable;

@Keep
public class AppConfigVO implements Serializable {

    private boolean paySwitch;

    /**
     * The default applies until a setter or deserializer replaces it, so getQq is non-null unless
     * null is set explicitly.
     */
    private String qq = "10000000";//客服QQ
    private String weixin;

    private String guider_url;//教程链接
    private String buy_agreement_url;//购买协议

    @Override
    public String toString() {
        return "AppConfigVO{" +
                "paySwitch=" + paySwitch +
                ", qq='" + qq + '\'' +
                ", weixin='" + weixin + '\'' +
                ", guider_url='" + guider_url + '\'' +
                ", buy_agreement_url='" + buy_agreement_url + '\'' +
                '}';
    }

    public String getBuy_agreement_url() {
        return buy_agreement_url;
    }

    public void setBuy_agreement_url(String buy_agreement_url) {
        this.buy_agreement_url = buy_agreement_url;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getGuider_url() {
        return guider_url;
    }

    public void setGuider_url(String guider_url) {
        this.guider_url = guider_url;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public boolean isPaySwitch() {
        // Returns true only when both flags are true, so setPaySwitch(true) alone does not make
        // this true while AdSwitchUtils.Sws.C1.flag is false.
        return paySwitch && AdSwitchUtils.Sws.C1.flag;
    }

    public void setPaySwitch(boolean paySwitch) {
        this.paySwitch = paySwitch;
    }


}
