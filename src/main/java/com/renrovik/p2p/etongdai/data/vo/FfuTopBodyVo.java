/*
 * One item of the list in FfuTopBody, carrying the strings recSum, recId and info under keys of
 * the same names, on top of the BaseVo fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FfuTopBodyVo extends BaseVo{
  
    private static final long serialVersionUID = -8616742158785034577L;
    private String recSum;
    private String recId;
    private String info;
    
  
    @JsonProperty("recSum")
    public String getRecSum() {
        return recSum;
    }
    
    /**
     * @param recSum
     */
    @JsonSetter("recSum")
    public void setRecSum(String recSum) {
        this.recSum = recSum;
    }
    @JsonProperty("recId")
    public String getRecId() {
        return recId;
    }
    
    /**
     * @param recId
     */
    @JsonSetter("recId")
    public void setRecId(String recId) {
        this.recId = recId;
    }
    
    /**
     * Overrides BaseVo's info accessors so that info is read and written through this class's own
     * private field. A value set here does not reach whatever field BaseVo keeps for info.
     */
    @Override
    @JsonProperty("info")
    public String getInfo() {
        return info;
    }
    /**
     * @param info
     */
    @Override
    @JsonSetter("info")
    public void setInfo(String info) {
        this.info = info;
    }
}
