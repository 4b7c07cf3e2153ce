/*
 * One picture entry: the five strings picGoUrl, picPixel, picSize, picTitle and picUrl, each
 * mapped to a JSON key equal to its field name. It appears both in HomeInfoVo's picList and as the
 * body of HomePicListItemBodyVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HomePicListItem implements Serializable {

    private static final long serialVersionUID = -1277869061468642602L;

    private String picGoUrl;

    /**
     * picPixel and picSize stay strings, so whatever they carry is neither checked nor converted
     * here.
     */
    private String picPixel;

    private String picSize;

    private String picTitle;

    private String picUrl;

    @JsonProperty("picGoUrl")
    public String getPicGoUrl() {
        return picGoUrl;
    }

    @JsonSetter("picGoUrl")
    public void setPicGoUrl(String picGoUrl) {
        this.picGoUrl = picGoUrl;
    }

    @JsonProperty("picPixel")
    public String getPicPixel() {
        return picPixel;
    }

    @JsonSetter("picPixel")
    public void setPicPixel(String picPixel) {
        this.picPixel = picPixel;
    }

    @JsonProperty("picSize")
    public String getPicSize() {
        return picSize;
    }

    @JsonSetter("picSize")
    public void setPicSize(String picSize) {
        this.picSize = picSize;
    }

    @JsonProperty("picTitle")
    public String getPicTitle() {
        return picTitle;
    }

    @JsonSetter("picTitle")
    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    @JsonProperty("picUrl")
    public String getPicUrl() {
        return picUrl;
    }

    @JsonSetter("picUrl")
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
