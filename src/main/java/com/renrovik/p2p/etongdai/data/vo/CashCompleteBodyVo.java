/*
 * A completed-withdrawal record holding the bank name and number, the requested and credited
 * amounts, and a wit value. All are strings that Jackson binds to keys of the same names. No value
 * is parsed or checked.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashCompleteBodyVo implements Serializable {
	private String wit;
	private String bankName;
	private String bankNo;// 银行卡号
	/**
	 * The two amounts are separate strings, and no relation between them is computed here. A
	 * caller that wants their difference must parse both first; for example, "100.00" and "98.00"
	 * as BigDecimal subtract to 2.00.
	 */
	private String withdrawalAmount;// 提现金额
	private String actualWithdrawalAmount;// 实际到账金额

	@JsonProperty("actualWithdrawalAmount")
	public String getActualWithdrawalAmount() {
		return actualWithdrawalAmount;
	}

	@JsonProperty("bankName")
	public String getBankName() {
		return bankName;
	}

	@JsonProperty("bankNo")
	public String getBankNo() {
		return bankNo;
	}

	@JsonProperty("wit")
	public String getWit() {
		return wit;
	}

	@JsonProperty("withdrawalAmount")
	public String getWithdrawalAmount() {
		return withdrawalAmount;
	}

	@JsonSetter("actualWithdrawalAmount")
	public void setActualWithdrawalAmount(String actualWithdrawalAmount) {
		this.actualWithdrawalAmount = actualWithdrawalAmount;
	}

	@JsonSetter("bankName")
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@JsonSetter("bankNo")
	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	@JsonSetter("wit")
	public void setWit(String wit) {
		this.wit = wit;
	}

	@JsonSetter("withdrawalAmount")
	public void setWithdrawalAmount(String withdrawalAmount) {
		this.withdrawalAmount = withdrawalAmount;
	}

	@Override
	public String toString() {
		return "CashCompleteBodyVo [wit=" + wit + ", bankName=" + bankName + ", bankNo=" + bankNo + ", withdrawalAmount=" + withdrawalAmount + ", actualWithdrawalAmount=" + actualWithdrawalAmount
				+ "]";
	}

}
