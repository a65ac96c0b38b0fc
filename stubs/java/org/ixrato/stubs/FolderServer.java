package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Shared part of the stand-in cloud servers in this folder (not a stand-in itself): an HTTPS server on
 * 127.0.0.1 at a free port whose storage is a plain folder, numbered nodes that keep their number when
 * they move, the tokens handed out at sign-in, and the request parsing the servers need. The cloud
 * SDKs speak HTTPS only: the servers share a self-signed certificate for 127.0.0.1, made once a
 * process with the JDK's keytool; {@link #trustStore()} is the key store a client must trust
 * (javax.net.ssl.trustStore, password {@link #PASSWORD}).
 */
public abstract class FolderServer {

	public static final String PASSWORD = "stubpass";

	private static File keyStore;

	final Path root;
	final HttpsServer server;
	private final Map<Long, Path> paths = new HashMap<>();
	private final Map<Path, Long> ids = new HashMap<>();
	private long nextId = 1;
	final Map<String, String> tokens = new HashMap<>();

	FolderServer(Path root) throws Exception {
		this.root = root.toAbsolutePath().normalize();
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(trustStore())) {
			store.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, PASSWORD.toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create();
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		paths.put(0L, this.root);
		ids.put(this.root, 0L);
		server.bind(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	abstract void handle(HttpExchange exchange) throws Exception;

	public static synchronized File trustStore() throws Exception {
		if (keyStore == null) {
			File file = new File(System.getProperty("java.io.tmpdir"), "ixrato-stubs-" + ProcessHandle.current().pid() + ".p12");
			Files.deleteIfExists(file.toPath());
			Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-validity", "2", //
					"-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", PASSWORD).inheritIO().start();
			if (keytool.waitFor() != 0) {
				throw new IOException("keytool failed");
			}
			file.deleteOnExit();
			keyStore = file;
		}
		return keyStore;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * A new access token for the local account, paired with the given refresh token.
	 */
	synchronized String issueToken(String refreshToken) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, refreshToken);
		return token;
	}

	synchronized boolean signedIn(HttpExchange exchange) {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		return authorization != null && authorization.startsWith("Bearer ") && tokens.containsKey(authorization.substring(7));
	}

	/**
	 * Refuses every token handed out so far, as when they expire or the account revokes them.
	 */
	public synchronized void revokeTokens() {
		tokens.clear();
	}

	synchronized long id(Path path) {
		return ids.computeIfAbsent(path.normalize(), p -> {
			paths.put(nextId, p);
			return nextId++;
		});
	}

	/**
	 * The node of the number; null when it is gone.
	 */
	synchronized Path path(long id) {
		Path path = paths.get(id);
		return path != null && Files.exists(path) ? path : null;
	}

	/**
	 * Moves the node and all below it on disk and keeps their numbers.
	 */
	synchronized void move(Path from, Path to) throws IOException {
		Files.move(from, to);
		for (Map.Entry<Long, Path> entry : new HashMap<>(paths).entrySet()) {
			if (entry.getValue().startsWith(from)) {
				Path moved = to.resolve(from.relativize(entry.getValue()));
				ids.remove(entry.getValue());
				ids.put(moved, entry.getKey());
				paths.put(entry.getKey(), moved);
			}
		}
	}

	void delete(Path path) throws IOException {
		if (Files.isDirectory(path)) {
			try (var children = Files.list(path)) {
				for (Path child : (Iterable<Path>) children::iterator) {
					delete(child);
				}
			}
		}
		Files.delete(path);
	}

	static Map<String, String> query(String query) {
		Map<String, String> parameters = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				parameters.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
			}
		}
		return parameters;
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	static byte[] body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			return in.readAllBytes();
		}
	}

	/**
	 * The parts of a multipart/form-data body by their field name; a part sent with a file name is
	 * also kept under "filename" with that name.
	 */
	static Map<String, byte[]> multipart(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		byte[] delimiter = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		byte[] body = body(exchange);
		Map<String, byte[]> parts = new HashMap<>();
		// each part starts after a delimiter line; the last delimiter is followed by "--"
		int start = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length;
		for (int end = indexOf(body, delimiter, start); end >= 0; start = end + delimiter.length + 2, end = indexOf(body, delimiter, start)) {
			int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 4;
			String headers = new String(body, start, content - start, StandardCharsets.UTF_8);
			parts.put(attribute(headers, "name"), Arrays.copyOfRange(body, content, end));
			String filename = attribute(headers, "filename");
			if (filename != null) {
				parts.put("filename", filename.getBytes(StandardCharsets.UTF_8));
			}
		}
		return parts;
	}

	private static String attribute(String headers, String name) {
		int at = headers.indexOf("; " + name + "=\"");
		return at < 0 ? null : headers.substring(at + name.length() + 4, headers.indexOf('"', at + name.length() + 4));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
	}

	static void sendJson(HttpExchange exchange, int status, Object json) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		send(exchange, status, json.toString().getBytes(StandardCharsets.UTF_8));
	}
}
