/*
 * Builds a message from typed numbers and text, or from contacts picked in MoMailList in choice
 * mode, and the send button posts both fields to mobile/sendsms. Picked numbers come back through
 * the static numberMap, which onActivityResult joins into haoma; remall empties haoma and replaces
 * the map. The server reply closes the screen when flag is "1", and its errorMsg is shown as a
 * toast either way.
 */
package com.ralrinex.rcschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.sy.mobile.net.HttpDream.Cont;
import com.ralrinex.data.Data;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class MesMass extends MyActivity implements OnClickListener {

	EditText haoma, cententme;
	HttpDream http = new HttpDream("http://203.0.113.10:82/", this);
	/**
	 * Static, so it outlives this activity instance and is read in onActivityResult; only keys
	 * whose value is true are used.
	 */
	public static Map<String, Boolean> numberMap = new HashMap<String, Boolean>();
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mesmass);
		setView();
		inten();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.addlx).setOnClickListener(this);
		findViewById(R.id.remall).setOnClickListener(this);
		findViewById(R.id.send).setOnClickListener(this);
		haoma = (EditText) findViewById(R.id.haoma);
		cententme = (EditText) findViewById(R.id.cententme);
	}

	private void inten() {
		http.setOnTheReturnValue(new Cont() {

			@SuppressWarnings("unchecked")
			public void content(Object content, int No) {
				// A null result counts as a failure; otherwise errorMsg is toasted even after a
				// flag of "1" has finished the activity.
				if (content != null) {
					Map<String, String> map = (Map<String, String>) content;
					if (map.get("flag").equals("1")) {
					    MesMass.this.finish();
					}
					showTextToast(map.get("errorMsg"));
				} else {
					showTextToast("获取信息失败");
				}
			}
		});
		// The session cookie is attached in onCreate, before any request, since getData runs only
		// from the send button.
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
	}

	/**
	 * Sends the raw text of both fields without checks, so empty input is posted as empty strings;
	 * the callback ignores No.
	 */
	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("hm", haoma.getText().toString());
		map.put("nr", cententme.getText().toString());
		http.getData("nbgl", "mobile/sendsms", map, 1,
				MyDialog.createLoadingDialog(this), 1);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		case R.id.addlx:
			Intent intent = new Intent(this, MoMailList.class);
			intent.putExtra("type", MoMailList.CHOICE);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 1 is the only code handled in onActivityResult, and the result code is
			// not checked, so leaving the list by back or titi also rebuilds haoma from numberMap.
			startActivityForResult(intent, 1);
			break;
		case R.id.remall:
			haoma.setText("");
			numberMap = new HashMap<String, Boolean>();
			break;
		case R.id.send:
			getData();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			String centent="";
			// Joins selected keys with commas in HashMap order:
			// {"138":true,"139":false,"150":true} gives "138,150," and then "138,150" once the
			// trailing comma is cut.
			for (Entry<String, Boolean> entry : numberMap.entrySet()) {  
				if(entry.getValue()){
					centent=centent+entry.getKey()+",";
				}
			}  
			// With nothing selected the string stays empty and haoma keeps its previous text.
			if(centent.length()>2){
				centent=centent.substring(0,centent.length()-1);
				haoma.setText(centent);
			}
			break;
		}
	}

}
