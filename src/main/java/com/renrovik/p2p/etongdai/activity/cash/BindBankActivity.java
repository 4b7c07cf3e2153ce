/*
 * Runs the screen where a logged-in user binds a bank card for withdrawals: it collects the card
 * number, the branch name, a captcha and an opening province and city, then submits them. onCreate
 * wires the views and starts two requests, one for the captcha image and one for the province and
 * city list; leaving the card field or pressing the keyboard action looks up which bank the number
 * belongs to. Every network reply comes back through a new BindBankResponseHandler, which picks
 * its branch by message code and reads the outcome from the static RequestTask.success and
 * RequestTask.result fields. A successful bind triggers a cash-info request, and that reply opens
 * CashActivity and closes this screen.
 */
package com.renrovik.p2p.etongdai.activity.cash;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.request.MessageCodes;
import com.renrovik.p2p.etongdai.request.RequestParams;
import com.renrovik.p2p.etongdai.network.ActivityHandler;
import com.renrovik.p2p.etongdai.network.ApiClient;
import com.renrovik.p2p.etongdai.network.RequestTask;
import com.renrovik.p2p.etongdai.custom.MyEditText;
import com.renrovik.p2p.etongdai.data.vo.AreasDetailsBody;
import com.renrovik.p2p.etongdai.data.vo.AreasDetailsBodyVoVo;
import com.renrovik.p2p.etongdai.data.vo.BankCardBody;
import com.renrovik.p2p.etongdai.data.vo.BankDetailsBody;
import com.renrovik.p2p.etongdai.data.vo.CashBody;
import com.renrovik.p2p.etongdai.data.vo.ImageAuthBodyVO;
import com.renrovik.p2p.etongdai.data.vo.ImageAuthVo;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;
import com.wangjie.wheelview.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定银行卡
 */
