/*
 * Shows a pull-to-refresh list of entries fetched from mobile/txllist, in a viewing or choosing
 * mode taken from the "type" extra. Each response replaces the adapter with a new one built from
 * the response's content list, so the list field only seeds the first, empty adapter. In choice
 * mode the quding button becomes visible and ends the activity with result code 100 and an empty
 * intent.
 */
package com.ralrinex.rcschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.net.HttpDream.Cont;
import com.ralrinex.adapter.MoMailListAdapter;
import com.ralrinex.data.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoMailList extends MyActivity implements OnClickListener {
	public static final int CHOICE = 1;
	public static final int SEE = 2;

	DragListView cainilv;
	List<Map<String, String>> list = new ArrayList<Map<String, String>>();
	MoMailListAdapter mml;
	HttpDream http = new HttpDream("http://203.0.113.10:82/", this);
	TextView queding;
	int type = SEE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A caller that omits the extra gets 0, which is neither CHOICE nor SEE, so the SEE
		// initializer never survives onCreate; the mode must be read before setView uses it.
		type = getIntent().getIntExtra("type", 0);
		setContentView(R.layout.momailist);
		setView();
		inten();
		getData();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);

		queding = (TextView) findViewById(R.id.quding);
		queding.setOnClickListener(this);
		if (type == CHOICE)
			queding.setVisibility(View.VISIBLE);
		cainilv = (DragListView) findViewById(R.id.cainilv);
		// Refresh runs the whole fetch again; load-more only calls onLoad and fetches nothing.
		cainilv.setDragListViewListener(new DragListViewListener() {

			public void onRefresh() {
				cainilv.onLoad();
				getData();
			}

			public void onLoadMore() {
				cainilv.onLoad();
			}
		}, 6);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;

		case R.id.quding:
			Intent resultIntent = new Intent();
			// No data goes into the intent; MesMass ignores the result code and reads selections
			// from its static numberMap instead.
			setResult(100, resultIntent);
			finish();
			break;
		}
	}

	private void inten() {
		// The adapter is set before the first request, so the list has one while the fetch is
		// running.
		mml = new MoMailListAdapter(this, list, type);
		cainilv.setAdapter(mml);
		http.setOnTheReturnValue(new Cont() {

			@SuppressWarnings("unchecked")
			public void content(Object content, int No) {
				// A reply without a content entry counts as a failure; the response list is used
				// directly, not copied into the list field.
				if (content != null && ((Map<String, Object>) content).get("content") != null) {
					Map<String, Object> map = (Map<String, Object>) content;
					List<Map<String, String>> list = (List<Map<String, String>>) map.get("content");
					mml = new MoMailListAdapter(MoMailList.this, list, type);
					cainilv.setAdapter(mml);
				} else {
					showTextToast("获取信息失败");
				}
			}
		});
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
	}

	private void getData() {

		// Passes no parameters; the cookie added in inten is already in place because onCreate
		// calls inten first.
		http.getData("lxr", "mobile/txllist", null, 1,
				MyDialog.createLoadingDialog(this), 1);
	}
}
