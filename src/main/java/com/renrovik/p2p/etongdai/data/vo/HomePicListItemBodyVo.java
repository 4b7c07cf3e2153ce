/*
 * Envelope whose body key holds one HomePicListItem.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HomePicListItemBodyVo extends BaseVo implements Serializable {

    private static final long serialVersionUID = 8467966454289864270L;
    
    private HomePicListItem body;
    
    /**
     * Despite the accessor names getBodyString and setBodyString, the value is a HomePicListItem
     * object, and its JSON key is body.
     */
    @JsonProperty("body")
    public HomePicListItem getBodyString() {
        return body;
    }
    
    @JsonSetter("body")
    public void setBodyString(HomePicListItem bodyString) {
        this.body = bodyString;
    }
}
