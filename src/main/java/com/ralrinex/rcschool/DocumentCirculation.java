/*
 * Lists approved records in a pull-to-refresh list, much like one tab of the approval fragment but
 * with adapter type 2 and a fixed status filter. onCreate must bind the views before inten, which
 * sets an empty adapter on the list and creates the HTTP client that getData needs. Data loads
 * once on creation and again on each pull-to-refresh.
 */
package com.ralrinex.rcschool;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.adapter.MoApprovalAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentCirculation extends Activity implements View.OnClickListener{
	DragListView cainilv;
	MoApprovalAdapter ma;
	HttpDream http;
	List<Map<String, String>> list=new ArrayList<Map<String,String>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.documentcirculation);
		setView();
		inten();
		getData();
	}
	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		cainilv=(DragListView) findViewById(R.id.cainilv);
		cainilv.setPullLoadEnable(true);
		cainilv.setDragListViewListener(new DragListViewListener() {

			@Override
			public void onRefresh() {
					cainilv.onLoad();
					getData();
			}

			@Override
			public void onLoadMore() {
					// Ends the loading state without asking for another page.
					cainilv.onLoad();
			}
		}, 5);
		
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
		ma = new MoApprovalAdapter(DocumentCirculation.this, list,2);
		cainilv.setAdapter(ma);
		http = new HttpDream("http://203.0.113.10:82/", DocumentCirculation.this);
		// The cookie carries whatever session id the login screen has stored at the time this
		// runs.
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@Override
			public void content(Object content, int no) {
				if (content != null && ((Map<String, Object>) content).get("content") != null) {
					Map<String, Object> map = (Map<String, Object>) content;
					List<Map<String, String>> list = (List<Map<String, String>>) map.get("content");
					// An empty list keeps the previous adapter and only shows a toast, while a
					// null body or a missing "content" shows the failure toast.
					if(list.size()>0){
						ma = new MoApprovalAdapter(DocumentCirculation.this, list,2);
						cainilv.setAdapter(ma);
					}else{
						Toast.makeText(DocumentCirculation.this,"没有信息",Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(DocumentCirculation.this,"获取信息失败",Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("EQ_ygryid", "1");
		// The filter never changes, so each refresh fetches the whole set again.
		map.put("EQ_spzt", "已审批");
		http.getData("oalist", "mobile/oalist", map, 1, MyDialog.createLoadingDialog(this), 1);

	}
}
