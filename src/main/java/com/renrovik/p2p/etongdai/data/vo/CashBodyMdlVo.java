/*
 * A nested record that CashBodyVo reads from its mdl key. It holds the bank account number, bank
 * code, bank name and two yuan amounts, all as strings that Jackson binds to keys of the same
 * names. No value is validated or converted here.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashBodyMdlVo implements Serializable {
	private String bacNo;// 银行卡账号
	private String bacBank;// 银行编码
	private String bacBankName;// 开户银行

	/**
	 * Both amounts arrive as text. For exact arithmetic, parse them with new BigDecimal, for
	 * example "120.50" gives 120.50 with no rounding. Null input throws NullPointerException and
	 * non-numeric text throws NumberFormatException, so check both first.
	 */
	private String praValidSumYuan;// 可提现总额
	private String withdrawSumYuan;// 今日已提现总额

	@JsonProperty("bacBank")
	public String getBacBank() {
		return bacBank;
	}

	@JsonProperty("bacBankName")
	public String getBacBankName() {
		return bacBankName;
	}

	@JsonProperty("bacNo")
	public String getBacNo() {
		return bacNo;
	}

	@JsonProperty("praValidSumYuan")
	public String getPraValidSumYuan() {
		return praValidSumYuan;
	}

	@JsonProperty("withdrawSumYuan")
	public String getWithdrawSumYuan() {
		return withdrawSumYuan;
	}

	@JsonSetter("bacBank")
	public void setBacBank(String bacBank) {
		this.bacBank = bacBank;
	}

	@JsonSetter("bacBankName")
	public void setBacBankName(String bacBankName) {
		this.bacBankName = bacBankName;
	}

	@JsonSetter("bacNo")
	public void setBacNo(String bacNo) {
		this.bacNo = bacNo;
	}

	@JsonSetter("praValidSumYuan")
	public void setPraValidSumYuan(String praValidSumYuan) {
		this.praValidSumYuan = praValidSumYuan;
	}

	@JsonSetter("withdrawSumYuan")
	public void setWithdrawSumYuan(String withdrawSumYuan) {
		this.withdrawSumYuan = withdrawSumYuan;
	}

	@Override
	public String toString() {
		return "CashBodyMdlVo [bacNo=" + bacNo + ", bacBankName=" + bacBankName + ", praValidSumYuan=" + praValidSumYuan + ", withdrawSumYuan=" + withdrawSumYuan + "]";
	}

}
