/*
 * Holds one column entry, a name and a description, that Jackson 1.x reads from and writes to the
 * JSON keys colName and colDesc. A list of these entries is what DywInfoVo binds to its body key.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class DywInfo extends BaseVo {
  
	private static final long serialVersionUID = 4973100524261448407L;
	private String colName;//字段名
  	private String colDesc;
  	
  	/**
	 * @return colName
	 */
  	@JsonProperty("colName")
	public String getColName() {
		return colName;
	}
	/**
	 * @param colName
	 */
	@JsonSetter("colName")
	public void setColName(String colName) {
		this.colName = colName;
	}
	/**
	 * @return colDesc
	 */
	@JsonProperty("colDesc")
	public String getColDesc() {
		return colDesc;
	}
	/**
	 * @param colDesc
	 */
	@JsonSetter("colDesc")
	public void setColDesc(String colDesc) {
		this.colDesc = colDesc;
	}
}
