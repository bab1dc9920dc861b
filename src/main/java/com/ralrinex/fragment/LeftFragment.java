/*
 * Supplies a side-panel fragment whose view comes from the lframe layout; tapping its dian view
 * opens the Login screen, and inte runs once the host activity is created.
 */
package com.ralrinex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sy.mobile.net.HttpDream;
import com.ralrinex.rcschool.Login;
import com.ralrinex.rcschool.R;

public class LeftFragment extends Fragment{
	ListView cainilv;
	HttpDream http;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent the view is not attached here; the fragment manager adds the returned
		// view to its container.
		View view = inflater.inflate(R.layout.lframe, null);
		view.findViewById(R.id.dian).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is started from the host activity, so it joins that activity's back stack.
				getActivity().startActivity(new Intent(getActivity(),Login.class));
			}
		});
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Called here rather than in onCreateView so the host activity's onCreate has already
		// finished.
		inte();
	}

	private void inte() {
	
	}
}
