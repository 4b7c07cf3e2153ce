/*
 * Holds the logged-in user's id, login name, name, mobile number and identity number, all as
 * strings bound to JSON keys of the same names. Screens read and change one shared instance in
 * place. RealName sets the name and identity number after a successful check, RealPhone sets the
 * mobile number after binding, and UseRealName reads the name and identity number back for masked
 * display.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 登录用户信息
 */
public class UserLoginVo implements Serializable {

	private static final long serialVersionUID = 3784161712109945693L;
	private String userId;
	private String useLoginName;
	private String useName;
	private String useMobilePhones;
	private String useIdentityNum;

	@JsonProperty("userId")
	public String getUserId() {
		return userId;
	}
	@JsonSetter("userId")
	public void setUserId(String userId) {
		this.userId = userId;
	}
	@JsonProperty("useLoginName")
	public String getUseLoginName() {
		return useLoginName;
	}
	@JsonSetter("useLoginName")
	public void setUseLoginName(String useLoginName) {
		this.useLoginName = useLoginName;
	}
	@JsonProperty("useName")
	public String getUseName() {
		return useName;
	}
	@JsonSetter("useName")
	public void setUseName(String useName) {
		this.useName = useName;
	}
	@JsonProperty("useMobilePhones")
	public String getUseMobilePhones() {
		return useMobilePhones;
	}
	@JsonSetter("useMobilePhones")
	public void setUseMobilePhones(String useMobilePhones) {
		this.useMobilePhones = useMobilePhones;
	}
	@JsonProperty("useIdentityNum")
	public String getUseIdentityNum() {
		return useIdentityNum;
	}
	@JsonSetter("useIdentityNum")
	public void setUseIdentityNum(String useIdentityNum) {
		this.useIdentityNum = useIdentityNum;
	}
}
