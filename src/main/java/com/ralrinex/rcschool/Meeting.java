/*
 * Shows meetings in a MeetingAdapter list and requests matching records from the "oalist"
 * endpoint. onCreate runs setView, which seeds the list, before inte builds the adapter over it,
 * and only then sends the request. The response callback reacts only to a null result, so the rows
 * drawn come from the seeded list.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.adapter.MeetingAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Meeting extends MyActivity implements View.OnClickListener{
	DragListView cainilv;
	MeetingAdapter ma;
	List<Map<String, String>> list=new ArrayList<Map<String,String>>();
	HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting);
		setView();
		inte();
		getData();
	}

	private void setView() {
		cainilv=(DragListView) findViewById(R.id.cainilv);
		cainilv.setDragListViewListener(new DragListViewListener() {
			
			@Override
			public void onRefresh() {
				cainilv.onLoad();
				
			}
			
			@Override
			public void onLoadMore() {
				
				cainilv.onLoad();
			}
		}, 1);
		findViewById(R.id.titi).setOnClickListener(this);
		
		// These three empty maps give the adapter three rows. They must be added before inte
		// builds the adapter.
		list.add(new HashMap<String, String>());
		list.add(new HashMap<String, String>());
		list.add(new HashMap<String, String>());
	}
	private void inte() {
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@Override
			public void content(Object content, int no) {
				if(content==null){
					showTextToast("获取信息失败");
				}
			}
		});
		ma=new MeetingAdapter(this, list);
		cainilv.setAdapter(ma);
	}
	private void getData() {
		// The request sends EQ_ygryid as 1 and EQ_spzt as a fixed status string, both as query
		// filters.
		Map<String, String> map = new HashMap<String, String>();
		map.put("EQ_ygryid", "1");
		map.put("EQ_spzt", "已审批");
		http.getData("oalist", "oalist", map, 1, MyDialog.createLoadingDialog(this), 1);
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
}
