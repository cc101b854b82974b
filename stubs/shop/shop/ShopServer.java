// Stand-in for the shop's web service: a small working replacement for the shop server the app
// talks to. It answers the app's index.php?option=com_ijoomer&plg_name=..&pview=..&ptask=..
// requests in the XML the app parses, computed from catalogue.xml and per-session state, and
// serves the catalogue's images as placeholder pictures. Run alone: java shop.ShopServer <port>.
package shop;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The server: listens on 127.0.0.1 at the given port (0 = any free one) from construction until
 * stop(). Each request runs the route registered for its "pview/ptask"; the route appends the
 * reply's content after <code>1</code>, or throws Fail for a code 2 (or 3) reply with a <msg>.
 */
public class ShopServer {

	public interface Route {
		void answer(Request req, Xml out);
	}

	/** A refused request; code 2 for a failure, 3 for a session without a logged-in user. */
	public static class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		public final int code;

		public Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	public static Fail fail(String msg) {
		return new Fail(2, msg);
	}

	/** A browser session, known by its cookie; user is null for a guest. */
	public static class Session {
		public final String id;
		public Catalogue.User user;

		Session(String id) {
			this.id = id;
		}
	}

	static final String COOKIE = "SHOPSESSID";
	static final String HEAD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	public final Catalogue catalogue;
	public final Map<String, Session> sessions = new ConcurrentHashMap<>();
	/** The last request of each route, by "pview/ptask". */
	public final Map<String, Request> last = new ConcurrentHashMap<>();
	/** The latest request of any route. */
	public volatile Request latest;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
	private final HttpServer http;

	public ShopServer(int port) throws IOException {
		catalogue = Catalogue.load(ShopServer.class.getResourceAsStream("/catalogue.xml"));
		route("iusermain/login", this::login);
		CatalogueRoutes.register(this);
		CartRoutes.register(this);
		CheckoutRoutes.register(this);
		OrderRoutes.register(this);
		ProductRoutes.register(this);
		AccountRoutes.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		ShopServer s = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Shop stand-in listening on " + s.url());
	}

