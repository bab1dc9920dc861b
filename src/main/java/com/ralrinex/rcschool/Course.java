/*
 * Shows a course's details and its list of chapter files. onCreate reads a SeriaMap from the
 * "orderinfo" extra and fills the header texts from it. It then registers the HTTP callback and
 * session cookie, and requests the files whose chapter id is the course map's "id". The callback
 * stores the returned list, and showLie turns each entry into a clickable row; only entries of the
 * video file type open the play screen.
 */
package com.ralrinex.rcschool;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.tools.MyActivity;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.data.Data;
import com.ralrinex.entity.SeriaMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Course extends MyActivity implements View.OnClickListener{
	String id="";
	TextView title,name,jjcent,jjcour;
	Map<String, String> map=new HashMap<String, String>();
	LinearLayout kcsp,kczy;
	HttpDream http=new HttpDream("http://203.0.113.10:82/", this);
	List<Map<String, String>> list=new ArrayList<Map<String,String>>();
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course);
		// Needs an "orderinfo" extra that holds a SeriaMap; its map supplies name, courseteacher,
		// coursebz and id.
		SeriaMap sa = (SeriaMap) getIntent().getExtras()  
                .get("orderinfo");  
        map = sa.getMap(); 
        setView();
        inte();
        getData();
	}
	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		title=(TextView) findViewById(R.id.title);
		name=(TextView) findViewById(R.id.name);
		jjcent=(TextView) findViewById(R.id.jjcent);
		jjcour=(TextView) findViewById(R.id.jjcour);
		kcsp=(LinearLayout) findViewById(R.id.kcsp);
		kczy=(LinearLayout) findViewById(R.id.kczy);
		title.setText(map.get("name"));
		name.setText(map.get("courseteacher")+"讲师简介");
		jjcour.setText(map.get("coursebz"));
	}
	
	private void inte() {
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@SuppressWarnings("unchecked")
			@Override
			public void content(Object content, int no) {
				if(content!=null){
					Map<String, Object> m = (Map<String, Object>) content;
					if(m.get("content")!=null){
						list=(List<Map<String, String>>) m.get("content");
						showLie();
					}else{
						showTextToast("获取信息失败");
					}
				}else{
					showTextToast("获取信息失败");
				}
			}
		});
		// Data.SID is read at this moment, so a session id set later does not reach this client.
		http.addHead(1, "Cookie", "JSESSIONID="+Data.SID);
	}
	private void getData() {
		Map<String, String> map=new HashMap<String, String>();
		// this.map is the course map, and the local map only carries the query.
		map.put("EQ_chapterid", this.map.get("id"));
		http.getData("kckj", "stu/chapterfilelist", map, 1, MyDialog.createLoadingDialog(this), 1);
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
	private void showLie() {
		// Clearing first means a repeated response replaces the rows instead of adding to them.
		kcsp.removeAllViews();
		for (int i = 0; i < list.size(); i++) {
			// Declared final so that each row's click listener keeps its own entry.
			final Map<String, String> map=list.get(i);
			View view=LayoutInflater.from(this).inflate(R.layout.coursetitle, null);
			TextView name=(TextView) view.findViewById(R.id.name);
			name.setText(map.get("chaptername"));
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Every entry must have a filetype value, and other file types only show a
					// toast.
					if(map.get("filetype").equals("视频")){
						Intent intent=new Intent(Course.this, play.class);
						intent.putExtra("id", map.get("id"));
						intent.putExtra("fileurl",map.get("fileurl"));
						startActivity(intent);
					}else{
						showTextToast("暂无信息");
					}
				}
			});
			kcsp.addView(view);
		}
	}
}
