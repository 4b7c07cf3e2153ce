/*
 * Holds a version-check result: the isUsing flag and a nested PpctVersionMdlVo, each bound to the
 * JSON key of the same name.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 版本检查结果
 */
public class CheckVersionVo {

	/**
	 * A string, not a boolean, so callers must compare it as text and handle null when the key is
	 * absent.
	 */
	private String isUsing;
	private PpctVersionMdlVo ppctVersionMdl;

	@JsonProperty("isUsing")
	public String getIsUsing() {
		return isUsing;
	}
	@JsonSetter("isUsing")
	public void setIsUsing(String isUsing) {
		this.isUsing = isUsing;
	}
	@JsonProperty("ppctVersionMdl")
	public PpctVersionMdlVo getPpctVersionMdl() {
		return ppctVersionMdl;
	}
	@JsonSetter("ppctVersionMdl")
	public void setPpctVersionMdl(PpctVersionMdlVo ppctVersionMdl) {
		this.ppctVersionMdl = ppctVersionMdl;
	}
}
