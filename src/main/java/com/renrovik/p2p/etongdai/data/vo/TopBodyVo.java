/*
 * Response envelope extending BaseVo whose "body" key is read into MyToplistVo, which carries the
 * TopChannelList entries under "channelList".
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopBodyVo extends BaseVo implements Serializable {

	
	private static final long serialVersionUID = -640111433706712341L;
	
	private MyToplistVo  body;

	@JsonProperty("body")
	public MyToplistVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(MyToplistVo body) {
		this.body = body;
	}

	
}
