/*
 * Serves Graph drive-item calls from the folders under root, with each item id derived from the
 * item's path.
 */
package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Microsoft Graph (OneDrive and SharePoint files) on 127.0.0.1 (JDK HttpServer),
 * backed by a folder: its subfolder "me" is the signed-in user's OneDrive, "documents" and
 * "archive" are the two drives of the one SharePoint site {@link #SITE_URL}. Sign-in is not
 * rebuilt: requests must carry the one access token the server was made with, others get 401.
 * Under {@link #baseUrl()} it answers the calls the app makes:
 * <ul>
 * <li>GET me; GET sites/{host}:/{path} (the site); GET sites/{id}/drives</li>
 * <li>on a drive (me/drive or drives/{id}), items by path (root, root:/a/b, root:/a/b:/action):
 * GET item; GET :/children; POST :/children (a folder; 409 where the name is taken); GET
 * :/content; PUT :/content (conflictBehavior fail or replace); POST :/createUploadSession, then
 * PUT of Content-Range chunks to its uploadUrl (no token); PATCH item (new parentReference id and
 * name; 409 where the target is taken); DELETE item</li>
 * </ul>
 * An item's id is its drive and path, encoded.
 */
public class GraphServer implements AutoCloseable {

	public static final String SITE_URL = "https://example.sharepoint.com/sites/team";
	private static final String SITE = "example.sharepoint.com:/sites/team";
	private static final String SITE_ID = "example.sharepoint.com,team";
	private static final String[][] SITE_DRIVES = {{"documents", "Documents"}, {"archive", "Archive"}};
	private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

	private final File root;
	private final String accessToken;
	private final HttpServer server;
	private final Map<String, File[]> uploads = new ConcurrentHashMap<>();

	public GraphServer(File root, String accessToken) throws IOException {
		this.root = root;
		this.accessToken = accessToken;
		for (String drive : new String[] {"me", "documents", "archive"}) {
			new File(root, drive).mkdirs();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.0";
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String[] path = exchange.getRequestURI().getRawPath().substring("/v1.0/".length()).split("/");
			for (int i = 0; i < path.length; i++) {
				path[i] = URLDecoder.decode(path[i].replace("+", "%2B"), "UTF-8");
			}
			if (path[0].equals("upload")) {
				upload(exchange, path[1]);
			} else if (!("Bearer " + accessToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				error(exchange, 401, "InvalidAuthenticationToken");
			} else if (path[0].equals("me") && path.length == 1) {
				// The user is fixed here, while Graph answers with the profile of the token's own
				// user.
				send(exchange, 200, new JSONObject().put("displayName", "Stub User").put("userPrincipalName", "user@example.com"));
			} else if (path[0].equals("sites")) {
				site(exchange, path);
			} else if (path[0].equals("me") && path[1].equals("drive")) {
				drive(exchange, "me", Arrays.copyOfRange(path, 2, path.length));
			} else if (path[0].equals("drives") && new File(root, path[1]).isDirectory()) {
				drive(exchange, path[1], Arrays.copyOfRange(path, 2, path.length));
			} else {
				error(exchange, 404, "itemNotFound");
			}
		} catch (JSONException | RuntimeException e) {
			error(exchange, 400, "invalidRequest");
		}
	}

	private void site(HttpExchange exchange, String[] path) throws IOException, JSONException {
		String site = String.join("/", Arrays.copyOfRange(path, 1, path.length));
		if (site.equals(SITE)) {
			send(exchange, 200, new JSONObject().put("id", SITE_ID).put("webUrl", SITE_URL));
		} else if (site.equals(SITE_ID + "/drives")) {
			JSONArray drives = new JSONArray();
			for (String[] drive : SITE_DRIVES) {
				drives.put(new JSONObject().put("id", drive[0]).put("name", drive[1]).put("driveType", "documentLibrary"));
			}
			send(exchange, 200, new JSONObject().put("value", drives));
		} else {
			error(exchange, 404, "itemNotFound");
		}
	}

	/**
	 * rest: root, or root: followed by the path, whose last name ends in ':' where an action follows.
	 */
	private void drive(HttpExchange exchange, String drive, String[] rest) throws IOException, JSONException {
		String relative = "";
		int next = 1;
		if (rest[0].equals("root:")) {
			for (boolean end = false; next < rest.length && !end; next++) {
				end = rest[next].endsWith(":");
				relative += "/" + (end ? rest[next].substring(0, rest[next].length() - 1) : rest[next]);
			}
		} else if (!rest[0].equals("root")) {
			error(exchange, 404, "itemNotFound");
			return;
		}
		File file = new File(new File(root, drive), relative);
		String action = next < rest.length ? rest[next] : "";
		String method = exchange.getRequestMethod();
		// Only replace is read, so rename, which Graph accepts, acts like fail.
		boolean replace = String.valueOf(exchange.getRequestURI().getQuery()).contains("conflictBehavior=replace");
		if (method.equals("PUT") && action.equals("content")) {
			if (!file.getParentFile().isDirectory()) {
				error(exchange, 404, "itemNotFound");
			} else if (file.exists() && !replace) {
				error(exchange, 409, "nameAlreadyExists");
			} else {
				int status = file.exists() ? 200 : 201;
				Files.copy(exchange.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				send(exchange, status, item(file));
			}
		} else if (method.equals("POST") && action.equals("createUploadSession")) {
			replace = new JSONObject(body(exchange)).getJSONObject("item").optString("@microsoft.graph.conflictBehavior").equals("replace");
			if (!file.getParentFile().isDirectory()) {
				error(exchange, 404, "itemNotFound");
			} else if (file.exists() && !replace) {
				error(exchange, 409, "nameAlreadyExists");
			} else {
				String session = UUID.randomUUID().toString();
				uploads.put(session, new File[] {file, File.createTempFile("upload", null, root)});
				// The session never expires here, and no expirationDateTime is given.
				send(exchange, 200, new JSONObject().put("uploadUrl", baseUrl() + "/upload/" + session).put("nextExpectedRanges", new JSONArray().put("0-")));
			}
		} else if (!file.exists()) {
			error(exchange, 404, "itemNotFound");
		} else if (method.equals("GET") && action.equals("children")) {
			JSONArray children = new JSONArray();
			File[] files = file.listFiles();
			Arrays.sort(files, Comparator.comparing(File::getName));
			for (File child : files) {
				children.put(item(child));
			}
			// All children come back in one answer, never paged with @odata.nextLink.
			send(exchange, 200, new JSONObject().put("value", children));
		} else if (method.equals("POST") && action.equals("children")) {
			JSONObject folder = new JSONObject(body(exchange));
			File created = new File(file, folder.getString("name"));
			if (created.exists()) {
				error(exchange, 409, "nameAlreadyExists");
			} else {
				created.mkdir();
				send(exchange, 201, item(created));
			}
		} else if (method.equals("GET") && action.equals("content")) {
			// Graph answers with a 302 redirect to a download URL; this stub sends the bytes
			// itself.
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file.toPath(), out);
			}
		} else if (method.equals("GET") && action.isEmpty()) {
			send(exchange, 200, item(file));
		} else if (method.equals("PATCH") && action.isEmpty()) {
			JSONObject change = new JSONObject(body(exchange));
			// Both parentReference.id and name must be given, or the JSONException gives 400;
			// Graph accepts either alone.
			File parent = file(change.getJSONObject("parentReference").getString("id"));
			File target = new File(parent, change.getString("name"));
			if (target.exists()) {
				error(exchange, 409, "nameAlreadyExists");
			} else {
				Files.move(file.toPath(), target.toPath());
				send(exchange, 200, item(target));
			}
		} else if (method.equals("DELETE") && action.isEmpty()) {
			// The deletion is permanent here, while Graph moves the item to the recycle bin.
			delete(file);
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
		} else {
			error(exchange, 400, "invalidRequest");
		}
	}

	/**
	 * A chunk of an upload session; the last one puts the file in place.
	 */
	private void upload(HttpExchange exchange, String session) throws IOException, JSONException {
		File[] upload = uploads.get(session);
		Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Content-Range")));
		if (upload == null) {
			error(exchange, 404, "itemNotFound");
		} else if (!range.matches() || Long.parseLong(range.group(1)) != upload[1].length()) {
			error(exchange, 416, "invalidRange");
		} else {
			try (InputStream in = exchange.getRequestBody(); OutputStream out = new FileOutputStream(upload[1], true)) {
				in.transferTo(out);
			}
			long total = Long.parseLong(range.group(3));
			if (upload[1].length() < total) {
				send(exchange, 202, new JSONObject().put("nextExpectedRanges", new JSONArray().put(upload[1].length() + "-")));
			} else {
				uploads.remove(session);
				int status = upload[0].exists() ? 200 : 201;
				Files.move(upload[1].toPath(), upload[0].toPath(), StandardCopyOption.REPLACE_EXISTING);
				send(exchange, status, item(upload[0]));
			}
		}
	}

	private JSONObject item(File file) throws JSONException {
		// The id changes when an item is moved or renamed, unlike Graph ids.
		JSONObject item = new JSONObject() //
				.put("id", Base64.getUrlEncoder().encodeToString(root.toPath().relativize(file.toPath()).toString().getBytes(StandardCharsets.UTF_8))) //
				.put("name", file.getName()) //
				.put("lastModifiedDateTime", Instant.ofEpochMilli(file.lastModified()).toString());
		if (file.isDirectory()) {
			// A folder's size is always 0 here, while Graph gives the total size of its contents.
			return item.put("size", 0).put("folder", new JSONObject().put("childCount", file.list().length));
		}
		return item.put("size", file.length()).put("file", new JSONObject().put("mimeType", "application/octet-stream"));
	}

	private File file(String id) {
		return new File(root, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	private static String body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString("UTF-8");
		}
	}

	private static void error(HttpExchange exchange, int status, String code) throws IOException {
		try {
			send(exchange, status, new JSONObject().put("error", new JSONObject().put("code", code).put("message", code)));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
