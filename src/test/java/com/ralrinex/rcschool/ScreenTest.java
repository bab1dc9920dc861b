/*
 * Base class for the screen tests. Before each test it starts CampusServer on a free port, points
 * HttpDream at it through the SERVER system property and resets Data.SID and Data.autoLogin; after
 * each test it stops that server. Static helpers build activities and follow the intents they
 * start, click home-menu rows, drive pull-to-refresh and wait for requests by watching the loading
 * dialog.
 */
package com.ralrinex.rcschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrinex.data.Data;
import com.ralrinex.server.CampusServer;
import com.sun.net.httpserver.HttpServer;
import com.sy.mobile.net.HttpDream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 测试基类：每个测试在回环地址上启动一个新的校园服务器替身 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		server = CampusServer.start(0);
		// This must happen before any HttpDream is built, since only its constructor reads the
		// property.
		System.setProperty(HttpDream.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
		// Data keeps login state in statics, so it is reset here to keep one test's session out of
		// the next.
		Data.SID = "";
		Data.autoLogin = true;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	// 等待请求结束（加载框关闭）
	static void waitHttp() {
		// Each round runs the main looper, then sleeps 20 ms; 500 rounds allow about ten seconds
		// before failing. It returns early once no dialog exists or the latest one is closed, and
		// also on an interrupt, without failing.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog == null || !dialog.isShowing()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		fail("请求超时");
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		waitHttp();
		return activity;
	}

	// 打开上一页启动的页面
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return open(cls, intent);
	}

	static MainActivity launcher() {
		return open(MainActivity.class, null);
	}

	// 点首页菜单项
	@SuppressWarnings("unchecked")
	static View menu(MainActivity main, String name) {
		ViewGroup pager = (ViewGroup) main.findViewById(R.id.id_viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView lv = (ListView) pager.getChildAt(i).findViewById(R.id.cainilv);
			for (int pos = 0; pos < lv.getCount(); pos++) {
				if (name.equals(((Map<String, Object>) lv.getItemAtPosition(pos)).get("name"))) {
					// The row is built fresh from the adapter, so it need not be on screen. Only
					// page views currently attached to the pager are searched, and the first match
					// wins.
					View row = lv.getAdapter().getView(pos, null, lv);
					row.performClick();
					return row;
				}
			}
		}
		// A missing entry fails the test, with the entry name as the message.
		throw new AssertionError(name);
	}

	// 首页第 i 个标签的菜单
	static ListView page(MainActivity main, int i) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.cainilv);
	}

	// 从首页菜单打开页面
	static <T extends Activity> T fromMenu(String name, Class<T> cls) {
		MainActivity main = launcher();
		menu(main, name);
		return next(main, cls);
	}

	// 列表数据行数（不算头尾）
	static int rows(ListView lv) {
		// For example, one header, two data rows and one footer give 4 - 1 - 1 = 2.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	// 下拉刷新
	static void pull(ListView lv) {
		// Down at y 10, then a move and up at y 300: a 290-pixel downward drag, with every
		// timestamp 0.
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
	}

	static View row(ListView lv, int i) {
		ListAdapter adapter = lv.getAdapter();
		// The index is shifted past the header views, so row(lv, 0) is the first data row.
		return adapter.getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	// 在登录页登录
	static Login login(String zh, String mm) {
		// Each call opens a new Login screen and returns only after the login request has
		// finished.
		Login login = open(Login.class, null);
		((EditText) login.findViewById(R.id.zhang)).setText(zh);
		((EditText) login.findViewById(R.id.passwor)).setText(mm);
		login.findViewById(R.id.login).performClick();
		waitHttp();
		return login;
	}
}
