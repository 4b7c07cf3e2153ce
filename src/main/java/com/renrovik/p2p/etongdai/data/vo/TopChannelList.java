/*
 * Holds one sypTitle string read from the JSON key of the same name; entries of this type make up
 * the list in MyToplistVo.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class TopChannelList implements Serializable{

	
	private static final long serialVersionUID = 2102547010059699611L;
	
	private String sypTitle;

	@JsonProperty("sypTitle")
	public String getSypTitle() {
		return sypTitle;
	}

	@JsonSetter("sypTitle")
	public void setSypTitle(String sypTitle) {
		this.sypTitle = sypTitle;
	}

}
