/*
 * Plain Serializable holder of five strings (info, randomValidateId, requestId, resultSignature,
 * tradeId). Jackson binds each one to the JSON key of the same name through an annotated getter
 * and setter pair. Unlike the envelope classes, it does not extend BaseVo, so it has no success or
 * code fields. Any key missing from the JSON leaves its field null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FfuBodyVo implements Serializable{
    private static final long serialVersionUID = -8616742058785055577L;
    /**
     * Its own info field, not an inherited one; Jackson fills it only from the info key inside
     * this object.
     */
    private String info;
    private String randomValidateId;
    private String requestId;
    private String resultSignature;
    private String tradeId;
    
    /**
     * @return info
     */
    @JsonProperty("info")
    public String getInfo() {
        return info;
    }
    
    /**
     * @param info
     */
    @JsonSetter("info")
    public void setInfo(String info) {
        this.info = info;
    }
    /**
     * @return randomValidateId
     */
    @JsonProperty("randomValidateId")
    public String getRandomValidateId() {
        return randomValidateId;
    }
    
    /**
     * @param randomValidateId
     */
    @JsonSetter("randomValidateId")
    public void setRandomValidateId(String randomValidateId) {
        this.randomValidateId = randomValidateId;
    }
    /**
     * @return requestId
     */
    @JsonProperty("requestId")
    public String getRequestId() {
        return requestId;
    }
    
    /**
     * @param requestId
     */
    @JsonSetter("requestId")
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
    /**
     * @return resultSignature
     */
    @JsonProperty("resultSignature")
    public String getResultSignature() {
        return resultSignature;
    }
    
    /**
     * @param resultSignature
     */
    @JsonSetter("resultSignature")
    public void setResultSignature(String resultSignature) {
        this.resultSignature = resultSignature;
    }
    /**
     * @return tradeId
     */
    @JsonProperty("tradeId")
    public String getTradeId() {
        return tradeId;
    }
    
    /**
     * @param tradeId
     */
    @JsonSetter("tradeId")
    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }
}
