/*
 * Lists online classes in a pull-to-refresh view loaded from one fixed server path. onCreate binds
 * the back button and list, registers the reply callback and session cookie in inte, and then
 * fetches. A refresh fetches again, and each good reply replaces both the list and its adapter. A
 * reply that is null, or one with no "content" entry, only shows a toast and leaves the current
 * list on screen.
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
import com.ralrinex.adapter.ClassroomAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OnlineClassroom extends MyActivity implements OnClickListener {
	
	DragListView cainilv;
	HttpDream http=new HttpDream("http://203.0.113.10:82/",OnlineClassroom.this);
	List<Map<String,String>> list=new ArrayList<Map<String,String>>();
	ClassroomAdapter cla;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.olclass);
		setView();
		inte();
		getData();
	}
	
	private void setView() {
		findViewById(R.id.back).setOnClickListener(this);
		cainilv = (DragListView) findViewById(R.id.cainilv);
		cainilv.setDragListViewListener(new DragListViewListener() {

			// onLoad ends the pull indicator before the reload starts. Load-more ends it without
			// fetching anything, so there is no paging.
			public void onRefresh() {
				cainilv.onLoad();
				getData();
			}

			public void onLoadMore() {
				cainilv.onLoad();
			}
		}, 8);
	}
	
	/**
	 * Unlike the other list screens, no adapter is set here, so the list view has none until the
	 * first good reply.
	 */
	private void inte(){
		http.setOnTheReturnValue(new Cont() {
			
			@SuppressWarnings("unchecked")
			public void content(Object content, int No) {
				if(content!=null){
					Map<String,Object> map=(Map<String,Object>)content;
					if(map.get("content")!=null){
						// The reply's list replaces the field outright, and a new ClassroomAdapter
						// is bound on each successful refresh.
						list=(List<Map<String,String>>)map.get("content");
						cla=new ClassroomAdapter(OnlineClassroom.this, list);
						cainilv.setAdapter(cla);
					}else{
						showTextToast("获取信息失败");
					}
				}else{
					showTextToast("获取信息失败");
				}
			}
		});
		// Data.SID is read once at this point, so a later change to it does not reach this
		// screen's requests.
		http.addHead(1, "Cookie", "JSESSIONID="+Data.SID);
	}
	
	private void getData(){
		http.getData("kclb", "stu/courselist", null, 1, MyDialog.createLoadingDialog(this), 1);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
}
