/*
 * Serves Drive API v3 calls from a local folder, giving each file it reports an id that is kept
 * only in memory.
 */
package org.ixrato.stubs;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Google Drive API v3 server, which can't be reached: an HTTP server on 127.0.0.1
 * that keeps one Drive in a plain folder and serves the calls the app makes (about, files list
 * with its name, parent and type query, get, download, create, rename and move, delete, resumable
 * upload) in the API's JSON form. Drive ids are handed out per file and follow it when it moves.
 * Google sign-in is not rebuilt: {@link #signIn(Context, String)} stands in for the device's Google
 * account, registering it and a Drive access token with the account manager. Point the app at it
 * with the system property {@code ixrato.googleDriveUrl} set to {@link #url()}.
 */
public class GoogleDriveServer implements AutoCloseable {

	private static final String FOLDER = "application/vnd.google-apps.folder";
	private static final Pattern CLAUSE = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)' in parents|(\\w+) (!?=) (?:'((?:[^'\\\\]|\\\\.)*)'|\\w+)");
	private static final Pattern RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+)");

	private final HttpServer server;
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, File> ids = new HashMap<>();
	private final Map<String, File[]> uploads = new HashMap<>();
	private int next;

	public GoogleDriveServer(File folder) throws IOException {
		ids.put("root", folder);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/**
	 * The root URL of the API, with the trailing slash.
	 */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * The sign-in stand-in: adds the Google account to the device and gives it a new access token
	 * for Drive, as the device's Google account would.
	 */
	public synchronized void signIn(Context context, String email) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, email);
		Account account = new Account(email, "com.google");
		AccountManager accountManager = AccountManager.get(context);
		accountManager.addAccountExplicitly(account, null, null);
		accountManager.setAuthToken(account, "oauth2:https://www.googleapis.com/auth/drive", token);
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			String email = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
			if (email == null) {
				error(exchange, 401, "Invalid Credentials");
				return;
			}
			String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
			String method = override != null ? override : exchange.getRequestMethod();
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
			String id = path.matches("/(upload/|download/)?drive/v3/files/[^/]+") ? path.substring(path.lastIndexOf('/') + 1) : null;
			File file = id == null ? null : ids.get(id);
			if (id != null && file == null) {
				error(exchange, 404, "File not found: " + id);
			} else if (query.containsKey("upload_id")) {
				chunk(exchange, uploads.get(query.get("upload_id")));
			} else if (path.startsWith("/upload/")) {
				JsonObject metadata = body(exchange);
				File target = file != null ? file : new File(ids.get(metadata.getAsJsonArray("parents").get(0).getAsString()), metadata.get("name").getAsString());
				String upload = Integer.toString(++next);
				uploads.put(upload, new File[] {target, File.createTempFile("upload", null)});
				exchange.getResponseHeaders().set("Location", url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + upload);
				send(exchange, 200, "{}");
			} else if (path.equals("/drive/v3/about")) {
				// The fields parameter is not read here; every answer carries the same properties,
				// while Drive returns what fields asks for.
				JsonObject user = new JsonObject();
				user.addProperty("emailAddress", email);
				user.addProperty("displayName", email);
				JsonObject about = new JsonObject();
				about.add("user", user);
				send(exchange, 200, about.toString());
			} else if (id == null && method.equals("GET")) {
				list(exchange, query.get("q"));
			} else if (id == null && method.equals("POST")) {
				JsonObject metadata = body(exchange);
				File created = new File(ids.get(metadata.getAsJsonArray("parents").get(0).getAsString()), metadata.get("name").getAsString());
				// An existing name gives 409 here, unlike Drive, which lets one folder hold
				// several items with the same name.
				if (created.exists()) {
					error(exchange, 409, "The folder holds that name already");
				} else {
					if (FOLDER.equals(metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : null)) {
						Files.createDirectory(created.toPath());
					} else {
						Files.createFile(created.toPath());
					}
					send(exchange, 200, json(created).toString());
				}
			} else if (method.equals("GET") && "media".equals(query.get("alt"))) {
				exchange.sendResponseHeaders(200, file.length());
				Files.copy(file.toPath(), exchange.getResponseBody());
			} else if (method.equals("GET")) {
				send(exchange, 200, json(file).toString());
			} else if (method.equals("PATCH")) {
				JsonObject metadata = body(exchange);
				File parent = query.containsKey("addParents") ? ids.get(query.get("addParents")) : file.getParentFile();
				File moved = new File(parent, metadata.has("name") ? metadata.get("name").getAsString() : file.getName());
				if (moved.exists()) {
					error(exchange, 409, "The folder holds that name already");
				} else {
					Files.move(file.toPath(), moved.toPath());
					ids.replaceAll((known, was) -> was.toPath().startsWith(file.toPath()) ? moved.toPath().resolve(file.toPath().relativize(was.toPath())).toFile() : was);
					send(exchange, 200, json(moved).toString());
				}
			} else if (method.equals("DELETE")) {
				delete(file);
				ids.values().removeIf(was -> was.toPath().startsWith(file.toPath()));
				exchange.sendResponseHeaders(204, -1);
			} else {
				error(exchange, 400, "Not served");
			}
		} finally {
			exchange.close();
		}
	}

	private void list(HttpExchange exchange, String q) throws IOException {
		File parent = null;
		Map<String, String> equal = new HashMap<>();
		Map<String, String> unequal = new HashMap<>();
		// Only the 'in parents' clause and comparisons against quoted strings are applied;
		// unquoted ones such as trashed = false match but are skipped, and and, or and not are
		// ignored, whereas Drive applies the whole query.
		Matcher clause = CLAUSE.matcher(q);
		while (clause.find()) {
			if (clause.group(1) != null) {
				parent = ids.get(unescape(clause.group(1)));
			} else if (clause.group(4) != null) {
				(clause.group(3).equals("=") ? equal : unequal).put(clause.group(2), unescape(clause.group(4)));
			}
		}
		// A query without an 'in parents' clause gives 404 here, where Drive would search all
		// files.
		File[] children = parent == null ? null : parent.listFiles();
		if (children == null) {
			error(exchange, 404, "File not found");
			return;
		}
		JsonArray files = new JsonArray();
		for (File child : children) {
			JsonObject json = json(child);
			if (equal.entrySet().stream().allMatch(e -> json.get(e.getKey()).getAsString().equals(e.getValue())) //
					&& unequal.entrySet().stream().noneMatch(e -> json.get(e.getKey()).getAsString().equals(e.getValue()))) {
				files.add(json);
			}
		}
		JsonObject list = new JsonObject();
		list.add("files", files);
		// The whole folder comes back in one answer with no nextPageToken; pageSize is not read.
		send(exchange, 200, list.toString());
	}

	/**
	 * Stores one part of a resumable upload; the last one replaces the file's content.
	 */
	private void chunk(HttpExchange exchange, File[] upload) throws IOException {
		Matcher range = RANGE.matcher(exchange.getRequestHeaders().getFirst("Content-Range"));
		if (upload == null || !range.matches()) {
			error(exchange, 404, "No such upload");
			return;
		}
		try (OutputStream out = new FileOutputStream(upload[1], true)) {
			in(exchange).transferTo(out);
		}
		if (upload[1].length() < Long.parseLong(range.group(3))) {
			exchange.getResponseHeaders().set("Range", "bytes=0-" + (upload[1].length() - 1));
			exchange.sendResponseHeaders(308, -1);
			return;
		}
		Files.move(upload[1].toPath(), upload[0].toPath(), StandardCopyOption.REPLACE_EXISTING);
		uploads.values().remove(upload);
		send(exchange, 200, json(upload[0]).toString());
	}

	private JsonObject json(File file) {
		String id = null;
		for (Map.Entry<String, File> known : ids.entrySet()) {
			if (known.getValue().equals(file)) {
				id = known.getKey();
			}
		}
		if (id == null) {
			id = "id" + ++next;
			ids.put(id, file);
		}
		JsonObject json = new JsonObject();
		json.addProperty("kind", "drive#file");
		json.addProperty("id", id);
		json.addProperty("name", file.getName());
		// Each file is reported as application/octet-stream, whereas Drive keeps the type given
		// when the file was created or uploaded.
		json.addProperty("mimeType", file.isDirectory() ? FOLDER : "application/octet-stream");
		if (file.isFile()) {
			json.addProperty("size", Long.toString(file.length()));
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		json.addProperty("modifiedTime", format.format(new Date(file.lastModified())));
		return json;
	}

	private static void error(HttpExchange exchange, int status, String message) throws IOException {
		JsonObject error = new JsonObject();
		error.addProperty("code", status);
		error.addProperty("message", message);
		JsonObject body = new JsonObject();
		body.add("error", error);
		send(exchange, status, body.toString());
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JsonObject body(HttpExchange exchange) throws IOException {
		String body = new String(in(exchange).readAllBytes(), StandardCharsets.UTF_8);
		return body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
	}

	/**
	 * The request body, unpacked where the client compressed it.
	 */
	private static InputStream in(HttpExchange exchange) throws IOException {
		return "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> query = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static String unescape(String quoted) {
		return quoted.replaceAll("\\\\(.)", "$1");
	}

	private static void delete(File file) throws IOException {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		Files.delete(file.toPath());
	}
}
