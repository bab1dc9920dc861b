/*
 * Lists notices in a pull-to-refresh list from one fixed news-list request. setView must run
 * before inten, because inten attaches the adapter to the list view that setView looks up. inten
 * then registers the response handler and the cookie header before getData sends the request. A
 * successful response replaces both the list and the adapter with the server's entries.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.adapter.NewListAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InternalNotice extends MyActivity implements View.OnClickListener{
	DragListView cainilv;
	NewListAdapter nla;
	HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
	List<Map<String, String>> list= new ArrayList<Map<String,String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.internalnotice);
		setView();
		inten();
		getData();
	}
	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		cainilv=(DragListView) findViewById(R.id.cainilv);
		cainilv.setPullLoadEnable(true);
		// Refresh and load-more only call onLoad, so pulling never sends a new request or changes
		// the entries.
		cainilv.setDragListViewListener(new DragListViewListener() {

			@Override
			public void onRefresh() {
					cainilv.onLoad();
			}

			@Override
			public void onLoadMore() {
					cainilv.onLoad();
			}
		}, 4);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;

		default:
			break;
		}
	}
	private void inten() {
		// An adapter over the empty list lets the list view render before the response arrives.
		nla=new NewListAdapter(InternalNotice.this, list);
		cainilv.setAdapter(nla);
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@SuppressWarnings("unchecked")
			@Override
			public void content(Object content, int no) {
				if(content!=null){
					Map<String, Object> m = (Map<String, Object>) content;
					if(m.get("content")!=null){
						list=(List<Map<String, String>>) m.get("content");
						// A new adapter is needed because the list field now points to the
						// response's list, while the first adapter still holds the old empty one.
						nla=new NewListAdapter(InternalNotice.this, list);
						cainilv.setAdapter(nla);
					}else{
						showTextToast("获取信息失败");
					}
				}else{
					showTextToast("获取信息失败");
				}
			}
		});
		http.addHead(1, "Cookie", "JSESSIONID="+Data.SID);
	}
	private void getData() {
		http.getData("nbgl", "app/newslist/18210", null, 2, MyDialog.createLoadingDialog(this), 1);
	}
}
