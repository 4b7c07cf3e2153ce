/*
 * Holds the same success and info pair as BankCardBody, but as a standalone Serializable bean that
 * does not extend BaseVo. Both fields stay null until set, and success is kept as text rather than
 * converted to a boolean.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BankCardBodyVo implements Serializable {
	private String success;
	private String info;

	@JsonProperty("success")
	public String getSuccess() {
		return success;
	}

	@JsonProperty("info")
	public String getInfo() {
		return info;
	}

	@JsonSetter("success")
	public void setSuccess(String success) {
		this.success = success;
	}

	@JsonSetter("info")
	public void setInfo(String info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "BankCardBodyVo [success=" + success + ", info=" + info + "]";
	}

}
