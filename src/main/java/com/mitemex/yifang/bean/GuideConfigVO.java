/*
 * Holds guide-screen configuration: video covers and their display size, video URLs, a poster, a
 * background URL, texts for a VIP dialog and a base URL for hair images. Static helpers load it.
 * getAllGuideConfig parses the JSON stored under Cache_KEY in the AdSwitchUtils cache and falls
 * back to the bundled raw resource vip_config. updateGuideConfig fills a DeviceInfoUtils entry
 * under the same key from that stored JSON. Works.getFullPictureUrl reads hairBaseUrl through
 * getAllGuideConfig.
 */
package com.mitemex.yifang.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nil.vvv.utils.AdSwitchUtils;
import com.obnero.picer.DeviceInfoUtils;
import com.obnero.picer.R;
import com.obnero.picer.ResourceUtils;
import com.obnero.picer.App;

import java.io.Serializable;
import java.util.List;

@Keep
public class GuideConfigVO implements Serializable {

    private List<String> videoCovers;
    /**
     * Width and height default to 600 and 520 and keep these values unless a setter or parsed JSON
     * replaces them.
     */
    private int videoCoversWidth = 600;
    private int videoCoversHeigh = 520;

    private List<String> videoUrls;
    private String posterUrl;

    private String changeHiarBGUrl;

    /**
     * Null until set or parsed, so callers must check it before reading the dialog texts.
     */
    private VipDialog vipDialog;

    private String hairBaseUrl;


    @Keep
    public class VipDialog implements Serializable {
        private String title;
        private String msg;
        private String ok;
        private String cancel;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }

        public void setOk(String ok) {
            this.ok = ok;
        }

        public String getOk() {
            return ok;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getCancel() {
            return cancel;
        }
    }

    public String getChangeHiarBGUrl() {
        return changeHiarBGUrl;
    }

    public void setVideoCovers(List<String> videoCovers) {
        this.videoCovers = videoCovers;
    }

    public List<String> getVideoCovers() {
        return videoCovers;
    }

    public void setVideoUrls(List<String> videoUrls) {
        this.videoUrls = videoUrls;
    }

    public List<String> getVideoUrls() {
        return videoUrls;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setVipDialog(VipDialog vipDialog) {
        this.vipDialog = vipDialog;
    }

    public VipDialog getVipDialog() {
        return vipDialog;
    }

    public int getVideoCoversWidth() {
        return videoCoversWidth;
    }

    public void setVideoCoversWidth(int videoCoversWidth) {
        this.videoCoversWidth = videoCoversWidth;
    }

    public int getVideoCoversHeigh() {
        return videoCoversHeigh;
    }

    public void setVideoCoversHeigh(int videoCoversHeigh) {
        this.videoCoversHeigh = videoCoversHeigh;
    }

    public String getHairBaseUrl() {
        return hairBaseUrl;
    }

    public void setHairBaseUrl(String hairBaseUrl) {
        this.hairBaseUrl = hairBaseUrl;
    }

    @Override
    public String toString() {
        return "GuideConfigVO{" +
                "videoCovers=" + videoCovers +
                ", videoCoversWidth=" + videoCoversWidth +
                ", videoCoversHeigh=" + videoCoversHeigh +
                ", videoUrls=" + videoUrls +
                ", posterUrl='" + posterUrl + '\'' +
                ", changeHiarBGUrl='" + changeHiarBGUrl + '\'' +
                ", vipDialog=" + vipDialog +
                ", hairBaseUrl='" + hairBaseUrl + '\'' +
                '}';
    }

    /**
     * The same key is used in both stores: the AdSwitchUtils string cache and the DeviceInfoUtils
     * object cache.
     */
    public static final String Cache_KEY = "guide_config";

    private static GuideConfigVO getRawViPConfig() {
        // Reads the bundled resource as UTF-8 and parses it.
        return getRawViPConfig(R.raw.vip_config, "UTF-8");
    }

    /**
     * Any failure, whether reading the resource or parsing it, is printed and gives null.
     */
    private static GuideConfigVO getRawViPConfig(int rawId, String encodeType) {
        try {
            String data = ResourceUtils.readRaw(rawId, encodeType);
            // The anonymous TypeToken subclass hands the parser the target type.
            return new Gson()
                    .fromJson(data, new TypeToken<GuideConfigVO>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static GuideConfigVO getAllGuideConfig() {
        // Gson returns null for null or empty input, which sends the method to the raw-resource
        // fallback below. A parse exception is not caught here and reaches the caller.
        String config = AdSwitchUtils.getCache(App.getContext()).getString(Cache_KEY);
        GuideConfigVO cfg = new Gson().fromJson(config, new TypeToken<GuideConfigVO>() {
        }.getType());
        // A null result is possible only when the raw fallback also fails.
        return cfg == null ? getRawViPConfig() : cfg;
    }

    public static void updateGuideConfig() {
        try {
            // If the stored object is not a GuideConfigVO, the cast throws, and the catch below
            // absorbs it.
            GuideConfigVO cache = (GuideConfigVO) DeviceInfoUtils.get(Cache_KEY);
            if (cache == null) {
                String config = AdSwitchUtils.getCache(App.getContext()).getString(Cache_KEY);
                cache = new Gson().fromJson(config, new TypeToken<GuideConfigVO>() {
                }.getType());
                // Nothing is stored when parsing gives null, so a later call tries again.
                if (cache != null) {
                    // Stores the parsed object with a third argument of 30 * 60, which is 1800.
                    DeviceInfoUtils.put(Cache_KEY, cache, 30 * 60);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
