/*
 * Lists mobile approval items from string maps into moapptitle rows: the bt value as the body, the
 * gwlx value in brackets as the title, and YGSJ formatted through Data.zTimer as the time. Tapping
 * a row opens MoapproveCentent with the row's id and the type given to the constructor, so the
 * same type value reaches every opened item.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinex.data.Data;
import com.ralrinex.rcschool.MoapproveCentent;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/***
 *  移动审批的适配器
 *
 */
public class MoApprovalAdapter extends BaseAdapter{

	/**
	 * Fixed at construction and forwarded unchanged as the "type" extra on every row tap.
	 */
	int type ;
	LayoutInflater mInf;
	List<Map<String,String>> list;
	Activity context;
	public MoApprovalAdapter(Activity con ,List<Map<String,String>> list ,int type){
		mInf = LayoutInflater.from(con);
		this.list = list;
		this.context = con;
		this.type = type;
	} 
	/**
	 * 返回总数
	 */
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String,String> map = list.get(position);
		Holder holder = null;

		if (convertView == null) {
			holder = new Holder(); 
			convertView = mInf.inflate(R.layout.moapptitle, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.centent = (TextView) convertView.findViewById(R.id.centent);
			holder.timers = (TextView) convertView.findViewById(R.id.timers);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.centent.setText(Data.mToString(map.get("bt")));
		// For example, a gwlx of 公文 shows as "[ 公文 ]", with a space inside each bracket.
		holder.title.setText("[ "+Data.mToString(map.get("gwlx"))+" ]");
		holder.timers.setText(Data.zTimer(map.get("YGSJ")));
		// Re-registered on each bind, so a recycled row carries this position's id.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context , MoapproveCentent.class);
				intent.putExtra("type", type);
				intent.putExtra("id", map.get("id"));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * 添加一层
	 */
	public void addLie(List<Map<String,String>> list){
		this.list.addAll(list);
		this.notifyDataSetChanged();//刷新列表
	}

	/**
	 * 清空
	 */
	public void clear(){
		this.list.clear();
	}

	class Holder{
		TextView  title ,centent ,timers;
	}
}
