/*
 * Shows contacts (name and the dh phone number) in momalisttitle rows, in one of two modes chosen
 * by the constructor's type. In MoMailList.CHOICE mode each row shows a checkbox whose state is
 * read from and written to the static MesMass.numberMap, keyed by phone number, and the phone area
 * does nothing. Otherwise the checkbox is hidden, the phone area dials, and the emst text opens an
 * SMS composer. The map lives outside the adapter, so selections survive row recycling.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.rcschool.MesMass;
import com.ralrinex.rcschool.MoMailList;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/**
 * 移动通讯录的适配器
 *
 */
public class MoMailListAdapter extends BaseAdapter{

	int type = 0;
	LayoutInflater mInf;
	List<Map<String,String>> list;
	Activity context;
	public MoMailListAdapter(Activity con ,List<Map<String,String>> list ,int type){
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
				convertView = mInf.inflate(R.layout.momalisttitle, null);
				holder.name = (TextView) convertView.findViewById(R.id.name);
				holder.centent = (TextView) convertView.findViewById(R.id.centent);
				holder.emst = (TextView) convertView.findViewById(R.id.emst);
				holder.phoneto = (LinearLayout) convertView.findViewById(R.id.phoneto);
				holder.gouxuan = (CheckBox) convertView.findViewById(R.id.gouxuan);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
		
			holder.name.setText(map.get("name"));
			holder.centent.setText(map.get("dh"));
			holder.phoneto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// In choice mode a tap here is ignored, so selecting contacts cannot start a
					// call.
					if( type != MoMailList.CHOICE){
						sendPhone(map.get("dh"));
					}
				}
			});
			holder.emst.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					sendSMS(map.get("dh"));
				}
			});
			// Both widgets' visibility is set on every bind, so the row layout's defaults never
			// decide which one shows.
			if(type == MoMailList.CHOICE){
				holder.emst.setVisibility(View.GONE);
				holder.gouxuan.setVisibility(View.VISIBLE);
				// The null check comes first because a number not yet in the map has no entry, and
				// unboxing null would throw. Absent or false both give an unchecked box, and the
				// box is always set one way or the other because a recycled row may carry the
				// previous contact's tick.
				if(MesMass.numberMap.get(map.get("dh")) != null &&  MesMass.numberMap.get(map.get("dh"))){
						holder.gouxuan.setChecked(true);
				}else{
						holder.gouxuan.setChecked(false);
				}
				final CheckBox gouxuan = holder.gouxuan;
				holder.gouxuan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Records the box's state after the click, storing false rather than
						// removing the key when the box is unticked.
						if(gouxuan.isChecked()){
							MesMass.numberMap.put(map.get("dh"), true);
						}else{
							MesMass.numberMap.put(map.get("dh"), false);
						}
					}
				});
				
			}else{
				holder.gouxuan.setVisibility(View.GONE);
				holder.emst.setVisibility(View.VISIBLE);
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
		TextView name,  centent ,emst;
		LinearLayout phoneto ;
		CheckBox gouxuan;
	}

	
	/** 发送短信 */
	private void sendSMS(String phones){
		// Opens the messaging app addressed to the number with an empty body rather than sending
		// anything.
		Uri smsToUri = Uri.parse("smsto:"+phones);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", "");
		context.startActivity(intent);
	}
	private void sendPhone(String phones){
		// ACTION_CALL places the call directly without a dialer step, which Android allows only
		// with the CALL_PHONE permission.
		Intent intent=new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + phones);
		intent.setData(data);
		context.startActivity(intent);
	}

}
