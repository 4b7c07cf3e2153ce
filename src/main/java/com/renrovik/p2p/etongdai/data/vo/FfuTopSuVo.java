/*
 * Same shape as FfuTopBodyVo: the strings recSum, recId and info, bound to keys of the same names,
 * on top of the fields BaseVo brings.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FfuTopSuVo extends BaseVo{
  
    private static final long serialVersionUID = -8616732058785034577L;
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
     * These overrides route the info key to this class's own field instead of BaseVo's, so getInfo
     * returns what this setInfo last stored.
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
