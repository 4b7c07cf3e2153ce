/*
 * One entry of the list in SelectRedpageListVo: an id, a state code, a usage-scope code, a value,
 * a number, three dates and two text fields, each bound to a JSON key equal to its name. The two
 * codes are stored as raw ints whose meanings are given in the field comments below. The class
 * does no checking, so a code outside those ranges is kept unchanged and must be handled by
 * whoever reads it.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.Date;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SelectRedpageListItemVo implements Serializable{

    private static final long serialVersionUID = -1637362390185673076L;
    /**
     * A primitive long, so an entry whose JSON has no "ticId" key reads back as 0, not null.
     */
    long ticId;
    int ticState;//红包状态0-正常，1-已关闭,2-使用中，3-已作废
    int ticUseState;//使用范围 0-无限制,1-定期标，2-活期借款
    /**
     * Held as a double in binary floating point, so a value such as 0.1 is not exact and sums of
     * several values can show rounding error.
     */
    double ticValue;
    String ticNo;
    /**
     * Jackson 1.x takes a numeric JSON value for these Date fields as epoch milliseconds by
     * default; each Date stays null when its key is absent.
     */
    Date ticCreateDate;
    Date ticEndDate;
    Date ticUseDate;
    String ticRemark;
    String ticResource;
    
    @JsonProperty("ticId")
    public long getTicId() {
        return ticId;
    }
    @JsonSetter("ticId")
    public void setTicId(long ticId) {
        this.ticId = ticId;
    }
    
    @JsonProperty("ticValue")
    public double getTicValue() {
        return ticValue;
    }
    @JsonSetter("ticValue")
    public void setTicValue(double ticValue) {
        this.ticValue = ticValue;
    }
    
    @JsonProperty("ticNo")
    public String getTicNo() {
        return ticNo;
    }
    @JsonSetter("ticNo")
    public void setTicNo(String ticNo) {
        this.ticNo = ticNo;
    }
    
    @JsonProperty("ticState")
    public int getTicState() {
        return ticState;
    }
    @JsonSetter("ticState")
    public void setTicState(int ticState) {
        this.ticState = ticState;
    }
    
    @JsonProperty("ticUseState")
    public int getTicUseState() {
        return ticUseState;
    }
    @JsonSetter("ticUseState")
    public void setTicUseState(int ticUseState) {
        this.ticUseState = ticUseState;
    }
    
    @JsonProperty("ticCreateDate")
    public Date getTicCreateDate() {
        return ticCreateDate;
    }
    @JsonSetter("ticCreateDate")
    public void setTicCreateDate(Date ticCreateDate) {
        this.ticCreateDate = ticCreateDate;
    }
    
    @JsonProperty("ticEndDate")
    public Date getTicEndDate() {
        return ticEndDate;
    }
    @JsonSetter("ticEndDate")
    public void setTicEndDate(Date ticEndDate) {
        this.ticEndDate = ticEndDate;
    }
    
    @JsonProperty("ticUseDate")
    public Date getTicUseDate() {
        return ticUseDate;
    }
    @JsonSetter("ticUseDate")
    public void setTicUseDate(Date ticUseDate) {
        this.ticUseDate = ticUseDate;
    }
    
    @JsonProperty("ticRemark")
    public String getTicRemark() {
        return ticRemark;
    }
    @JsonSetter("ticRemark")
    public void setTicRemark(String ticRemark) {
        this.ticRemark = ticRemark;
    }
    
    @JsonProperty("ticResource")
    public String getTicResource() {
        return ticResource;
    }
    @JsonSetter("ticResource")
    public void setTicResource(String ticResource) {
        this.ticResource = ticResource;
    }
    
    

   

}
