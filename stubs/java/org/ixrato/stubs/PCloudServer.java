/*
 * Serves pCloud-style API calls over a local folder: handle reads the method from the URL path,
 * merges query and form parameters, checks the token, maps fileid or path to a node under root and
 * answers JSON whose result number is 0 on success.
 */
package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Map;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for pCloud's API server, which cannot be reached: answers the API methods the pCloud SDK
 * calls for the app (userinfo, listfolder, stat, createfolder, uploadfile, deletefile,
 * deletefolderrecursive, renamefile, renamefolder, getfilelink and the download of such a link) over
 * HTTPS on 127.0.0.1, storing into a plain folder; parameters come in the query or a form body.
 * Sign-in is a plain stand-in: oauth2_token trades any authorization code for a token of the one
 * local account. A PCloud connection reaches it with its url set to {@link #host()}.
 */
public class PCloudServer extends FolderServer {

	public static final String EMAIL = "local@127.0.0.1";

	private static final int LOGIN_REQUIRED = 1000;
	private static final int INVALID_TOKEN = 2094;
	private static final int NO_PARENT = 2002;
	private static final int EXISTS = 2004;
	private static final int NO_FOLDER = 2005;
	private static final int NO_FILE = 2009;

	private PCloudServer(Path root) throws Exception {
		super(root);
	}

	public static PCloudServer start(Path root) throws Exception {
		return new PCloudServer(root);
	}

	/**
	 * The API host to store as a PCloud connection's url.
	 */
	public String host() {
		return "127.0.0.1:" + port();
	}

	@Override
	void handle(HttpExchange exchange) throws Exception {
		String method = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			query.putAll(query(new String(body(exchange), StandardCharsets.UTF_8)));
		}
		if (method.startsWith("dl/")) {
			// a file link from getfilelink: its number is the key, as the real links carry theirs
			Path file = path(Long.parseLong(method.substring(3)));
			send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : Files.readAllBytes(file));
			return;
		}
		if (method.equals("oauth2_token")) {
			// Any non-empty code is accepted and client_id and client_secret are ignored, unlike
			// pCloud, which exchanges only a code it issued to that app.
			answer(exchange, query.get("code") == null || query.get("code").isEmpty() ? error(2012, "Invalid 'code' provided.") : ok().put("access_token", issueToken(null)).put("token_type", "bearer").put("userid", 1));
			return;
		}
		if (!signedIn(exchange)) {
			boolean sent = exchange.getRequestHeaders().containsKey("Authorization");
			answer(exchange, sent ? error(INVALID_TOKEN, "Invalid 'access_token' provided.") : error(LOGIN_REQUIRED, "Log in required."));
			return;
		}
		Path path = query.containsKey("fileid") ? path(Long.parseLong(query.get("fileid"))) : query.containsKey("path") ? resolve(query.get("path")) : null;
		switch (method) {
			case "userinfo":
				// Quota is fixed at 1 TiB (1L << 40 bytes) and usedquota at 0 whatever the folder
				// holds, unlike pCloud, which reports the account's real figures.
				answer(exchange, ok().put("userid", 1).put("email", EMAIL).put("emailverified", true).put("quota", 1L << 40).put("usedquota", 0));
				break;
			case "listfolder":
				answer(exchange, !Files.isDirectory(path) ? error(NO_FOLDER, "Directory does not exist.") : ok().put("metadata", listing(path, "1".equals(query.get("nofiles")))));
				break;
			case "stat":
				answer(exchange, path == null || !Files.exists(path) ? error(NO_FILE, "File not found.") : ok().put("metadata", metadata(path)));
				break;
			case "createfolder":
				answer(exchange, created(path));
				break;
			case "uploadfile":
				answer(exchange, uploaded(path, exchange, query.get("mtime")));
				break;
			case "deletefile":
				answer(exchange, !Files.isRegularFile(path) ? error(NO_FILE, "File not found.") : deleted(path));
				break;
			case "deletefolderrecursive":
				answer(exchange, !Files.isDirectory(path) ? error(NO_FOLDER, "Directory does not exist.") : deleted(path));
				break;
			case "renamefile":
			case "renamefolder":
				answer(exchange, renamed(path, resolve(query.get("topath")), method.equals("renamefile")));
				break;
			case "getfilelink":
				// the SDK builds the link as https://HOST + path; the port rides at the start of the path
				answer(exchange, path == null || !Files.isRegularFile(path) ? error(NO_FILE, "File not found.") : ok() //
						.put("hosts", new JSONArray().put("127.0.0.1")) //
						.put("path", ":" + port() + "/dl/" + id(path)) //
						.put("expires", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + 3600));
				break;
			default:
				answer(exchange, error(1, "Unknown method."));
		}
	}

	private JSONObject created(Path folder) throws Exception {
		if (!Files.isDirectory(folder.getParent())) {
			return error(NO_PARENT, "A component of parent directory does not exist.");
		}
		if (Files.exists(folder)) {
			return error(EXISTS, "File or folder alredy exists.");
		}
		Files.createDirectory(folder);
		return ok().put("metadata", metadata(folder));
	}

	private JSONObject uploaded(Path folder, HttpExchange exchange, String mtime) throws Exception {
		if (!Files.isDirectory(folder)) {
			return error(NO_FOLDER, "Directory does not exist.");
		}
		Map<String, byte[]> parts = multipart(exchange);
		Path file = folder.resolve(new String(parts.get("filename"), StandardCharsets.UTF_8));
		Files.write(file, parts.get("file"));
		if (mtime != null) {
			Files.setLastModifiedTime(file, FileTime.from(Long.parseLong(mtime), TimeUnit.SECONDS));
		}
		return ok().put("fileids", new JSONArray().put(id(file))).put("metadata", new JSONArray().put(metadata(file)));
	}

	private JSONObject deleted(Path node) throws Exception {
		JSONObject metadata = metadata(node);
		delete(node);
		return ok().put("metadata", metadata);
	}

	private JSONObject renamed(Path from, Path to, boolean file) throws Exception {
		if (file ? !Files.isRegularFile(from) : !Files.isDirectory(from)) {
			return file ? error(NO_FILE, "File not found.") : error(NO_FOLDER, "Directory does not exist.");
		}
		if (!Files.isDirectory(to.getParent())) {
			return error(NO_PARENT, "A component of parent directory does not exist.");
		}
		if (Files.isDirectory(to) || !file && Files.exists(to)) {
			return error(EXISTS, "File or folder alredy exists.");
		}
		Files.deleteIfExists(to);
		move(from, to);
		return ok().put("metadata", metadata(to));
	}

	private Path resolve(String apiPath) {
		Path path = root.resolve(apiPath.replaceFirst("^/+", "")).normalize();
		return path.startsWith(root) ? path : root;
	}

	private JSONObject listing(Path folder, boolean noFiles) throws Exception {
		JSONArray contents = new JSONArray();
		try (var children = Files.list(folder)) {
			for (Path child : (Iterable<Path>) children::iterator) {
				if (!noFiles || Files.isDirectory(child)) {
					contents.put(metadata(child));
				}
			}
		}
		return metadata(folder).put("contents", contents);
	}

	private JSONObject metadata(Path node) throws Exception {
		long id = id(node);
		long modified = Files.getLastModifiedTime(node).to(TimeUnit.SECONDS);
		JSONObject metadata = new JSONObject() //
				.put("name", node.equals(root) ? "/" : node.getFileName().toString()) //
				.put("parentfolderid", node.equals(root) ? 0 : id(node.getParent())) //
				.put("created", modified) //
				.put("modified", modified) //
				.put("ismine", true).put("canread", true).put("canmodify", true).put("candelete", true).put("cancreate", true);
		if (Files.isDirectory(node)) {
			return metadata.put("isfolder", true).put("id", "d" + id).put("folderid", id);
		}
		// The hash is always "0" and the content type always application/octet-stream, whereas
		// pCloud reports a real content hash and the file's own type.
		return metadata.put("isfolder", false).put("id", "f" + id).put("fileid", id).put("size", Files.size(node)).put("contenttype", "application/octet-stream").put("hash", "0");
	}

	private static JSONObject ok() throws Exception {
		return new JSONObject().put("result", 0);
	}

	private static JSONObject error(int result, String message) throws Exception {
		return new JSONObject().put("result", result).put("error", message);
	}

	private static void answer(HttpExchange exchange, JSONObject json) throws IOException {
		// the API answers errors with HTTP 200 too; the result number tells them apart
		sendJson(exchange, 200, json);
	}
}
