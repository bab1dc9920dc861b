/*
 * Binds a list of string maps to rows of the signqusitem layout, each row showing the "sname",
 * "km" and "cj" values; callers can append rows or swap in a new list, and the adapter refreshes
 * the list view itself.
 */
package com.ralrinex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

public class SignQusAdapter extends BaseAdapter{
	public final static int QusCJ = 1;
	public final static int QusKC = 2;
	public final static int QusKB = 3;
	int type =0;
	LayoutInflater mInf;
	List<Map<String, String>> list;
	Context context;

	public SignQusAdapter(Context context, List<Map<String, String>> list,
			int sign) {
		mInf = LayoutInflater.from(context);
		this.list = list;
		this.context = context;
		type = sign;
	}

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
	 * Rows are recycled: a view is inflated and its three text views cached in a Holder tag only
	 * when convertView is null, otherwise the cached Holder is reused and only the texts are
	 * rewritten.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		Map<String, String> map = list.get(position);
		if (convertView == null) {
			holder = new Holder();
			convertView = mInf.inflate(R.layout.signqusitem, null);
			holder.xm = (TextView) convertView.findViewById(R.id.xm);
			holder.km = (TextView) convertView.findViewById(R.id.km);
			holder.cj = (TextView) convertView.findViewById(R.id.cj);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		holder.xm.setText(map.get("sname"));
		holder.km.setText(map.get("km"));
		holder.cj.setText(map.get("cj"));
		
		
		return convertView;
	}
	/**
	 * Appends into the same list object given to the constructor or to setList, so the caller's
	 * list grows too.
	 */
	public void addLie(List<Map<String, String>> list1){
		list.addAll(list1);
		notifyDataSetChanged();
	}
	public void setList(List<Map<String, String>> list1){
		list=list1;
		notifyDataSetChanged();
	}
	public void clear(){
		list.clear();
	}
	class Holder {
		TextView km,cj,xm;
	}

}
