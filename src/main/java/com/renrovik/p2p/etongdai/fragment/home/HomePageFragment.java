/*
 * Shows the home screen: a pager of pictures, the total deal amount and the total profit, and one
 * recommended item at a time, with arrows that cycle through the list. The data comes from the
 * activity's intent extra "homeinfo" when it is present; otherwise a home-info request is sent,
 * and RequestHandler passes its reply to fillView. fillView resets index to 0, and showItem
 * renders itemList.get(index). Tapping the item button requests that item's detail, and on success
 * the handler opens InvestDetailInfoActivity with the returned item.
 */
package com.renrovik.p2p.etongdai.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.activity.invest.invest_bid.InvestDetailInfoActivity;
import com.renrovik.p2p.etongdai.adapter.HomeViewPagerAdapter;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.data.vo.HomeInfoBodyVo;
import com.renrovik.p2p.etongdai.data.vo.HomeInfoVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailBodyVo;
import com.renrovik.p2p.etongdai.data.vo.InvestmentDetailVo;
import com.renrovik.p2p.etongdai.fragment.BaseBackFragment;
import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;
import com.renrovik.p2p.etongdai.util.Util;

import java.util.HashMap;
import java.util.List;

/**
 * @Des 首页：轮播图、累计交易额、累计收益、推荐项目
 */
@SuppressLint("HandlerLeak")
public class HomePageFragment extends BaseBackFragment {

	private ViewPager viewPager;
	private TextView totalDealMoneyTv;
	private TextView profitTv;
	private TextView nameTv;
	private TextView annualTv;
	private TextView deadlineTv;
	private TextView progressTv;
	private Button leftBtn;
	private Button rightBtn;
	private Button clickOnceBtn;

