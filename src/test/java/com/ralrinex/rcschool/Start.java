/*
 * A test used as a runner: it starts CampusServer on a free port and points HttpDream at it. It
 * then builds MainActivity, prints the text of each visible non-empty TextView in its window and
 * stops the server.
 */
package com.ralrinex.rcschool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrinex.server.CampusServer;
import com.sun.net.httpserver.HttpServer;
import com.sy.mobile.net.HttpDream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 宿主：启动校园服务器替身，再启动 MainActivity，打印屏幕上的文字 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		HttpServer server = CampusServer.start(0);
		System.setProperty(HttpDream.SERVER, "http://127.0.0.1:" + server.getAddress().getPort());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		print(activity.getWindow().getDecorView());
		server.stop(0);
	}

	private void print(View view) {
		// A hidden view hides its whole subtree, so the walk stops here; printing follows
		// depth-first layout order.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
