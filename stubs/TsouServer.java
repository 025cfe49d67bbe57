// Stands in for the Tsou server, which cannot be had here: answers the app's
// requests from tsou-data.json. Tests start it in-process on a free port
// (TsouServer.start()) and point the system property "tsou.server" at url().
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class TsouServer {
	private static final String JSON = "application/json; charset=utf-8";
	public final Map<String, List<String>> carts = new ConcurrentHashMap<String, List<String>>();
	private final Map<String, String> users = new ConcurrentHashMap<String, String>();
	private final HttpServer server;
	private final JsonObject data;

	private TsouServer() throws IOException {
		Reader r = new InputStreamReader(TsouServer.class.getResourceAsStream("/tsou-data.json"), "UTF-8");
		data = JsonParser.parseReader(r).getAsJsonObject();
		r.close();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				try {
					serve(ex);
				} finally {
					ex.close();
				}
			}
		});
	}

	public static TsouServer start() throws IOException {
		TsouServer s = new TsouServer();
		s.server.start();
		return s;
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().substring(1);
		String raw = ex.getRequestURI().getRawQuery();
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) for (String p : raw.split("&")) {
			int i = p.indexOf('=');
			if (i > 0) q.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
		}
		String id = q.get("id"), t = path.substring(0, Math.max(0, path.indexOf('_')));
		if (path.startsWith("upload/")) {
			// a 160×120 block of one light colour picked from the file name, so images side by side differ
			BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(Color.getHSBColor((path.hashCode() * 0x9E3779B9 >>> 24) / 256f, 0.45f, 0.92f));
			g.fillRect(0, 0, 160, 120);
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(img, "png", b);
			send(ex, 200, "image/png", b.toByteArray());
		} else if (path.equals("User_Login")) {
			String name = q.get("name"), pwd = q.get("pwd");
			if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty()) {
				send(ex, 403, JSON, "{\"error\":\"name and password required\"}");
				return;
			}
			synchronized (users) {
				if (!users.containsKey(name)) users.put(name, "u" + (users.size() + 1));
			}
			JsonObject o = new JsonObject();
			o.addProperty("userId", users.get(name));
			send(ex, 200, JSON, o);
		} else if (path.equals("Cart_Add")) {
			String uid = q.get("uid"), gid = q.get("gid");
			String type = "1".equals(q.get("isgroup")) ? "Group" : "Pro";
			if (uid == null || !users.containsValue(uid) || select(type, "gid", gid).size() == 0) {
				send(ex, 400, JSON, "{\"error\":\"unknown user or goods\"}");
				return;
			}
			if (!carts.containsKey(uid)) carts.put(uid, Collections.synchronizedList(new ArrayList<String>()));
			List<String> cart = carts.get(uid);
			cart.add(gid);
			send(ex, 200, JSON, "{\"count\":" + cart.size() + "}");
		} else if (path.equals(t + "_List") && data.has(t)) {
			send(ex, 200, JSON, select(t, t.equals("Channel") ? "chid1" : "chid", id));
		} else if (path.equals(t + "_Content") && (t.equals("Column") || data.has(t))) {
			JsonArray a = t.equals("Column") ? select("Channel", "chid", id) : select(t, "iid", id);
			if (a.size() == 0) {
				send(ex, 404, JSON, "{\"error\":\"not found\"}");
				return;
			}
			JsonObject o = a.get(0).getAsJsonObject();
			send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>" + o.get("title").getAsString() + "</h1>"
					+ (o.has("content") ? o.get("content").getAsString() : "") + "</body></html>");
		} else {
			send(ex, 404, JSON, "{\"error\":\"not found\"}");
		}
	}

	private JsonArray select(String type, String key, String val) {
		JsonArray a = new JsonArray();
		for (JsonElement e : data.getAsJsonArray(type)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.getAsString().equals(val)) a.add(e);
		}
		return a;
	}

	private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
		byte[] b = body instanceof byte[] ? (byte[]) body : String.valueOf(body).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length);
		ex.getResponseBody().write(b);
	}
}
