/*
 * Home page data: a total deal amount and a profit held as strings, a list of InvestmentDetailVo
 * entries and a list of HomePicListItem pictures. Each is bound to a JSON key by its annotated
 * getter and setter.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class HomeInfoVo implements Serializable {

    private static final long serialVersionUID = 9204462753561264737L;
    /**
     * Kept as a string, so no numeric parsing or rounding happens here; any formatting is left to
     * the caller.
     */
    private String totalDealMoney;
    private List<InvestmentDetailVo> investmentDetaiList;
    private List<HomePicListItem> picList;
    private String profit;

    @JsonProperty("totalDealMoney")
    public String getTotalDealMoney() {
        return totalDealMoney;
    }

    @JsonSetter("totalDealMoney")
    public void setTotalDealMoney(String totalDealMoney) {
        this.totalDealMoney = totalDealMoney;
    }

    /**
     * The JSON key is itemList, not investmentDetaiList. Renaming the Java property leaves the key
     * unchanged, but editing this annotation changes which key gets parsed.
     */
    @JsonProperty("itemList")
    public List<InvestmentDetailVo> getInvestmentDetaiList() {
        return investmentDetaiList;
    }

    @JsonSetter("itemList")
    public void setInvestmentDetaiList(
            List<InvestmentDetailVo> investmentDetaiList) {
        this.investmentDetaiList = investmentDetaiList;
    }

    @JsonProperty("picList")
    public List<HomePicListItem> getPicList() {
        return picList;
    }

    @JsonSetter("picList")
    public void setPicList(List<HomePicListItem> picList) {
        this.picList = picList;
    }

    @JsonProperty("profit")
    public String getProfit() {
        return profit;
    }

    @JsonSetter("profit")
    public void setProfit(String profit) {
        this.profit = profit;
    }

}
