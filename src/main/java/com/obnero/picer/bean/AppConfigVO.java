/*
 * Holds app configuration fields read from JSON or from a locally saved copy, and resolves which
 * copy applies through getAppConfigByVIP.
 */
package com.obnero.picer.bean;

import androidx.annotation.Keep;

import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.xvx.sdk.payment.vo.ViPConfigVO;
import com.obnero.picer.JsonUtils;
import com.obnero.picer.DeviceInfoUtils;

import java.io.Serializable;

@Keep
public class AppConfigVO implements Serializable {

    private String project;
    private boolean paySwitch;
    private String qq = "123456789";
    private String weixin;
    private String guider_url;

    @Override
    public String toString() {
        return "AppConfigVO{" + "project='" + project + '\'' + ", paySwitch=" + paySwitch + ", qq='" + qq + '\'' + ", weixin='" + weixin + '\'' + ", guider_url='" + guider_url + '\'' + '}';
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    /**
     * Returns OrderBeanV2.hasPay() rather than the stored paySwitch, so setPaySwitch only affects
     * what toString prints.
     */
    public boolean isPaySwitch() {
        return OrderBeanV2.hasPay();
    }

    public void setPaySwitch(boolean paySwitch) {
        this.paySwitch = paySwitch;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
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

    /**
     * Starts from the object saved under the key "AppConfigVO" and replaces it with the config
     * parsed from ViPConfigVO when both that source and the parsed result are non-null. Any
     * exception while fetching or parsing keeps the saved copy, so the result is null only if
     * nothing was saved and no remote config parsed.
     */
    public static AppConfigVO getAppConfigByVIP() {
        AppConfigVO appConfigVO = (AppConfigVO) DeviceInfoUtils.load("AppConfigVO");
        try {
            ViPConfigVO viPConfigVO = ViPConfigVO.getAllViPConfig();
            if (viPConfigVO != null) {
                AppConfigVO temp = JsonUtils.fromJson(viPConfigVO.getAppConfig(), AppConfigVO.class);
                if (temp != null) appConfigVO = temp;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appConfigVO;
    }
}
