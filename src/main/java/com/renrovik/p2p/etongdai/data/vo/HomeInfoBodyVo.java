/*
 * Envelope whose body key holds one HomeInfoVo with the home page data.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HomeInfoBodyVo extends BaseVo {
    private static final long serialVersionUID = -3260663079132993019L;
    private HomeInfoVo body;

    @JsonProperty("body")
    public HomeInfoVo getBody() {
        return body;
    }

    @JsonSetter("body")
    public void setBody(HomeInfoVo body) {
        this.body = body;
    }
    
    /**
     * Builds a debug string from body, the inherited time, success, code and info getters,
     * BaseVo's own toString, the class and the hash code. HomeInfoVo defines no toString, so body
     * prints as its class name and hash.
     */
    @Override
    public String toString() {
        return "HomeInfoBodyVo [body=" + body + ", getTime()=" + getTime() + ", getSuccess()=" + getSuccess() + ", getCode()=" + getCode() + ", getInfo()=" + getInfo() + ", toString()=" + super.toString() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + "]";
    }
    
}
