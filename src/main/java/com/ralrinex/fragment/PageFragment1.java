/*
 * Shows one menu page as a list backed by MainTitleAdapter. The list and a url flag travel in the
 * fragment arguments, so a copy restored through the empty constructor reads the same data back in
 * onCreateView.
 */
package com.ralrinex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrinex.adapter.MainTitleAdapter;
import com.ralrinex.rcschool.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageFragment1 extends Fragment {
	
	ListView cainilv;
	MainTitleAdapter titleAdapter;
	int page = 0;
	String url = "";
	boolean isne=true;
	HasStarted callback;
	/**
	 * 查看该页面是否执行过
	 */
	boolean isStarted = false; 
	
	/**
	 * 判断Fragement是否第一次开启
	 */
	private boolean mHasLoadedOnce = false; 
	public interface HasStarted {
	      void Started();
	}
	List<Map<String, Object>>list=new ArrayList<Map<String, Object>>();
	public PageFragment1() {//恢复时用，数据在参数里
	}
	public PageFragment1(List<Map<String, Object>>list,String url) {
		this.list=list;
		this.url=url;
		Bundle bundle = new Bundle();
		// The runtime list must be Serializable for this cast and for the arguments to be saved.
		bundle.putSerializable("list", (Serializable) list);
		bundle.putString("url", url);
		setArguments(bundle);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		list = (List<Map<String, Object>>) getArguments().getSerializable("list");
		url = getArguments().getString("url");
		View view = inflater.inflate(R.layout.mainli, null);
		cainilv = (ListView) view.findViewById(R.id.cainilv);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the page created with "true" marks itself visible here; the other pages rely on
		// hints from outside.
		if(url!=null&&url.equals("true")){
			setUserVisibleHint(true);
		}
		inten();
	}
	
	@Override  
	public void setUserVisibleHint(boolean isVisibleToUser) {//解决fragment预加载
		super.setUserVisibleHint(isVisibleToUser);
		// mHasLoadedOnce turns true only the first time the page is both shown and reported
		// visible; before the view exists isVisible is false, so early hints change nothing.
		if (this.isVisible()&&isVisibleToUser&&!mHasLoadedOnce) {
			mHasLoadedOnce = true;// 如果第一次开启，更改该状态为true
		}
	}

	private void inten() {
		titleAdapter = new MainTitleAdapter(getActivity(), list);
		cainilv.setAdapter(titleAdapter);
	}
	
	private void getData(){
	};

	

}
