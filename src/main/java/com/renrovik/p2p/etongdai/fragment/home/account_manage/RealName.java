/*
 * Collects a name and an identity number of exactly 18 characters, checks them locally and submits
 * a real-name request for the logged-in user. Its reply always opens ApproveWin and finishes this
 * screen. After success it passes "win" as "3" and first writes the entered name and number into
 * the shared UserLoginVo. After failure it passes "win" as "4" and the server message as "name".
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;
import com.renrovik.p2p.etongdai.util.ClickUtil;

import java.util.HashMap;

/*
 * 实名认证：真实姓名 + 身份证号
 */
public class RealName extends BaseFragmentActivity {

	private Button goBackBtn;
	private EditText nameEt;
	private EditText cardEt;
	private Button confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_realname);
		initview();
		// initview must run first, because the listener is attached to the buttons it looks up.
		ClickUtil.setClickListener(listener, goBackBtn, confirm);
	}

	private void initview() {
		goBackBtn = (Button) findViewById(R.id.goBackBtn);
		nameEt = (EditText) findViewById(R.id.name_et);
		cardEt = (EditText) findViewById(R.id.card_et);
		confirm = (Button) findViewById(R.id.confirm_btn);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.goBackBtn:
				finish();
				break;
			case R.id.confirm_btn:
				confirm();
				break;
			default:
				break;
			}
		}
	};

	/*
	 * 提交实名认证
	 */
	private void confirm() {
		String name = nameEt.getText().toString().trim();
		String card = cardEt.getText().toString().trim();
		// The checks run in order and report only the first problem: empty name, then empty
		// number, then wrong length. For example, a 15-character number passes the first two
		// checks and fails the length check.
		if (name.length() == 0) {
			showError(R.string.realname_hint);
		} else if (card.length() == 0) {
			showError(R.string.realname_cardnull_hint);
		} else if (card.length() != 18) {
			showError(R.string.realname_card_error_hint);
		} else {
			HashMap<String, String> paramHashMap = new HashMap<String, String>();
			// Requires a logged-in user, since the user id is read from getUserLoginInfo without a
			// null check.
			paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
			paramHashMap.put("useName", name);
			paramHashMap.put("useIdentityNum", card);
			new RequestCommand().requestRealname(new requestHandler(this), this, paramHashMap);
		}
	}

	private static class requestHandler extends BaseHandler {
		public requestHandler(Activity activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			RealName activity = (RealName) mActivity.get();
			// Drops the reply when the activity is gone or finishing, or when BaseHandler has set
			// isIntercepted.
			if (activity == null || activity.isFinishing() || isIntercepted) {
				return;
			}
			if (msg.what == Constants.REALNAME) {
				Intent intent = new Intent(activity, ApproveWin.class);
				if (command.isSuccess) {
					// 认证成功后更新登录用户的姓名和身份证号
					UserLoginVo user = activity.mApplication.getUserLoginInfo();
					// The inputs are read again at reply time, so the stored values are whatever
					// the fields hold when the reply arrives, not a copy taken at submission.
					user.setUseName(activity.nameEt.getText().toString().trim());
					user.setUseIdentityNum(activity.cardEt.getText().toString().trim());
					intent.putExtra("win", "3");
				} else {
					intent.putExtra("win", "4");
					intent.putExtra("name", (String) command.resData);
				}
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}
}
