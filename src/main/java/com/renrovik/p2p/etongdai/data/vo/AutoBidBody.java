/*
 * A response wrapper that pairs BaseVo's shared fields with one AutoBidBodyVo. It has no
 * annotations, so the body is mapped by its bean name.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

public class AutoBidBody extends BaseVo {
	private AutoBidBodyVo body;

	public AutoBidBodyVo getBody() {
		return body;
	}

	public void setBody(AutoBidBodyVo body) {
		this.body = body;
	}
}
