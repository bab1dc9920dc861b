/*
 * Shows a pull-to-refresh list filled from one fixed server path. The list is fetched when the
 * screen opens and again on every pull. onCreate binds the list view, installs an empty adapter
 * along with the reply callback and cookie, and only then sends the first request. Each good reply
 * swaps in the reply's own list and a new adapter, rather than changing the existing list in
 * place.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.net.HttpDream.Cont;
import com.ralrinex.adapter.NewListAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewListShow extends MyActivity implements OnClickListener {

	DragListView cainilv;
	NewListAdapter nla;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	HttpDream http = new HttpDream("http://203.0.113.10:82/", this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newlistshow);
		setView();
		inten();
		getData();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		cainilv = (DragListView) findViewById(R.id.cainilv);
		// Refresh first ends the pull indicator with onLoad and then fetches again. Load-more only
		// ends the indicator, so no further page is ever requested.
		cainilv.setDragListViewListener(new DragListViewListener() {

			public void onRefresh() {
				cainilv.onLoad();
				getData();
			}

			public void onLoadMore() {
				cainilv.onLoad();
			}
		}, 7);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		}
	}

	private void inten() {
		// An empty adapter is set before the first reply arrives, so the list view has an adapter
		// while the request is still running.
		nla = new NewListAdapter(this, list);
		cainilv.setAdapter(nla);
		http.setOnTheReturnValue(new Cont() {

			@SuppressWarnings("unchecked")
			public void content(Object content, int No) {
				if (content != null) {
					// These casts assume the reply is a map whose "content" entry is a list of
					// string maps. A reply that is not a Map throws ClassCastException at this
					// cast.
					Map<String, Object> map = (Map<String, Object>) content;
					if (map.get("content") != null) {
						// The list field now points at the reply's list, so the empty list created
						// at construction is dropped after the first good reply.
						list = (List<Map<String, String>>) map.get("content");
						nla = new NewListAdapter(NewListShow.this, list);
						cainilv.setAdapter(nla);
					} else {
						showTextToast("获取信息失败");
					}
				} else {
					showTextToast("获取信息失败");
				}
			}
		});
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
	}

	private void getData() {
		http.getData("hqxwlb", "app/newslist/13610", null, 2,
				MyDialog.createLoadingDialog(this), 1);
	}

}
