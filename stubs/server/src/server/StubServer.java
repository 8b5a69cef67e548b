package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the administrator's servers: one HTTPS server on 127.0.0.1:443 answering the SOAP operations
 * (any path ending in .asmx or .svc) and the REST endpoints (.../api/HITPAMobileApp/<Endpoint>) the app calls,
 * plus the documents it links to (/forms/..., /ecard/...) and the login-choice slider's placeholder images
 * (/app_images/..., files beside the data), over an in-memory H2 database.
 */
public final class StubServer {

	/** Answers one request; p holds the SOAP properties or the REST query/form parameters. null => fault / 404. */
	public interface Handler {
		String handle(Map<String, String> p) throws Exception;
	}

	static final String[] MODULES = { "server.CoreOps", "server.ClaimOps", "server.CorporateOps" };

	private static StubServer instance;

	public final Db db;
	private final Map<String, Handler> soapOps = new HashMap<String, Handler>();
	private final Map<String, Handler> restOps = new HashMap<String, Handler>();
	private final Map<String, Handler> files = new HashMap<String, Handler>();

	private StubServer(Db db) {
		this.db = db;
	}

	/** Starts the server once per JVM (database loaded, modules registered) and returns it. */
	public static synchronized StubServer start() {
		if (instance != null) {
			return instance;
		}
		try {
			Db db = new Db();
			for (String sql : scripts()) {
				db.script(sql);
			}
			StubServer s = new StubServer(db);
			for (String module : MODULES) {
				Class<?> c;
				try {
					c = Class.forName(module);
				} catch (ClassNotFoundException e) {
					continue;
				}
				c.getDeclaredMethod("register", StubServer.class).invoke(null, s);
			}
			s.listen();
			instance = s;
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("stub server did not start: " + e, e);
		}
	}

	public static void main(String[] args) {
		start();
		System.out.println("stub server ready");
	}

	public void soap(String operation, Handler h) {
		soapOps.put(operation, h);
	}

	public void rest(String endpoint, Handler h) {
		restOps.put(endpoint, h);
	}

	/** Documents under /<folder>/...: the handler gets p "file" (the rest of the path) and returns the body. */
	public void file(String folder, Handler h) {
		files.put(folder, h);
	}

	/** "<NewDataSet><Table><COL>v</COL>…</Table>…</NewDataSet>" */
	public static String table(List<Map<String, Object>> rows) {
		return table("NewDataSet", "Table", rows);
	}

	/** "<root><element><COL>v</COL>…</element>…</root>", for replies whose rows are not named Table (e.g. "location"). */
	public static String table(String root, String element, List<Map<String, Object>> rows) {
		StringBuilder sb = new StringBuilder("<").append(root).append('>');
		for (Map<String, Object> row : rows) {
			sb.append('<').append(element).append('>');
			for (Map.Entry<String, Object> e : row.entrySet()) {
				sb.append('<').append(e.getKey()).append('>');
				sb.append(xml(text(e.getValue())));
				sb.append("</").append(e.getKey()).append('>');
			}
			sb.append("</").append(element).append('>');
		}
		return sb.append("</").append(root).append('>').toString();
	}

	/** What a real server would send by SMS or e-mail. */
	public static void print(String what) {
		System.out.println("[stub server] " + what);
	}

	static String text(Object v) {
		if (v == null) {
			return "";
		}
		if (v instanceof java.math.BigDecimal) {
			return ((java.math.BigDecimal) v).toPlainString();
		}
		return v.toString();
	}

	static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// --- loading ---

	/** The SQL files of stubs/server/data (or of -Dstub.data), in name order. */
	private static List<String> scripts() throws IOException {
		File[] sql = new File(System.getProperty("stub.data", "stubs/server/data")).listFiles((d, name) -> name.endsWith(".sql"));
		if (sql == null || sql.length == 0) {
			throw new IOException("no SQL files found");
		}
		Arrays.sort(sql);
		List<String> out = new ArrayList<String>();
		for (File f : sql) {
			out.add(new String(read(new FileInputStream(f)), StandardCharsets.UTF_8));
		}
		return out;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private void listen() throws Exception {
		// Each Robolectric sandbox loads its own copy of this class: a later copy takes over the one HTTPS server of the JVM.
		Object running = System.getProperties().get("stub.server");
		if (running instanceof HttpsServer) {
			((HttpsServer) running).removeContext("/");
			((HttpsServer) running).createContext("/", this::exchange);
			return;
		}
		String path = System.getProperty("stub.keystore", "target/stub-server.p12");
		char[] pw = "stubserver".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(path)) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		HttpsServer server;
		try {
			server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		} catch (java.net.BindException e) {
			print("127.0.0.1:443 is taken: the app talks to the server started there on its own");
			return;
		}
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", this::exchange);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.start();
		System.getProperties().put("stub.server", server);
	}

	// --- requests ---

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = read(ex.getRequestBody());
			if (path.endsWith(".asmx") || path.endsWith(".svc")) {
				soapExchange(ex, body);
				return;
			}
			Map<String, String> p = new LinkedHashMap<String, String>();
			form(ex.getRequestURI().getRawQuery(), p);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				form(new String(body, StandardCharsets.UTF_8), p);
			}
			String[] parts = path.split("/");
			File image = new File("stubs/server" + path);
			if (path.startsWith("/app_images/") && image.isFile()) {
				reply(ex, 200, "image/png", read(new FileInputStream(image)));
				return;
			}
			if (parts.length > 2 && files.containsKey(parts[1])) {
				p.put("file", path.substring(parts[1].length() + 2));
				String doc = files.get(parts[1]).handle(p);
				if (doc == null) {
					reply(ex, 404, "text/plain", "not found");
				} else {
					reply(ex, 200, path.endsWith(".pdf") ? "application/pdf" : "text/plain", doc);
				}
				return;
			}
			Handler h = restOps.get(parts.length == 0 ? "" : parts[parts.length - 1]);
			String json = h == null ? null : h.handle(p);
			if (json == null) {
				reply(ex, 404, "application/json; charset=utf-8", "{\"Message\":\"No HTTP resource was found that matches the request URI.\"}");
			} else {
				reply(ex, 200, "application/json; charset=utf-8", json);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e));
		}
	}

	private void soapExchange(HttpExchange ex, byte[] body) throws IOException {
		String op = null;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			Element call = null;
			Node bodyNode = doc.getElementsByTagNameNS("*", "Body").item(0);
			for (Node n = bodyNode.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					call = (Element) n;
					break;
				}
			}
			op = call.getLocalName();
			Map<String, String> p = new LinkedHashMap<String, String>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					p.put(n.getLocalName(), n.getTextContent());
				}
			}
			Handler h = soapOps.get(op);
			String result = h == null ? null : h.handle(p);
			if (result == null) {
				fault(ex, h == null ? "Unknown operation " + op : "No answer for " + op);
				return;
			}
			reply(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
					+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
					+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
					+ "<soap:Body><" + op + "Response xmlns=\"http://tempuri.org/\"><" + op + "Result>" + xml(result)
					+ "</" + op + "Result></" + op + "Response></soap:Body></soap:Envelope>");
		} catch (Exception e) {
			e.printStackTrace();
			fault(ex, op + ": " + e);
		}
	}

	private static void fault(HttpExchange ex, String message) throws IOException {
		reply(ex, 500, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body><soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + xml(message)
				+ "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>");
	}

	private static void form(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
		reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		OutputStream out = ex.getResponseBody();
		out.write(b);
		out.close();
	}
}
