/*
 * Holds the full detail of one investment listing, with every value kept as text and bound by
 * Jackson 1.x through annotated getter/setter pairs. Each pair names the same JSON key for reading
 * and writing. Several keys differ from the Java names: for example, "iteTitle" fills title and
 * "claInitSumYuan" fills iteBidSumYuan. Amounts, rates and counts are never parsed here, so
 * callers convert them and must expect null when a key was absent. Two nested lists carry the
 * safeguard entries and the description entries, and both are stored by reference.
 */
package com.renrovik.p2p.etongdai.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 投资项目的详情
 * 
 */
public class InvestmentDetailVo implements Serializable
{

	    /**
	     * Standard Java serialization compares this value when reading a stream, so changing it
	     * makes copies written earlier fail with InvalidClassException.
	     */
	    private static final long serialVersionUID = -8267118575567942638L;
	    /**
	     * Listing id, bound to the "iteId" key in both directions.
	     */
	    private String iteId;
	    private String title;// 标题
		/**
	     * 已借期数/总期数
	     */
	    private String surplusTotalNo;
	    /**
	     * Read and written under "borrowLevelName" as given text, with no lookup or check.
	     */
	    private String borrowLevelName;
	    
	    /**
	     * Filled from "iteProgress", not from "progress". A value such as "45.5" stays the string
	     * "45.5" until a caller parses it.
	     */
	    private String progress;//进度条
	    /**
	     * Bound to "iteLimitYuan", so a response must use that key for this field to be set.
	     */
	    private String borrowingAmount;//借款金额
	    private String repaymentType;//还款方式
	    /**
	     * Filled from "iteRepayDate". Its unit arrives separately in borrowDateLimitName from
	     * "iteRepayIntervalName", so the two are read together.
	     */
	    private String borrowDateLimit;//期限
	    private String borrowDateLimitName;//期限单位
	    private String annualInterestRate;//年率
	    /**
	     * Carries no JSON annotation, so Jackson binds it by bean naming as "progressImage",
	     * derived from its accessor names.
	     */
	    private String progressImage;//标图
	    /**
	     * Bound to "iteType" through getTypeImage/setTypeImage, whose names do not match the
	     * field.
	     */
	    private String type;//标类型
	    
	    /**
	     * 保障方式
	     */
	    private String iteSafeguardTypeName;
	    
	    /**
	     * 已转债权份额
	     */
	    private String claTransClaimSumYuan;
	    
	    /**
	     * Bound to "iteBorrowAmountYuan" by its accessors, not to a key spelled like the field.
	     */
	    private String iteSurplusLimitYuan;
	    
	    /**
	     * 起投金额
	     */
	    private String iteBidMinYuan;
	    
	    /**
	     * 标总可投
	     */
	    private String iteBidSumYuan;
	    
	    
	    
	    /**
	     * 借款用途与风险控制
	     */
	    private String iteBorrowerUseId;
	    
	    
	    /**
	     * 保障标
	     */
	    private List<SaveguardItemVo> itemSafeguardList;
	    /**
	     * Filled from "itemDescList". The setter stores the given list itself and the getter
	     * returns that same reference, so changes through either side show in the other.
	     */
	    private List<DescItemVo> itemDescList;
	    

	    /**
	     * The getter and setter name the same key, so serializing and deserializing agree.
	     * Changing only one of them would split the field across two keys. Every annotated pair
	     * below follows this rule.
	     */
	    @JsonProperty("surplusTotalNo")
	    public String getSurplusTotalNo() {
	        return surplusTotalNo;
	    }
	    
	    @JsonSetter("surplusTotalNo")
	    public void setSurplusTotalNo(String surplusTotalNo) {
	        this.surplusTotalNo = surplusTotalNo;
	    }
	    
	    
	    @JsonProperty("borrowLevelName")
	    public String getBorrowLevelName() {
	        return borrowLevelName;
	    }
	    
