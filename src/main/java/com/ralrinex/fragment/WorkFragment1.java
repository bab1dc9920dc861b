/*
 * Shows a pull-to-refresh list of approval records for one tab, and the tab's type comes from the
 * fragment arguments. The type picks the status filter in getData and is also passed to each
 * MoApprovalAdapter. Setup runs in a fixed order: onCreateView binds the list, then
 * onActivityCreated builds the HTTP client and an empty adapter through inten, and only after that
 * can getData run. The first fetch happens on the first visible hint once the view exists, and
 * type 1 forces it at once; after that, only pull-to-refresh fetches again.
 */
package com.ralrinex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cll.Listview.DragListView;
import com.cll.Listview.DragListViewListener;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.adapter.MoApprovalAdapter;
import com.ralrinex.data.Data;
import com.ralrinex.rcschool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkFragment1 extends Fragment{
	DragListView cainilv;
	MoApprovalAdapter ma;
	HttpDream http;
	int page=0;
	private boolean mHasLoadedOnce = false;
	int type = 0;
	List<Map<String, String>> list= new ArrayList<Map<String,String>>();
	public WorkFragment1() {//恢复时用，类型在参数里
	}
	/**
	 * The type also goes into the arguments so that onCreateView can read it back after the system
	 * recreates the fragment with the no-arg constructor.
	 */
	public WorkFragment1(int type) {
		super();
		this.type=type;
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		setArguments(bundle);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Needs arguments that hold "type"; a fragment made with the no-arg constructor and given
		// no arguments gets null here.
		type = getArguments().getInt("type");
		View view=inflater.inflate(R.layout.worki, null);
		cainilv=(DragListView) view.findViewById(R.id.cainilv);
		cainilv.setPullLoadEnable(true);
		cainilv.setDragListViewListener(new DragListViewListener() {

			@Override
			public void onRefresh() {
					cainilv.onLoad();
					getData();
			}

			@Override
			public void onLoadMore() {
					// Ends the loading state without sending any request.
					cainilv.onLoad();
			}
		}, type+2);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inten();
		if (type == 1) {
			setUserVisibleHint(true);
		} 
	}
	@Override  
    public void setUserVisibleHint(boolean isVisibleToUser) {  
        super.setUserVisibleHint(isVisibleToUser);  
        // isVisible is false until the view is attached, so hints that arrive earlier are ignored;
        // onActivityCreated repeats the hint for type 1 once http exists.
        if (this.isVisible()) {  
            // 进行视图可见，并且数据没有加载过  
            if (isVisibleToUser && !mHasLoadedOnce) {  
                    // Set before the request so that later visibility changes never fetch again.
                    mHasLoadedOnce = true;  
                    getData();
            }  
        }  
    }  
	private void inten() {
		http = new HttpDream("http://203.0.113.10:82/", getActivity());
		http.addHead(1, "Cookie", "JSESSIONID=" + Data.SID);
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@Override
			public void content(Object content, int no) {
				if (content != null && ((Map<String, Object>) content).get("content") != null) {
					Map<String, Object> map = (Map<String, Object>) content;
					List<Map<String, String>> list = (List<Map<String, String>>) map.get("content");
					if(list.size()>0){
						// The response list goes into a new adapter, and the field list keeps its
						// old contents.
						ma = new MoApprovalAdapter(getActivity(), list,type);
						cainilv.setAdapter(ma);
					}else{
						Toast.makeText(getActivity(),"没有信息",Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(getActivity(),"获取信息失败",Toast.LENGTH_LONG).show();
				}
			}
		});
		ma = new MoApprovalAdapter(getActivity(), list,type);
		cainilv.setAdapter(ma);
	}
	private void getData() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("EQ_ygryid", "1");
		// Type 1 asks for one approval status and every other type asks for the other.
		if(type==1){
			map.put("EQ_spzt", "审批中");
		}else{
			map.put("EQ_spzt", "已审批");
		}
		http.getData("oalist", "mobile/oalist", map, 1, MyDialog.createLoadingDialog(getActivity()), 1);

	}
}
