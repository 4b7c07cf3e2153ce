/*
 * Withdrawal data kept mostly as strings: bank and province lists, a description, amount limits,
 * the day's withdrawn total, two mobile values, the user as UserLoginVo, and the account record as
 * CashBodyMdlVo. Jackson binds each field through annotated accessors. The account record comes
 * from the JSON key mdl rather than body_mdl, so renaming the Java field or accessors leaves the
 * wire name unchanged. All values are held as received, with no parsing and no checks between
 * related limits.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CashBodyVo implements Serializable {
	private String bankList;
	private String provincesList;
	private String withdrawDesc;
	/**
	 * The single and daily limits are text, and nothing here checks that singleLowLimit is below
	 * singleUpLimit. A caller comparing an amount against them must parse each one and handle
	 * null.
	 */
	private String singleUpLimit;
	private String singleLowLimit;
	private String dayUpLimit;
	private String dayWithdrawSum;// 今日已提现总额
	private String mobile;
	private String showMobile;
	/**
	 * Jackson decodes the nested user object into UserLoginVo; it is null when the key is absent.
	 */
	private UserLoginVo user;
	private CashBodyMdlVo body_mdl;

	@JsonProperty("bankList")
	public String getBankList() {
		return bankList;
	}

	/**
	 * The getter and setter both name the key mdl. They must keep the same key, or written JSON
	 * would stop matching the JSON that is read.
	 */
	@JsonProperty("mdl")
	public CashBodyMdlVo getBody_Mdl() {
		return body_mdl;
	}

	@JsonProperty("dayUpLimit")
	public String getDayUpLimit() {
		return dayUpLimit;
	}

	@JsonProperty("dayWithdrawSum")
	public String getDayWithdrawSum() {
		return dayWithdrawSum;
	}

	@JsonProperty("mobile")
	public String getMobile() {
		return mobile;
	}

	@JsonProperty("provincesList")
	public String getProvincesList() {
		return provincesList;
	}

	@JsonProperty("showMobile")
	public String getShowMobile() {
		return showMobile;
	}

	@JsonProperty("singleLowLimit")
	public String getSingleLowLimit() {
		return singleLowLimit;
	}

	@JsonProperty("singleUpLimit")
	public String getSingleUpLimit() {
		return singleUpLimit;
	}

	@JsonProperty("user")
	public UserLoginVo getUser() {
		return user;
	}

	@JsonProperty("withdrawDesc")
	public String getWithdrawDesc() {
		return withdrawDesc;
	}

	@JsonSetter("bankList")
	public void setBankList(String bankList) {
		this.bankList = bankList;
	}

	@JsonSetter("mdl")
	public void setBody_Mdl(CashBodyMdlVo body_mdl) {
		this.body_mdl = body_mdl;
	}

	@JsonSetter("dayUpLimit")
	public void setDayUpLimit(String dayUpLimit) {
		this.dayUpLimit = dayUpLimit;
	}

	@JsonSetter("dayWithdrawSum")
	public void setDayWithdrawSum(String dayWithdrawSum) {
		this.dayWithdrawSum = dayWithdrawSum;
	}

	@JsonSetter("mobile")
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@JsonSetter("provincesList")
	public void setProvincesList(String provincesList) {
		this.provincesList = provincesList;
	}

	@JsonSetter("showMobile")
	public void setShowMobile(String showMobile) {
		this.showMobile = showMobile;
	}

	@JsonSetter("singleLowLimit")
	public void setSingleLowLimit(String singleLowLimit) {
		this.singleLowLimit = singleLowLimit;
	}

	@JsonSetter("singleUpLimit")
	public void setSingleUpLimit(String singleUpLimit) {
		this.singleUpLimit = singleUpLimit;
	}

	@JsonSetter("user")
	public void setUser(UserLoginVo user) {
		this.user = user;
	}

	@JsonSetter("withdrawDesc")
	public void setWithdrawDesc(String withdrawDesc) {
		this.withdrawDesc = withdrawDesc;
	}

	@Override
	public String toString() {
		return "CashBodyVo [bankList=" + bankList + ", provincesList=" + provincesList + ", withdrawDesc=" + withdrawDesc + ", singleUpLimit=" + singleUpLimit
				+ ", singleLowLimit=" + singleLowLimit + ", dayUpLimit=" + dayUpLimit + ", mobile=" + mobile + ", showMobile=" + showMobile + ", user=" + user
				+ ", body_mdl=" + body_mdl + "]";
	}

}
