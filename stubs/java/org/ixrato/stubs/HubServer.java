package org.ixrato.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Hub, the service that hands out the keys of hub vaults, on 127.0.0.1 (JDK
 * HttpServer). A user is known by an access token (the hub's sign-in pages are not rebuilt: a test
 * stands for a login with {@link #logIn}); what its web pages would set up, the user's key and who
 * may open which vault, tests give with {@link #addUser} and {@link #grant}. It only keeps and
 * hands out sealed keys, never opening them:
 * <ul>
 * <li>POST /token: the form's authorization code, once, for its access token
 * ({"access_token"}), if the form's code_verifier hashes (SHA-256, Base64url) to the login's
 * code_challenge; 400 otherwise</li>
 * <li>GET /users/me: the user's key as added (JSON with privateKey, sealed with the setup code)</li>
 * <li>PUT /devices/{id}: registers a device for the user (the JSON body, holding userKey)</li>
 * <li>GET /vaults/{vault}/keys/{device}: the vault's key for a device the user registered:
 * {"vaultKey", "device" (as registered), "paidLicense"}; 404 for an unknown device, 403 without
 * access</li>
 * </ul>
 * A hub vault's config names it: its API base URL is {@link #apiBaseUrl()}, its key id ends in the
 * vault's id. Answers paidLicense false unless a test sets it.
 */
public class HubServer implements AutoCloseable {

	private final HttpServer server;
	private final Map<String, String> users = new ConcurrentHashMap<>();
	private final Map<String, String> vaultKeys = new ConcurrentHashMap<>();
	private final Map<String, String[]> devices = new ConcurrentHashMap<>();
	private final Map<String, String[]> codes = new ConcurrentHashMap<>();
	private volatile boolean paidLicense;

	public HubServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public URI apiBaseUrl() {
		return URI.create("http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public void addUser(String accessToken, String userKeyJson) {
		users.put(accessToken, userKeyJson);
	}

	/**
	 * The user of accessToken logged in on a login page opened with codeChallenge: the code that
	 * its redirect hands back.
	 */
	public String logIn(String accessToken, String codeChallenge) {
		String code = UUID.randomUUID().toString();
		codes.put(code, new String[] {accessToken, codeChallenge});
		return code;
	}

	public void grant(String vaultId, String accessToken, String vaultKeyJwe) {
		vaultKeys.put(vaultId + "/" + accessToken, vaultKeyJwe);
	}

	public void setPaidLicense(boolean paidLicense) {
		this.paidLicense = paidLicense;
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
		String method = exchange.getRequestMethod();
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		if (method.equals("POST") && String.join("/", path).equals("token")) {
			Map<String, String> form = new HashMap<>();
			for (String field : body(exchange.getRequestBody()).split("&")) {
				String[] pair = field.split("=", 2);
				form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length == 2 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
			}
			String[] login = codes.remove(form.getOrDefault("code", ""));
			if (login == null || !"authorization_code".equals(form.get("grant_type")) || !challenge(form.getOrDefault("code_verifier", "")).equals(login[1])) {
				send(exchange, 400, "{\"error\": \"invalid_grant\"}");
			} else {
				send(exchange, 200, "{\"access_token\": \"" + login[0] + "\", \"token_type\": \"Bearer\"}");
			}
		} else if (!users.containsKey(token)) {
			send(exchange, 401, "");
		} else if (method.equals("GET") && String.join("/", path).equals("users/me")) {
			send(exchange, 200, users.get(token));
		} else if (method.equals("PUT") && path.length == 2 && path[0].equals("devices")) {
			String[] device = devices.get(path[1]);
			if (device != null && !device[0].equals(token)) {
				send(exchange, 409, "");
			} else {
				devices.put(path[1], new String[] {token, body(exchange.getRequestBody())});
				send(exchange, 201, "");
			}
		} else if (method.equals("GET") && path.length == 4 && path[0].equals("vaults") && path[2].equals("keys")) {
			String[] device = devices.get(path[3]);
			String vaultKey = vaultKeys.get(path[1] + "/" + token);
			if (device == null || !device[0].equals(token)) {
				send(exchange, 404, "");
			} else if (vaultKey == null) {
				send(exchange, 403, "");
			} else {
				send(exchange, 200, "{\"vaultKey\": \"" + vaultKey + "\", \"device\": " + device[1] + ", \"paidLicense\": " + paidLicense + "}");
			}
		} else {
			send(exchange, 404, "");
		}
	}

	private static String challenge(String verifier) {
		try {
			return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String body(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		return body.toString(StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
