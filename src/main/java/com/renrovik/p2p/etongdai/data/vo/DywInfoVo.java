/*
 * Wraps a list of DywInfo entries under the JSON key body, alongside the fields BaseVo carries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DywInfoVo extends BaseVo {
    private static final long serialVersionUID = -319666917007223539L;
    private List<DywInfo> dywInfo;
    
    /**
     * The Java property is named dywInfo, but both accessors bind it to the key body, so the
     * getter and setter annotations must stay in step.
     */
    @JsonProperty("body")
    public List<DywInfo> getDywInfo() {
        return dywInfo;
    }
    @JsonSetter("body")
    public void setDywInfo(List<DywInfo> dywInfo) {
        this.dywInfo = dywInfo;
    }
}
