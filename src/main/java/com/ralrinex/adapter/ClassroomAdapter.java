/*
 * Binds course maps into classrootitle rows that show the name, the ks value passed through
 * Data.zTimer, and an image loaded from the kcimg address by the Universal Image Loader singleton.
 * Tapping a row wraps its map in a SeriaMap and opens Course with it under the "orderinfo" key.
 * The list is held by reference: addLie and clear change it in place, while setList swaps in
 * another list.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrinex.data.Data;
import com.ralrinex.entity.SeriaMap;
import com.ralrinex.rcschool.Course;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

public class ClassroomAdapter extends BaseAdapter{
	LayoutInflater mInf;
	List<Map<String,String>> list;
	Context context;
	public ClassroomAdapter(Context con ,List<Map<String,String>> list ){
		mInf = LayoutInflater.from(con);
		this.list = list;
		this.context = con;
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
				 convertView = mInf.inflate(R.layout.classrootitle, null);
				 holder.name = (TextView) convertView.findViewById(R.id.name);
				 holder.keshi = (TextView) convertView.findViewById(R.id.keshi);
				 holder.tu = (ImageView) convertView.findViewById(R.id.tu);
				 convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			holder.name.setText(map.get("name"));
			holder.keshi.setText(Data.zTimer(map.get("ks")));
			
			ImageLoader.getInstance().displayImage(map.get("kcimg"), holder.tu);//加载图片
			// The listener is set again on each bind, so a recycled row opens the map of its
			// current position, not the one it was first built for.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,Course.class);
					SeriaMap tmpmap=new SeriaMap();
					Bundle bundle = new Bundle();
					tmpmap.setMap(map);
					bundle.putSerializable("orderinfo", tmpmap);
					intent.putExtras(bundle);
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
	 *重新赋值
	 */
	public void setList(List<Map<String,String>> list){
		this.list = list;
		this.notifyDataSetChanged();//刷新列表
		
	}
	/**
	 * 清空
	 */
	public void clear(){
		// Unlike addLie and setList, this does not call notifyDataSetChanged, so the view shows
		// the change only after a later notify.
		this.list.clear();
	}
	
	class Holder{
		TextView  name  ,keshi  ;
		ImageView tu;
	}

}
