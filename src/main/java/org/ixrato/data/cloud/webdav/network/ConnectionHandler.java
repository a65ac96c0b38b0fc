/*
 * Sends the WebDAV requests of one cloud through an OkHttp client and turns the replies into
 * domain results. Every request goes through execute, which maps TLS failures and HTTP error codes
 * to exceptions. PROPFIND replies are parsed into Resource values, and their decoded path segments
 * let a listing drop the folder's own entry. get leaves its body open for the caller, while the
 * other request methods close theirs.
 */
package org.ixrato.data.cloud.webdav.network;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.exception.authentication.CertificateUntrustedAuthenticationException;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The WebDAV requests on one server: PROPFIND, GET, PUT, MKCOL, MOVE and DELETE on URLs below its
 * base. A refused request becomes the domain's exception for its cause.
 */
public class ConnectionHandler {

	/**
	 * The WebDAV element namespace. Parsing is namespace-aware, so whatever prefix the server uses
	 * will match.
	 */
	private static final String DAV = "DAV:";
	/**
	 * Requests only the resource type, the length and the modification date, which are the three
	 * properties that parse reads.
	 */
	private static final RequestBody PROPFIND = RequestBody.create("<?xml version=\"1.0\" encoding=\"utf-8\"?>" //
			+ "<d:propfind xmlns:d=\"DAV:\"><d:prop><d:resourcetype/><d:getcontentlength/><d:getlastmodified/></d:prop></d:propfind>", //
			MediaType.get("application/xml; charset=utf-8"));

	private final WebDavCloud cloud;
	private final OkHttpClient client;
	private final HttpUrl base;
	private final PinningTrustManager trust;

	ConnectionHandler(WebDavCloud cloud, OkHttpClient client, HttpUrl base, PinningTrustManager trust) {
		this.cloud = cloud;
		this.client = client;
		this.base = base;
		this.trust = trust;
	}

