/*
 * Approval screen with two pages, in progress and approved, held in a ViewPager. Tapping dingdan
 * or gongzuo jumps to page 0 or 1, and tapping titi closes the screen. The two WorkFragment1
 * instances are built once per activity and handed to the pager adapter by index.
 */
package com.ralrinex.rcschool;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralrinex.fragment.WorkFragment1;

/** 移动审批：审批中、已审批 */
public class MoApproval extends FragmentActivity implements OnClickListener {
	ViewPager mViewPager;
	/**
	 * Array order fixes page order: index 0 holds WorkFragment1(1) and index 1 holds
	 * WorkFragment1(2), which matches setCurrentItem(0) and setCurrentItem(1) in onClick.
	 */
	WorkFragment1[] fragments = { new WorkFragment1(1), new WorkFragment1(2) };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moapproval);
		setView();
	}

	private void setView() {
		findViewById(R.id.titi).setOnClickListener(this);
		findViewById(R.id.dingdan).setOnClickListener(this);
		findViewById(R.id.gongzuo).setOnClickListener(this);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		// getCount follows the array length, so adding a fragment to the array adds a page without
		// other changes here.
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return fragments.length;
			}

			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titi:
			finish();
			break;
		case R.id.dingdan:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.gongzuo:
			mViewPager.setCurrentItem(1);
			break;
		}
	}

}
