/*
 * Lets the user withdraw to a bound bank card: it shows the card and limits, previews the fee for
 * the typed amount, validates it, then requests an SMS code before moving to the next step. start
 * packs the server's withdrawal data into intent extras that onCreate reads back into string
 * fields. requestWithdrawFee runs on submit, on Done/Enter and when a touch outside the field
 * hides the keyboard; its reply reaches WithdrawFeeHandler, which updates the actual amount and,
 * when submitPending is set, requests the SMS code, whose reply opens CashNextActivity.
 */
package com.renrovik.p2p.etongdai.activity.cash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brateria.android.toolkit.widget.editText.SWMoneyEditText;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.b.MessageCodes;
import com.renrovik.p2p.etongdai.b.RequestParams;
import com.renrovik.p2p.etongdai.c.ActivityHandler;
import com.renrovik.p2p.etongdai.c.ApiClient;
import com.renrovik.p2p.etongdai.c.RequestTask;
import com.renrovik.p2p.etongdai.d.ClickListenerBase;
import com.renrovik.p2p.etongdai.data.vo.CashBodyVo;
import com.renrovik.p2p.etongdai.data.vo.CashFeeBody;
import com.renrovik.p2p.etongdai.util.MoneyFormatUtil;
import com.renrovik.p2p.etongdai.util.ToastUtil;
import com.renrovik.p2p.etongdai.util.ViewClickUtil;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 提现
 */
@SuppressLint("HandlerLeak")
public class CashActivity extends BaseActivity {

    YiTongDaiApplication app;
    private TextView bankNameView;
    private TextView bankNumView;
    private TextView useMoneyView;
    private TextView cashMaxView;
    private SWMoneyEditText moneyEdit;
    private TextView actualMoneyView;
    private Button submitButton;
    private TextView instructionView;
    private Button operationButton;
    private Button goBackButton;
    String bankName;
    String bankNum;
    String withdrawDesc;
    /**
     * Limits and balances arrive as strings from the intent and are parsed only on submit, with
     * BigDecimal for the quota and single limits and double for the daily check; a non-numeric
     * value throws at that point.
     */
    private String availableBalance, cashQuota, singleLowLimit,
            singleUpLimit, mobile, dayWithdrawSum, dayUpLimit;
    private ImageView bankImageView;
    private String smsText;
    private String etdBankNum;
    /**
     * Bank logos indexed by bank code minus one, so code 1 shows the first entry and code 20 the
     * last; a code outside 1 to 20 throws when onCreate indexes the array.
     */
    private int[] bankImages = {R.mipmap.bank_gs, R.mipmap.bank_ny, R.mipmap.bank_js,
            R.mipmap.bank_zs01, R.mipmap.bank_gf, R.mipmap.bank_jt,
            R.mipmap.bank_zg, R.mipmap.bank_pa, R.mipmap.bank_xy,
            R.mipmap.bank_ms, R.mipmap.bank_hx, R.mipmap.bank_pf,
            R.mipmap.bank_zx, R.mipmap.bank_gd, R.mipmap.bank_yz,
            R.mipmap.bank_hf, R.mipmap.bank_bh, R.mipmap.bank_zs02,
            R.mipmap.bank_bj, R.mipmap.bank_error};

    /**
     * The caller must pass a CashBodyVo whose body model is present, since five extras are read
     * from it; every key here must match the one onCreate reads.
     */
    public static void start(Context context, CashBodyVo cashBodyVo) {
        Intent starter = new Intent(context, CashActivity.class);
        starter.putExtra("withdrawDesc", cashBodyVo.getWithdrawDesc());
        starter.putExtra("bankName", cashBodyVo.getBody_Mdl().getBacBankName());
        starter.putExtra("etdBankNum", cashBodyVo.getBody_Mdl().getBacBank());
        starter.putExtra("bankNum", cashBodyVo.getBody_Mdl().getBacNo());
        starter.putExtra("availableBalance", cashBodyVo.getBody_Mdl().getPraValidSumYuan());
        starter.putExtra("cashQuota", cashBodyVo.getBody_Mdl().getWithdrawSumYuan());
        starter.putExtra("singleLowLimit", cashBodyVo.getSingleLowLimit());
        starter.putExtra("singleUpLimit", cashBodyVo.getSingleUpLimit());
        starter.putExtra("mobile", cashBodyVo.getMobile());
        starter.putExtra("dayUpLimit", cashBodyVo.getDayUpLimit());
        starter.putExtra("dayWithdrawSum", cashBodyVo.getDayWithdrawSum());
        context.startActivity(starter);
    }

