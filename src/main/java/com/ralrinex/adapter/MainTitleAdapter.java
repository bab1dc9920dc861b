/*
 * Builds the main menu: each row map supplies an icon resource (iocint), a title (name) and,
 * optionally, paired String arrays list and listId for sub-entries. getView binds the title and
 * icon and, for rows with sub-entries, fills the row's LinearLayout lie through addLists. A tap on
 * a row with sub-entries toggles that layout and swaps the arrow drawable. Any other row is routed
 * by its exact title to a fixed activity, or else to GeneralShow with the row's id and the RWEB
 * type. Sub-entry taps also open GeneralShow with their own title and id.
 */
package com.ralrinex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrinex.data.Data;
import com.ralrinex.rcschool.DocumentCirculation;
import com.ralrinex.rcschool.GeneralShow;
import com.ralrinex.rcschool.InternalNotice;
import com.ralrinex.rcschool.Mailbox;
import com.ralrinex.rcschool.Meeting;
import com.ralrinex.rcschool.MesMass;
import com.ralrinex.rcschool.MoApproval;
import com.ralrinex.rcschool.MoMailList;
import com.ralrinex.rcschool.NewListShow;
import com.ralrinex.rcschool.OnlineClassroom;
import com.ralrinex.rcschool.QRSign;
import com.ralrinex.rcschool.QueryResults;
import com.ralrinex.rcschool.R;

import java.util.List;
import java.util.Map;

/**
 * 描述： 大框的标题适配器
 * 
 *
 */
public class MainTitleAdapter  extends BaseAdapter{

