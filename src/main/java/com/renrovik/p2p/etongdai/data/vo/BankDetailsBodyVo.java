/*
 * A bank detail record with four string fields that Jackson binds to JSON keys of the same names.
 * Each value is stored exactly as received, with no parsing or validation.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankDetailsBodyVo implements Serializable {
	private String bankName;
	private String startNum;
	/**
	 * The length is stored as text, so a value such as "19" must be parsed, for example with
	 * Integer.parseInt, before it is used as a number. That call throws NumberFormatException on
	 * null or non-digit input, so handle both cases.
	 */
	private String cardLength;
	private String etdBankNum;

	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}

	@JsonProperty("cardLength")
	public String getCardLength() {
		return cardLength;
	}

	@JsonProperty("etdBankNum")
	public String getEtdBankNum() {
		return etdBankNum;
	}

	@JsonProperty("startNum")
	public String getStartNum() {
		return startNum;
	}

	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@JsonSetter("cardLength")
	public void setCardLength(String cardLength) {
		this.cardLength = cardLength;
	}

	@JsonSetter("etdBankNum")
	public void setEtdBankNum(String etdBankNum) {
		this.etdBankNum = etdBankNum;
	}

	@JsonSetter("startNum")
	public void setStartNum(String startNum) {
		this.startNum = startNum;
	}

	@Override
	public String toString() {
		return "BankDetailsBodyVo [bankName=" + bankName + ", startNum=" + startNum + ", cardLength=" + cardLength + ", etdBankNum=" + etdBankNum + "]";
	}

}
