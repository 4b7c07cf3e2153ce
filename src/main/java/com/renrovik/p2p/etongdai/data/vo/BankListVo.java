/*
 * Holds one bank entry, a name and a code, as a serializable bean. Jackson 1.x fills it and writes
 * it out through the annotated getters and setters, and each of them is bound to a JSON key of the
 * same name.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 银行
 */
public class BankListVo implements Serializable {

	private static final long serialVersionUID = -556248335989340104L;
	private String bankName;
	private String bankCode;

	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}
	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	@JsonProperty("bankCode")
	public String getBankCode() {
		return bankCode;
	}
	@JsonSetter("bankCode")
	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
}
