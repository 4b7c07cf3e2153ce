/*
 * Response envelope extending BaseVo whose "body" key is read into SelectRedpageListVo, which in
 * turn holds the SelectRedpageListItemVo entries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SelectRedpageBodyVo extends BaseVo  implements Serializable{

	private static final long serialVersionUID = -8336273930317260577L;
	
	/**
	 * Package-private rather than private, so classes in this package can reach it without the
	 * accessors.
	 */
	SelectRedpageListVo body;

	@JsonProperty("body")
	public SelectRedpageListVo getBody() {
		return body;
	}

	@JsonSetter("body")
	public void setBody(SelectRedpageListVo body) {
		this.body = body;
	}

	
}
