/*
 * Refresh listener that passes every pull to the investment list fragment it holds, by calling
 * queryItems(true).
 */
package com.renrovik.p2p.etongdai.util.refersh;

import com.renrovik.p2p.etongdai.fragment.home.investment_page.InvestmentListFragment;

/**
 * 投资列表的下拉刷新：从第一页重新查询，结果返回时列表调用 refreshFinish
 */
public class MyListener implements PullToRefreshLayout.OnRefreshListener {

	private InvestmentListFragment fragment;

	public MyListener(InvestmentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		fragment.queryItems(true);
	}
}
