/*
 * Holds one entry of the list in SiteStationListVo: five strings bound to JSON keys of the same
 * name. artBrowseCount and artCreateTime reach callers in whatever text form the server used, so
 * sorting or arithmetic on them needs parsing first. A missing key leaves its field null rather
 * than 0.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SiteStationItemVo implements Serializable {

    /**
     * Pins the serialization version so that stored instances still load after the class changes.
     */
    private static final long serialVersionUID = -1637362390195320056L;
    private String artId;
    private String artTitle;
    private String artBrowseCount;
    /**
     * Holds the content text as received; the class applies no length limit and no escaping.
     */
    private String artContent;
    private String artCreateTime;

    @JsonProperty("artId")
    public String getArtId() {
        return artId;
    }

    @JsonSetter("artId")
    public void setArtId(String artId) {
        this.artId = artId;
    }

    @JsonProperty("artTitle")
    public String getArtTitle() {
        return artTitle;
    }

    @JsonSetter("artTitle")
    public void setArtTitle(String artTitle) {
        this.artTitle = artTitle;
    }

    @JsonProperty("artBrowseCount")
    public String getArtBrowseCount() {
        return artBrowseCount;
    }

    @JsonSetter("artBrowseCount")
    public void setArtBrowseCount(String artBrowseCount) {
        this.artBrowseCount = artBrowseCount;
    }

    @JsonProperty("artContent")
    public String getArtContent() {
        return artContent;
    }

    @JsonSetter("artContent")
    public void setArtContent(String artContent) {
        this.artContent = artContent;
    }

    @JsonProperty("artCreateTime")
    public String getArtCreateTime() {
        return artCreateTime;
    }

    @JsonSetter("artCreateTime")
    public void setArtCreateTime(String artCreateTime) {
        this.artCreateTime = artCreateTime;
    }

}
