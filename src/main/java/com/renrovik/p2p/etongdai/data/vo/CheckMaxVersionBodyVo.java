/*
 * Carries six string fields read from and written to JSON under keys matching their names, each
 * getter and setter bound by a Jackson 1 annotation.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CheckMaxVersionBodyVo implements Serializable {

	/**
	 * Every value, including currentVersion and versionState, stays a String as sent, so comparing
	 * versions or testing a state means parsing or string-comparing in the caller.
	 */
	private String currentVersion;
	private String description;
	/**
	 * Kept as given; nothing here checks its form or that it is present.
	 */
	private String url;
	private String verId;
	private String versionName;
	private String versionState;

	@JsonProperty("currentVersion")
	public String getCurrentVersion() {
		return currentVersion;
	}

	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty("url")
	public String getUrl() {
		return url;
	}

	@JsonProperty("verId")
	public String getVerId() {
		return verId;
	}

	@JsonProperty("versionName")
	public String getVersionName() {
		return versionName;
	}

	@JsonProperty("versionState")
	public String getVersionState() {
		return versionState;
	}

	@JsonSetter("currentVersion")
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	@JsonSetter("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonSetter("url")
	public void setUrl(String url) {
		this.url = url;
	}

	@JsonSetter("verId")
	public void setVerId(String verId) {
		this.verId = verId;
	}

	@JsonSetter("versionName")
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@JsonSetter("versionState")
	public void setVersionState(String versionState) {
		this.versionState = versionState;
	}

}
