/*
 * Describes one row that is shared by the investment-record and data-check lists: a person name, a
 * date string, an info text and a creation time. All four are raw strings under identical JSON
 * keys.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投资记录/资料审核记录
 */
public class BidRecordAndDateCheckVo implements Serializable {

	private static final long serialVersionUID = 2285207765899543313L;
	private String personName;
	private String dateString;
	private String info;
	/**
	 * Held as text rather than as a number like the Long time in CapitalListItemVo, so callers
	 * must format or parse it themselves.
	 */
	private String createTime;

	@JsonProperty("personName")
	public String getPersonName() {
		return personName;
	}
	@JsonSetter("personName")
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	@JsonProperty("dateString")
	public String getDateString() {
		return dateString;
	}
	@JsonSetter("dateString")
	public void setDateString(String dateString) {
		this.dateString = dateString;
	}
	@JsonProperty("info")
	public String getInfo() {
		return info;
	}
	@JsonSetter("info")
	public void setInfo(String info) {
		this.info = info;
	}
	@JsonProperty("createTime")
	public String getCreateTime() {
		return createTime;
	}
	@JsonSetter("createTime")
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
