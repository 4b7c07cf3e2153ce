/*
 * Holds shared settings and the numeric IDs that tell requests apart. The IDs are handed out in
 * declaration order by pre-incrementing INIT_POST_IDENTIFIER from 100, so CHECK_VERSION_IDENTIFIER
 * is 101, CANCEL_POST_IDENTIFIER 102, SEND_SMS_CODE 103, and so on up to YZPHONEIDENT at 143.
 * Inserting or moving a declaration therefore renumbers everything after it. Since each ID comes
 * from an expression rather than a literal, none is a compile-time constant, and none can be a
 * case label in a switch.
 */
package com.renrovik.p2p.etongdai.config;

public class Constants {
	//请求超时的时间
	public static final int CONNECTION_TIME_OUT = 30000;
	//注册配置文件名称
	public static final String INIT_USER_INFO ="userInfo";
	//用户登陆的用户名
	public static final String LOGIN_USER_NAME = "loginUserName";
	//系统版本
	public static int SYSTEM_VERSION = 0;
	/**
	 * Starts at 0 and, being non-final, holds whatever is assigned to it at runtime.
	 */
	public static int VERSIONCODE = 0;
	/**
	 * Null until assigned.
	 */
	public static String VERSIONNAME;
	/**
	 * Starts at 0; mutable like the other non-final statics here.
	 */
	public static int OPERATOR = 0;
	//LOADING APP LOGO
	public static String LOADINGIMG = "loadingImg";
	//屏幕显示宽度
	public static int SCREEN_WIDTH = 0;
	/**
	 * Height counterpart of SCREEN_WIDTH, also 0 until assigned.
	 */
	public static int SCREEN_HEIGHT = 0;
	//是否检测更新
	public static boolean haveNewVersion = false;

	//分页
    public static final String pageSize = "10"; //标列表
    /**
     * Both page sizes are kept as strings, not ints.
     */
    public static final String pageSizee = "4"; //投资计划

	//公匙加密
	public static final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDe85G79FkpCymgQ3jPZ5qftwFsuNpMGka8+3/JpVfe728tqAO+DQHrDroaNqu6tW6XdfhBvUir7DgLq0ZE1Zlz/HwLphLhy9a0ZEoeq3SzSw9PFQAYVc9ayIclTgcfaF6T6ENGm1NodnE9YQ24N8KoaheYdc9e1woyHnecBZodBwIDAQAB";
	//post请求控制序号
	 public static int INIT_POST_IDENTIFIER = 100;
     //检查版本更新
     public static final int CHECK_VERSION_IDENTIFIER = ++INIT_POST_IDENTIFIER;
     //退出post请求
     public static final int CANCEL_POST_IDENTIFIER = ++INIT_POST_IDENTIFIER;
  
   //=======================登陆注册模块===========================
   /***
    * 发送验证码
    */
   public static final int SEND_SMS_CODE = ++INIT_POST_IDENTIFIER;
   /***
    * 注册
    */
   public static final int REGIST = ++INIT_POST_IDENTIFIER;
   
   /**
    * 获取图形验证码
    */
   public static final int IMAGE_CODE = ++INIT_POST_IDENTIFIER;
   
   /**
    * 登陆
    */
   public static final int LOGIN = ++INIT_POST_IDENTIFIER;
   
   /**
    * 重置密码
    */
   public static final int UPDATE_PASSW = ++INIT_POST_IDENTIFIER;
   //==========================投资==================================
   /***
    * 投资列表
    */
   public static final int INVESTMENTS_LIST = ++INIT_POST_IDENTIFIER;
   /***
    * 投资详情
    */
   public static final int INVESTMENTS_DETAIL = ++INIT_POST_IDENTIFIER;
   //========================我的易同贷===================================

   /***
    * 我的账户
    */
   public static final int MYACCOUNT = ++INIT_POST_IDENTIFIER;
   /***
    * 我的投资
    */
   public static final int MYACCOUNT_INVESTMENT = ++INIT_POST_IDENTIFIER;
    /**
     * Gets the next ID after MYACCOUNT_INVESTMENT (111), so it is 112 and distinct from it despite
     * the near-identical name.
     */
    public static final int MYACCOUNTT_INVESTMENT = ++INIT_POST_IDENTIFIER;
   /***
    * 我的投资记录
    */
   public static final int INVESTMENTS_RECORD = ++INIT_POST_IDENTIFIER;
   /***
    * 我的投资计划
    */
   public static final int INVESTMENTS_PLAN = ++INIT_POST_IDENTIFIER;
   
