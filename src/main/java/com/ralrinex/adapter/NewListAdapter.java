/*
 * Turns a list of string maps into news rows, each showing its title and a formatted time. Tapping
 * a row opens GeneralShow with that row's title and id and a type of 2. getView reuses recycled
 * row views through a Holder stored as the view's tag, so each inflated layout has its two
 * TextViews looked up only once.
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
import com.ralrinex.rcschool.GeneralShow;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/**
 * 新闻列表适配器
 *
 */
public class NewListAdapter extends BaseAdapter{

	/**
	 * The inflater and activity come from the constructor; the activity is also the context used
	 * to start GeneralShow.
	 */
	LayoutInflater mInf;
	List<Map<String,String>> list;
	Activity context;
	public NewListAdapter(Activity con ,List<Map<String,String>> list ){
		mInf = LayoutInflater.from(con);
		this.list = list;
		this.context = con;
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

	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String,String> map = list.get(position);
		Holder holder = null;
		// A recycled view already carries its Holder tag, so only a freshly inflated row needs the
		// findViewById lookups.
		if (convertView == null) {
			holder = new Holder();
			convertView = mInf.inflate(R.layout.newlist_tiel, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.timers = (TextView) convertView.findViewById(R.id.timers);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.title.setText(map.get("title"));
		holder.timers.setText(Data.zTimer(map.get("time")));
		// The listener is set again on every bind, so a recycled row opens the entry it now shows
		// rather than the one it first held.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, GeneralShow.class);
				intent.putExtra("name", map.get("title"));
				intent.putExtra("id", map.get("id"));
				intent.putExtra("type", 2);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class Holder{
		TextView title, timers;
	}
}
