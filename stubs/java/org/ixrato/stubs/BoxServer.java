package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Box's API and upload servers, which cannot be reached: answers the requests the Box
 * SDK makes for the app (current user, folder items, create, move and delete of files and folders,
 * file info, upload of new files and versions, download) over HTTPS on 127.0.0.1, storing into a plain
 * folder; folder "0" is that folder. Sign-in is a plain stand-in: oauth2/token trades any
 * authorization code, and a refresh token it handed out, for tokens of the one local account;
 * oauth2/revoke drops a token. The app reaches it when its Box API base URL setting is
 * {@link #url()}.
 */
public class BoxServer extends FolderServer {

	public static final String LOGIN = "local@127.0.0.1";
	public static final String USER_ID = "1";

	private BoxServer(Path root) throws Exception {
		super(root);
	}

	public static BoxServer start(Path root) throws Exception {
		return new BoxServer(root);
	}

	/**
	 * The base URL of the API, the upload API and sign-in.
	 */
	public String url() {
		return "https://127.0.0.1:" + port() + "/";
	}

	@Override
	void handle(HttpExchange exchange) throws Exception {
		List<String> segments = new ArrayList<>();
		for (String segment : exchange.getRequestURI().getPath().split("/")) {
			if (!segment.isEmpty()) {
				segments.add(segment);
			}
		}
		String method = exchange.getRequestMethod();
		if (segments.get(0).equals("oauth2")) {
			Map<String, String> form = query(new String(body(exchange), StandardCharsets.UTF_8));
			if (segments.get(1).equals("revoke")) {
				revoke(form.get("token"));
				send(exchange, 200, new byte[0]);
			} else {
				token(exchange, form);
			}
			return;
		}
		if (!signedIn(exchange)) {
			exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer realm=\"Service\", error=\"invalid_token\"");
			send(exchange, 401, new byte[0]);
			return;
		}
		// 2.0/<kind>[/<id>[/<what>]]
		String kind = segments.get(1);
		String id = segments.size() > 2 ? segments.get(2) : null;
		String what = segments.size() > 3 ? segments.get(3) : null;
		if (kind.equals("users")) {
			sendJson(exchange, 200, new JSONObject().put("type", "user").put("id", USER_ID).put("name", "Local account").put("login", LOGIN));
			return;
		}
		if (kind.equals("files") && "content".equals(id) || "content".equals(what) && method.equals("POST")) {
			upload(exchange, "content".equals(id) ? null : id);
			return;
		}
		Path node = id == null ? null : path(Long.parseLong(id));
		if (id != null && (node == null || kind.equals("files") != Files.isRegularFile(node))) {
			error(exchange, 404, "not_found");
			return;
		}
		switch (method) {
			case "GET":
				if ("items".equals(what)) {
					items(exchange, node);
				} else if ("content".equals(what)) {
					exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
					send(exchange, 200, Files.readAllBytes(node));
				} else {
					sendJson(exchange, 200, info(node));
				}
				break;
			case "POST":
				JSONObject created = new JSONObject(new String(body(exchange), StandardCharsets.UTF_8));
				Path parent = path(Long.parseLong(created.getJSONObject("parent").getString("id")));
				Path folder = parent == null ? null : parent.resolve(created.getString("name"));
				if (folder == null) {
					error(exchange, 404, "not_found");
				} else if (Files.exists(folder)) {
					error(exchange, 409, "item_name_in_use");
				} else {
					Files.createDirectory(folder);
					sendJson(exchange, 201, info(folder));
				}
				break;
			case "PUT":
				JSONObject change = new JSONObject(new String(body(exchange), StandardCharsets.UTF_8));
				Path to = change.has("parent") ? path(Long.parseLong(change.getJSONObject("parent").getString("id"))) : node.getParent();
				Path target = to == null ? null : to.resolve(change.optString("name", node.getFileName().toString()));
				if (target == null) {
					error(exchange, 404, "not_found");
				} else if (!target.equals(node) && Files.exists(target)) {
					error(exchange, 409, "item_name_in_use");
				} else {
					move(node, target);
					sendJson(exchange, 200, info(target));
				}
				break;
			case "DELETE":
				delete(node);
				send(exchange, 204, new byte[0]);
				break;
			default:
				error(exchange, 405, "method_not_allowed");
		}
	}

	private synchronized void token(HttpExchange exchange, Map<String, String> form) throws Exception {
		boolean granted = "authorization_code".equals(form.get("grant_type")) //
				? form.get("code") != null && !form.get("code").isEmpty() //
				: tokens.values().remove(form.get("refresh_token"));
		if (!granted) {
			sendJson(exchange, 400, new JSONObject().put("error", "invalid_grant").put("error_description", "Invalid grant"));
			return;
		}
		String refreshToken = UUID.randomUUID().toString();
		sendJson(exchange, 200, new JSONObject() //
				.put("access_token", issueToken(refreshToken)) //
				.put("refresh_token", refreshToken) //
				.put("expires_in", 3600) //
				.put("token_type", "bearer") //
				.put("restricted_to", new JSONArray()));
	}

	private synchronized void revoke(String token) {
		tokens.remove(token);
		tokens.values().remove(token);
	}

	private void items(HttpExchange exchange, Path folder) throws Exception {
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
		int limit = Integer.parseInt(query.getOrDefault("limit", "100"));
		List<Path> children = new ArrayList<>();
		try (var listing = Files.list(folder)) {
			listing.sorted().forEach(children::add);
		}
		JSONArray entries = new JSONArray();
		for (Path child : children.subList(Math.min(offset, children.size()), Math.min(offset + limit, children.size()))) {
			entries.put(info(child));
		}
		sendJson(exchange, 200, new JSONObject().put("total_count", children.size()).put("entries", entries).put("offset", offset).put("limit", limit));
	}

	private void upload(HttpExchange exchange, String fileId) throws Exception {
		Map<String, byte[]> parts = multipart(exchange);
		Path file;
		if (fileId == null) {
			JSONObject attributes = new JSONObject(new String(parts.get("attributes"), StandardCharsets.UTF_8));
			Path folder = path(Long.parseLong(attributes.getJSONObject("parent").getString("id")));
			if (folder == null) {
				error(exchange, 404, "not_found");
				return;
			}
			file = folder.resolve(attributes.getString("name"));
			if (Files.exists(file)) {
				error(exchange, 409, "item_name_in_use");
				return;
			}
		} else {
			file = path(Long.parseLong(fileId));
			if (file == null) {
				error(exchange, 404, "not_found");
				return;
			}
		}
		Files.write(file, parts.get("file"));
		sendJson(exchange, 201, new JSONObject().put("total_count", 1).put("entries", new JSONArray().put(info(file))));
	}

	private JSONObject info(Path node) throws Exception {
		boolean folder = Files.isDirectory(node);
		JSONObject info = new JSONObject() //
				.put("type", folder ? "folder" : "file") //
				.put("id", String.valueOf(id(node))) //
				.put("etag", "0") //
				.put("name", node.equals(root) ? "All Files" : node.getFileName().toString()) //
				.put("modified_at", Files.getLastModifiedTime(node).toInstant().truncatedTo(ChronoUnit.SECONDS).toString());
		return folder ? info : info.put("size", Files.size(node));
	}

	private static void error(HttpExchange exchange, int status, String code) throws Exception {
		sendJson(exchange, status, new JSONObject().put("type", "error").put("status", status).put("code", code).put("message", code));
	}
}
