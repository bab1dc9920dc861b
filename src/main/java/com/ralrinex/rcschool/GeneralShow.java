/*
 * Shows one news item in a web view chosen by the launching intent's "type", "id" and "name"
 * extras. onCreate binds the views, registers the response callback and adds the cookie header,
 * then calls getData, so the callback exists before any request goes out. Type 1 finds the item
 * indirectly: a list is fetched and its first entry's id picks the detail page. Type 2 loads the
 * detail page for id directly, and any other type loads id itself as a URL.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.data.Data;

import java.util.List;
import java.util.Map;

public class GeneralShow extends MyActivity implements View.OnClickListener{
	int type=-1;
	TextView timer,tu,tite ;
	WebView cenweb;
	String name,id;
	HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generalshow);
		name=getIntent().getStringExtra("name");
		id=getIntent().getStringExtra("id");
		// A missing extra yields 0, which falls to getData's last branch, so the -1 field default
		// is always replaced here.
		type=getIntent().getIntExtra("type", 0);
		setView();
		intent();
		getData();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.saomiao).setOnClickListener(this);
		tu=(TextView) findViewById(R.id.tu);
		tite=(TextView) findViewById(R.id.tite);
		timer=(TextView) findViewById(R.id.timer);
		cenweb = (WebView) findViewById(R.id.cenweb);
		tu.setText(name);
	}
	private void getData() {
		if(type==1){
			http.getData("hqxw", "app/newslist/"+id, null, 1, MyDialog.createLoadingDialog(this), 1);
		}else if(type==2){
			 cenweb.loadUrl("http://203.0.113.10:82/app/newinfo/"+id);
		}else{
			cenweb.loadUrl(id);
		}
	}
	private void intent() {
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@Override
			public void content(Object content, int no) {
				if (content != null) {
					@SuppressWarnings("unchecked")
					Map<String, Object> map = (Map<String, Object>) content;
					if(map.get("content")!=null){
						List<Map<String, String>> cenlist=(List<Map<String, String>>) map.get("content");
						// An empty list leaves the page blank with no toast; only a null response
						// or a missing "content" key shows the error.
						if(cenlist.size()>0){
							Map<String, String> cenmap=cenlist.get(0);
							cenweb.loadUrl("http://203.0.113.10:82/app/newinfo/"+cenmap.get("id"));
						}
					}else{
						showTextToast("获取信息失败");
					}
				}else{
					showTextToast("获取信息失败");
				}
			}
		});
		// The session id is concatenated now, so a later change to Data.SID does not reach this
		// header.
		http.addHead(1, "Cookie", "JSESSIONID="+Data.SID);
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
