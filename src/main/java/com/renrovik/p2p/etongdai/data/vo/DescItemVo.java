/*
 * Holds the description text of a project, a single itdContent string read from and written to the
 * JSON key of the same name; an absent key leaves it null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 项目描述
 */
public class DescItemVo implements Serializable {

	private static final long serialVersionUID = -3246830340323112770L;
	private String itdContent;

	@JsonProperty("itdContent")
	public String getItdContent() {
		return itdContent;
	}
	@JsonSetter("itdContent")
	public void setItdContent(String itdContent) {
		this.itdContent = itdContent;
	}
}
