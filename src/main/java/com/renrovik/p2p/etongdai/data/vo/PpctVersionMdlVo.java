/*
 * Holds seven String values read from JSON, each bound to a key of the same name: currentVersion,
 * description, url, versionName, verId, versionState and packSize. Because every field is text,
 * any comparison of versions or sizes has to parse the strings first, and a key missing from the
 * JSON leaves its field null. The class does not implement Serializable, so Jackson can bind it
 * but Java serialization of it throws NotSerializableException.
 */
package com.renrovik.p2p.etongdai.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PpctVersionMdlVo {
	private String currentVersion;
    private String description;
    private String url;
    private String versionName;
    private String verId;
    private String versionState;
    /**
     * packSize is text as received; comparing sizes needs parsing and a null check for an absent
     * key.
     */
    private String packSize; 
	@JsonProperty("currentVersion")
	public String getCurrentVersion() {
		return currentVersion;
	}
	@JsonSetter("currentVersion")
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}
	@JsonProperty("description")
	public String getDescription() {
		return description;
	}
	@JsonSetter("description")
	public void setDescription(String description) {
		this.description = description;
	}
	@JsonProperty("url")
	public String getUrl() {
		return url;
	}
	@JsonSetter("url")
	public void setUrl(String url) {
		this.url = url;
	}
	@JsonProperty("versionName")
	public String getVersionName() {
		return versionName;
	}
	@JsonSetter("versionName")
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	@JsonProperty("verId")
	public String getVerId() {
		return verId;
	}
	@JsonSetter("verId")
	public void setVerId(String verId) {
		this.verId = verId;
	}
	@JsonProperty("versionState")
	public String getVersionState() {
		return versionState;
	}
	@JsonSetter("versionState")
	public void setVersionState(String versionState) {
		this.versionState = versionState;
	}
	@JsonProperty("packSize")
	public String getPackSize() {
		return packSize;
	}
	@JsonSetter("packSize")
	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}
    
    
}
