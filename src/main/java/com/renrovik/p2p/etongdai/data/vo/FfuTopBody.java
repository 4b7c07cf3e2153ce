/*
 * Envelope whose body key holds a list of FfuTopBodyVo entries; the Java property is named
 * fftopvo, but both accessors map it to body.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FfuTopBody extends BaseVo{
    private static final long serialVersionUID = -8616742158785045577L;
    private List<FfuTopBodyVo> fftopvo;
    /**
     * @return fftopvo
     */
    @JsonProperty("body")
    public List<FfuTopBodyVo> getFftopvo() {
        // Returns the list as stored, which is null when no body key was read.
        return fftopvo;
    }
    /**
     * @param fftopvo
     */
    @JsonSetter("body")
    public void setFftopvo(List<FfuTopBodyVo> fftopvo) {
        this.fftopvo = fftopvo;
    }
}
