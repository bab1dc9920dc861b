/*
 * Adapter for meeting rows: getView inflates meeting_cent once per new row, caches its five text
 * views and two layouts in a Holder stored as the view's tag, and returns the row. getView writes
 * no field of the row map into the views, so each row shows the layout's own content. addLie
 * appends and refreshes; clear empties the list in place.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/**
 * 会议适配器
 *
 */
public class MeetingAdapter extends BaseAdapter{

	LayoutInflater mInf;
	List<Map<String,String>> list;
	Activity context;
	
	public MeetingAdapter(Activity con ,List<Map<String,String>> list ){
		mInf = LayoutInflater.from(con);
		this.list= list;
		this.context =con;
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
				 convertView = mInf.inflate(R.layout.meeting_cent, null); 
				 holder.title = (TextView) convertView.findViewById(R.id.title);
				 holder.zhuti = (TextView) convertView.findViewById(R.id.zhuti);
				 holder.ewm = (LinearLayout) convertView.findViewById(R.id.ewm);
				 holder.dowm = (LinearLayout) convertView.findViewById(R.id.dowm);
				 holder.timers = (TextView) convertView.findViewById(R.id.timers);
				 holder.assade = (TextView) convertView.findViewById(R.id.assade);
				 holder.tix = (TextView) convertView.findViewById(R.id.tix);
				 convertView.setTag(holder);
			} else {
				// Recycled rows reuse the tagged Holder instead of repeating the findViewById
				// lookups.
				holder = (Holder) convertView.getTag();
			}
			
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
		// Clears the list passed to the constructor, since it is held by reference, without
		// notifying the view.
		this.list.clear();
	}
	
	class Holder{
		 TextView  title , zhuti  , timers ,tix ,assade;
		 LinearLayout  ewm,dowm ;
	}

}
