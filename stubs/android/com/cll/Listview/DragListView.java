// 代用品：替代第三方库 com.cll.Listview 的下拉刷新列表（原库在此拿不到）。
// 按应用的调用方式自写：头部一行文字提示下拉，底部一行“加载更多”。
package com.cll.Listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

public class DragListView extends ListView {

	// 下拉超过此距离（像素）松手即刷新
	private static final int PULL_THRESHOLD = 60;
	// 刷新中头部的高度（dp）
	private static final int REFRESH_DP = 40;

	private TextView header;
	private TextView footer;
	private DragListViewListener listener;
	private int listId;
	private boolean pullLoadEnable = false;
	private boolean refreshing = false;
	private boolean loading = false;
	// 是否正在跟踪一次下拉
	private boolean pulling = false;
	private float downY;
	private int refreshHeight;

	public DragListView(Context context) {
		super(context);
		init(context);
	}

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		refreshHeight = (int) (REFRESH_DP * context.getResources().getDisplayMetrics().density);
		// 头部：平时高度为 0，下拉时露出
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setText("下拉刷新");
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);
		// 底部：点击加载更多，按需加入
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(0, 20, 0, 20);
		footer.setText("加载更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setPullLoadEnable(boolean enable) {
		if (enable == pullLoadEnable) {
			return;
		}
		pullLoadEnable = enable;
		if (enable) {
			addFooterView(footer, null, false);
		} else {
			removeFooterView(footer);
		}
	}

	// id 用来区分应用里的各个列表
	public void setDragListViewListener(DragListViewListener l, int id) {
		listener = l;
		listId = id;
	}

	// 结束刷新或加载，文字复原
	public void onLoad() {
		refreshing = false;
		loading = false;
		header.setText("下拉刷新");
		setHeaderHeight(0);
		footer.setText("加载更多");
	}

	private void startLoadMore() {
		if (loading || refreshing) {
			return;
		}
		loading = true;
		footer.setText("正在加载");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		header.setText("正在刷新");
		setHeaderHeight(refreshHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void setHeaderHeight(int h) {
		android.view.ViewGroup.LayoutParams lp = header.getLayoutParams();
		lp.height = h;
		header.setLayoutParams(lp);
	}

	// 列表是否在最顶端
	private boolean atTop() {
		if (getFirstVisiblePosition() != 0) {
			return false;
		}
		return getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = !refreshing && !loading && atTop();
			break;
		case MotionEvent.ACTION_MOVE:
			if (pulling) {
				float dy = ev.getY() - downY;
				header.setText(dy > PULL_THRESHOLD ? "松开刷新" : "下拉刷新");
				setHeaderHeight(dy > 0 ? (int) Math.min(dy / 2, refreshHeight * 2) : 0);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pulling) {
				pulling = false;
				if (ev.getY() - downY > PULL_THRESHOLD) {
					startRefresh();
				} else {
					onLoad();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				onLoad();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
