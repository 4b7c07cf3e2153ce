/*
 * Response envelope extending BaseVo whose "body" key is read into SiteStationListVo, the paged
 * list of SiteStationItemVo entries.
 */
package com.renrovik.p2p.etongdai.data.vo;

import com.renrovik.p2p.etongdai.data.BaseVo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class SiteStationListBodyVo extends BaseVo {

    /**
     * 公告列表页面
     */
    private static final long serialVersionUID = -640111533706712341L;

    private SiteStationListVo body;

    @JsonProperty("body")
    public SiteStationListVo getBody() {
        return body;
    }

    @JsonSetter("body")
    public void setBody(SiteStationListVo body) {
        this.body = body;
    }

}
