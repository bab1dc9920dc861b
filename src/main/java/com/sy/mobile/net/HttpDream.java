/*
 * Runs one HTTP request per getData call on a new named thread and hands the parsed answer to the
 * Cont callback on the main looper. request builds a UTF-8 form-encoded query, then either posts
 * it as the body (method 1) or appends it to the URL (method 2). A JSON object reply becomes
 * nested maps through toMap. A non-200 status, a thrown exception or a body that is not a JSON
 * object gives null. Every request on one instance shares the base address, header map, session id
 * and callback.
 */
package com.sy.mobile.net;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络请求：子线程请求，主线程回调
 * method 1 表单 POST，2 GET
 */
public class HttpDream {
	/** 设置该属性时，替换所有地址的协议、主机和端口 */
	public static final String SERVER = "rcschool.server";
	private String base;
	private Cont cont;
	private Map<String, String> head = new HashMap<String, String>();
	private String sid = "";
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface Cont {
		void content(Object content, int no);
	}

	public HttpDream(String base, Context context) {
		this.base = base;
		String server = System.getProperty(SERVER);
		if (server != null && server.length() > 0) {
			int i = base.indexOf('/', base.indexOf("://") + 3);
			this.base = server.replaceAll("/+$", "") + (i < 0 ? "/" : base.substring(i));
		}
	}

	public void setOnTheReturnValue(Cont cont) {
		this.cont = cont;
	}

	// 添加请求头
	public void addHead(int type, String name, String value) {
		// Headers go to every later request, and a second value for the same name replaces the
		// first.
		head.put(name, value);
	}

	public String getSid() {
		return sid;
	}

	public void getData(String label, final String path, final Map<String, String> params, final int method,
			final Dialog loading, final int no) {
		// The dialog is shown before the thread starts and is dismissed on the main looper just
		// before the callback, so a closed dialog means the answer has been delivered.
		if (loading != null) {
			loading.show();
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Object content = request(path, params, method);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loading != null && loading.isShowing()) {
							loading.dismiss();
						}
						if (cont != null) {
							cont.content(content, no);
						}
					}
				});
			}
		}, label).start();
	}

	// 请求并解析 JSON，失败返回 null
	private Object request(String path, Map<String, String> params, int method) {
		HttpURLConnection conn = null;
		try {
			StringBuilder sb = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> e : params.entrySet()) {
					if (sb.length() > 0) {
						sb.append('&');
					}
					// A null value is sent as an empty string, so {a=1, b=null} gives a=1&b=, in
					// the map's iteration order.
					sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
			}
			String url = base + path;
			// Only method 2 puts the query on the URL; any method other than 1 or 2 sends neither
			// query nor body.
			if (method == 2 && sb.length() > 0) {
				url = url + "?" + sb;
			}
			// Passing through URI percent-escapes non-ASCII characters, and a malformed address
			// throws, which ends as null.
			conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			for (Map.Entry<String, String> e : head.entrySet()) {
				conn.setRequestProperty(e.getKey(), e.getValue());
			}
			if (method == 1) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(sb.toString().getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			String cookie = conn.getHeaderField("Set-Cookie");
			// Only a cookie starting with JSESSIONID= updates sid: the 11 prefix characters are
			// skipped and the value runs to the first semicolon or to the end.
			if (cookie != null && cookie.startsWith("JSESSIONID=")) {
				int end = cookie.indexOf(';');
				sid = cookie.substring(11, end < 0 ? cookie.length() : end);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			// An array or an HTML body throws here, so the caller gets null.
			return toMap(new JSONObject(bytes.toString("UTF-8")));
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();// 关闭连接和流
			}
		}
	}

	// JSON 转 Map，值为 String，对象数组为 List<Map>
	private static Map<String, Object> toMap(JSONObject json) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = json.get(key);
			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
				for (int i = 0; i < array.length(); i++) {
					// Every array element must be an object; an array of plain values throws and
					// fails the whole request.
					list.add(toMap(array.getJSONObject(i)));
				}
				map.put(key, list);
			} else {
				// Numbers, booleans and nested objects are kept as strings, and JSON null becomes
				// a Java null, so {"n":3} maps n to "3".
				map.put(key, json.isNull(key) ? null : value.toString());
			}
		}
		return map;
	}

}
