/*
 * Envelope whose body key holds an ImageAuthVo, beside the BaseVo fields.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ImageAuthBodyVO extends BaseVo {
    private static final long serialVersionUID = 344491205368665296L;
    /**
     * 返回图像验证结果对象
     */
    private ImageAuthVo body;
    /**
     * Both accessors bind to body; the field stays null if the response has no such key.
     */
    @JsonProperty("body")
    public ImageAuthVo getBody() {
        return body;
    }
    
    /**
     * @param body
     */
    @JsonSetter("body")
    public void setBody(ImageAuthVo body) {
        this.body = body;
    }
}