	    @JsonSetter("borrowLevelName")
	    public void setBorrowLevelName(String borrowLevelName) {
	        this.borrowLevelName = borrowLevelName;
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
	     * Exposes title under "iteTitle". The accessor names say NameString even though they read
	     * and write title.
	     */
	    @JsonProperty("iteTitle")
	    public String getNameString() {
	        return title;
	    }
	    
	    @JsonSetter("iteTitle")
	    public void setNameString(String title) {
	        this.title = title;
	    }

	    
	    /**
	     * Maps "iteProgress" onto progress in both directions.
	     */
	    @JsonProperty("iteProgress")
	    public String getProgressString() {
	        return progress;
	    }
	    
	    @JsonSetter("iteProgress")
	    public void setProgressString(String progress) {
	        this.progress = progress;
	    }

	    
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
	     * "iteRepayDate" feeds borrowDateLimit, despite the differing names.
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
	     * With no annotation, the JSON key here comes from these method names, so renaming either
	     * method changes or splits the key.
	     */
	    public String getProgressImage() {
			return progressImage;
		}
		public void setProgressImage(String progressImage) {
			this.progressImage = progressImage;
		}

		@JsonProperty("iteType")
		public String getTypeImage() {
			return type;
		}
		@JsonSetter("iteType")
		public void setTypeImage(String type) {
			this.type = type;
		}


		/**
		 * Bound to "itemSafeguardList". The setter stores the reference as given, and a null list
		 * stays null.
		 */
		@JsonProperty("itemSafeguardList")
		public List<SaveguardItemVo> getItemSafeguardList() {
			return itemSafeguardList;
		}
		@JsonSetter("itemSafeguardList")
		public void setItemSafeguardList(List<SaveguardItemVo> itemSafeguardList) {
			this.itemSafeguardList = itemSafeguardList;
		}

		@JsonProperty("itemDescList")
		public List<DescItemVo> getItemDescList() {
			return itemDescList;
		}
		@JsonSetter("itemDescList")
		public void setItemDescList(List<DescItemVo> itemDescList) {
			this.itemDescList = itemDescList;
		}


		/**
		 * Reads and writes iteBidSumYuan under "claInitSumYuan", so the field name and the key
		 * cannot be matched by spelling.
		 */
		@JsonProperty("claInitSumYuan")
		public String getIteBidSumYuan() {
			return iteBidSumYuan;
		}
		@JsonSetter("claInitSumYuan")
		public void setIteBidSumYuan(String iteBidSumYuan) {
			this.iteBidSumYuan = iteBidSumYuan;
		}

		/**
		 * iteSurplusLimitYuan travels under "iteBorrowAmountYuan".
		 */
		@JsonProperty("iteBorrowAmountYuan")
		public String getIteSurplusLimitYuan() {
			return iteSurplusLimitYuan;
		}
		@JsonSetter("iteBorrowAmountYuan")
		public void setIteSurplusLimitYuan(String iteSurplusLimitYuan) {
			this.iteSurplusLimitYuan = iteSurplusLimitYuan;
		}


		@JsonProperty("iteBidMinYuan")
		public String getIteBidMinYuan() {
			return iteBidMinYuan;
		}
		@JsonSetter("iteBidMinYuan")
		public void setIteBidMinYuan(String iteBidMinYuan) {
			this.iteBidMinYuan = iteBidMinYuan;
		}


		@JsonProperty("iteBorrowerUseId")
		public String getIteBorrowerUseId() {
			return iteBorrowerUseId;
		}
		@JsonSetter("iteBorrowerUseId")
		public void setIteBorrowerUseId(String iteBorrowerUseId) {
			this.iteBorrowerUseId = iteBorrowerUseId;
		}

		/**
		 * The accessor names drop the "ite" prefix, but the key keeps the field's full name.
		 */
		@JsonProperty("iteSafeguardTypeName")
		public String getSafeguardTypeName() {
			return iteSafeguardTypeName;
		}
		@JsonSetter("iteSafeguardTypeName")
		public void setSafeguardTypeName(String iteSafeguardTypeName) {
			this.iteSafeguardTypeName = iteSafeguardTypeName;
		}

		/**
		 * The accessor names drop the "cla" prefix, but the key is "claTransClaimSumYuan".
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
		 * Lists every field, including both lists through their own toString. Null fields print as
		 * "null" rather than throwing. Labels nameString, progressString and typeImage follow the
		 * accessor names, not the field names.
		 */
		@Override
		public String toString() {
			return "InvestmentDetailVo [iteId=" + iteId + ", nameString="
					+ title + ", progressString=" + progress
					+ ", borrowingAmount=" + borrowingAmount
					+ ", repaymentType=" + repaymentType + ", borrowDateLimit="
					+ borrowDateLimit + ", borrowDateLimitName="
					+ borrowDateLimitName + ", annualInterestRate="
					+ annualInterestRate + ", progressImage=" + progressImage
					+ ", typeImage=" + type + ", borrowLevelName="
					+ borrowLevelName + ", iteSafeguardTypeName="
					+ iteSafeguardTypeName + ", claTransClaimSumYuan="
					+ claTransClaimSumYuan + ", surplusTotalNo="
					+ surplusTotalNo + ", iteSurplusLimitYuan="
					+ iteSurplusLimitYuan + ", iteBidMinYuan=" + iteBidMinYuan
					+ ", iteBidSumYuan=" + iteBidSumYuan
					+ ", iteBorrowerUseId=" + iteBorrowerUseId
					+ ", itemSafeguardList=" + itemSafeguardList
					+ ", itemDescList=" + itemDescList + "]";
		}
		
	    
		
}
