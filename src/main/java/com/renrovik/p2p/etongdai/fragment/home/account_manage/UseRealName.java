/*
 * Displays the stored name and identity number of the logged-in user in masked form, read from the
 * shared UserLoginVo without any request.
 */
package com.renrovik.p2p.etongdai.fragment.home.account_manage;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.data.vo.UserLoginVo;

/*
 * 已实名认证：显示姓名和身份证号
 */
public class UseRealName extends BaseFragmentActivity {

	private Button goBackBtn;
	private TextView nameTv;
	private TextView cardTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_realname);
		goBackBtn = (Button) findViewById(R.id.goBackBtn);
		nameTv = (TextView) findViewById(R.id.yetname_id);
		cardTv = (TextView) findViewById(R.id.yetno_id);
		goBackBtn.setOnClickListener(backListener);

		UserLoginVo user = mApplication.getUserLoginInfo();
		String name = user.getUseName();
		String card = user.getUseIdentityNum();
		// 姓名只显示第一个字，身份证号显示前三位和后四位
		if (name.length() > 0) {
			// Keeps only the first character of a non-empty name, followed by ***; an empty name
			// leaves the label as laid out. A null name would throw on the length call.
			nameTv.setText(name.substring(0, 1) + "***");
		}
		// A number of 7 or more characters keeps its first 3 and last 4, so 123456789012345678
		// shows as 123****5678; a shorter number is shown in full.
		if (card.length() >= 7) {
			cardTv.setText(card.substring(0, 3) + "****" + card.substring(card.length() - 4));
		} else {
			cardTv.setText(card);
		}
	}
}
