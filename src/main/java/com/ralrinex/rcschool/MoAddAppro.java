/*
 * Collects a free-text entry and a two-way radio choice and sends both over HTTP to a path ending
 * in the "id" intent extra. The screen closes once any non-null reply comes back. onCreate reads
 * the id, binds the views, and then registers the reply callback and session cookie, so all three
 * are in place before the submit button can trigger getData.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.net.HttpDream.Cont;
import com.ralrinex.data.Data;

import java.util.HashMap;
import java.util.Map;

public class MoAddAppro extends MyActivity implements OnClickListener {

	EditText centent;
	RadioButton yse;
	HttpDream http = new HttpDream("http://203.0.113.10:82/", this);
	String id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addapprovecen);
		id = getIntent().getStringExtra("id");
		setView();
		inten();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.sum).setOnClickListener(this);
		centent = (EditText) findViewById(R.id.centent);
		yse = (RadioButton) findViewById(R.id.yse);
	}

	private void inten() {
		http.setOnTheReturnValue(new Cont() {

			// Any non-null reply closes the screen whatever it holds. A null reply only shows a
			// toast and leaves the form filled in, so the user can submit again.
			public void content(Object content, int No) {
				if (content != null) {
					finish();
				} else {
					showTextToast("获取信息失败");
				}
			}
		});
		// The cookie string is built from Data.SID here in onCreate, so it holds the session value
		// from when the screen opened, not from when the user submits.
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
	}

	private void getData() {
		String opinion="";
		// The second value is sent whenever this button is unchecked, which includes the case
		// where neither option was picked.
		if(yse.isChecked()){
			opinion="同意";
		}else{
			opinion="不同意";
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("spnr", centent.getText().toString());
		map.put("yj", opinion);
		http.getData("sptj", "mobile/oasp/"+id, map, 1,
				MyDialog.createLoadingDialog(this), 1);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		case R.id.sum:
			// Each tap issues a new request with its own loading dialog.
			getData();
			break;
		}
	}

}
