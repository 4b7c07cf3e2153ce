package com.renrovik.p2p.etongdai.util.refersh;

/**
 * PullToRefreshLayout 的内容视图实现此接口，告诉它何时可以下拉
 */
public interface Pullable {
	/**
	 * 内容已滚到顶部时返回 true，此时可以下拉刷新
	 */
	boolean isAtTop();
}
