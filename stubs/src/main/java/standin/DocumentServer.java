// Stand-in for the web server of the page's servlets: serves one folder on 127.0.0.1.
// /open?name=F answers the bytes of F; /save?name=F (POST) stores the body as F and answers one
// byte, 1 or 0; any other path answers the file at that path. Missing files and names outside the
// folder answer 404 (0 for save). Settings: -Dserver.port (8765) and -Dserver.root (the current folder).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class DocumentServer {

	public static void main(String[] args) throws IOException {
		start(Integer.getInteger("server.port", 8765), new File(System.getProperty("server.root", ".")));
	}

	public static HttpServer start(int port, File root) throws IOException {
		Path base = root.toPath().toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			try (exchange) {
				handle(exchange, base);
			}
		});
		server.start();
		System.out.println("[server] serving " + base + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
		return server;
	}

	static void handle(HttpExchange exchange, Path base) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		String name = null;
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("name=")) {
				name = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}
		String request = "[server] " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> ";
		if (path.equals("/save")) {
			Path file = resolve(base, name);
			boolean stored = false;
			if (file != null && exchange.getRequestMethod().equals("POST")) {
				try (InputStream body = exchange.getRequestBody()) {
					Files.createDirectories(file.getParent());
					Files.write(file, body.readAllBytes());
					stored = true;
				} catch (IOException e) {
					request += e + " ";
				}
			}
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write(stored ? 1 : 0);
			System.out.println(request + (stored ? "stored " + file : "not stored"));
			return;
		}
		Path file = resolve(base, path.equals("/open") ? name : path.substring(1));
		if (file == null || !Files.isRegularFile(file)) {
			exchange.sendResponseHeaders(404, -1);
			System.out.println(request + "404");
			return;
		}
		byte[] bytes = Files.readAllBytes(file);
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
		System.out.println(request + bytes.length + " bytes of " + file);
	}

	/** The file of that name in the folder, or null when it has none or would leave the folder. */
	static Path resolve(Path base, String name) {
		try {
			Path file = base.resolve(name).normalize();
			return file.startsWith(base) && !file.equals(base) ? file : null;
		} catch (RuntimeException e) { // no name, or not a path
			return null;
		}
	}
}
