// 代用品：替代第三方库 com.cll.Listview 的下拉刷新监听接口（原库在此拿不到）。
// 按应用的调用方式自写，只含应用用到的成员。
package com.cll.Listview;

public interface DragListViewListener {
	// 下拉松手后回调
	void onRefresh();

	// 点击“加载更多”后回调
	void onLoadMore();
}
