/*
 * Wraps the TopChannelList entries of the body that TopBodyVo carries, read from the JSON key
 * "channelList".
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class MyToplistVo implements Serializable {

	
	private static final long serialVersionUID = 2102567010059699611L;
	
	private List<TopChannelList> channelist;

	/**
	 * The key is spelled "channelList" while the accessor is getChannelist; the annotation decides
	 * the key.
	 */
	@JsonProperty("channelList")
	public List<TopChannelList> getChannelist() {
		return channelist;
	}

	@JsonSetter("channelList")
	public void setChannelist(List<TopChannelList> channelist) {
		this.channelist = channelist;
	}

}