   /***
    * 我的投资详情
    */
   public static final int MYACCOUNT_INVESTMENT_DETAIL = ++INIT_POST_IDENTIFIER;
   /***
    * 我的易同贷-资金明细
    */
   public static final int MYACCOUNT_FUN_DETAIL = ++INIT_POST_IDENTIFIER;
   /***
    * 我的易同贷-我的消息
    */
   public static final int MYACCOUNT_MYMESSAGE = ++INIT_POST_IDENTIFIER;
   /***
    * 我的易同贷-我的消息详情
    */
   public static final int MYACCOUNT_MYMESSAGE_DETAIL = ++INIT_POST_IDENTIFIER;
   
   //==========================版本更新================
   
   /***
    * 日期校对接口
    */
   public static final int DATE_CHECK = ++INIT_POST_IDENTIFIER;
   /***
    * 获取短验接口
    */
   public static final int DYW_INFO = ++INIT_POST_IDENTIFIER;

    /***
     * 投资下订单接口
     */
    public static final int BID = ++INIT_POST_IDENTIFIER;
   //==============================修改个人密码类====================
   /**
    * 验证原始密码接口
    */
   public static final int CHECK_LOGIN_PW = ++INIT_POST_IDENTIFIER;
   
   /**
    * Follows CHECK_LOGIN_PW in the password-change group and gets 123.
    */
   public static final int MODIFY_LOGIN_PW = ++INIT_POST_IDENTIFIER;
   
   //================================意见反馈==========================
   public static final int FEEDBACK = ++INIT_POST_IDENTIFIER;
   
   /**
    * Gets 125, between FEEDBACK (124) and HOME_INFO (126).
    */
   public static final int LODINGLOGO = ++INIT_POST_IDENTIFIER;
   /***
    * 首页信息
    */
   public static final int HOME_INFO = ++INIT_POST_IDENTIFIER;

   /**
    * MD5校检
    */
   public static final int MD5_CHECK = ++INIT_POST_IDENTIFIER;

   /**
    * 用户信息验证
    */
   public static final int USER_INFO_CHECK = ++INIT_POST_IDENTIFIER;

    /**
     * 费率
     */
    public static final int POUNDAGE = ++INIT_POST_IDENTIFIER;

    /**
     * 充值
     */
    public static final int TOP_UP = ++INIT_POST_IDENTIFIER;

    /**
     * 红包
     */
    public static final int MYREDPAGE = ++INIT_POST_IDENTIFIER;

    /**
     * 查询红包
     */
    public static final int SELECT_MYREDPAGE = ++INIT_POST_IDENTIFIER;

	/**
	 * 实名认证(获取易号)
	 */
	public static final int REALPHONE = ++INIT_POST_IDENTIFIER;

	/**
	 * 实名认证(回跳)
	 */
	public static final int SITESTATION = ++INIT_POST_IDENTIFIER;

	/**
	 * 下一步(交易前置验证)
	 */
	public static final int DEALNEXT = ++INIT_POST_IDENTIFIER;

	/**
	 * 设置密码
	 */
	public static final int REALNAME = ++INIT_POST_IDENTIFIER;

	/***
	 * 绑定易号--验证手机号码
	 */
	public static final int VERIFYPHONE = ++INIT_POST_IDENTIFIER;

	/***
	 * 设置交易密码
	 */
	public static final int DEALPSW = ++INIT_POST_IDENTIFIER;

	/***
	 * 充值（以获取充值地址接口）
	 */
	public static final int TOPLIST = ++INIT_POST_IDENTIFIER;

	/***
	 * 获取充值订单状态接口
	 */
	public static final int INDENTNO = ++INIT_POST_IDENTIFIER;
	/***
	 * 快捷支付获取短信验证码
	 */
	public static final int FFSMCODE = ++INIT_POST_IDENTIFIER;
	/***
	 * 快捷支付确定接口
	 */
	public static final int FFTOP_UP = ++INIT_POST_IDENTIFIER;
	/***
	 * 易付宝审核
	 */
	public static final int YZPHONEIDENT = ++INIT_POST_IDENTIFIER;

}
