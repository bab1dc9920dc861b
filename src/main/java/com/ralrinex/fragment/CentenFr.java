/*
 * Hosts the main screen: five bottom tabs switch a view pager between five PageFragment1 pages,
 * each built from a fixed menu list. onActivityCreated builds the pages and the HTTP client;
 * onResume then reads the stored user and, for user type "1", shows the "act" tab and sends an
 * auto-login request whose reply stores the session id in Data. Tab state lives in selectedIndex
 * plus four parallel five-entry lists of text views and icons.
 */
package com.ralrinex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.mobile.control.MyDialog;
import com.sy.mobile.control.Myviewf;
import com.sy.mobile.net.HttpDream;
import com.ralrinex.config.ChitChatSQL;
import com.ralrinex.data.Data;
import com.ralrinex.rcschool.R;
import com.ralrinex.too.CreList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CentenFr extends Fragment implements View.OnClickListener {
	private LinearLayout act;

	private Myviewf mViewPager;
	private FragmentPagerAdapter mAdapter;

	private ArrayList<PageFragment1> pagerItemList = new ArrayList<PageFragment1>();

	/**
	 * Index i in both icon arrays and in tabTexts and tabIcons must describe the same tab, since
	 * selectTab indexes all four with one value.
	 */
	private int[] selectedIcons = new int[] { R.drawable.bottom_zjdd, R.drawable.bottom_jwjx,
			R.drawable.bottom_ydbg, R.drawable.bottom_xjjy, R.drawable.bottom_fxjjy };
	private int[] greyIcons = new int[] { R.drawable.bottom_zjdd_hui, R.drawable.bottom_jwjx_hui,
			R.drawable.bottom_ydbg_hui, R.drawable.bottom_xjjy_hui, R.drawable.bottom_fxjjy_hui };
	/**
	 * Starts at 0, matching the first page the pager shows.
	 */
	int selectedIndex = 0;
	private List<TextView> tabTexts = new ArrayList<TextView>();
	private List<TextView> tabIcons = new ArrayList<TextView>();
	HttpDream http;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(com.example.tools.R.layout.activity_main, null);
		mViewPager = (Myviewf) view.findViewById(R.id.id_viewpager);
		mViewPager.setScrollable(false);
		// Kept so onResume can show or hide this tab according to the stored user type.
		act = (LinearLayout) view.findViewById(R.id.act);
		view.findViewById(R.id.index).setOnClickListener(this);
		view.findViewById(R.id.mai).setOnClickListener(this);
		view.findViewById(R.id.show).setOnClickListener(this);
		view.findViewById(R.id.act).setOnClickListener(this);
		view.findViewById(R.id.myd).setOnClickListener(this);
		tabTexts.add((TextView) view.findViewById(R.id.syte));
		tabTexts.add((TextView) view.findViewById(R.id.mte));
		tabTexts.add((TextView) view.findViewById(R.id.actte));
		tabTexts.add((TextView) view.findViewById(R.id.showte));
		tabTexts.add((TextView) view.findViewById(R.id.mydte));

		tabIcons.add((TextView) view.findViewById(R.id.sytu));
		tabIcons.add((TextView) view.findViewById(R.id.mtu));
		tabIcons.add((TextView) view.findViewById(R.id.acttu));
		tabIcons.add((TextView) view.findViewById(R.id.showtu));
		tabIcons.add((TextView) view.findViewById(R.id.mydtu));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setMo();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.index:
			selectTab(0);
			break;
		case R.id.mai:
			// Tab 1 needs a stored user; otherwise Data.isLog shows its prompt and the current tab
			// stays selected.
			boolean flag = Data.isLog(getActivity());
			if (flag) {
				selectTab(1);
			}
			break;
		case R.id.act:
			selectTab(2);
			break;
		case R.id.show:
			selectTab(3);
			break;
		case R.id.myd:
			selectTab(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the menu data for each page, wires the pager and creates the HTTP client; it has to
	 * run before onResume, which can call loginCh and so needs http.
	 */
	private void setMo() {
		CreList data1 = new CreList();
		data1.addMap("1", "学校概况", R.drawable.xxgk, "12418");
		data1.addMap("1", "学校师资", R.drawable.xxsz, "12420");
		data1.addMap("1", "招生简章", R.drawable.zsjz, "12426");
		data1.addMap("1", "在线招生", R.drawable.zxzs, "12427");
		data1.addMap("1", "校园新闻", R.drawable.xyxw, "12428");
		data1.addMap("1", "学校通知", R.drawable.xxtz, "12430");
		data1.addMap("1", "学校公告", R.drawable.xxgg, "12429");
		
		CreList data2 = new CreList();
		data2.addMap("1", "成绩查询", R.drawable.cjcx);
		data2.addMap("1", "考场查询", R.drawable.kccx);
		data2.addMap("1", "移动课堂", R.drawable.ydkt);
		data2.addMap("1", "课表查询", R.drawable.kbcx);
		data2.addMap("1", "师生交流", R.drawable.ssjl);

		CreList data3 = new CreList();
		data3.addMap("1", "内部公告", R.drawable.nbgg);
		data3.addMap("1", "移动审批", R.drawable.ydsp);
		data3.addMap("1", "短信群发",R.drawable.dxqf);
		data3.addMap("1", "移动通讯录", R.drawable.ydtxl);
		data3.addMap("1", "移动邮箱", R.drawable.ydyx);
        data3.addMap("1", "公文流转", R.drawable.gwlz);
        data3.addMap("1", "会议服务", R.drawable.hyfw);
        data3.addMap("1", "二维码签到管理", R.drawable.ewm);
        data3.addMap("1", "后勤管理", R.drawable.hqgl);

		/*
		 * 教师培训
		 * 
		 * 
		 * 干部培训
		 * 
		 * 
		 * 社区培训
		 */
		CreList data4 = new CreList();
		data4.addMap("1", "教师培训", R.drawable.jspx,
				new String[] { "中心简介", "培训动态", "学院简介" },
				new String[] { "12480", "12481", "12479" });
		data4.addMap("1", "干部培训", R.drawable.gbpx,
				new String[] { "学习动态", "政策文件", "干院新闻" }, new String[] {
						"12475", "12477", "12478" });
		data4.addMap("1", "社区培训", R.drawable.sqpx, new String[] { "学校介绍",
				"政策法规", "名师简介", "老年教育", "社区活动", "社区工作" }, new String[] { "12468",
				"12469", "12472", "12473", "12471", "12470" });
		data4.addMap("1", "继续教育", R.drawable.gbpx,
				new String[] { "院部简介", "学院动态", "培训项目", "考试项目" },
				new String[] { "12464", "12465", "12466", "12467" });
		data4.addMap("1", "书法学院", R.drawable.jspx, new String[] { "学院介绍",
				"名师风采", "名家作品", "学员作品", "培训活动", "书画展览" }, new String[] { "12458",
				"12459", "12460", "12461", "12462", "12463" });
		CreList data5 = new CreList();
		data5.addMap("1", "开放教育", R.drawable.kfjy, new String[] { "专业设置",
				"学生活动", "社团组织" }, new String[] { "12440", "12441", "12442" });
		data5.addMap("1", "职业教育", R.drawable.zyjy, new String[] { "学生活动",
				"就业风采", "教学活动", "招生指南" }, new String[] { "12443", "12444",
				"12446", "12447" });
		data5.addMap("1", "网络教育", R.drawable.wljy, new String[] { "学院简介",
				"招生信息", "合作高校", "公告通知", "政策法规" }, new String[] { "12448",
				"12449", "12450", "12451", "12452" });

		// Only the first page gets "true", which PageFragment1 uses to report itself visible when
		// it starts.
		PageFragment1 fragment1 = new PageFragment1(data1.getList(), "true");
		PageFragment1 fragment2 = new PageFragment1(data2.getList(), "");
		PageFragment1 fragment3 = new PageFragment1(data3.getList(), "");
		// data5 is placed before data4, so tab index 3 shows data5's entries and index 4 shows
		// data4's.
		PageFragment1 fragment4 = new PageFragment1(data5.getList(), "");
		PageFragment1 fragment5 = new PageFragment1(data4.getList(), "");
		pagerItemList.add(fragment1);
		pagerItemList.add(fragment2);
		pagerItemList.add(fragment3);
		pagerItemList.add(fragment4);
		pagerItemList.add(fragment5);
		mAdapter = new MyAdapter(getFragmentManager());
		mViewPager.setAdapter(mAdapter);
		// A limit of 4 with five pages keeps every page alive once created.
		mViewPager.setOffscreenPageLimit(4);
		http = new HttpDream(Data.ip, getActivity());
		http.setOnTheReturnValue(new HttpDream.Cont() {
			@SuppressWarnings("unchecked")
			@Override
			public void content(Object content, int no) {
				// Case 1 is treated as the auto-login reply: a "flag" of "1" stores the session id
				// and clears Data.autoLogin so onResume stops retrying; any other reply, or a null
				// one, only shows a toast.
				if (content != null) {
					Map<String, String> map = (Map<String, String>) content;
					switch (no) {
					case 1:
						if (map.get("flag") != null && map.get("flag").equals("1")) {// 登陆成功'
							Data.SID = http.getSid();// 获取sesion
							Data.autoLogin = false;// 避免重复自动登录
						}else{
							Toast.makeText(getActivity(), "自动登录失败请重新登录", Toast.LENGTH_LONG).show();
						}
						break;
					default:
						break;
					}
				}else{
					Toast.makeText(getActivity(), "自动登录失败请重新登录", Toast.LENGTH_LONG).show();
				}
				
			}
		});
	}

	public class MyAdapter extends FragmentPagerAdapter {

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pagerItemList.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Positions past the list fall back to page 0.
			if (position < pagerItemList.size()) {
				return pagerItemList.get(position);
			} else {
				return pagerItemList.get(0);
			}
		}
	}

	/**
	 * Resets the old tab to grey text and icon, then highlights tab i; e.g. going from 0 to 2, tab
	 * 0 gets bottom_zjdd_hui and #242424, tab 2 gets bottom_ydbg and #248BEC, and the pager jumps
	 * to page 2 without animation.
	 */
	private void selectTab(int i) {
		tabTexts.get(selectedIndex).setTextColor(Color.parseColor("#242424"));
		tabIcons.get(selectedIndex)
				.setBackgroundResource(
						greyIcons[selectedIndex]);
		selectedIndex = i;
		tabTexts.get(selectedIndex).setTextColor(Color.parseColor("#248BEC"));
		tabIcons.get(selectedIndex)
				.setBackgroundResource(
						selectedIcons[selectedIndex]);
		mViewPager.setCurrentItem(i, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 判断是否有用户登录
		ChitChatSQL sc = new ChitChatSQL(getActivity());
		Map<String, String> map = sc.userInformation();
		// The keys match ChitChatSQL's column names; while Data.autoLogin stays true, every resume
		// with such a user sends another login request.
		if (map.size() > 0 && map.get("user_type").equals("1")) {
			act.setVisibility(View.VISIBLE);
			if(Data.autoLogin){
				loginCh(map.get("user_email"), map.get("user_pwd"));
			}
		} else {
			act.setVisibility(View.GONE);
		}
	}
	

	// 登录
	private void loginCh(String zh, String mm) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("username", zh);
		map.put("password", mm);
		http.getData("zddl", "mblogin", map, 1,
				MyDialog.createLoadingDialog(getActivity()), 1);
	}
}
