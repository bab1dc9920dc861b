/*
 * 学校校园服务器的替身（真服务器在此处无法使用），供测试和 README 的启动命令使用。
 * 只用 JDK 自带的 com.sun.net.httpserver；数据来自 stubs/server/campus.tsv（或系统属性 campus.data）。
 * 每次 start 都重新读取数据，状态（会话、审批、短信）只保存在内存中。
 */
package com.ralrinex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CampusServer {
	private static final String JSON = "application/json; charset=utf-8";
	private static final String HTML = "text/html; charset=utf-8";

	// 各类记录的列名（数据文件第一列为记录类型）
	private static final Map<String, String[]> COLUMNS = Map.of(
			"user", new String[] { "username", "password", "type", "name", "number" },
			"contact", new String[] { "name", "dh" },
			"doc", new String[] { "id", "bt", "gwlx", "YGSJ", "spzt", "ygryid", "ygry", "nr" },
			"step", new String[] { "docid", "sprmc", "spyj", "spsj", "srnr" },
			"news", new String[] { "id", "category", "title", "time", "body" },
			"course", new String[] { "id", "name", "ks", "courseteacher", "coursebz", "kcimg" },
			"chapter", new String[] { "id", "courseid", "chaptername", "filetype", "fileurl" },
			"grade", new String[] { "sno", "sname", "km", "cj" });

	// 末尾带参数的路径，如 mobile/oainfo/3
	private static final String[] WITH_ID = { "mobile/oainfo", "mobile/oasplist", "mobile/oasp", "app/newslist",
			"app/newinfo", "stu/cjlist" };

	private record Reply(int code, String type, String body) {
	}

	private final Map<String, List<Map<String, String>>> data = new HashMap<>();
	private final Map<String, Map<String, String>> sessions = new HashMap<>();
	private final List<Map<String, String>> sms = new ArrayList<>();

	public static HttpServer start(int port) throws IOException {
		CampusServer campus = new CampusServer();
		campus.load(Path.of(System.getProperty("campus.data", "stubs/server/campus.tsv")));
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", campus::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(server.getAddress().getPort());
	}

	// 读取数据文件
	private void load(Path file) throws IOException {
		COLUMNS.keySet().forEach(kind -> data.put(kind, new ArrayList<>()));
		List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\t", -1);
			String[] cols = COLUMNS.get(f[0]);
			if (cols == null || f.length != cols.length + 1) {
				throw new IOException(file + " 第 " + (i + 1) + " 行格式不对: " + line);
			}
			Map<String, String> rec = new LinkedHashMap<>();
			for (int c = 0; c < cols.length; c++) {
				rec.put(cols[c], f[c + 1]);
			}
			data.get(f[0]).add(rec);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Reply r;
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			Map<String, String> p = params(ex);
			synchronized (this) {
				r = route(path, p, ex);
			}
		} catch (RuntimeException e) {
			r = new Reply(500, JSON, json(Map.of("errorMsg", "服务器错误: " + e)));
		}
		byte[] body = r.body().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", r.type());
		ex.sendResponseHeaders(r.code(), body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private Reply route(String path, Map<String, String> p, HttpExchange ex) {
		// 拆成 路由名 + 末尾参数
		String name = path, id = "";
		for (String w : WITH_ID) {
			if (path.startsWith(w + "/")) {
				name = w;
				id = path.substring(w.length() + 1);
			}
		}
		Map<String, String> user = sessions.get(cookie(ex));
		if (name.startsWith("mobile/") && user == null) {
			return new Reply(401, JSON, "{\"flag\":\"0\",\"errorMsg\":\"未登录\"}");
		}
		return switch (name) {
			case "mblogin" -> login(p, ex);
			case "oalist", "mobile/oalist" -> list(oaList(p), "id", "bt", "gwlx", "YGSJ");
			case "mobile/oainfo" -> oaInfo(id);
			case "mobile/oasplist" -> list(filter("step", "docid", id), "sprmc", "spyj", "spsj", "srnr");
			case "mobile/oasp" -> approve(id, p, user);
			case "mobile/txllist" -> list(data.get("contact"), "name", "dh");
			case "mobile/sendsms" -> sendSms(p);
			case "app/newslist" -> list(newest(filter("news", "category", id)), "id", "title", "time");
			case "app/newinfo" -> article(id);
			case "stu/courselist" -> list(data.get("course"), "id", "name", "ks", "courseteacher", "coursebz", "kcimg");
			case "stu/chapterfilelist" -> list(filter("chapter", "courseid", p.getOrDefault("EQ_chapterid", "")),
					"id", "chaptername", "filetype", "fileurl");
			case "stu/cjlist" -> list(grades(id), "sname", "km", "cj");
			default -> new Reply(404, JSON, json(Map.of("errorMsg", "无此路径: /" + path)));
		};
	}

	// 登录：成功则开新会话
	private Reply login(Map<String, String> p, HttpExchange ex) {
		for (Map<String, String> u : data.get("user")) {
			if (u.get("username").equals(p.get("username")) && u.get("password").equals(p.get("password"))) {
				String sid = UUID.randomUUID().toString().replace("-", "");
				sessions.put(sid, u);
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
				return ok("flag", "1", "type", u.get("type"), "errorMsg", "登录成功");
			}
		}
		return ok("flag", "0", "errorMsg", "用户名或密码错误");
	}

	// 公文列表：每个 EQ_字段 都要相等
	private List<Map<String, String>> oaList(Map<String, String> p) {
		return data.get("doc").stream().filter(d -> p.entrySet().stream().allMatch(e -> !e.getKey().startsWith("EQ_")
				|| e.getValue().equals(d.get(e.getKey().substring(3))))).toList();
	}

	private Reply oaInfo(String id) {
		Map<String, String> d = find("doc", "id", id);
		return d == null ? ok() : ok("id", d.get("id"), "ygry", d.get("ygry"), "nr", d.get("nr"), "ygsj", d.get("YGSJ"));
	}

	// 审批：追加一步，状态改为已审批
	private Reply approve(String id, Map<String, String> p, Map<String, String> user) {
		Map<String, String> d = find("doc", "id", id);
		if (d == null) {
			return ok("flag", "0", "errorMsg", "公文不存在: " + id);
		}
		data.get("step").add(Map.of("docid", id, "sprmc", user.get("name"), "spyj", p.getOrDefault("yj", ""),
				"spsj", String.valueOf(System.currentTimeMillis()), "srnr", p.getOrDefault("spnr", "")));
		d.put("spzt", "已审批");
		return ok("flag", "1", "errorMsg", "审批成功");
	}

	// 发短信：每个号码记一条
	private Reply sendSms(Map<String, String> p) {
		String hm = p.getOrDefault("hm", "").trim();
		String nr = p.getOrDefault("nr", "").trim();
		if (hm.isEmpty() || nr.isEmpty()) {
			String miss = hm.isEmpty() && nr.isEmpty() ? "号码和内容" : hm.isEmpty() ? "号码" : "内容";
			return ok("flag", "0", "errorMsg", "请填写" + miss);
		}
		int count = 0;
		for (String n : hm.split("[,，;；]")) {
			if (!n.isBlank()) {
				sms.add(Map.of("hm", n.trim(), "nr", nr, "time", String.valueOf(System.currentTimeMillis())));
				count++;
			}
		}
		return ok("flag", "1", "errorMsg", "发送成功，共 " + count + " 条");
	}

	// 新闻正文：小 HTML 页面
	private Reply article(String id) {
		Map<String, String> n = find("news", "id", id);
		if (n == null) {
			return new Reply(404, HTML, "<html><body><p>文章不存在</p></body></html>");
		}
		String t = html(n.get("title"));
		return new Reply(200, HTML, "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>"
				+ t + "</h1><p>" + html(n.get("body")) + "</p></body></html>");
	}

	// 成绩：按学号、姓名或登录名查
	private List<Map<String, String>> grades(String who) {
		Map<String, String> u = find("user", "username", who);
		String sno = u == null ? who : u.get("number");
		return data.get("grade").stream()
				.filter(g -> !who.isEmpty() && (g.get("sno").equals(sno) || g.get("sname").equals(who))).toList();
	}

	// ---- 小工具 ----

	private static List<Map<String, String>> newest(List<Map<String, String>> list) {
		list.sort((a, b) -> Long.compare(Long.parseLong(b.get("time")), Long.parseLong(a.get("time"))));
		return list;
	}

	private Map<String, String> find(String kind, String key, String value) {
		return filter(kind, key, value).stream().findFirst().orElse(null);
	}

	// 某类记录中 key 等于 value 的（新列表，可排序）
	private List<Map<String, String>> filter(String kind, String key, String value) {
		return new ArrayList<>(data.get(kind).stream().filter(r -> r.get(key).equals(value)).toList());
	}

	// {"content":[...]}，每条只取给定的字段
	private static Reply list(List<Map<String, String>> rows, String... keys) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : rows) {
			Map<String, String> m = new LinkedHashMap<>();
			for (String k : keys) {
				m.put(k, r.get(k));
			}
			out.add(m);
		}
		return new Reply(200, JSON, json(Map.of("content", out)));
	}

	// 按顺序组装对象：键, 值, 键, 值 ...
	private static Reply ok(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return new Reply(200, JSON, json(m));
	}

	// 参数：查询串和表单正文合并
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : new String[] { ex.getRequestURI().getRawQuery(), body }) {
			for (String pair : s == null ? new String[0] : s.split("&")) {
				int eq = pair.indexOf('=');
				String k = eq < 0 ? pair : pair.substring(0, eq);
				if (!k.isEmpty()) {
					p.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
							eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return p;
	}

	private static String cookie(HttpExchange ex) {
		for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
			for (String c : h.split(";")) {
				if (c.trim().startsWith("JSESSIONID=")) {
					return c.trim().substring("JSESSIONID=".length());
				}
			}
		}
		return "";
	}

	// 极简 JSON 输出：只有对象、数组、字符串
	private static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(o, sb);
		return sb.toString();
	}

	private static void write(Object o, StringBuilder sb) {
		if (o instanceof Map<?, ?> m) {
			sb.append('{');
			String sep = "";
			for (Map.Entry<?, ?> e : m.entrySet()) {
				sb.append(sep);
				write(String.valueOf(e.getKey()), sb);
				sb.append(':');
				write(e.getValue(), sb);
				sep = ",";
			}
			sb.append('}');
		} else if (o instanceof List<?> l) {
			sb.append('[');
			for (int i = 0; i < l.size(); i++) {
				sb.append(i > 0 ? "," : "");
				write(l.get(i), sb);
			}
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : String.valueOf(o == null ? "" : o).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		}
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
