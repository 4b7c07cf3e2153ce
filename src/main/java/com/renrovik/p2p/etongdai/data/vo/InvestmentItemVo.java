/*
 * Holds one row of an investment listing as text, bound by Jackson 1.x through annotated
 * getter/setter pairs that use one JSON key for both directions. Beside the listing fields it
 * carries claim data: claId, surplusPrincipal and two claim share amounts. It has no nested lists.
 * Keys often differ from the Java names, values are never parsed, and an absent key leaves the
 * field null.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * @Description: 理财项目实体类
 * 
 */
public class InvestmentItemVo implements Serializable {

    /**
     * Bound to "claId". It sits next to iteId so one row carries both ids.
     */
    private String claId;
    private String iteId;
    private String title;// 标题

    /**
     * Filled from "iteProgress" and kept as text.
     */
    private String progress;
	private String borrowLevelName;
    /**
     * Bound to "iteLimitYuan", not to a key named after the field.
     */
    private String borrowingAmount;//借款金额
    private String repaymentType;//还款方式
    private String borrowDateLimit;//期限
    private String borrowDateLimitName;//期限单位
    private String annualInterestRate;//年率
    
    private String surplusTotalNo;

    /**
     * Read and written under "surplusPrincipal" with no parsing, so "1000.00" stays a string.
     */
    private String  surplusPrincipal;
    
    
    private String claTransClaimSumYuan;//已转债权份额
    
    private String claTransSumYuan;//持有份额
    
    /**
     * Has no annotation, so Jackson binds it by bean naming as "progressImage".
     */
    private String progressImage;//进度条标图
    /**
     * Bound to "iteType". Here the accessors are named getIteType/setIteType, unlike the type
     * accessors of the detail object.
     */
    private String iteType;//标类型
    
    /**
     * 保障方式
     */
    private String iteSafeguardTypeName;
    
    
    
    
    /**
     * Getter and setter share the key, so a read followed by a write keeps "surplusTotalNo". The
     * other annotated pairs below work the same way.
     */
    @JsonProperty("surplusTotalNo")    
    public String getSurplusTotalNo() {
        return surplusTotalNo;
    }
    @JsonSetter("surplusTotalNo")
    public void setSurplusTotalNo(String surplusTotalNo) {
        this.surplusTotalNo = surplusTotalNo;
    }

    
    
	@JsonProperty("surplusPrincipal")
    public String getSurplusPrincipal() {
        return surplusPrincipal;
    }
    @JsonSetter("surplusPrincipal")
    public void setSurplusPrincipal(String surplusPrincipal) {
        this.surplusPrincipal = surplusPrincipal;
    }
    
    
    
    @JsonProperty("claId")    
    public String getClaId() {
        return claId;
    }
    
    @JsonSetter("claId")
    public void setClaId(String claId) {
        this.claId = claId;
    }
    
    

	@JsonProperty("borrowLevelName")    
    public String getBorrowLevelName() {
        return borrowLevelName;
    }
    @JsonSetter("borrowLevelName")
    public void setBorrowLevelName(String borrowLevelName) {
        this.borrowLevelName = borrowLevelName;
    }
    
    /**
     * The accessors are named SafeguardTypeName, but the key keeps the "ite" prefix.
     */
    @JsonProperty("iteSafeguardTypeName")    
    public String getSafeguardTypeName() {
        return iteSafeguardTypeName;
    }
    @JsonSetter("iteSafeguardTypeName")
    public void setSafeguardTypeName(String iteSafeguardTypeName) {
        this.iteSafeguardTypeName = iteSafeguardTypeName;
    }
    
    
    @JsonProperty("iteId")
    public String getIteId() {
        return iteId;
    }

    @JsonSetter("iteId")
    public void setIteId(String iteId) {
        this.iteId = iteId;
    }

    /**
     * "iteTitle" fills title, although the accessor names say NameString.
     */
    @JsonProperty("iteTitle")
    public String getNameString() {
        return title;
    }
    
    @JsonSetter("iteTitle")
    public void setNameString(String title) {
        this.title = title;
    }


    @JsonProperty("iteProgress")
    public String getProgressString() {
        return progress;
    }
    
    @JsonSetter("iteProgress")
    public void setProgressString(String progress) {
        this.progress = progress;
    }
    

    /**
     * Amount text under "iteLimitYuan" lands in borrowingAmount.
     */
    @JsonProperty("iteLimitYuan")
    public String getBorrowingAmount() {
        return borrowingAmount;
    }
    
    @JsonSetter("iteLimitYuan")
    public void setBorrowingAmount(String borrowingAmount) {
        this.borrowingAmount = borrowingAmount;
    }

    
    @JsonProperty("iteRepayTypeName")
    public String getRepaymentType() {
        return repaymentType;
    }
    
    @JsonSetter("iteRepayTypeName")
    public void setRepaymentType(String repaymentType) {
        this.repaymentType = repaymentType;
    }

    /**
     * "iteRepayDate" feeds borrowDateLimit, and "iteRepayIntervalName" below supplies its unit.
     */
    @JsonProperty("iteRepayDate")
    public String getBorrowDateLimit() {
        return borrowDateLimit;
    }
    
    @JsonSetter("iteRepayDate")
    public void setBorrowDateLimit(String borrowDateLimit) {
        this.borrowDateLimit = borrowDateLimit;
    }
    
    @JsonProperty("iteRepayIntervalName")
    public String getBorrowDateLimitName() {
        return borrowDateLimitName;
    }
    
    @JsonSetter("iteRepayIntervalName")
    public void setBorrowDateLimitName(String borrowDateLimitName) {
        this.borrowDateLimitName = borrowDateLimitName;
    }

    @JsonProperty("iteYearRate")
    public String getAnnualInterestRate() {
        return annualInterestRate;
    }
    
    @JsonSetter("iteYearRate")
    public void setAnnualInterestRate(String annualInterestRate) {
        this.annualInterestRate = annualInterestRate;
    }
    
    /**
     * Renaming these unannotated accessors changes the JSON key that Jackson uses.
     */
    public String getProgressImage() {
		return progressImage;
	}
	public void setProgressImage(String progressImage) {
		this.progressImage = progressImage;
	}

    
	@JsonProperty("iteType")
	public String getIteType() {
		return iteType;
	}
	@JsonSetter("iteType")
    public void setIteType(String iteType) {
        this.iteType = iteType;
    }

	
	/**
	 * The accessor names drop the "cla" prefix, but the key keeps it.
	 */
	@JsonProperty("claTransClaimSumYuan")
	public String getTransClaimSumYuan() {
		return claTransClaimSumYuan;
	}
	@JsonSetter("claTransClaimSumYuan")
	public void setTransClaimSumYuan(String claTransClaimSumYuan) {
		this.claTransClaimSumYuan = claTransClaimSumYuan;
	}
	/**
	 * Bound to "claTransSumYuan" in both directions, separate from claTransClaimSumYuan above.
	 */
	@JsonProperty("claTransSumYuan")
	public String getTransSumYuan() {
		return claTransSumYuan;
	}
	@JsonSetter("claTransSumYuan")
	public void setTransSumYuan(String claTransSumYuan) {
		this.claTransSumYuan = claTransSumYuan;
	}
	
	
	
    
	
}
