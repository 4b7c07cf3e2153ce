/*
 * Response envelope extending BaseVo whose "body" key is read into PoundageVo, the fee payload
 * named by the comment below.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 手续费
 * */
public class PoundageBodyVo extends BaseVo {

    private static final long serialVersionUID = -8618741058785025677L;
    private PoundageVo body;

    @JsonProperty("body")
    public PoundageVo getBody() {
        return body;
    }

    @JsonSetter("body")
    public void setBody(PoundageVo body) {
        this.body = body;
    }

}
