/*
 * Adds a body that Jackson deserializes from the key body into an SftUserMdlVo object to the
 * fields inherited from BaseVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UserLoginBodyVo extends BaseVo {

    private static final long serialVersionUID = 8776102410038328641L;

    private SftUserMdlVo body;
    
    @JsonProperty(value="body")
	public SftUserMdlVo getBody() {
		return body;
	}

    @JsonSetter(value="body")
	public void setBody(SftUserMdlVo body) {
		this.body = body;
	}
	
}
