/*
 * Carries one recId string under the JSON key recId and serves as the body of FengfuTopBody; it is
 * Serializable without the BaseVo fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FengfuTopBodyVo implements Serializable{
    private static final long serialVersionUID = -8618741058785055377L;
    private String recId;
    
    @JsonProperty("recId")
    public String getRecId() {
        return recId;
    }
    /**
     * 
     * @param recId
     */
    @JsonSetter("recId")
    public void setRecId(String recId) {
        this.recId = recId;
    }
}
