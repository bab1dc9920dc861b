/*
 * Robolectric tests of the launcher: its tab labels, the menus behind each bottom tab, the login
 * check on the study tab, expanding sub-entries, and which office entries need a teacher. Other
 * tests cover pages rebuilt after recreation and pull-to-refresh. Each test inherits ScreenTest,
 * so a fresh local CampusServer answers and HttpDream points at it before the test body runs.
 */
package com.ralrinex.rcschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cll.Listview.DragListView;
import com.ralrinex.config.ChitChatSQL;
import com.ralrinex.data.Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** 启动页、菜单和各入口 */
public class AppTest extends ScreenTest {

	private static String tab(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	// 重建后 ViewPager 第 i 页的列表
	private static ListView restored(FragmentActivity activity, int i) {
		// FragmentPagerAdapter tags each page fragment as "android:switcher:<pager
		// id>:<position>", and the fragment manager re-attaches them under these tags after
		// recreation, so this finds the restored pages, not new adapter items.
		return (ListView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + i).getView().findViewById(R.id.cainilv);
	}

	@Test
	public void launcherShowsTabsAndOfficeOnlyForTeacher() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = c.get();
		assertEquals("走进电大", tab(main, R.id.syte));
		assertEquals("非学历教育", tab(main, R.id.mydte));
		ListView first = page(main, 0);
		assertEquals("学校概况", ((Map<?, ?>) first.getItemAtPosition(0)).get("name"));
		assertEquals(View.GONE, main.findViewById(R.id.act).getVisibility());

		// A saved student (type 2) leaves act hidden after pause and resume; act shows only once
		// autoLogin is cleared and a teacher (type 1) is saved and the activity resumes again.
		new ChitChatSQL(main).userInsert("s001", "123456", "2");// 学生
		c.pause().resume();
		assertEquals(View.GONE, main.findViewById(R.id.act).getVisibility());
		Data.autoLogin = false;
		new ChitChatSQL(main).userInsert("t001", "123456", "1");// 教师
		c.pause().resume();
		assertEquals(View.VISIBLE, main.findViewById(R.id.act).getVisibility());
	}

	@Test
	public void bottomTabShowsItsMenuAndStudyTabAsksLogin() {
		MainActivity main = launcher();
		ViewPager pager = (ViewPager) main.findViewById(R.id.id_viewpager);
		// The tab click selects page 3 directly; page() then reads that fragment's list through
		// the adapter.
		main.findViewById(R.id.show).performClick();
		assertEquals(3, pager.getCurrentItem());
		ListView lv = page(main, 3);
		assertEquals("开放教育", ((Map<?, ?>) lv.getItemAtPosition(0)).get("name"));

		// With no saved user the click keeps page 3 and opens a dialog; once a student is saved,
		// the same click moves to page 1.
		main.findViewById(R.id.mai).performClick();// 未登录
		assertEquals(3, pager.getCurrentItem());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		new ChitChatSQL(main).userInsert("s001", "123456", "2");
		main.findViewById(R.id.mai).performClick();
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void subEntriesOpenCloseAndOpenGeneralShow() {
		MainActivity main = launcher();
		View row = menu(main, "教师培训");
		LinearLayout lie = (LinearLayout) row.findViewById(R.id.lie);
		assertEquals(View.VISIBLE, lie.getVisibility());
		assertEquals(3, lie.getChildCount());
		// The row starts expanded with three sub-entries. Clicking it hides lie, yet the hidden
		// second child still opens GeneralShow, because performClick runs a listener whatever the
		// visibility.
		row.performClick();
		assertEquals(View.GONE, lie.getVisibility());
		lie.getChildAt(1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(GeneralShow.class.getName(), intent.getComponent().getClassName());
		assertEquals("12481", intent.getStringExtra("id"));
		assertEquals("培训动态", intent.getStringExtra("name"));
		assertEquals(1, intent.getIntExtra("type", 0));
		((LinearLayout) menu(main, "继续教育").findViewById(R.id.lie)).getChildAt(3).performClick();
		intent = shadowOf(main).getNextStartedActivity();
		assertEquals("考试项目", intent.getStringExtra("name"));
		assertEquals("12467", intent.getStringExtra("id"));
	}

	@Test
	public void pagesComeBackAfterRecreate() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate destroys and rebuilds the activity, so the list checked next comes from the
		// restored fragment.
		c.recreate();
		assertEquals("学校概况", ((Map<?, ?>) restored(c.get(), 0).getItemAtPosition(0)).get("name"));
		// MoApproval needs a logged-in teacher, and the test waits for loading twice: after setup
		// and after recreate.
		login("t001", "123456");
		ActivityController<MoApproval> a = Robolectric.buildActivity(MoApproval.class).setup();
		waitHttp();
		a.recreate();
		waitHttp();
		ListView pending = restored(a.get(), 0);
		assertEquals(2, rows(pending));
		assertEquals("[ 请示 ]", ((TextView) row(pending, 0).findViewById(R.id.title)).getText().toString());// 仍是审批中
	}

	@Test
	public void leftButtonOpensLogin() {
		MainActivity main = launcher();
		main.findViewById(R.id.dian).performClick();
		assertEquals(Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void officeEntriesOpenTheirScreens() {
		MainActivity main = launcher();
		// The MoApproval start is only checked, while Mailbox and QRSign are opened through next()
		// so that their titi buttons can be clicked.
		menu(main, "移动审批");
		assertEquals(MoApproval.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		menu(main, "移动邮箱");
		Mailbox mailbox = next(main, Mailbox.class);
		mailbox.findViewById(R.id.titi).performClick();
		// finish() shows up as isFinishing in Robolectric.
		assertTrue(mailbox.isFinishing());
		menu(main, "二维码签到管理");
		QRSign sign = next(main, QRSign.class);
		sign.findViewById(R.id.titi).performClick();
		assertTrue(sign.isFinishing());
	}

	@Test
	public void pullToRefreshCallsOnRefresh() {
		NewListShow show = fromMenu("后勤管理", NewListShow.class);
		DragListView lv = (DragListView) show.findViewById(R.id.cainilv);
		assertEquals(2, rows(lv));
		Dialog before = ShadowDialog.getLatestDialog();
		// pull() drags 290 pixels down; a different latest dialog proves a new load began, and
		// after waitHttp the list holds two rows again.
		pull(lv);
		assertNotSame(before, ShadowDialog.getLatestDialog());// 重新请求
		waitHttp();
		assertEquals(2, rows(lv));
	}
}
