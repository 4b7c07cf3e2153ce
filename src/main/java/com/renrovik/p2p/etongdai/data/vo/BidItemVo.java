/*
 * Carries a bid result as two strings, claId and money, each mapped to the JSON key of the same
 * name. The money value stays text, so any arithmetic needs parsing by the caller.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投标结果
 */
public class BidItemVo implements Serializable {

	private static final long serialVersionUID = -1862164577812496652L;
	private String claId;
	private String money;

	@JsonProperty("claId")
	public String getClaId() {
		return claId;
	}
	@JsonSetter("claId")
	public void setClaId(String claId) {
		this.claId = claId;
	}
	@JsonProperty("money")
	public String getMoney() {
		return money;
	}
	@JsonSetter("money")
	public void setMoney(String money) {
		this.money = money;
	}
}
