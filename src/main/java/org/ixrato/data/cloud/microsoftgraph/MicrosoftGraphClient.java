package org.ixrato.data.cloud.microsoftgraph;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.OnedriveCloud;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Microsoft Graph's HTTP API (v1.0) over OkHttp, with the access token of a OneDrive or SharePoint
 * cloud. The system property {@value #GRAPH_URL} points it at another server than Microsoft's.
 */
public class MicrosoftGraphClient {

	public static final String GRAPH_URL = "ixrato.graphUrl";
	private static final String DEFAULT_GRAPH_URL = "https://graph.microsoft.com/v1.0";
	private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
	private static final OkHttpClient HTTP = new OkHttpClient();

	private final Cloud cloud;
	private final String accessToken;

	public MicrosoftGraphClient(Cloud cloud) {
		this.cloud = cloud;
		this.accessToken = cloud instanceof OnedriveCloud ? ((OnedriveCloud) cloud).accessToken() : ((SharepointCloud) cloud).accessToken();
	}

	public HttpUrl.Builder url(String... segments) {
		HttpUrl.Builder url = HttpUrl.get(System.getProperty(GRAPH_URL, DEFAULT_GRAPH_URL)).newBuilder();
		for (String segment : segments) {
			url.addPathSegment(segment);
		}
		return url;
	}

	/**
	 * The object at the URL; null where there is none.
	 */
	public JSONObject get(HttpUrl url, String subject) throws BackendException {
		try {
			return send("GET", url, null, subject);
		} catch (NoSuchCloudFileException e) {
			return null;
		}
	}

	/**
	 * The values of a collection, page by page.
	 */
	public List<JSONObject> values(HttpUrl url, String subject) throws BackendException {
		List<JSONObject> values = new ArrayList<>();
		for (String next = url.toString(); next != null; ) {
			JSONObject page = json(new Request.Builder().url(next), true, subject);
			JSONArray array = page.optJSONArray("value");
			for (int i = 0; array != null && i < array.length(); i++) {
				values.add(array.optJSONObject(i));
			}
			next = page.optString("@odata.nextLink", null);
		}
		return values;
	}

	public JSONObject send(String method, HttpUrl url, JSONObject body, String subject) throws BackendException {
		return json(new Request.Builder().url(url).method(method, body == null ? null : RequestBody.create(body.toString(), JSON)), true, subject);
	}

	/**
	 * The answer's JSON body, empty where it has none.
	 */
	public JSONObject json(Request.Builder request, boolean authorized, String subject) throws BackendException {
		try (Response response = open(request, authorized, subject)) {
			String body = response.body().string();
			return body.isEmpty() ? new JSONObject() : new JSONObject(body);
		} catch (IOException | JSONException e) {
			throw new BackendException(e);
		}
	}

	/**
	 * A successful response, to be closed. The token goes only to Graph itself (authorized), not to
	 * the pre-authenticated URLs it hands out.
	 */
	public Response open(Request.Builder request, boolean authorized, String subject) throws BackendException {
		if (authorized && accessToken != null) {
			request.header("Authorization", "Bearer " + accessToken);
		}
		try {
			Response response = HTTP.newCall(request.build()).execute();
			if (response.isSuccessful()) {
				return response;
			}
			String error = response.code() + " " + response.body().string();
			response.close();
			switch (response.code()) {
				case 401:
					throw new AuthenticationException(cloud, new BackendException(error));
				case 404:
					throw new NoSuchCloudFileException(subject);
				case 409:
					throw new CloudNodeAlreadyExistsException(subject);
				default:
					throw new BackendException(subject + ": " + error);
			}
		} catch (IOException e) {
			throw new BackendException(e);
		}
	}
}
