/*
 * Holds one page of SiteStationItemVo entries with its paging values, bound by Jackson to keys of
 * the same name. It carries the same paging keys as MyRedchildvo, but here every counter is a
 * String rather than an int or Long, so the server's text is kept as is and nothing is validated.
 * A missing key gives null, not 0. Callers turning pageId or totalRecordNum into numbers must
 * handle both cases: Integer.parseInt throws NumberFormatException on null or on non-digit text.
 * The class is not Serializable, although its entries are.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SiteStationListVo {

    private String totalRecordNum;
    private String pageRecordNum;
    private String pageNum;
    private String pageId;
    private String beginRecordId;
    private String skipRecordNumber;
    private String endRecordId;
    /**
     * Stays null when the "list" key is absent, so callers must check it before iterating.
     */
    private List<SiteStationItemVo> list;

    @JsonProperty("totalRecordNum")
    public String getTotalRecordNum() {
        return totalRecordNum;
    }

    @JsonSetter("totalRecordNum")
    public void setTotalRecordNum(String totalRecordNum) {
        this.totalRecordNum = totalRecordNum;
    }

    @JsonProperty("pageRecordNum")
    public String getPageRecordNum() {
        return pageRecordNum;
    }

    @JsonSetter("pageRecordNum")
    public void setPageRecordNum(String pageRecordNum) {
        this.pageRecordNum = pageRecordNum;
    }

    @JsonProperty("pageNum")
    public String getPageNum() {
        return pageNum;
    }

    @JsonSetter("pageNum")
    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    @JsonProperty("pageId")
    public String getPageId() {
        return pageId;
    }

    @JsonSetter("pageId")
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @JsonProperty("beginRecordId")
    public String getBeginRecordId() {
        return beginRecordId;
    }

    @JsonSetter("beginRecordId")
    public void setBeginRecordId(String beginRecordId) {
        this.beginRecordId = beginRecordId;
    }

    @JsonProperty("skipRecordNumber")
    public String getSkipRecordNumber() {
        return skipRecordNumber;
    }

    @JsonSetter("skipRecordNumber")
    public void setSkipRecordNumber(String skipRecordNumber) {
        this.skipRecordNumber = skipRecordNumber;
    }

    @JsonProperty("endRecordId")
    public String getEndRecordId() {
        return endRecordId;
    }

    @JsonSetter("endRecordId")
    public void setEndRecordId(String endRecordId) {
        this.endRecordId = endRecordId;
    }

    @JsonProperty("list")
    public List<SiteStationItemVo> getList() {
        return list;
    }

    @JsonSetter("list")
    public void setList(List<SiteStationItemVo> list) {
        this.list = list;
    }

}