    public View.OnClickListener clickListener = new ClickListenerBase() {

        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.bt_submit_next:
                    // The fee preview is refreshed before validation, so the displayed actual
                    // amount updates even when the checks below reject the amount.
                    requestWithdrawFee();
                    // Checks run in order and stop at the first failure: empty, above cashQuota,
                    // below singleLowLimit, above singleUpLimit, then today's total against
                    // dayUpLimit. BigDecimal.compareTo returns -1, 0 or 1, so 500 typed against a
                    // quota of 300 gives 1 and is rejected. For the daily check, 2000 typed with
                    // 49000 already withdrawn exceeds a 50000 limit.
                    if (moneyEdit.getText().toString().equals("")) {
                        // 如果用户没输入任何数据，提示其输入可提现金额不能为空
                        ToastUtil.show(CashActivity.this, "提现金额不能为空，请重新输入。");
                    } else if (new BigDecimal(moneyEdit.getText().toString()).compareTo(new BigDecimal(cashQuota)) == 1) {
                        // 如果提现金额大于可提现额度
                        ToastUtil.show(CashActivity.this, "提现金额大于可提现额度，请重新输入。");
                    } else if (new BigDecimal(moneyEdit.getText()
                            .toString()).compareTo(new BigDecimal(singleLowLimit)) == -1) {
                        // 如果提现金额少于单笔提现金额
                        ToastUtil.show(CashActivity.this, "提现金额范围："
                                + MoneyFormatUtil.formatAmount(singleLowLimit) + "元--"
                                + MoneyFormatUtil.formatAmount(singleUpLimit) + "元，请重新输入。");
                    } else if (new BigDecimal(moneyEdit.getText().toString()).compareTo(new BigDecimal(singleUpLimit)) == 1) {
                        // 如果提现金额大于单笔提现金额
                        ToastUtil.show(CashActivity.this, "提现金额范围："
                                + MoneyFormatUtil.formatAmount(singleLowLimit) + "元--"
                                + MoneyFormatUtil.formatAmount(singleUpLimit) + "元，请重新输入!");
                    } else if (Double.parseDouble(moneyEdit.getText().toString()) + Double.parseDouble(dayWithdrawSum) > Double.parseDouble(dayUpLimit)) {
                        // 如果提现金额加上当日已提现总额，大于单日提现上限
                        ToastUtil.show(CashActivity.this, "您今日已提现" + dayWithdrawSum + "元,单日提现上限为:" + dayUpLimit + "元");
                    } else {
                        // Marks that the fee reply should continue to the SMS step; the handler
                        // reads and clears it when a fee reply succeeds with a result.
                        submitPending = true;
                        requestWithdrawFee();
                    }
                    break;
                case R.id.operationBtn:
                    Intent intent = new Intent(CashActivity.this, CashHistoryActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set only by a submit that passes validation and cleared in the fee reply handler; while
     * false, fee replies just update the displayed amount.
     */
    private boolean submitPending = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts on finger-down only, before the event reaches any view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // If another money field has focus, it becomes moneyEdit, so later fee requests read
            // that field.
            if (v instanceof SWMoneyEditText) {
                moneyEdit = (SWMoneyEditText) v;
            }
            boolean isShouldHideInput = false;
            if (v != null && v instanceof EditText) {
                // The focused field's bounds in window coordinates. For a field at left 40, top
                // 300, 600 wide and 100 high, bottom is 400, so a touch at y 450 lies outside and
                // hides the keyboard.
                int[] leftTop = {0, 0};
                //获取输入框当前的location位置
                v.getLocationInWindow(leftTop);
                int left = leftTop[0];
                int top = leftTop[1];
                int bottom = top + v.getHeight();
                int right = left + v.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    isShouldHideInput = false;
                } else {
                    isShouldHideInput = true;
                }
            }
            if (isShouldHideInput) {
                View editText = moneyEdit;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // hideSoftInputFromWindow returns true only if the keyboard was actually
                    // hidden; then the fee is recalculated for the finished input and the touch is
                    // consumed, so the tap that closes the keyboard does not also click the view
                    // beneath.
                    boolean result = imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    if (result) {
                        requestWithdrawFee();
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    final void requestWithdrawFee() {
        // Empty input and the exact strings 0, 0., 0.0 and 0.00 show 0.00 locally without a
        // request; any other text, such as 0.000, still goes to the server.
        if (moneyEdit.getText().toString() == null ||
                moneyEdit.getText().toString().equals("") ||
                moneyEdit.getText().toString().equals("0") ||
                moneyEdit.getText().toString().equals("0.") ||
                moneyEdit.getText().toString().equals("0.0") ||
                moneyEdit.getText().toString().equals("0.00")) {
            actualMoneyView.setText("0.00");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            // The server computes the fee from the raw text and the user ID; the reply arrives as
            // WITHDRAW_FEE at a new WithdrawFeeHandler bound to this activity.
            params.put("money", moneyEdit.getText().toString());
            params.put("useId", application.userInfo
                    .getUserId());
            new ApiClient();
            WithdrawFeeHandler handler = new WithdrawFeeHandler(this);
            RequestParams action = new RequestParams(MessageCodes.WITHDRAW_FEE, handler);
            action.params = params;
            action.path = "service/withdrawal/applyFee";
            action.loadingMessage = "加载中...";
            action.showLoading = true;
            action.activity = CashActivity.this;
            RequestTask task = new RequestTask(
                    this, action);
            task.execute();
            // The submit button is enabled once an amount outside the zero cases has been sent for
            // a fee.
            submitButton.setEnabled(true);
        }
    }

    /**
     * Handles both the fee reply and the SMS-code reply, told apart by msg.what. Both read the
     * outcome from RequestTask's static success and result fields rather than from the message.
     */
    private final class WithdrawFeeHandler extends ActivityHandler {

        public WithdrawFeeHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MessageCodes.WITHDRAW_FEE) {
                if (RequestTask.success) {
                    if (RequestTask.result != null) {
                        CashFeeBody body = (CashFeeBody) RequestTask.result;
                        // The server's figure is put into the actual-amount view unformatted.
                        String actualCash = body.getBody().getWithdrawFee();
                        actualMoneyView.setText(actualCash);
                        if (submitPending) {
                            // An empty mobile shows error_008 and one shorter than 11 characters
                            // shows error_009; in every case submitPending is cleared below, so
                            // the user must submit again.
                            int mobileLen = mobile.length();
                            if (mobileLen == 0) {
                                showMessage(R.string.error_008);
                            } else if (mobileLen < 11) {
                                showMessage(R.string.error_009);
                            } else {
                                HashMap<String, String> params = new HashMap<String, String>();
                                app = (YiTongDaiApplication) getApplication();
                                params.put("messageType", "1");
                                params.put("useMobile", mobile);
                                params.put("useLoginName", app.userInfo
                                        .getUseLoginName());
                                params.put("useId", app.userInfo
                                        .getUserId());
                                new ApiClient();
                                // The SMS reply comes back to a new handler of this same class as
                                // SEND_SMS_CODE.
                                ApiClient.requestSmsCode(new WithdrawFeeHandler(CashActivity.this), CashActivity.this, params);
                            }
                            submitPending = false;
                        }
                    }
                } else {
                    // On failure result holds the error text, shown as a toast; submitPending is
                    // left as it was.
                    ToastUtil.show(CashActivity.this, (String) RequestTask.result);
                }
            }
            if (msg.what == MessageCodes.SEND_SMS_CODE) {
                if (RequestTask.success) {
                    String userPhoneNumber;
                    // The number is masked to its first three and last four characters, so an
                    // 11-digit number shows three digits, four asterisks and the last four.
                    // Numbers shorter than 6 get the result text as a toast and no next step.
                    if (mobile.length() >= 6) {
                        userPhoneNumber = mobile.substring(0, 3);
                        String userPhoneNumber2 = mobile.substring(mobile.length() - 4, mobile.length());
                        smsText = "短信验证码已发送至" + userPhoneNumber + "****" + userPhoneNumber2;
                        Intent intent = new Intent(CashActivity.this, CashNextActivity.class);
                        intent.putExtra("smsString", smsText);
                        // The next screen gets the amount as typed and the actual amount as
                        // currently displayed, which reflects the last fee reply.
                        intent.putExtra("mCashMoney", moneyEdit.getText().toString());
                        intent.putExtra("mActualMoney", actualMoneyView.getText().toString());
                        intent.putExtra("mobile", mobile);
                        startActivity(intent);
                    } else {
                        ToastUtil.show(CashActivity.this, (String) RequestTask.result);
                    }
                } else {
                    ToastUtil.show(CashActivity.this, (String) RequestTask.result);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fixed result code is set before closing, so an activity that started this one for a
        // result receives it.
        setResult(37128);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);

        bankNameView = (TextView) findViewById(R.id.tv_bankname);
        bankImageView = (ImageView) findViewById(R.id.iv_bankimg);
        bankNumView = (TextView) findViewById(R.id.tv_banknum);
        useMoneyView = (TextView) findViewById(R.id.tv_usemoney);
        cashMaxView = (TextView) findViewById(R.id.tv_cashmax);
        moneyEdit = (SWMoneyEditText) findViewById(R.id.met_cashmoney);
        actualMoneyView = (TextView) findViewById(R.id.tv_actualmoney);
        submitButton = (Button) findViewById(R.id.bt_submit_next);
        instructionView = (TextView) findViewById(R.id.tv_instruction);
        operationButton = (Button) findViewById(R.id.operationBtn);
        goBackButton = (Button) findViewById(R.id.goBackBtn);

        // The toolbar's operation button becomes a visible, blue, centered button that opens the
        // withdrawal history.
        operationButton.setText("提现记录");
        operationButton.setVisibility(View.VISIBLE);
        operationButton.setBackgroundColor(Color
                .parseColor("#2ea7e0"));
        operationButton.setTextColor(Color
                .parseColor("#ffffff"));
        operationButton.setGravity(Gravity.CENTER);

        Intent intent = getIntent();
        bankName = intent.getStringExtra("bankName");
        etdBankNum = intent.getStringExtra("etdBankNum");
        bankNum = intent.getStringExtra("bankNum");
        availableBalance = intent.getStringExtra("availableBalance");
        cashQuota = intent.getStringExtra("cashQuota");
        withdrawDesc = intent.getStringExtra("withdrawDesc");
        singleLowLimit = intent.getStringExtra("singleLowLimit");
        singleUpLimit = intent.getStringExtra("singleUpLimit");
        mobile = intent.getStringExtra("mobile");
        dayWithdrawSum = intent.getStringExtra("dayWithdrawSum");
        dayUpLimit = intent.getStringExtra("dayUpLimit");

        bankNameView.setText(bankName);
        // The bank code from the extras is parsed and shifted to a zero-based index into
        // bankImages.
        bankImageView.setBackgroundResource(bankImages[Integer.parseInt(etdBankNum) - 1]);
        bankNumView.setText(bankNum);
        useMoneyView.setText(MoneyFormatUtil.formatBalance(availableBalance));
        cashMaxView.setText(MoneyFormatUtil.formatBalance(cashQuota));
        Log.e("ssssss", withdrawDesc);

        // Only the first two <br>-separated parts are shown, joined with no separator: A<br>B<br>C
        // displays AB. The description must contain at least one <br>, or indexing [1] throws.
        instructionView.setText(withdrawDesc.split("<br>")[0] + withdrawDesc.split("<br>")[1]);

        if (moneyEdit.getText().toString() == null
                && moneyEdit.getText().toString().equals("")) {
            actualMoneyView.setText("0.00");
        } else {
            // Pressing Done or Enter in the amount field recalculates the fee. The listener
            // returns true only for those two, so other editor actions keep their default
            // handling.
            moneyEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        requestWithdrawFee();
                        handled = true;
                    }
                    return handled;
                }
            });
        }

        goBackButton.setOnClickListener(backClickListener);
        ViewClickUtil.setClickListener(clickListener, operationButton, submitButton);
    }
}