	LayoutInflater mInf;
	List<Map<String,Object>> list;
	Activity context;
	/**
	 * Passed as the "type" extra to GeneralShow whenever an entry is opened by id; the 在线招生 route
	 * leaves it out.
	 */
	public  static final int RWEB = 1;
	public MainTitleAdapter(Activity con ,List<Map<String,Object>> list ){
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
		// Rows whose "type" value equals the string "1" get type 0, and all others get type 1; a
		// missing "type" key throws a NullPointerException here. getView itself inflates the same
		// main_tiel layout for both types.
		return  list.get(position).get("type").equals("1")? 0 : 1 ;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String,Object> map = list.get(position);
		Holder holder = null;
	
			if (convertView == null) {
				 holder = new Holder(); 
				 convertView = mInf.inflate(R.layout.main_tiel, null);
				 holder.iocim = (TextView) convertView.findViewById(R.id.iocim);
				 holder.centen = (TextView) convertView.findViewById(R.id.centen);
				 holder.lie = (LinearLayout) convertView.findViewById(R.id.lie);
				 holder.gou= (TextView) convertView.findViewById(R.id.gou);
				 convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
		
			try {
				// The catch only covers a NumberFormatException thrown out of Data.mToInt; in that
				// case setBackgroundResource is skipped and the icon view keeps whatever
				// background it already had.
				holder.iocim.setBackgroundResource(Data.mToInt(map.get("iocint")));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		
			holder.centen.setText(Data.mToString(map.get("name")));
			
			
			// Sub-entries are built only when the list entry is non-null and its toString is
			// longer than two characters; the same test in the click handler decides between
			// toggling and navigating. The list and listId entries must then be String arrays, or
			// the casts fail.
			if(map.get("list") != null){
				if(map.get("list").toString().length() > 2){
					addLists((String[])map.get("list") , (String[])map.get("listId"),holder.lie);
				}
			}

			// Final copies so the click listener, created per bind, acts on this row's own
			// sub-layout and arrow.
			final LinearLayout lie = holder.lie;
			final TextView gou =  holder.gou;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(map.get("list") != null){
						if(map.get("list").toString().length() > 2){
							// A visible sub-layout is hidden and the arrow set to right, and a
							// hidden one is shown and set to xia, so the arrow tracks the open
							// state.
							if(lie.getVisibility() == View.VISIBLE){
								lie.setVisibility(View.GONE);
								gou.setBackgroundResource(R.drawable.right);
							}else{
								lie.setVisibility(View.VISIBLE);
								gou.setBackgroundResource(R.drawable.xia);
							}
						}else{  
							// An exact title match picks the target; a title matching none of
							// these falls through to the GeneralShow branch below.
							if(map.get("name").equals("移动课堂")){
								context.startActivity(new Intent(context, OnlineClassroom.class));
							}else if(map.get("name").equals("成绩查询")){
								context.startActivity(new Intent(context, QueryResults.class));
							}else if(map.get("name").equals("二维码签到管理")){
								context.startActivity(new Intent(context, QRSign.class));
							}else if(map.get("name").equals("会议服务")){
								context.startActivity(new Intent(context, Meeting.class));
							}else if(map.get("name").equals("移动审批")){
								context.startActivity(new Intent(context, MoApproval.class));
							}else if(map.get("name").equals("内部公告")){
								context.startActivity(new Intent(context, InternalNotice.class));
							}else if(map.get("name").equals("公文流转")){
								context.startActivity(new Intent(context, DocumentCirculation.class));
							}else if(map.get("name").equals("移动通讯录")){
								context.startActivity(new Intent(context, MoMailList.class));
							}else if(map.get("name").equals("移动邮箱")){
								context.startActivity(new Intent(context, Mailbox.class));
							}else if(map.get("name").equals("短信群发")){
								context.startActivity(new Intent(context, MesMass.class));
							}else if(map.get("name").equals("后勤管理")){
								context.startActivity(new Intent(context, NewListShow.class));
							}else if(map.get("name").equals("在线招生")){
								// Enrolment opens GeneralShow with a fixed web address as the id
								// and no type extra, unlike the default branch.
								Intent intent = new Intent(context, GeneralShow.class);
								intent.putExtra("name", Data.mToString(map.get("name")));
								intent.putExtra("id", "http://www.campus.example/wsbm.asp");
									context.startActivity(intent);
							}else{
								Intent intent = new Intent(context, GeneralShow.class);
								intent.putExtra("name", Data.mToString(map.get("name")));
								intent.putExtra("id", Data.mToString(map.get("id")));
								intent.putExtra("type", RWEB);
								context.startActivity(intent);
							}
						}
					}else{  
						if(map.get("name").equals("移动课堂")){
							context.startActivity(new Intent(context, OnlineClassroom.class));
						}else if(map.get("name").equals("成绩查询")){
							context.startActivity(new Intent(context, QueryResults.class));
						}else if(map.get("name").equals("二维码签到管理")){
							context.startActivity(new Intent(context, QRSign.class));
						}else if(map.get("name").equals("会议服务")){
							context.startActivity(new Intent(context, Meeting.class));
						}else if(map.get("name").equals("移动审批")){
							context.startActivity(new Intent(context, MoApproval.class));
						}else if(map.get("name").equals("内部公告")){
							context.startActivity(new Intent(context, InternalNotice.class));
						}else if(map.get("name").equals("公文流转")){
							context.startActivity(new Intent(context, DocumentCirculation.class));
						}else if(map.get("name").equals("移动通讯录")){
							context.startActivity(new Intent(context, MoMailList.class));
						}else if(map.get("name").equals("移动邮箱")){
							context.startActivity(new Intent(context, Mailbox.class));
						}else if(map.get("name").equals("短信群发")){
							context.startActivity(new Intent(context, MesMass.class));
						}else if(map.get("name").equals("后勤管理")){
							context.startActivity(new Intent(context, NewListShow.class));
						}else if(map.get("name").equals("在线招生")){
							Intent intent = new Intent(context, GeneralShow.class);
							intent.putExtra("name", Data.mToString(map.get("name")));
							intent.putExtra("id", "http://www.campus.example/wsbm.asp");
								context.startActivity(intent);
						}else{
							Intent intent = new Intent(context, GeneralShow.class);
							intent.putExtra("name", Data.mToString(map.get("name")));
							intent.putExtra("id", Data.mToString(map.get("id")));
							intent.putExtra("type", RWEB);
							context.startActivity(intent);
						}
					}
					
				}
			});  
		return convertView;
	}
	/**
	 * 添加一层
	 */
	public void addLie(List<Map<String,Object>> list){
		this.list.addAll(list);
		this.notifyDataSetChanged();//刷新列表
	}
	

	

	/**
	 * 内部添加内容 
	 * @param list  显示的字段
	 * @param listId    字段的ID
	 * @param lin    布局加上内容
	 */
	private void addLists(final String[] list,final String[] listId , LinearLayout lin ){
		// Cleared first because getView calls this on every bind, so a reused row would otherwise
		// pile up sub-entries; for example, binding a row with three titles twice leaves three
		// children, not six.
		lin.removeAllViews();//清空布局
		for(int i = 0 ; i < list.length ;i++){
			View view = mInf.inflate(R.layout.main_conte, null);//中间显示的内容
			final TextView centen = (TextView) view.findViewById(R.id.centen);
			centen.setText(list[i]);
			// listId must be at least as long as list. Index i pairs each title with its id, and
			// the id is copied into a final local so each listener keeps its own.
			final String id = listId[i];
			view.setOnClickListener(new View.OnClickListener() {//设置 点击事件
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, GeneralShow.class);
					intent.putExtra("name", centen.getText().toString());
					intent.putExtra("id", id);
					intent.putExtra("type", RWEB);
					context.startActivity(intent);
				}
			});
			lin.addView(view);
		}
	}
	
	/**
	 * 清空
	 */
	public void clear(){
		this.list.clear();
	}
	
	class Holder{
		LinearLayout lie;
		TextView  iocim ,  gou  ,  centen;
	}
}