	/** Registers a route under "pview/ptask". */
	public void route(String key, Route route) {
		routes.put(key, route);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base the app's "newurl"/"url" preference takes: http://127.0.0.1:port/ */
	public String url() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public Catalogue.User userByName(String name) {
		return catalogue.user(name);
	}

	/** The user of the latest request's session, or null. */
	public Catalogue.User lastUser() {
		Request r = latest;
		return r == null ? null : r.session.user;
	}

	/** iuser/iusermain/login: the pair username, password against the catalogue's users. */
	private void login(Request r, Xml x) {
		Catalogue.User u = catalogue.user(r.param("username"));
		if (u == null || !u.password.equals(r.param("password")))
			throw fail("Wrong user name or password");
		r.session.user = u;
		x.tags("session_id", r.session.id, "user_id", u.id, "username", u.name);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] in = ex.getRequestBody().readAllBytes();
			String image = path.startsWith("/images/") && path.endsWith(".png")
					? path.substring(8, path.length() - 4) : null;
			if (path.endsWith("/index.php"))
				answer(ex, in);
			else if (image != null && catalogue.images.contains(image))
				send(ex, 200, "image/png", pngs.computeIfAbsent(image, ShopServer::png));
			else
				send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", e.toString().getBytes(UTF_8));
		} finally {
			ex.close();
		}
	}

	private void answer(HttpExchange ex, byte[] in) throws IOException {
		Request req = new Request(this, ex, in, session(ex));
		last.put(req.route, req);
		latest = req;
		Xml out = new Xml();
		try {
			Route route = routes.get(req.route);
			if (route == null)
				throw fail("Unknown task " + req.route);
			route.answer(req, out);
			out = new Xml().tag("code", 1).raw(out.toString());
		} catch (Fail f) {
			out = new Xml().tag("code", f.code).tag("msg", f.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			out = new Xml().tag("code", 2).tag("msg", e.toString());
		}
		send(ex, 200, "text/xml; charset=UTF-8", (HEAD + "<data>" + out + "</data>").getBytes(UTF_8));
	}

	/** The request's session by its cookie, or a new one whose cookie this reply sets. */
	private Session session(HttpExchange ex) {
		for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
			for (String cookie : header.split(";")) {
				String[] kv = cookie.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1]))
					return sessions.get(kv[1]);
			}
		Session s = new Session(UUID.randomUUID().toString().replace("-", ""));
		sessions.put(s.id, s);
		ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + s.id + "; Path=/");
		return s;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
	}

	/** A small solid-colour PNG, its colour taken from the name. */
	private static byte[] png(String name) {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int[] pixels = new int[64 * 64];
		Arrays.fill(pixels, java.awt.Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.85f));
		img.setRGB(0, 0, 64, 64, pixels, 0, 64);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}

	/**
	 * One request as the routes see it: the query (values as sent, "&nbsp" read as a space), the
	 * multipart fields, the raw body, the session, and the Host it came to.
	 */
	public static final class Request {
		public final ShopServer server;
		public final Catalogue cat;
		/** "pview/ptask" */
		public final String route;
		public final String host;
		public final Map<String, String> query, fields = new LinkedHashMap<>();
		public final String body;
		public final Session session;

		Request(ShopServer server, HttpExchange ex, byte[] in, Session session) {
			this.server = server;
			this.cat = server.catalogue;
			this.session = session;
			String h = ex.getRequestHeaders().getFirst("Host");
			host = h != null ? h : "127.0.0.1:" + server.port();
			query = parseQuery(ex.getRequestURI().getRawQuery());
			route = query.get("pview") + "/" + query.get("ptask");
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			Matcher charset = Pattern.compile("charset=\"?([^\";]+)").matcher(type);
			body = new String(in, charset.find() ? Charset.forName(charset.group(1)) : ISO_8859_1);
			Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
			if (type.startsWith("multipart/form-data") && boundary.find())
				parseMultipart(new String(in, ISO_8859_1), boundary.group(1));
		}

		/** A multipart field, else a query parameter, else the first such tag of an XML body; or null. */
		public String param(String name) {
			String v = fields.get(name);
			if (v == null)
				v = query.get(name);
			return v != null ? v : tag(name);
		}

		/** The text of the body's first <name> element, unescaped, or null. */
		public String tag(String name) {
			Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
			return m.find() ? unescape(m.group(1)) : null;
		}

		/**
		 * Each <name> element of the XML body as a map of its child tags to their texts. A body that
		 * is not well-formed XML fails, as it would on the shop.
		 */
		public List<Map<String, String>> records(String name) {
			try {
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(body)));
			} catch (Exception e) {
				throw fail("Malformed XML: " + e.getMessage());
			}
			List<Map<String, String>> list = new ArrayList<>();
			Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
			while (m.find()) {
				Map<String, String> rec = new LinkedHashMap<>();
				Matcher t = Pattern.compile("<(\\w+)>(.*?)</\\1>", Pattern.DOTALL).matcher(m.group(1));
				while (t.find())
					rec.put(t.group(1), unescape(t.group(2)));
				list.add(rec);
			}
			return list;
		}

		/** The session's user; without one the request fails with code 3. */
		public Catalogue.User user() {
			if (session.user == null)
				throw new Fail(3, "Please log in");
			return session.user;
		}

		/** The absolute URL of a catalogue image on the host the request came to. */
		public String image(String name) {
			return "http://" + host + "/images/" + name + ".png";
		}

		private void parseMultipart(String all, String boundary) {
			for (String part : all.split(Pattern.quote("--" + boundary))) {
				int split = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
				if (name.find()) {
					String value = part.substring(split + 4);
					if (value.endsWith("\r\n"))
						value = value.substring(0, value.length() - 2);
					fields.put(name.group(1), new String(value.getBytes(ISO_8859_1), UTF_8));
				}
			}
		}
	}

	/** Splits the raw query on & and =, reading "&nbsp" as a space; decodes %XX and + where present. */
	static Map<String, String> parseQuery(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw != null)
			for (String pair : raw.replace("&nbsp", " ").split("&")) {
				int eq = pair.indexOf('=');
				if (eq != 0 && !pair.isEmpty())
					m.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		return m;
	}

	/** Percent-decoding that keeps a % not followed by two hex digits as it is. */
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '%' && i + 2 < s.length() && s.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
				out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
				i += 2;
			} else {
				byte[] b = String.valueOf(c == '+' ? ' ' : c).getBytes(UTF_8);
				out.write(b, 0, b.length);
			}
		}
		return out.toString(UTF_8);
	}

	public static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	/** An amount with two decimals: 12.5 gives "12.50". */
	public static String money(double d) {
		return String.format(Locale.US, "%.2f", d);
	}

	/** Builds the compact XML of a reply: no white space between tags, text escaped. */
	public static final class Xml {
		private final StringBuilder b = new StringBuilder();

		public Xml open(String tag) {
			b.append('<').append(tag).append('>');
			return this;
		}

		public Xml close(String tag) {
			b.append("</").append(tag).append('>');
			return this;
		}

		/** <tag>value</tag>; a null value gives an empty element. */
		public Xml tag(String tag, Object value) {
			open(tag);
			if (value != null)
				b.append(escape(value.toString()));
			return close(tag);
		}

		/** Several tags in a row: name, value, name, value, ... */
		public Xml tags(Object... nameValue) {
			for (int i = 0; i < nameValue.length; i += 2)
				tag((String) nameValue[i], nameValue[i + 1]);
			return this;
		}

		/** <tag><![CDATA[value]]></tag> */
		public Xml cdata(String tag, Object value) {
			b.append('<').append(tag).append("><![CDATA[").append(value).append("]]></").append(tag).append('>');
			return this;
		}

		public Xml raw(String xml) {
			b.append(xml);
			return this;
		}

		@Override
		public String toString() {
			return b.toString();
		}
	}
}