@SuppressLint({ "HandlerLeak", "UseSparseArrays", "InflateParams" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class BindBankActivity extends BaseActivity {

	private boolean loading = false;
	private Button backButton, submitButton; // 返回按钮、提交按钮
	private TextView holderNameView, bankNameView; // 持卡人姓名、银行名称
	private ImageView bankImage,	// 银行卡背景
			captchaImage,			// 验证码图片
			bankSupportImage; 		// 银行卡不支持时显示的图片
	private ProgressBar progressBar; 	// 等待进度条
	// bankCode is filled from the bank lookup reply; it is used as a 1-based index into bankIcons
	// and is sent as "bankName" in the bind request. uuid is filled from the captcha reply and is
	// sent back with the typed captcha.
	String bankCode,					// 银行卡的银行编码
			uuid;						// 验证码的uuid
	private LinearLayout bankDetailsLayout,
			openCityLayout,
			areaLayout,
			wheelContainer;								// 轮子布局
	private WheelView provinceWheel,cityWheel;			// 省轮子、城市轮子
	private ArrayList<String> provinceNames;			// 省名称的数组
	// Filled from the province list reply and keyed by province name; the province wheel listener
	// uses it to load the matching cities into the city wheel.
	Map<String, ArrayList<String>> cityNamesByProvince;	// 按照省名称分类的城市的map
	private Toast toast;								// 自定义Toast
	EditText bankNumInput, 	// 银行卡输入
			captchaInput;	// 验证码输入
	MyEditText bankBranchInput;	// 开户行输入框
	TextView provinceView, cityView; // "省/直辖市"、"城市"
	// Starts as the masked intent name, such as "ABC" shown as "A***", and appears in the
	// confirmation dialog; a successful bind replaces it with the full name from the login record.
	private String holderName;
	InputMethodManager inputMethodManager;
	// Name-to-id lookups built while parsing the province list. cityIdByName is keyed by city name
	// alone, so if two provinces list the same city name, the entry parsed later wins. At submit
	// time it turns the chosen city text into "areaCode".
	HashMap<String,String> provinceIdByName = new HashMap<String,String>();
	HashMap<String,String> cityIdByName = new HashMap<String,String>();
	// Each province's position in the reply maps to its city-name list, using the same order as
	// provinceNames.
	HashMap<Integer,List<String>> cityListByIndex = new HashMap<Integer,List<String>>();

	// Holds 20 icons, indexed by the server bank code minus one; the last entry, index 19, is the
	// fallback shown for unsupported cards.
	private int[] bankIcons = new int[] {		// 银行背景数组
			R.mipmap.bank_gs, R.mipmap.bank_ny, R.mipmap.bank_js, R.mipmap.bank_zs01,
			R.mipmap.bank_gf, R.mipmap.bank_jt, R.mipmap.bank_zg, R.mipmap.bank_pa,
			R.mipmap.bank_xy, R.mipmap.bank_ms, R.mipmap.bank_hx, R.mipmap.bank_pf,
			R.mipmap.bank_zx, R.mipmap.bank_gd, R.mipmap.bank_yz, R.mipmap.bank_hf,
			R.mipmap.bank_bh, R.mipmap.bank_zs02, R.mipmap.bank_bj, R.mipmap.bank_error };
	
	/**
	 * 隐藏轮子布局
	 */
	public final void hideWheelPanel() {
		// Only a visible panel is changed; calling this while the panel is already hidden does
		// nothing.
		if (this.wheelContainer.getVisibility() == View.VISIBLE) {
			this.wheelContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Passes this result code back to the launching activity before closing; finish() follows
		// the default back handling.
		setResult(37128);
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindbank);
		
		this.inputMethodManager=((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE));
		// The name comes from the launching intent under "useName", and only its first character
		// is kept before "***" is added.
		holderName = this.getIntent().getStringExtra("useName");
		holderName = holderName.substring(0, 1) + "***";

		this.backButton = (Button) findViewById(R.id.goBackBtn);
		this.holderNameView = (TextView) findViewById(R.id.tv_cardholder);	// 持卡人 只显示第一个字
		this.bankNumInput = (EditText) findViewById(R.id.et_banknum);		// 银行卡号
		this.bankNameView = (TextView) findViewById(R.id.tv_bankname);		// 银行名称
		this.bankImage = (ImageView) findViewById(R.id.iv_bank_img);	// 银行背景图片
		this.bankDetailsLayout = (LinearLayout) findViewById(R.id.ll_bankdetails); // 银行名称及图片布局
		this.bankSupportImage = (ImageView) findViewById(R.id.iv_bank_support);	// 银行卡不支持时显示的图片
		this.bankBranchInput = (MyEditText) findViewById(R.id.et_bank_open); 		// 开户行
		this.captchaInput = (EditText) findViewById(R.id.et_captcha);				// 验证码
		this.captchaImage = (ImageView) findViewById(R.id.iv_code_image);			// 验证码图片
		this.progressBar = (ProgressBar) findViewById(R.id.wait_progerss); 			// 等待进度条
		this.submitButton = (Button) findViewById(R.id.bt_submit_bindbank);		// 提交
		this.openCityLayout = (LinearLayout) findViewById(R.id.ll_open_city);	// 开户城市布局
		this.areaLayout = (LinearLayout) findViewById(R.id.ll_area_area);		// 城市布局
		this.provinceView = (TextView) findViewById(R.id.tv_province); 			// "省/直辖市"
		this.cityView = (TextView) findViewById(R.id.tv_city); 					// "城市"
		this.wheelContainer = (LinearLayout) findViewById(R.id.ll_pcwheelview); // 轮子布局
		this.provinceWheel = (WheelView) findViewById(R.id.wv_province);		// 省轮子
		this.cityWheel = (WheelView) findViewById(R.id.wv_city); 				// 城市轮子
		// The captcha request starts before any listeners are wired. Its reply makes the captcha
		// image clickable again.
		loadCaptcha();		// 获取验证码

		// =======================事件监听===========================================
		// 持卡人
		this.holderNameView.setText(this.holderName);
		
		//验证码获取焦点时，隐藏轮子布局
		this.captchaInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					hideWheelPanel();
				}
			}
		});
		//验证码点击时，隐藏轮子布局
		this.captchaInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				hideWheelPanel();
			}
		});
		
		//开户行获取焦点时，隐藏轮子布局
		this.bankBranchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					hideWheelPanel();
				}
			}
		});
		//开户行点击时，隐藏轮子布局
		this.bankBranchInput.setOnClickListener(new View.OnClickListener() {
			public void onClick(View paramAnonymousView) {
				hideWheelPanel();
			}
		});
		
		//银行卡点击事件，隐藏轮子布局
		this.bankNumInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("test", "------mBankNum--------");
				hideWheelPanel();
			}
		});

		// 银行卡输入框监听
		this.bankNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View paramAnonymousView, boolean hasFocus) {
				// Any focus change on the card field closes the province and city panel. The bank
				// lookup runs only when focus leaves the field.
				hideWheelPanel();
				if (!hasFocus) { // 当失去焦点时
					// On focus loss, a card number of 13 to 21 characters goes on to the lookup;
					// otherwise a toast is shown and no request is sent.
					if (bankNumInput.getText().length() < 13 || bankNumInput.getText().length() > 21) {
						ToastUtil.show(BindBankActivity.this, "请输入正确的银行卡号码！");
						return;
					}
					
					// The user id comes from the application's login record, which is read
					// directly and assumed to be set on this screen.
					YiTongDaiApplication app = (YiTongDaiApplication)getApplication();
					
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("bankAccount", bankNumInput.getText().toString());
					params.put("useId", app.userLogin.getUserId());
					new ApiClient();
					BindBankResponseHandler handler = new BindBankResponseHandler(BindBankActivity.this);
					RequestParams requestParams = new RequestParams(MessageCodes.BANK_INFO, handler);
					requestParams.params = params;
					requestParams.url = "service/withdrawal/getBKAccountInfo";
					requestParams.loadingMessage = "加载中...";
					requestParams.showLoading = true;
					requestParams.activity = BindBankActivity.this;
					// Each request gets its own handler. The message code set in RequestParams,
					// BANK_INFO here, is the value that handleMessage later switches on.
					new RequestTask(BindBankActivity.this, requestParams).execute(new RequestParams[0]);
				}
			}
		});
		
		// Loads the province list, with cities nested under each province, that feeds both wheels.
		// It needs no parameters.
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiClient();
		BindBankResponseHandler handler = new BindBankResponseHandler(this);
		RequestParams requestParams = new RequestParams(MessageCodes.PROVINCE_LIST, handler);
		requestParams.params = params;
		requestParams.url = "service/withdrawal/getProvince";
		requestParams.loadingMessage = "加载中...";
		requestParams.showLoading = true;
		requestParams.activity = this;
		new RequestTask(this, requestParams).execute(new RequestParams[0]);
		
		bankNumInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent) {
				// 6 and 5 are Android's EditorInfo IME_ACTION_DONE and IME_ACTION_NEXT. Either one
				// sends the same bank lookup as focus loss, but without the length check, and
				// returns true so the keyboard does not run its default action.
				if ((paramAnonymousInt == 6) || (paramAnonymousInt == 5)) {	// 软键盘
					YiTongDaiApplication app = (YiTongDaiApplication)getApplication();
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("bankAccount", bankNumInput.getText().toString());
					params.put("useId", app.userLogin.getUserId());
					new ApiClient();
					BindBankResponseHandler handler = new BindBankResponseHandler(BindBankActivity.this);
					RequestParams requestParams = new RequestParams(MessageCodes.BANK_INFO, handler);
					requestParams.params = params;
					requestParams.url = "service/withdrawal/getBKAccountInfo";
					requestParams.loadingMessage = "加载中...";
					requestParams.showLoading = true;
					requestParams.activity = BindBankActivity.this;
					new RequestTask(BindBankActivity.this, requestParams).execute(new RequestParams[0]);
					return true;
				}
				return false;
			}
		});
		
		captchaInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent) {
				if ((paramAnonymousInt == 6) || (paramAnonymousInt == 5)) {	//软键盘
					// The action is consumed after the keyboard is hidden, so focus stays in the
					// captcha field.
					inputMethodManager.hideSoftInputFromWindow(captchaInput.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		
		bankBranchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView paramAnonymousTextView, int paramAnonymousInt, KeyEvent paramAnonymousKeyEvent) {
				if ((paramAnonymousInt == 6) || (paramAnonymousInt == 5)) {	//软键盘
					inputMethodManager.hideSoftInputFromWindow(bankBranchInput.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});
		
		this.backButton.setOnClickListener(this.backListener);
		// A single shared listener handles these five views and branches on the view id.
		// areaLayout has no case of its own, so it falls to the default branch.
		ViewClickUtil.setListeners(this.clickListener, this.captchaImage, this.submitButton, this.provinceView, this.cityView, this.areaLayout);
	}

	// Shows the spinner and hides the old captcha image while a new one is fetched. The image
	// stays unclickable until the CAPTCHA reply re-enables it, so repeated taps cannot start
	// overlapping captcha requests.
	private void loadCaptcha() {
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiClient();
		ApiClient.fetchCaptcha(new BindBankResponseHandler(this), this, params);

		this.progressBar.setVisibility(View.VISIBLE);
		this.captchaImage.setVisibility(View.GONE);
		this.captchaImage.setClickable(false);
	}



	// A new instance is created for each request, and all of them route replies back into this
	// activity's fields. The checks below are separate if blocks that compare message.what in
	// turn, so one message can pass through several of them.
	final class BindBankResponseHandler extends ActivityHandler {

		public BindBankResponseHandler(Activity activity) {
			super(activity);
		}

		@Override
		public final void handleMessage(Message message) {
			super.handleMessage(message);
			
			if (message.what == MessageCodes.BANK_INFO) {	// 银行信息
				// Success and payload are read from static fields on RequestTask rather than from
				// the message, so they reflect whichever request finished last.
				if (RequestTask.success) {
					if (RequestTask.result != null) {
						BankDetailsBody bankDetailsBody = (BankDetailsBody) RequestTask.result;
						String bankName = bankDetailsBody.getBody().getBankName(); // 银行名称
						bankCode = bankDetailsBody.getBody().getEtdBankNum(); // 银行id
						
						if ((bankName != null) && (!bankName.equals(""))) {
							bankDetailsLayout.setVisibility(View.VISIBLE);
							bankNameView.setVisibility(View.VISIBLE);
							bankNameView.setTextColor(Color.parseColor("#000000"));
							bankNameView.setText(bankName);
							
							bankImage.setVisibility(View.VISIBLE);
							bankSupportImage.setVisibility(View.GONE);
							// The server bank number is parsed as an integer and shifted to a
							// 0-based index; for example, code "3" selects bankIcons[2]. Nothing
							// is shown if the returned bank name is null or empty.
							bankImage.setBackgroundResource(bankIcons[(Integer.parseInt(bankCode) - 1)]);
							bankImage.setBackgroundResource(bankIcons[(Integer.parseInt(bankCode) - 1)]);
						}
					}
				} else {
					// The "not supported" state is shown only when the app is not flagged offline.
					// It sets the red label text that the submit check looks for, shows the error
					// icon, and shows a help image whose tap opens an info dialog.
					if (!YiTongDaiApplication.offline) {
						bankDetailsLayout.setVisibility(View.VISIBLE);
						bankDetailsLayout.setClickable(true);
						bankNameView.setVisibility(View.VISIBLE);
						bankNameView.setText("暂不支持该银行卡");
						bankNameView.setTextColor(Color.parseColor("#e62828"));
						
						bankImage.setVisibility(View.VISIBLE);
						bankImage.setBackgroundResource(bankIcons[19]);
						bankSupportImage.setVisibility(View.VISIBLE);
						bankSupportImage.setBackgroundResource(R.mipmap.bank_support);

						bankSupportImage.setOnClickListener(new View.OnClickListener() {
							public void onClick(View paramAnonymousView) {
								View layout = getLayoutInflater().inflate(R.layout.view_dialog_banksupport,null);
								final AlertDialog dialog = new AlertDialog.Builder(BindBankActivity.this).create();
								dialog.show();
								dialog.getWindow().setContentView(layout);
								Button knowButton = (Button) layout.findViewById(R.id.bt_banksupport_sure);
								knowButton.setOnClickListener(new View.OnClickListener() {
									public void onClick(View paramAnonymous2View) {
										dialog.dismiss();
									}
								});
							}
						});
					}
				}
			}

			// The instanceof check means a failed province request, where result may hold
			// something else, is ignored silently.
			if (message.what == MessageCodes.PROVINCE_LIST && RequestTask.result instanceof AreasDetailsBody) {	// "省/直辖市"列表
				AreasDetailsBody areasDetailsBody = (AreasDetailsBody) RequestTask.result;
				// A success flag other than "true" shows the server's info text, and the wheels
				// then have no data.
				if (areasDetailsBody.getSuccess().equals("true")) {
					AreasDetailsBodyVoVo[] provinceArray = areasDetailsBody.getBody().getProvincesList();
					// Lists are rebuilt on each reply, but the three id maps are only added to. If
					// parsing throws, whatever was built before the exception stays in place.
					try {
						provinceNames = new ArrayList<String>();
						cityNamesByProvince = new HashMap<String,ArrayList<String>>();
						// For every province, each city is recorded by name and id first. Then the
						// province id, the city list by index and the city list by province name
						// are stored.
						for (int i = 0; i < provinceArray.length; i++) {
							String provinceName = provinceArray[i].getPcName();	// 省/直辖市名称
							String provinceId = provinceArray[i].getPcId();	// 省/直辖市id
							AreasDetailsBodyVoVo[] cityArray	= provinceArray[i].getCityArea();
							provinceNames.add(provinceName);
							ArrayList<String> cityNames = new ArrayList<String>();
							for (int j = 0; j < cityArray.length; j++) {
								String cityName = cityArray[j].getPcName();	// 城市名称
								String cityId = cityArray[j].getPcId();	// 城市id
								cityIdByName.put(cityName, cityId);
								cityNames.add(cityName);
							}
							provinceIdByName.put(provinceName, provinceId);
							cityListByIndex.put(i, cityNames);
							cityNamesByProvince.put(provinceName, cityNames);
						}
					} catch (Exception e) {
					}
				} else {
					ToastUtil.show(BindBankActivity.this, areasDetailsBody.getInfo());
				}
			}

			// A bind reply. The server may report success "false", which leads to a fresh captcha,
			// or the request itself may fail, which leads to a fresh captcha plus a toast of the
			// error text.
			if (message.what == MessageCodes.BIND_CARD) {	// 绑定银行卡
				if (RequestTask.success) {
					if (RequestTask.result != null) {

						BankCardBody bankCardBody = (BankCardBody) RequestTask.result;
						// On success, a custom centred toast is shown, and the cash info for the
						// current user is then requested so the flow can continue to the
						// withdrawal screen.
						if (bankCardBody.getSuccess().equals("true")) {
							View layout = getLayoutInflater().inflate(R.layout.view_toast,
									(ViewGroup) findViewById(R.id.llToast));
							ImageView imageView = (ImageView) layout.findViewById(R.id.tvImageToast);
							imageView.setImageResource(R.mipmap.toast_success); 	//绑卡成功的图片
							TextView text = (TextView) layout.findViewById(R.id.tvTextToast); 
							text.setText("绑卡成功"); 			// 绑卡成功的文字

							toast = new Toast(getApplicationContext());
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.setDuration(Toast.LENGTH_LONG);
							toast.setView(layout);
							toast.show();
							
							HashMap<String, String> params = new HashMap<String, String>();
							BindBankActivity.this.app = (YiTongDaiApplication) getApplication();
							if (BindBankActivity.this.app != null) {
								UserLoginVo user = BindBankActivity.this.app.userLogin;
								holderName = user.getUseName();

								if (user != null) {
									params.put("useId", user.getUserId());
									new ApiClient();
									ApiClient.fetchCashInfo(new BindBankResponseHandler(BindBankActivity.this), BindBankActivity.this, params);
								}
							}
						} else {
							// A captcha can be used only once per attempt, so a new image is
							// requested after a rejected bind.
							loadCaptcha();
						}
					}
				} else {
					loadCaptcha();
					ToastUtil.show(BindBankActivity.this, (String)RequestTask.result);
				}
			}
			
			// The cash reply either opens CashActivity, passing the withdrawal description, the
			// bound card details, balances and limits as extras, or shows the server info. This
			// screen is closed in both cases.
			if (message.what == MessageCodes.CASH_INFO) {	// 现金信息
				if (RequestTask.success) {

					CashBody cashBody = (CashBody) RequestTask.result;
					if (RequestTask.result != null) {
						if (cashBody.getSuccess().equals("true")) {
							Intent intent = new Intent(BindBankActivity.this, CashActivity.class);
							intent.putExtra("withdrawDesc", cashBody.getBody().getWithdrawDesc());	//说明
							intent.putExtra("bankName", cashBody.getBody().getBody_Mdl().getBacBankName());	//银行名称
							intent.putExtra("etdBankNum", cashBody.getBody().getBody_Mdl().getBacBank());	// 银行id
							intent.putExtra("bankNum", cashBody.getBody().getBody_Mdl().getBacNo());		// 银行号码
							intent.putExtra("availableBalance", cashBody.getBody().getBody_Mdl().getPraValidSumYuan());	// 有效余额
							intent.putExtra("cashQuota", cashBody.getBody().getBody_Mdl().getWithdrawSumYuan());		// 提现额度
							intent.putExtra("singleLowLimit", cashBody.getBody().getSingleLowLimit());	// 最低提现额度
							intent.putExtra("singleUpLimit", cashBody.getBody().getSingleUpLimit());	// 最高提现额度
							intent.putExtra("mobile", cashBody.getBody().getMobile());
							intent.putExtra("dayUpLimit", cashBody.getBody().getDayUpLimit());	// 当日最高提现额度
							intent.putExtra("dayWithdrawSum", cashBody.getBody().getDayWithdrawSum());	
							startActivity(intent);
							finish();
						} else {
							ToastUtil.show(BindBankActivity.this, cashBody.getInfo());
							finish();
						}
					}
				}
			} else {
				// This branch runs for every message code except CASH_INFO. The activity is taken
				// from the base handler's stored reference, and the handler stops if the activity
				// is gone or already finishing.
				BindBankActivity activity = (BindBankActivity) activityRef.get();
				if (activity == null || activity.isFinishing()) {
					return;
				}

				if (message.what == MessageCodes.CAPTCHA) {
					// Re-enabled whether the request succeeded or not, so the user can tap the
					// image to retry.
					activity.captchaImage.setClickable(true);
					if (RequestTask.success) {

						if (RequestTask.result != null) {
							ImageAuthVo image = ((ImageAuthBodyVO) RequestTask.result).getBody();
							activity.app = (YiTongDaiApplication) activity.getApplication();
							// The captcha uuid is stored both on the application and in this
							// activity's uuid field; the bind request sends the field.
							activity.app.captchaUuid = image.getUuid();
							
							// The image arrives Base64-encoded (flag 0 is Base64.DEFAULT) and is
							// decoded to bytes before being made into a bitmap.
							byte[] btImg = Base64.decode(image.getIdentify(), 0);
							BitmapFactory.Options options = new BitmapFactory.Options();
							// RGB_565 uses 2 bytes per pixel instead of 4, which is enough for an
							// opaque captcha.
							options.inPreferredConfig = Bitmap.Config.RGB_565;
							options.inPurgeable = true;
							options.inInputShareable = true;
							Bitmap bitmap = BitmapFactory.decodeByteArray(btImg, 0, btImg.length, options);
							activity.progressBar.setVisibility(View.GONE);
							activity.captchaImage.setVisibility(View.VISIBLE);
							activity.captchaImage.setImageBitmap(bitmap);
							
							uuid = image.getUuid();
						}
					} else {
						// On failure, a retry icon takes the captcha's place, and the error text,
						// which is expected to be a String in result, is shown.
						activity.progressBar.setVisibility(View.GONE);
						activity.captchaImage.setVisibility(View.VISIBLE);
						activity.captchaImage.setImageResource(R.mipmap.retry);
						ToastUtil.show(activity, (String) RequestTask.result);
					}
				}
				
			}
		}
	}
	
	// ================监听===========================================================
	public View.OnClickListener clickListener = new View.OnClickListener() {
		// The submit case checks the fields in a fixed order and stops at the first failure with a
		// toast. Only when every check passes does it show the confirmation dialog.
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.iv_code_image:	// 验证码图片
				wheelContainer.setVisibility(View.GONE);
				loadCaptcha();
				break;
			case R.id.bt_submit_bindbank:	// 提交
				if ((bankNumInput.getText().toString() == null) || (bankNumInput.getText().toString().equals(""))) {	//银行卡号不能为空
					ToastUtil.show(BindBankActivity.this, "银行卡号不能为空！");
					return;
				} 
				if ((bankBranchInput.getText().toString() == null || bankBranchInput.getText().toString().equals(""))) {	//开户行不能为空
					ToastUtil.show(BindBankActivity.this, "开户行不能为空！");
					return;
				} 
				if ((captchaInput.getText().toString() == null || captchaInput.getText().toString().equals(""))) {	//验证码不能为空
					ToastUtil.show(BindBankActivity.this, "验证码不能为空！");
					return;
				} 
				// The submit check allows 13 to 20 characters, for example a 19-digit card number.
				// This is separate from the focus-loss lookup check.
				if (bankNumInput.getText().toString().length() < 13 || bankNumInput.getText().toString().length() > 20) {	// 请输入13-20位银行卡号码
					ToastUtil.show(BindBankActivity.this, "请输入13-20位银行卡号码！");
					return;
				}
				// Unsupported cards are detected by comparing the bank label with the exact text
				// that the failed bank lookup sets.
				if (bankNameView.getText().toString().equals("暂不支持该银行卡")) {	// 请输入正确的银行卡号码
					ToastUtil.show(BindBankActivity.this, "请输入正确的银行卡号码！");
					return;
				}
				// 一-龥 is the CJK Unified Ideographs range U+4E00 to U+9FA5. "Beijing支行" passes,
				// while "中关村-支行" fails because of the hyphen. The second test also requires the
				// first character to be in the same set.
				if ((!bankBranchInput.getText().toString().matches("^[一-龥A-Za-z0-9]+$"))
						|| (!bankBranchInput.getText().toString().substring(0, 1).matches("[一-龥A-Za-z0-9]"))) {		//开户行只能包含汉字、字母、数字！
					ToastUtil.show(BindBankActivity.this, "开户行只能包含汉字、字母、数字！");
					return;
				} 
				// The province and city labels count as chosen once they hold any text. The wheel
				// listeners below set that text.
				if ((provinceView.getText().toString() == null || provinceView.getText().toString().equals(""))
						|| (cityView.getText().toString() == null || cityView.getText().toString().equals(""))) {	// 开户城市不能为空
					ToastUtil.show(BindBankActivity.this, "开户城市不能为空！");
					return;
				} 
				
				wheelContainer.setVisibility(View.GONE); //轮子布局隐藏
			
				// A generic dialog layout is reused. Its image slot has its background removed and
				// shows the name, and its content slot shows the card number.
				final View layout = getLayoutInflater().inflate(R.layout.view_dialog, null);
				final AlertDialog alertDialog = new AlertDialog.Builder(BindBankActivity.this).create();
				alertDialog.show();
				alertDialog.getWindow().setContentView(layout);

				TextView tipsTitle = (TextView) layout.findViewById(R.id.dialogTitleTxt);
				tipsTitle.setText("请确认以下信息");
				tipsTitle.setVisibility(View.VISIBLE);

				TextView holderTxt = (TextView) layout.findViewById(R.id.dialogImage);
				holderTxt.setBackground(null);
				holderTxt.setText("姓名：" + holderName);
				holderTxt.setVisibility(View.VISIBLE);

				TextView bankNumTxt = (TextView) layout.findViewById(R.id.dialogContentTxt);
				bankNumTxt.setText("银行卡号：" + bankNumInput.getText().toString());
				bankNumTxt.setVisibility(View.VISIBLE);

				Button sureBtn = (Button) layout.findViewById(R.id.nextBtn);
				// nextBtn only closes the dialog without sending anything.
				sureBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymous2View) {
						alertDialog.dismiss();
					}
				});
				Button previousBtn = (Button) layout.findViewById(R.id.previousBtn);
				// previousBtn sends the bind request, which carries the user id, captcha and uuid,
				// the bank code, branch, city id and card number. It then closes the dialog even
				// when no login is present and nothing is sent.
				previousBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramAnonymous2View) {

						app = (YiTongDaiApplication)getApplication();
						if ((app != null) && (app.userLogin != null)) {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("useId", app.userLogin.getUserId());
							params.put("validateCode", captchaInput.getText().toString());// 验证码
							params.put("uuid", uuid);												 
							params.put("bankName", bankCode);										 // 银行Id
							params.put("bankBranch", bankBranchInput.getText().toString());			 // 开户行
							// The city id is looked up by the displayed city name, so it relies on
							// cityIdByName filled from the province list.
							params.put("areaCode", cityIdByName.get( cityView.getText().toString())); // 开户城市
							params.put("bankNumber", bankNumInput.getText().toString());			 // 银行卡号
							new ApiClient();
							BindBankResponseHandler handler = new BindBankResponseHandler(BindBankActivity.this);
							RequestParams requestParams = new RequestParams(MessageCodes.BIND_CARD, handler);
							requestParams.params = params;
							requestParams.url = "service/user/bindBankCardForWithdrawal";
							requestParams.loadingMessage = "加载中...";
							requestParams.showLoading = true;
							requestParams.activity = BindBankActivity.this;
							new RequestTask(BindBankActivity.this, requestParams).execute(new RequestParams[0]);
						}
						alertDialog.dismiss();
					}
				});
				break;
			// Hides the keyboard, opens the wheel panel, attaches selection listeners to both
			// wheels and fills the province wheel, starting from its first entry.
			case R.id.tv_province:		// 省/直辖市
				inputMethodManager.hideSoftInputFromWindow(provinceView.getWindowToken(), 0); 
				wheelContainer.setVisibility(View.VISIBLE);
				provinceWheel.setOnWheelViewListener(new WheelView.a_2() {
					public void a(String paramAnonymousString) {
						provinceView.setText(paramAnonymousString);
						// Choosing a province loads its cities into the city wheel and resets that
						// wheel to the first city.
						ArrayList<String> cityNames = (ArrayList<String>)	cityNamesByProvince.get(paramAnonymousString);
						cityWheel.setItems(cityNames);
						cityWheel.setSeletion(0);
					}
				});
				cityWheel.setOnWheelViewListener(new WheelView.a_2() {
					@Override
					public void a(String paramAnonymousString) {
						cityView.setText(paramAnonymousString);
					}
				});
				// provinceNames is null until the province list reply has been parsed.
				provinceWheel.setItems(provinceNames);
				provinceWheel.setSeletion(0);
				// When the opening-city area loses focus, the panel is hidden and the province
				// label gets InputType TYPE_NULL.
				openCityLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View paramAnonymousView, boolean paramAnonymousBoolean) {
						if (!paramAnonymousBoolean) {
							wheelContainer.setVisibility(View.GONE);
							provinceView.setInputType(InputType.TYPE_NULL);
						}
					}
				});
				break;
			// This case does the same as the province case, except that on focus loss TYPE_NULL is
			// set on the city label.
			case R.id.tv_city:	// 城市
				inputMethodManager.hideSoftInputFromWindow(cityView.getWindowToken(), 0);
				wheelContainer.setVisibility(View.VISIBLE);
				provinceWheel.setOnWheelViewListener(new WheelView.a_2() {
					public void a(String paramAnonymousString) {
						provinceView.setText(paramAnonymousString);
						ArrayList<String> cityNames = (ArrayList<String>)	cityNamesByProvince.get(paramAnonymousString);
						cityWheel.setItems(cityNames);
						cityWheel.setSeletion(0);
					}
				});
				cityWheel.setOnWheelViewListener(new WheelView.a_2() {
					@Override
					public void a(String paramAnonymousString) {
						cityView.setText(paramAnonymousString);
					}
				});
				provinceWheel.setItems(provinceNames);
				provinceWheel.setSeletion(0);
				openCityLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View paramAnonymousView, boolean paramAnonymousBoolean) {
						if (!paramAnonymousBoolean) {
							wheelContainer.setVisibility(View.GONE);
							cityView.setInputType(InputType.TYPE_NULL);
						}
					}
				});
				break;
			default:
				break;
			}
		}
	};

}