	/**
	 * The URL of a path below the base ("" for the base itself, else "/a/b"); a folder's ends with
	 * a slash.
	 */
	public HttpUrl url(String path, boolean folder) {
		HttpUrl.Builder url = base.newBuilder();
		// Splitting on "/" and skipping empty parts accepts "/a/b", "a/b/" and "". addPathSegment
		// percent-encodes each name, so a name that contains "?" or a space stays one segment.
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				url.addPathSegment(name);
			}
		}
		if (folder) {
			// The empty segment produces the trailing slash. With the base path /dav/, "/a"
			// becomes /dav/a/ for a folder and /dav/a for a file.
			url.addPathSegment("");
		}
		return url.build();
	}

	/**
	 * The resource at the URL; null when there is none.
	 */
	public Resource resource(HttpUrl url) throws BackendException {
		List<Resource> found = propfind(url, 0);
		// Depth 0 asks about the URL alone, so the first response describes the resource itself; a
		// 404 arrives here as null.
		return found == null || found.isEmpty() ? null : found.get(0);
	}

	/**
	 * The members of the folder at the URL; null when there is no such folder.
	 */
	public List<Resource> members(HttpUrl folder) throws BackendException {
		List<Resource> found = propfind(folder, 1);
		if (found != null) {
			// A depth-1 reply also lists the folder itself. Comparing decoded segments finds that
			// entry however the server encoded its href and whether or not the href ends with a
			// slash.
			List<String> self = segments(folder);
			found.removeIf(resource -> resource.segments.equals(self));
		}
		return found;
	}

	/**
	 * The body of the file at the URL; the caller closes it.
	 */
	public ResponseBody get(HttpUrl url) throws BackendException {
		// The body is not closed here; read closes it with try-with-resources.
		return execute(new Request.Builder().url(url)).body();
	}

	public void put(HttpUrl url, RequestBody body) throws BackendException {
		execute(new Request.Builder().url(url).put(body)).close();
	}

	public void mkcol(HttpUrl url) throws BackendException {
		execute(new Request.Builder().url(url).method("MKCOL", null)).close();
	}

	/**
	 * Moves without overwriting: an existing target fails with CloudNodeAlreadyExistsException.
	 */
	public void move(HttpUrl from, HttpUrl to) throws BackendException {
		execute(new Request.Builder().url(from).method("MOVE", null).header("Destination", to.toString()).header("Overwrite", "F")).close();
	}

	public void delete(HttpUrl url) throws BackendException {
		execute(new Request.Builder().url(url).delete()).close();
	}

	private List<Resource> propfind(HttpUrl url, int depth) throws BackendException {
		try (Response response = execute(new Request.Builder().url(url).method("PROPFIND", PROPFIND).header("Depth", String.valueOf(depth)))) {
			// The body is parsed before the response closes. Hrefs are resolved against the
			// requested URL, so relative ones work too.
			return parse(response.body().byteStream(), url);
		} catch (NoSuchCloudFileException e) {
			return null;
		} catch (IOException | SAXException | ParserConfigurationException e) {
			throw new BackendException(e);
		}
	}

	private static List<Resource> parse(InputStream multistatus, HttpUrl requested) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		NodeList responses = factory.newDocumentBuilder().parse(multistatus).getElementsByTagNameNS(DAV, "response");
		List<Resource> resources = new ArrayList<>();
		for (int i = 0; i < responses.getLength(); i++) {
			Element response = (Element) responses.item(i);
			String size = text(response, "getcontentlength");
			String modified = text(response, "getlastmodified");
			// An href "/dav/a%20b/" yields the segments [dav, a b]: they are decoded, and the
			// trailing empty segment is removed.
			resources.add(new Resource(segments(requested.resolve(text(response, "href"))), //
					response.getElementsByTagNameNS(DAV, "collection").getLength() > 0, //
					size == null ? null : Long.valueOf(size), //
					modified == null ? null : Date.from(ZonedDateTime.parse(modified, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant())));
		}
		return resources;
	}

	private static String text(Element parent, String name) {
		NodeList found = parent.getElementsByTagNameNS(DAV, name);
		// Absent and blank elements both read as null, so callers only need to test for null.
		String text = found.getLength() == 0 ? "" : found.item(0).getTextContent().trim();
		return text.isEmpty() ? null : text;
	}

	private static List<String> segments(HttpUrl url) {
		List<String> segments = new ArrayList<>(url.pathSegments());
		// Dropping empty segments, such as the one a trailing slash leaves, makes a folder URL
		// compare equal whether or not it ends with a slash.
		segments.removeIf(String::isEmpty);
		return segments;
	}

	private Response execute(Request.Builder request) throws BackendException {
		Response response;
		try {
			response = client.newCall(request.build()).execute();
		} catch (SSLException e) {
			// If the trust manager holds a refused certificate, the failure carries that
			// certificate so the user can decide on it; otherwise the failure stays a plain
			// backend error.
			X509Certificate refused = trust.refused();
			throw refused != null ? new CertificateUntrustedAuthenticationException(refused, e) : new BackendException(e);
		} catch (IOException e) {
			throw new BackendException(e);
		}
		if (response.isSuccessful()) {
			return response;
		}
		// The response is closed before throwing, and its request and code stay readable after the
		// close.
		response.close();
		// For example, "MKCOL /dav/a/" names the request that failed.
		String what = response.request().method() + " " + response.request().url().encodedPath();
		switch (response.code()) {
			case 401:
				throw new AuthenticationException(cloud, null);
			case 404: // the resource is missing
			case 409: // its parent folder is missing
				throw new NoSuchCloudFileException(what);
			case 405: // MKCOL where a resource exists
			case 412: // MOVE without overwriting where one exists
				throw new CloudNodeAlreadyExistsException(what);
			default:
				throw new BackendException(what + ": HTTP " + response.code());
		}
	}

	/**
	 * A file or folder as PROPFIND describes it: its decoded path segments from the host on.
	 */
	public static class Resource {

		/**
		 * The decoded, non-empty path segments, for example [dav, a, b.txt].
		 */
		public final List<String> segments;
		public final boolean folder;
		public final Long size;
		public final Date modified;

		Resource(List<String> segments, boolean folder, Long size, Date modified) {
			this.segments = segments;
			this.folder = folder;
			this.size = size;
			this.modified = modified;
		}

		public String name() {
			return segments.get(segments.size() - 1);
		}
	}
}
