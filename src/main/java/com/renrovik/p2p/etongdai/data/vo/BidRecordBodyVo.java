/*
 * Wraps a list of BidRecordAndDateCheckVo rows under the JSON key "body", beside the fields
 * inherited from BaseVo. The setter stores the list reference as given, so an absent key leaves it
 * null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class BidRecordBodyVo extends BaseVo {

	private static final long serialVersionUID = 337894050943281474L;
	private List<BidRecordAndDateCheckVo> body;

	@JsonProperty("body")
	public List<BidRecordAndDateCheckVo> getBody() {
		return body;
	}
	@JsonSetter("body")
	public void setBody(List<BidRecordAndDateCheckVo> body) {
		this.body = body;
	}
}
