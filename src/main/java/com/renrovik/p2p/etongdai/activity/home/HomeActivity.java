/*
 * Tab host: four bottom buttons share tabListener, which calls switchFragment to empty the
 * fragment back stack and place a new fragment in content_layout. The account tab needs login info
 * and a session id from mApplication. Without them it re-checks the previous tab and starts
 * LoginActivity for a result, and a LOGIN_SUCCESS result opens that tab. Other screens steer this
 * activity through the static type string, which onResume reads once and clears.
 */
package com.renrovik.p2p.etongdai.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioButton;

import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.BaseFragmentActivity;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.fragment.home.HomePageFragment;
import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;
import com.renrovik.p2p.etongdai.fragment.home.more.More;
import com.renrovik.p2p.etongdai.fragment.home.my_account.MyAcountFragment;
import com.renrovik.p2p.etongdai.fragment.home.my_account.my_capital.MyCapitalListFragment;
import com.renrovik.p2p.etongdai.fragment.home.account_manage.Accountmanage;

/**
 * @Des 主页：底部四个标签（首页、投资、我的账户、更多），内容放在content_layout中
 */
public class HomeActivity extends BaseFragmentActivity {

	/** 其他页面打开主页前设置："finish"、"back"、"R.id.my_bt"、"Accountmanage"、"MyCapitalListFragment" */
	public static String type;

	/** 首页标签按钮 */
	public static View mHomeBt;
	/** 我的账户标签按钮 */
	public static View mMySpaceBt;

	/**
	 * Request code that onActivityResult matches to tell the login result apart.
	 */
	private static final int REQUEST_LOGIN = 1;

	/** 当前显示的标签按钮id */
	private int currentId = R.id.home_page_bt;

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, which Android requires
	 * to carry that flag.
	 */
	public static void launch(Context context) {
		Intent intent = new Intent(context, HomeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 分享回调的默认提示
	 */
	public static String actionToString(int action) {
		return "分享操作：" + action;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// These static references are reassigned on each onCreate, so they point to the most
		// recently created instance's buttons.
		mHomeBt = findViewById(R.id.home_page_bt);
		mMySpaceBt = findViewById(R.id.my_bt);
		mHomeBt.setOnClickListener(tabListener);
		findViewById(R.id.center_bt).setOnClickListener(tabListener);
		mMySpaceBt.setOnClickListener(tabListener);
		findViewById(R.id.my_more).setOnClickListener(tabListener);

		// Only on a fresh start; after recreation the fragment manager restores the fragment that
		// was shown.
		if (savedInstanceState == null) {
			switchFragment(R.id.home_page_bt);
		}
	}

	private View.OnClickListener tabListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switchFragment(v.getId());
		}
	};

	/**
	 * 按标签按钮id切换页面；我的账户需要先登录
	 */
	public void switchFragment(int viewId) {
		Fragment fragment = null;
		if (viewId == R.id.home_page_bt) {
			fragment = new HomePageFragment();
		} else if (viewId == R.id.center_bt) {
			fragment = new InvestmentListFragment();
		} else if (viewId == R.id.my_bt) {
			// The click has already checked the tapped radio button, so re-checking currentId
			// restores the visible tab before the login screen opens.
			if (mApplication.getUserLoginInfo() == null || mApplication.getSessionId() == null) {
				((RadioButton) findViewById(currentId)).setChecked(true);
				startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
				// Returning here leaves currentId unchanged, so the previous tab remains current.
				return;
			}
			fragment = new MyAcountFragment();
		} else if (viewId == R.id.my_more) {
			fragment = new More();
		}
		currentId = viewId;
		((RadioButton) findViewById(viewId)).setChecked(true);
		// Popping the whole back stack removes detail pages pushed by onResume before the tab's
		// root fragment is replaced.
		mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		mFragmentManager.beginTransaction().replace(R.id.content_layout, fragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled login, or any other result, leaves the previous tab showing.
		if (requestCode == REQUEST_LOGIN && resultCode == LoginActivity.LOGIN_SUCCESS) {
			switchFragment(R.id.my_bt);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Makes later getIntent calls return this newest intent rather than the one that created
		// the activity.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read then clear, so each request is acted on once even when onResume runs again.
		String lType = type;
		type = null;
		if ("finish".equals(lType)) {
			switchFragment(R.id.home_page_bt);
		} else if ("back".equals(lType)) {
			// 后台返回验证未通过，需要重新登录
			switchFragment(R.id.home_page_bt);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("requestType", "textLogin");
			startActivity(intent);
		} else if ("R.id.my_bt".equals(lType)) {
			switchFragment(R.id.my_bt);
		} else if ("Accountmanage".equals(lType) || "MyCapitalListFragment".equals(lType)) {
			switchFragment(R.id.my_bt);
			// switchFragment may have sent the user to login instead; currentId then stays
			// unchanged and the detail page is not pushed.
			if (currentId == R.id.my_bt) {
				Fragment fragment = "Accountmanage".equals(lType) ? new Accountmanage() : new MyCapitalListFragment();
				// Added to the back stack under lType, so Back returns to the account page and the
				// next tab switch pops it.
				mFragmentManager.beginTransaction().replace(R.id.content_layout, fragment, lType)
						.addToBackStack(lType).commit();
			}
		}
	}
}
