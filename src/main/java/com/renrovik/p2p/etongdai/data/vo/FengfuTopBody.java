/*
 * Envelope whose body key holds one FengfuTopBodyVo, the object that carries recId.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FengfuTopBody extends BaseVo{
    private static final long serialVersionUID = -8618741058785065477L;
    private FengfuTopBodyVo body;
    /**
     * Getter and setter both use the key body; changing only one would make reading and writing
     * disagree.
     */
    @JsonProperty("body")
    public FengfuTopBodyVo getBody() {
        return body;
    }
    /**
     * 
     * @param body
     */
    @JsonSetter("body")
    public void setBody(FengfuTopBodyVo body) {
        this.body = body;
    }
}
