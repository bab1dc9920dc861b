/*
 * Feeds a list of approval records, each a string map, into a list view with two row kinds. A
 * record whose map is empty is shown by the single view handed to the constructor. Any other
 * record gets an inflated approvecen row whose Holder caches its four text views. addLie appends
 * and refreshes, and clear empties the shared list in place.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinex.data.Data;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/**
 * 我的审批 适配器
 *
 */
public class ApprovecenAdapter extends BaseAdapter{

	LayoutInflater mInf;
	List<Map<String,String>> list;
	Activity context;
	View view;
	public ApprovecenAdapter(Activity con ,List<Map<String,String>> list ,View v){
		mInf = LayoutInflater.from(con);
		this.list = list;
		this.context = con;
		this.view = v;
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
	/**
	 * 设置有几个布局
	 * @return
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	/**
	 * 返回二个0,1
	 */
	@Override
	public int getItemViewType(int position) {
		// An empty map gives type 0, so that position is drawn with the constructor's view and
		// never touches a Holder; any non-empty map gives type 1.
		return list.get(position).size() == 0 ? 0 : 1 ;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String,String> map = list.get(position);
		Holder holder = null;
			if (convertView == null) {
				if(getItemViewType(position) == 0){
					convertView =view;
				}else{
					holder = new Holder();
					convertView = mInf.inflate(R.layout.approvecen, null);
					holder.name = (TextView) convertView.findViewById(R.id.name);
					holder.ist = (TextView) convertView.findViewById(R.id.ist);
					holder.timers = (TextView) convertView.findViewById(R.id.timers);
					holder.spcentent = (TextView) convertView.findViewById(R.id.spcentent);
					convertView.setTag(holder);
				}
			} else {
				
				if(getItemViewType(position) == 0){
					convertView =view;
				}else{
					// Because getViewTypeCount returns 2, the list view only hands back a recycled
					// view of the same type, so a type-1 convertView carries the Holder set by
					// setTag.
					holder = (Holder) convertView.getTag();
				}
			}
			if(getItemViewType(position) == 1){//判断类型是不是1 是1在赋值
				holder.name.setText(map.get("sprmc"));  //审批人名字
				holder.ist.setText(map.get("spyj"));	//通过不通过	
				holder.timers.setText(Data.zTimer(map.get("spsj")));		//时间
				holder.spcentent.setText(map.get("srnr"));  //内容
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
		this.list.clear();
	}
	
	class Holder{
		TextView  name,ist,timers,spcentent;
	}

}
