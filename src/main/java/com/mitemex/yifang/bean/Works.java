/*
 * Describes one hairstyle work: an id, a title, picture paths, and face, style, gender and
 * hair-amount values, all held as Strings. It also defines int codes for five face shapes and two
 * genders. getFullPictureUrl builds a full image address by prefixing the first picture path with
 * a base URL. That base comes from GuideConfigVO's hairBaseUrl when it is non-empty, and otherwise
 * from a built-in default.
 */
package com.mitemex.yifang.bean;

import androidx.annotation.Keep;

import com.obnero.picer.StringUtils;

import java.io.Serializable;
import java.util.List;

@Keep
public class Works implements Serializable {

    public static final int FACE_YUANL = 1;//圆脸
    public static final int FACE_GUAZI = 2;//瓜子脸
    public static final int FACE_FANG = 3;//方脸
    public static final int FACE_CHANG = 4;//长脸
    public static final int FACE_TUOYUAN = 5;//椭圆脸

    public static final int GENDER_MEN = 1;//男
    public static final int GENDER_WOMEN = 2;//女

    private String WorkId;            //作品Id
    private String Title;             //作品名称
    private List<String> PictureUrl;//作品图片url列表，子元素为作品图片url地址
    private String Face;              //脸型
    private String HairStyle;         //发型
    private String Gender;            //性别
    private String HairAmount;        //发量

    @Override
    public String toString() {
        return "Works{" +
                "WorkId='" + WorkId + '\'' +
                ", Title='" + Title + '\'' +
                ", PictureUrl=" + PictureUrl +
                ", Face='" + Face + '\'' +
                ", HairStyle='" + HairStyle + '\'' +
                ", Gender='" + Gender + '\'' +
                ", HairAmount='" + HairAmount + '\'' +
                '}';
    }

    /**
     * A failure while loading the config, such as getAllGuideConfig returning null, is printed and
     * the default base is kept.
     */
    public String getFullPictureUrl() {
        String baseUrl = "https://assets.example/";
        try {
            String hairBaseUrl = GuideConfigVO.getAllGuideConfig().getHairBaseUrl();
            if (StringUtils.isNotEmpty(hairBaseUrl)) {
                baseUrl = hairBaseUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the first picture is used, with no separator added. For a base "B" and the list
        // ["a.jpg"], the result is "Ba.jpg". A null or empty list throws here, since this line
        // sits outside the try.
        return baseUrl + getPictureUrl().get(0);
    }

    public void setWorkId(String workId) {
        WorkId = workId;
    }

    public String getWorkId() {
        return WorkId;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public void setPictureUrl(List<String> pictureUrl) {
        PictureUrl = pictureUrl;
    }

    public List<String> getPictureUrl() {
        return PictureUrl;
    }

    public void setFace(String face) {
        Face = face;
    }

    public String getFace() {
        return Face;
    }

    public void setHairStyle(String hairStyle) {
        HairStyle = hairStyle;
    }

    public String getHairStyle() {
        return HairStyle;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getGender() {
        return Gender;
    }

    public void setHairAmount(String hairAmount) {
        HairAmount = hairAmount;
    }

    public String getHairAmount() {
        return HairAmount;
    }
}
