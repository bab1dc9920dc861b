/*
 * Robolectric tests of the screens that talk to the local campus server. They cover login and
 * auto-login, articles and news lists, grade queries, the online classroom, approvals, document
 * circulation, contacts, mass messages and meetings. They also cover failures: a stopped server, a
 * missing session, an answer that is not JSON, and answers without content. Screens are reached
 * through home menus and started intents with the ScreenTest helpers, then checked through their
 * views, toasts and the next started intent.
 */
package com.ralrinex.rcschool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrinex.config.ChitChatSQL;
import com.ralrinex.data.Data;
import com.sun.net.httpserver.HttpServer;
import com.sy.mobile.control.MyDialog;
import com.sy.mobile.net.HttpDream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;

/** 与校园服务器交互的页面 */
public class ScreensTest extends ScreenTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String url(GeneralShow show) {
		// Robolectric's WebView shadow records the last URL given to loadUrl, so the article
		// address can be checked without rendering.
		return shadowOf((WebView) show.findViewById(R.id.cenweb)).getLastLoadedUrl();
	}

	@Test
	public void loginSavesUserTypeAndSession() {
		// A teacher login stores user type 1 and a non-empty SID and closes the screen. A student
		// then stores type 2. A wrong password keeps the screen open and shows the 登录失败 toast.
		Login login = login("t001", "123456");
		assertTrue(login.isFinishing());
		assertEquals("1", new ChitChatSQL(login).userInformation().get("user_type"));
		assertFalse(Data.SID.isEmpty());
		login = login("s001", "123456");
		assertEquals("2", new ChitChatSQL(login).userInformation().get("user_type"));
		login = login("s001", "bad");
		assertFalse(login.isFinishing());
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void savedTeacherAutoLogsIn() {
		// Saving the teacher before launch is enough for MainActivity to log in by itself: SID
		// gets filled, autoLogin is cleared and act is shown.
		new ChitChatSQL(RuntimeEnvironment.getApplication()).userInsert("t001", "123456", "1");
		MainActivity main = launcher();
		assertFalse(Data.SID.isEmpty());
		assertFalse(Data.autoLogin);
		assertEquals(View.VISIBLE, main.findViewById(R.id.act).getVisibility());
	}

	@Test
	public void schoolEntryLoadsNewestArticle() {
		GeneralShow show = fromMenu("学校概况", GeneralShow.class);
		assertEquals("学校概况", text(show.getWindow().getDecorView(), R.id.tu));
		assertTrue(url(show).endsWith("/app/newinfo/1002"));
	}

	@Test
	public void newsListsOpenArticles() {
		InternalNotice notice = fromMenu("内部公告", InternalNotice.class);
		ListView lv = (ListView) notice.findViewById(R.id.cainilv);
		assertEquals(2, rows(lv));
		row(lv, 0).performClick();
		Intent intent = shadowOf(notice).getNextStartedActivity();
		// A notice opens GeneralShow with type 2, and the opened page loads that notice's article
		// path; a logistics row passes its article id as an extra instead.
		assertEquals(2, intent.getIntExtra("type", 0));
		assertTrue(url(open(GeneralShow.class, intent)).endsWith("/app/newinfo/2002"));

		NewListShow show = fromMenu("后勤管理", NewListShow.class);
		row((ListView) show.findViewById(R.id.cainilv), 0).performClick();
		assertEquals("3001", shadowOf(show).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void gradesByStudentAndReset() {
		QueryResults query = fromMenu("成绩查询", QueryResults.class);
		EditText ssk = (EditText) query.findViewById(R.id.ssk);
		ssk.setText("王小明");
		// A name query opens SignQus with three rows and empties the search box. An empty query
		// still opens SignQus, with no rows. The reset button cz also empties the box.
		query.findViewById(R.id.cx).performClick();
		SignQus qus = next(query, SignQus.class);
		ListView lv = (ListView) qus.findViewById(R.id.cainilv);
		assertEquals(3, lv.getCount());
		assertEquals("王小明", text(lv.getAdapter().getView(0, null, lv), R.id.xm));
		assertEquals("", ssk.getText().toString());

		query.findViewById(R.id.cx).performClick();// 空查询
		assertEquals(0, ((ListView) next(query, SignQus.class).findViewById(R.id.cainilv)).getCount());
		ssk.setText("2023002");
		query.findViewById(R.id.cz).performClick();
		assertEquals("", ssk.getText().toString());
	}

	@Test
	public void classroomCoursesChaptersAndVideo() {
		OnlineClassroom room = fromMenu("移动课堂", OnlineClassroom.class);
		ListView lv = (ListView) room.findViewById(R.id.cainilv);
		assertEquals(2, rows(lv));
		ImageView tu = (ImageView) row(lv, 0).findViewById(R.id.tu);
		// Universal Image Loader reports its memory-cache key, which is the URI plus "_" and the
		// target size, so only the prefix is compared.
		assertTrue(ImageLoader.getInstance().getLoadingUriForView(tu).startsWith("http://127.0.0.1/kc/yuwen.png_"));
		row(lv, 0).performClick();
		Course course = next(room, Course.class);
		assertEquals("语文", text(course.getWindow().getDecorView(), R.id.title));
		LinearLayout kcsp = (LinearLayout) course.findViewById(R.id.kcsp);
		assertEquals(2, kcsp.getChildCount());
		// The first chapter starts play with its relative file path; clicking the second ends in
		// the 暂无信息 toast.
		kcsp.getChildAt(0).performClick();
		Intent intent = shadowOf(course).getNextStartedActivity();
		assertEquals(play.class.getName(), intent.getComponent().getClassName());
		assertEquals("video/ch1.mp4", intent.getStringExtra("fileurl"));
		kcsp.getChildAt(1).performClick();
		assertEquals("暂无信息", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void approvalTabsDetailAndAddOpinion() {
		login("t001", "123456");
		MoApproval appro = fromMenu("移动审批", MoApproval.class);
		// fragments[0] lists pending items; fragments[1] is filled only after the gongzuo tab is
		// clicked and the load is awaited.
		ListView pending = (ListView) appro.fragments[0].getView().findViewById(R.id.cainilv);
		assertEquals(2, rows(pending));
		appro.findViewById(R.id.gongzuo).performClick();
		waitHttp();
		assertEquals(2, rows((ListView) appro.fragments[1].getView().findViewById(R.id.cainilv)));

		row(pending, 0).performClick();
		MoapproveCentent cen = next(appro, MoapproveCentent.class);
		ListView steps = (ListView) cen.findViewById(R.id.cainilv);
		assertEquals("拟于五月举办春季运动会，请批示。", text(steps.getAdapter().getView(1, null, steps), R.id.centetn));
		assertEquals(1, rows(steps) - 1);// 第一行是公文内容
		cen.findViewById(R.id.addappro).performClick();
		MoAddAppro add = next(cen, MoAddAppro.class);
		assertFalse(add.isFinishing());// 打开时不提交
		((RadioButton) add.findViewById(R.id.yse)).setChecked(true);
		((EditText) add.findViewById(R.id.centent)).setText("同意举办");
		// Submitting with yes checked and some text closes MoAddAppro once the request returns.
		// Pulling the detail list then reloads it: a second step appears, showing 同意 and the text,
		// and 公文流转 goes from two rows to three.
		add.findViewById(R.id.sum).performClick();
		waitHttp();
		assertTrue(add.isFinishing());

		pull(steps);// 下拉刷新
		waitHttp();
		assertEquals(2, rows(steps) - 1);
		View step = row(steps, 2);
		assertEquals("同意", text(step, R.id.ist));
		assertEquals("同意举办", text(step, R.id.spcentent));
		DocumentCirculation doc = fromMenu("公文流转", DocumentCirculation.class);
		assertEquals(3, rows((ListView) doc.findViewById(R.id.cainilv)));
	}

	@Test
	public void documentCirculationShowsDoneWithoutAdd() {
		login("t001", "123456");
		DocumentCirculation doc = fromMenu("公文流转", DocumentCirculation.class);
		ListView lv = (ListView) doc.findViewById(R.id.cainilv);
		assertEquals(2, rows(lv));
		assertEquals("[ 通知 ]", text(row(lv, 0), R.id.title));
		row(lv, 0).performClick();
		MoapproveCentent cen = next(doc, MoapproveCentent.class);
		// In a document opened from 公文流转, the add button stays hidden.
		assertEquals(View.GONE, cen.findViewById(R.id.addappro).getVisibility());
	}

	@Test
	public void contactsCallAndMessage() {
		login("t001", "123456");
		MoMailList mail = fromMenu("移动通讯录", MoMailList.class);
		ListView lv = (ListView) mail.findViewById(R.id.cainilv);
		assertEquals(4, rows(lv));
		View row = row(lv, 0);
		row.findViewById(R.id.phoneto).performClick();
		Intent call = shadowOf(mail).getNextStartedActivity();
		// The phone and message buttons build ACTION_CALL and ACTION_SENDTO intents with tel: and
		// smsto: data for the row's number.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000001", call.getDataString());
		row.findViewById(R.id.emst).performClick();
		Intent sms = shadowOf(mail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13800000001", sms.getDataString());
	}

	@Test
	public void massMessagePicksContactsAndSends() {
		login("t001", "123456");
		// numberMap is static, so a new map keeps picks from another test out of this one.
		MesMass.numberMap = new HashMap<String, Boolean>();
		MesMass mass = fromMenu("短信群发", MesMass.class);
		// With neither numbers nor text, send leaves the screen open and shows a toast.
		mass.findViewById(R.id.send).performClick();// 没有号码
		waitHttp();
		assertFalse(mass.isFinishing());
		assertEquals("请填写号码和内容", ShadowToast.getTextOfLatestToast());

		mass.findViewById(R.id.addlx).performClick();
		// Peeking leaves the intent queued, so next() can still open the picker; its type extra
		// must be MoMailList.CHOICE.
		Intent addlx = shadowOf(mass).peekNextStartedActivity();
		assertEquals(MoMailList.CHOICE, addlx.getIntExtra("type", 0));
		MoMailList pick = next(mass, MoMailList.class);
		ListView lv = (ListView) pick.findViewById(R.id.cainilv);
		row(lv, 1).findViewById(R.id.gouxuan).performClick();
		row(lv, 2).findViewById(R.id.gouxuan).performClick();
		assertTrue(((CheckBox) row(lv, 1).findViewById(R.id.gouxuan)).isChecked());
		pick.findViewById(R.id.quding).performClick();
		assertTrue(pick.isFinishing());
		// Robolectric hands the result to MesMass directly with request code 100. The two picked
		// numbers come back joined by a comma, and either order is accepted.
		shadowOf(mass).receiveResult(addlx, 100, new Intent());
		String haoma = ((EditText) mass.findViewById(R.id.haoma)).getText().toString();
		assertTrue(haoma.equals("13800000002,13800000003") || haoma.equals("13800000003,13800000002"));
		((EditText) mass.findViewById(R.id.cententme)).setText("明天开会");
		mass.findViewById(R.id.send).performClick();
		waitHttp();
		assertTrue(mass.isFinishing());
	}

	@Test
	public void meetingAsksOalist() {
		Meeting meeting = fromMenu("会议服务", Meeting.class);
		// The first opening raises no toast at all; after server.stop the second opening shows the
		// failure toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(3, rows((ListView) meeting.findViewById(R.id.cainilv)));
		server.stop(0);// 服务器不在时说失败
		meeting = fromMenu("会议服务", Meeting.class);
		assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void answerThatIsNotJsonGivesNull() {
		Mailbox box = open(Mailbox.class, null);
		final Object[] got = { "无回调" };
		// The SERVER property replaces this base's host and port with the test server, so the
		// request reaches an article page. Parsing it fails, and the callback replaces the marker
		// with null.
		HttpDream http = new HttpDream("http://203.0.113.10:82/", box);
		http.setOnTheReturnValue(new HttpDream.Cont() {
			public void content(Object content, int no) {
				got[0] = content;
			}
		});
		http.getData("xw", "app/newinfo/1002", null, 2, MyDialog.createLoadingDialog(box), 1);// 文章是 HTML
		waitHttp();
		assertNull(got[0]);
	}

	@Test
	public void officeScreenWithoutSessionFails() {
		// Without a login Data.SID is still empty, and the contacts screen reports failure.
		fromMenu("移动通讯录", MoMailList.class);
		assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listsWithoutContentSayFailure() throws Exception {
		server.stop(0);// 换成回答里没有 content 的服务器
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The replacement answers every path with status 200 and a JSON object without content, so
		// each screen gets a parsed map yet shows the failure toast.
		server.createContext("/", ex -> {
			byte[] b = "{\"flag\":\"0\",\"errorMsg\":\"会话过期\"}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		System.setProperty(HttpDream.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
		for (Class<? extends Activity> cls : List.of(DocumentCirculation.class, MoApproval.class, MoMailList.class, SignQus.class)) {
			// Toasts are cleared for each screen so every check sees only its own toast; the class
			// name labels a failing check.
			ShadowToast.reset();
			open(cls, null);
			assertEquals(cls.getSimpleName(), "获取信息失败", ShadowToast.getTextOfLatestToast());
		}
	}
}
