/*
 * Carries the fee from the JSON key "fee" as a String, kept as the text received; callers convert
 * it if they need arithmetic.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PoundageVo {

    private String feeString;

    @JsonProperty("fee")
    public String getFeeString() {
        return feeString;
    }

    @JsonSetter("fee")
    public void setFeeString(String feeString) {
        this.feeString = feeString;
    }

}
