package org.ixrato.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Dropbox API v2 servers, which can't be reached: an HTTP server on 127.0.0.1 that
 * keeps one account's files in a plain folder and serves the calls the app makes (current account,
 * list folder, metadata, create folder, upload, download, move, delete, token revoke) in the
 * API's JSON form, with its error bodies. Dropbox sign-in is not rebuilt: {@link #signIn(String)}
 * stands in for it and hands out an access token for the account. Point the app at it with the
 * system property {@code ixrato.dropboxUrl} set to {@link #url()}.
 */
public class DropboxServer implements AutoCloseable {

	private final File folder;
	private final HttpServer server;
	private final Map<String, String> tokens = new ConcurrentHashMap<>();

	public DropboxServer(File folder) throws IOException {
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * The sign-in stand-in: a new access token for the account of the given email address.
	 */
	public String signIn(String email) {
		String token = UUID.randomUUID().toString();
		tokens.put(token, email);
		return token;
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String authorization = exchange.getRequestHeaders().getFirst("Authorization");
			String email = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
			if (email == null) {
				error(exchange, 401, "invalid_access_token", new JsonObject());
				return;
			}
			String route = exchange.getRequestURI().getPath();
			String arg = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
			JsonObject args = arg != null ? JsonParser.parseString(arg).getAsJsonObject() : body(exchange);
			switch (route) {
				case "/2/users/get_current_account":
					reply(exchange, account(email));
					break;
				case "/2/auth/token/revoke":
					tokens.remove(authorization.replace("Bearer ", ""));
					reply(exchange, null);
					break;
				case "/2/files/get_metadata":
					File node = file(args, "path");
					if (node.exists()) {
						reply(exchange, metadata(node));
					} else {
						error(exchange, 409, "path", notFound());
					}
					break;
				case "/2/files/list_folder":
					File[] children = file(args, "path").listFiles();
					if (children == null) {
						error(exchange, 409, "path", notFound());
						break;
					}
					JsonArray entries = new JsonArray();
					for (File child : children) {
						entries.add(metadata(child));
					}
					JsonObject list = new JsonObject();
					list.add("entries", entries);
					list.addProperty("cursor", "none");
					list.addProperty("has_more", false);
					reply(exchange, list);
					break;
				case "/2/files/create_folder_v2":
					File created = file(args, "path");
					if (created.exists()) {
						error(exchange, 409, "path", conflict());
					} else {
						Files.createDirectories(created.toPath());
						reply(exchange, result(created));
					}
					break;
				case "/2/files/upload":
					File upload = file(args, "path");
					if (upload.exists() && !args.get("mode").toString().contains("overwrite")) {
						exchange.getRequestBody().transferTo(OutputStream.nullOutputStream());
						JsonObject failed = new JsonObject();
						failed.add("reason", conflict());
						failed.addProperty("upload_session_id", "none");
						error(exchange, 409, "path", failed);
						break;
					}
					Files.createDirectories(upload.getParentFile().toPath());
					Files.copy(exchange.getRequestBody(), upload.toPath(), StandardCopyOption.REPLACE_EXISTING);
					reply(exchange, metadata(upload));
					break;
				case "/2/files/download":
					File download = file(args, "path");
					if (!download.isFile()) {
						error(exchange, 409, "path", notFound());
						break;
					}
					exchange.getResponseHeaders().set("Dropbox-API-Result", metadata(download).toString());
					exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
					exchange.sendResponseHeaders(200, download.length());
					Files.copy(download.toPath(), exchange.getResponseBody());
					break;
				case "/2/files/delete_v2":
					File deleted = file(args, "path");
					if (!deleted.exists()) {
						error(exchange, 409, "path_lookup", notFound());
						break;
					}
					JsonObject result = result(deleted);
					delete(deleted);
					reply(exchange, result);
					break;
				case "/2/files/move_v2":
					File from = file(args, "from_path");
					File to = file(args, "to_path");
					if (!from.exists()) {
						error(exchange, 409, "from_lookup", notFound());
					} else if (to.exists()) {
						error(exchange, 409, "to", conflict());
					} else {
						Files.createDirectories(to.getParentFile().toPath());
						Files.move(from.toPath(), to.toPath());
						reply(exchange, result(to));
					}
					break;
				default:
					exchange.sendResponseHeaders(404, -1);
			}
		} finally {
			exchange.close();
		}
	}

	private File file(JsonObject args, String name) {
		return new File(folder, args.get(name).getAsString());
	}

	private JsonObject account(String email) {
		JsonObject name = new JsonObject();
		for (String field : new String[] {"given_name", "surname", "familiar_name", "display_name", "abbreviated_name"}) {
			name.addProperty(field, email);
		}
		JsonObject type = new JsonObject();
		type.addProperty(".tag", "basic");
		JsonObject root = new JsonObject();
		root.addProperty(".tag", "user");
		root.addProperty("root_namespace_id", "1");
		root.addProperty("home_namespace_id", "1");
		JsonObject account = new JsonObject();
		account.addProperty("account_id", "dbid:" + String.format("%35s", Integer.toHexString(email.hashCode())).replace(' ', '0'));
		account.add("name", name);
		account.addProperty("email", email);
		account.addProperty("email_verified", true);
		account.addProperty("disabled", false);
		account.addProperty("locale", "en");
		account.addProperty("referral_link", "http://127.0.0.1/");
		account.addProperty("is_paired", false);
		account.add("account_type", type);
		account.add("root_info", root);
		return account;
	}

	private JsonObject metadata(File file) {
		String path = folder.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
		JsonObject metadata = new JsonObject();
		metadata.addProperty(".tag", file.isDirectory() ? "folder" : "file");
		metadata.addProperty("name", file.getName());
		metadata.addProperty("id", "id:" + Integer.toHexString(path.hashCode()));
		metadata.addProperty("path_display", "/" + path);
		metadata.addProperty("path_lower", "/" + path.toLowerCase());
		if (file.isFile()) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			String modified = format.format(new Date(file.lastModified()));
			metadata.addProperty("client_modified", modified);
			metadata.addProperty("server_modified", modified);
			metadata.addProperty("rev", String.format("%016x", file.lastModified()));
			metadata.addProperty("size", file.length());
		}
		return metadata;
	}

	private JsonObject result(File file) {
		JsonObject result = new JsonObject();
		result.add("metadata", metadata(file));
		return result;
	}

	private static JsonObject notFound() {
		JsonObject lookup = new JsonObject();
		lookup.addProperty(".tag", "not_found");
		return lookup;
	}

	private static JsonObject conflict() {
		JsonObject kind = new JsonObject();
		kind.addProperty(".tag", "file");
		JsonObject write = new JsonObject();
		write.addProperty(".tag", "conflict");
		write.add("conflict", kind);
		return write;
	}

	/**
	 * An error body: the tag of the route's error union, its value under the tag's name (or its
	 * fields beside the tag for a struct value such as the upload's).
	 */
	private static void error(HttpExchange exchange, int status, String tag, JsonObject value) throws IOException {
		JsonObject error = new JsonObject();
		error.addProperty(".tag", tag);
		if (value.has(".tag")) {
			error.add(tag, value);
		} else {
			value.entrySet().forEach(field -> error.add(field.getKey(), field.getValue()));
		}
		JsonObject body = new JsonObject();
		body.addProperty("error_summary", tag + "/");
		body.add("error", error);
		send(exchange, status, body.toString());
	}

	private static void reply(HttpExchange exchange, JsonObject body) throws IOException {
		send(exchange, 200, body == null ? "null" : body.toString());
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static JsonObject body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return body.isBlank() || body.equals("null") ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
		}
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
