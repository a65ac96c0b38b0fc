/*
 * Answers GET requests on the loopback address from one release folder: handle builds
 * latest-version.json from the files as they are at each request, serves the APK and notes as they
 * stand, and returns 405 for other methods and 404 for other paths.
 */
package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the app's update server, on 127.0.0.1 (JDK HttpServer). It serves the release kept
 * in one folder: "version" (the version name), "ixrato.apk" and "release-notes.txt". GET
 * /latest-version.json describes it (version, apkUrl, apkSha256 computed from the APK as it is
 * then, releaseNoteUrl, releaseNote); GET /ixrato.apk and /release-notes.txt serve the files.
 * Point the app at it with the system property ixrato.updateServer=http://127.0.0.1:PORT/.
 * Run alone: java stubs/java/org/ixrato/stubs/UpdateServer.java PORT FOLDER
 */
public class UpdateServer implements AutoCloseable {

	private final File release;
	private final HttpServer server;

	public UpdateServer(File release, int port) throws IOException {
		this.release = release;
		this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new UpdateServer(new File(args[1]), Integer.parseInt(args[0]));
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (!exchange.getRequestMethod().equals("GET")) {
			send(exchange, 405, new byte[0]);
		} else if (path.equals("/latest-version.json")) {
			byte[] apk = read("ixrato.apk");
			String json = "{\"version\": \"" + new String(read("version"), StandardCharsets.UTF_8).trim() + "\"" //
					+ ", \"apkUrl\": \"" + url() + "ixrato.apk\"" //
					+ ", \"apkSha256\": \"" + sha256(apk) + "\"" //
					+ ", \"releaseNoteUrl\": \"" + url() + "release-notes.txt\"" //
					+ ", \"releaseNote\": \"" + escape(new String(read("release-notes.txt"), StandardCharsets.UTF_8)) + "\"}";
			send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/ixrato.apk") || path.equals("/release-notes.txt")) {
			send(exchange, 200, read(path.substring(1)));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private byte[] read(String name) throws IOException {
		return Files.readAllBytes(new File(release, name).toPath());
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String sha256(byte[] data) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String escape(String text) {
		StringBuilder escaped = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				escaped.append('\\').append(c);
			} else if (c < 0x20) {
				escaped.append(String.format("\\u%04x", (int) c));
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