	/**
	 * Recommended items from the last HomeInfoVo. When it is null or empty, showItem shows a
	 * placeholder and every button click is ignored.
	 */
	private List<InvestmentDetailVo> itemList;
	/** 当前显示的推荐项目 */
	private int index = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_fragment_view, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// initView must run before fillView, because fillView writes into the views it looks up.
		// getView is non-null only after onCreateView has returned, which is why the lookup
		// happens here.
		initView();
		// Reuses home data the activity already holds and avoids a request; the cast throws
		// ClassCastException if the extra holds a different Serializable type.
		HomeInfoVo infoVo = (HomeInfoVo) getActivity().getIntent().getSerializableExtra("homeinfo");
		if (infoVo != null) {
			fillView(infoVo);
		} else {
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("useClientVersion", "1");
			// The reply comes back later to RequestHandler with what equal to Constants.HOME_INFO,
			// and that branch calls fillView with the body.
			new RequestCommand().requestHomeInfo(new RequestHandler(this), getActivity(), paramMap, false);
		}
	}

	private void initView() {
		viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
		totalDealMoneyTv = (TextView) getView().findViewById(R.id.earningsTextView1);
		profitTv = (TextView) getView().findViewById(R.id.earningsTextView2);
		nameTv = (TextView) getView().findViewById(R.id.dataname);
		annualTv = (TextView) getView().findViewById(R.id.annual);
		deadlineTv = (TextView) getView().findViewById(R.id.deadline);
		progressTv = (TextView) getView().findViewById(R.id.progress_image);
		leftBtn = (Button) getView().findViewById(R.id.arrow_left_button);
		rightBtn = (Button) getView().findViewById(R.id.arrow_right_button);
		clickOnceBtn = (Button) getView().findViewById(R.id.click_once);
		leftBtn.setOnClickListener(listener);
		rightBtn.setOnClickListener(listener);
		clickOnceBtn.setOnClickListener(listener);
	}

	private void fillView(HomeInfoVo infoVo) {
		totalDealMoneyTv.setText("累计交易额：" + Util.formAmt(infoVo.getTotalDealMoney()));
		profitTv.setText("累计收益：" + Util.formAmt(infoVo.getProfit()));

		// The adapter is set only when pictures exist, so an empty or missing list leaves the
		// pager without a new adapter.
		if (infoVo.getPicList() != null && infoVo.getPicList().size() > 0) {
			ImageLoader imageLoader = ImageLoader.getInstance();
			// ImageLoader is a process-wide singleton; it must be initialised before the adapter
			// displays images, and the check stops it from being initialised twice.
			if (!imageLoader.isInited()) {
				imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
			}
			// Caching in memory lets pages that are swiped back into view show without being
			// loaded again.
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
			viewPager.setAdapter(new HomeViewPagerAdapter(infoVo.getPicList(), getActivity(), imageLoader, options, null));
		}

		itemList = infoVo.getInvestmentDetaiList();
		// Reset so that a new list, possibly shorter than the old one, never leaves index past its
		// end when showItem calls get.
		index = 0;
		showItem();
	}

	/**
	 * 显示当前推荐项目：标题、年化利率、期限、进度
	 */
	private void showItem() {
		// With an empty list, the title becomes a placeholder and the detail button is hidden; the
		// rate, limit and progress views keep whatever they showed before.
		if (itemList == null || itemList.size() == 0) {
			nameTv.setText("暂无推荐项目");
			clickOnceBtn.setVisibility(View.GONE);
			return;
		}
		InvestmentDetailVo vo = itemList.get(index);
		nameTv.setText(vo.getNameString());
		annualTv.setText("年化利率：" + Util.formatRate(vo.getAnnualInterestRate()));
		// Months get the counter 个 between the number and the unit, so a limit of 3 with unit 月
		// shows 期限：3个月; any other unit name is appended right after the number.
		if ("月".equals(vo.getBorrowDateLimitName())) {
			deadlineTv.setText("期限：" + vo.getBorrowDateLimit() + "个" + vo.getBorrowDateLimitName());
		} else {
			deadlineTv.setText("期限：" + vo.getBorrowDateLimit() + vo.getBorrowDateLimitName());
		}
		progressTv.setText("进度：" + Util.formatRate(vo.getProgressString()));
		clickOnceBtn.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Guards every button, so taps made before data arrives or with an empty list do
			// nothing, and the modulo below never divides by zero.
			if (itemList == null || itemList.size() == 0) {
				return;
			}
			switch (v.getId()) {
			case R.id.arrow_left_button:
				// Adds the size before subtracting so the value never goes negative. With 3 items,
				// index 0 becomes (0 + 3 - 1) % 3 = 2 and wraps to the last item.
				index = (index + itemList.size() - 1) % itemList.size();
				showItem();
				break;
			case R.id.arrow_right_button:
				// Wraps forward: with 3 items, index 2 becomes 3 % 3 = 0.
				index = (index + 1) % itemList.size();
				showItem();
				break;
			case R.id.click_once:
				requestDetail(itemList.get(index).getIteId());
				break;
			default:
				break;
			}
		}
	};

	private void requestDetail(String iteId) {
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("iteId", iteId);
		paramHashMap.put("useType", "0");
		// The user id is added only when a login with an id exists, so the detail can also be
		// requested without one.
		if (mApplication.getUserLoginInfo() != null && mApplication.getUserLoginInfo().getUserId() != null) {
			paramHashMap.put("useId", mApplication.getUserLoginInfo().getUserId());
		}
		new RequestCommand().requestInvestmentsDetail(new RequestHandler(this), getActivity(), paramHashMap);
	}

	private class RequestHandler extends BaseHandler {

		public RequestHandler(Fragment fragment) {
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// mFragment.get() may return null, and a fragment with no activity can no longer
			// update views or start activities, so in either case the reply is dropped.
			HomePageFragment fragment = (HomePageFragment) mFragment.get();
			if (fragment == null || fragment.getActivity() == null) {
				return;
			}
			if (msg.what == Constants.HOME_INFO) {
				// On failure resData is cast to the error message String; on success it is cast to
				// the body VO that matches msg.what, so each branch's cast must match its request.
				if (command.isSuccess) {
					if (command.resData != null) {
						fragment.fillView(((HomeInfoBodyVo) command.resData).getBody());
					}
				} else {
					fragment.showError((String) command.resData);
				}
			} else if (msg.what == Constants.INVESTMENTS_DETAIL) {
				if (command.isSuccess) {
					if (command.resData != null) {
						// Only the extended item model inside the body is forwarded, passed under
						// the key InvestmentListFragment.INVESTMENT_DETAIL_VO.
						InvestmentDetailVo vo = ((InvestmentDetailBodyVo) command.resData).getBody().getPptItemExtendMdl();
						Intent intent = new Intent(fragment.getActivity(), InvestDetailInfoActivity.class);
						intent.putExtra(InvestmentListFragment.INVESTMENT_DETAIL_VO, vo);
						fragment.startActivity(intent);
					}
				} else {
					fragment.showError((String) command.resData);
				}
			}
		}
	}
}
