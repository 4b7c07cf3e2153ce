/*
 * Middle layer between SelectRedpageBodyVo and its entries: it holds the SelectRedpageListItemVo
 * list read from the JSON key "list", which stays null if the key is absent.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SelectRedpageListVo implements Serializable {

	
	private static final long serialVersionUID = -1637362390195773056L;
	
	List<SelectRedpageListItemVo> list;

	@JsonProperty("list")
	public List<SelectRedpageListItemVo> getList() {
		return list;
	}

	@JsonSetter("list")
	public void setList(List<SelectRedpageListItemVo> list) {
		this.list = list;
	}

	
	
}
