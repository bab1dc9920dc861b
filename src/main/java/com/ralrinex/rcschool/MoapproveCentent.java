/*
 * Shows one item fetched from mobile/oainfo/{id} as a header view above a list fetched from
 * mobile/oasplist/{id}. The two requests are chained: the reply with No 1 fills the header text
 * views and only then issues request 2, whose reply rebuilds the list and adapter. Pull-to-refresh
 * restarts the chain from the first request. When the "type" extra is 2 the addappro button is
 * hidden; otherwise it opens MoAddAppro with the same id.
 */
package com.ralrinex.rcschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.net.HttpDream.Cont;
import com.ralrinex.adapter.ApprovecenAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoapproveCentent extends MyActivity implements OnClickListener {

	DragListView cainilv;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	View view;
	HttpDream http = new HttpDream("http://203.0.113.10:82/", this);

	TextView name, centetn, timers;
	ApprovecenAdapter apa;
	int type = 1;
	String id="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.approve);
		type = getIntent().getIntExtra("type", 0);
		// id is appended to both request paths and passed on to MoAddAppro.
		id = getIntent().getStringExtra("id");
		setView();
		inten();
		getDataCen();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.addappro).setOnClickListener(this);
		if (type == 2) {
			findViewById(R.id.addappro).setVisibility(View.GONE);
		}
		cainilv = (DragListView) findViewById(R.id.cainilv);
		cainilv.setDragListViewListener(new DragListViewListener() {

			public void onRefresh() {
				cainilv.onLoad();
				getDataCen();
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
		case R.id.addappro:
			Intent intent = new Intent(this, MoAddAppro.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		}
	}

	private void inten() {
		// The header is inflated once with no parent and handed to every adapter built later, so
		// its text views keep their filled values across refreshes.
		view = LayoutInflater.from(this).inflate(R.layout.approvetop, null);
		name = (TextView) view.findViewById(R.id.name);
		centetn = (TextView) view.findViewById(R.id.centetn);
		timers = (TextView) view.findViewById(R.id.timers);
		apa = new ApprovecenAdapter(this, list, view);
		cainilv.setAdapter(apa);
		http.setOnTheReturnValue(new Cont() {

			@SuppressWarnings("unchecked")
			public void content(Object content, int No) {
				// Casting null succeeds, so the null check after the cast still guards every
				// branch.
				Map<String,Object> map = (Map<String,Object>)content;
				if (content != null) {
					switch (No) {
					case 1:
						// A reply lacking id counts as a failure and stops the chain before the
						// list is requested.
						if (map.get("id") != null) {
							name.setText(Data.mToString(map.get("ygry")));
							centetn.setText(Data.mToString(map.get("nr")));
							timers.setText(Data.zTimer(map.get("ygsj")));
							getDataList();
						} else {
							showTextToast("获取信息失败");
						}
						break;
					case 2:
						if (map.get("content") != null) {
							// Clearing first keeps a refresh from appending to earlier results.
							list.clear();
							// An empty map is put ahead of the fetched rows, so row data starts at
							// index 1; two fetched rows give a list of three entries.
							list.add(new HashMap<String,String>());
							list.addAll((List<Map<String, String>>) map.get("content"));
							apa = new ApprovecenAdapter(MoapproveCentent.this, list, view);
							cainilv.setAdapter(apa);
						} else {
							showTextToast("获取信息失败");
						}
						break;
					}
				} else {
					showTextToast("获取信息失败");
				}
			}
		});
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
	}

	private void getDataCen() {
		http.getData("splr", "mobile/oainfo/"+id, null, 1,
				MyDialog.createLoadingDialog(this), 1);
	}
	
	private void getDataList() {
		// The last argument 2 matches case 2 in the callback, while getDataCen passes 1.
		http.getData("splrlist", "mobile/oasplist/"+id, null, 1,
				MyDialog.createLoadingDialog(this), 2);
	}
}
