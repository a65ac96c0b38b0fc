/*
 * Maps the repository operations for OneDrive and SharePoint clouds onto Microsoft Graph
 * drive-item requests, and each request goes through a fresh MicrosoftGraphClient built from the
 * node's cloud. url() turns every node into a request address: it picks the cloud's drive and
 * names the item by its path below root. Answers come back as JSON drive items, and node() turns
 * them into MicrosoftGraphFolder or MicrosoftGraphFile values. item() is the shared lookup behind
 * exists, metadata and moved. Uploads choose between one streamed PUT and a chunked upload session
 * by the declared size, and both transfers report progress through copy() or per chunk.
 */
package org.ixrato.data.cloud.microsoftgraph;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.LongConsumer;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.SharepointCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;
import org.json.JSONObject;

/**
 * The drive of a OneDrive cloud (the user's own) or of a SharePoint cloud (its drive id), through
 * Microsoft Graph. Items are addressed by their path below the drive's root.
 */
class MicrosoftGraphCloudContentRepository implements CloudContentRepository<Cloud, CloudNode, MicrosoftGraphFolder, MicrosoftGraphFile> {

	/**
	 * Larger files go up in an upload session, in chunks of a multiple of 320 KiB.
	 */
	private static final long SIMPLE_UPLOAD_LIMIT = 4 * 1024 * 1024;
	/**
	 * 10 × 320 KiB = 3,276,800 bytes, so each session chunk stays a multiple of 320 KiB. One
	 * buffer of this size is allocated for each large upload and reused for every chunk.
	 */
	private static final int CHUNK_SIZE = 10 * 320 * 1024;
	private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

	/**
	 * Used only by write, to open the DataSource.
	 */
	private final Context context;

	MicrosoftGraphCloudContentRepository(Context context) {
		this.context = context;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(Cloud cloud) throws BackendException {
		MicrosoftGraphClient graph = new MicrosoftGraphClient(cloud);
		// Asks Graph for the signed-in user. The account shown is the principal name, then the
		// display name when that is missing, and an empty string when both are missing.
		JSONObject me = graph.send("GET", graph.url("me").build(), null, "me");
		return me.optString("userPrincipalName", me.optString("displayName"));
	}

	@Override
	public MicrosoftGraphFolder root(Cloud cloud) {
		// The root has no parent and an empty name, so its path is empty and url() addresses it as
		// drive/root.
		return new MicrosoftGraphFolder(cloud, null, "");
	}

	@Override
	public MicrosoftGraphFolder resolve(Cloud cloud, String path) {
		MicrosoftGraphFolder folder = root(cloud);
		// Splitting "/a//b/" gives "", "a", "", "b", and the empty names are skipped, so leading,
		// trailing and doubled slashes are ignored. No request is sent, so the folder need not
		// exist.
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public MicrosoftGraphFile file(MicrosoftGraphFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public MicrosoftGraphFile file(MicrosoftGraphFolder parent, String name, Long size) {
		// Builds only a handle. The size may be null, and the modification time stays unknown
		// until metadata or a listing supplies it.
		return new MicrosoftGraphFile(parent, name, size, null);
	}

	@Override
	public MicrosoftGraphFolder folder(MicrosoftGraphFolder parent, String name) {
		return new MicrosoftGraphFolder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		// Covers files and folders alike, since item() returns whatever drive item sits at the
		// path.
		return item(node) != null;
	}

	/**
	 * Creates the missing parents too.
	 */
	@Override
	public MicrosoftGraphFolder create(MicrosoftGraphFolder folder) throws BackendException {
		MicrosoftGraphClient graph = new MicrosoftGraphClient(folder.getCloud());
		JSONObject body = new JSONObject();
		try {
			// The conflict behavior fail makes the POST fail when a child with that name is
			// already there, instead of creating another.
			body.put("name", folder.getName()).put("folder", new JSONObject()).put("@microsoft.graph.conflictBehavior", "fail");
			graph.send("POST", url(folder.getParent(), "children"), body, folder.getPath());
		} catch (NoSuchCloudFileException e) {
			create(folder.getParent());
			graph.send("POST", url(folder.getParent(), "children"), body, folder.getPath());
		} catch (org.json.JSONException e) {
			throw new BackendException(e);
		}
		return folder;
	}

	@Override
	public List<CloudNode> list(MicrosoftGraphFolder folder) throws BackendException {
		List<CloudNode> children = new ArrayList<>();
		// values() yields each child drive item, and node() tells folders from files by their
		// folder facet.
		for (JSONObject item : new MicrosoftGraphClient(folder.getCloud()).values(url(folder, "children"), folder.getPath())) {
			children.add(node(folder, item));
		}
		return children;
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public MicrosoftGraphFile metadata(MicrosoftGraphFile file) throws BackendException {
		JSONObject item = item(file);
		// A folder found at the file's path counts as no file, so callers get null rather than a
		// folder cast to a file.
		return item == null || item.has("folder") ? null : (MicrosoftGraphFile) node(file.getParent(), item);
	}

	@Override
	public void read(MicrosoftGraphFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		DownloadState state = DownloadState.download(file);
		MicrosoftGraphClient graph = new MicrosoftGraphClient(file.getCloud());
		// The response and its stream are closed together by try-with-resources. contentLength is
		// -1 when the server sends no length, and that value is passed on as the total.
		try (Response response = graph.open(new Request.Builder().url(url(file, "content")), true, file.getPath()); InputStream in = response.body().byteStream()) {
			long total = response.body().contentLength();
			copy(in, data, done -> progressAware.onProgress(Progress.progress(state, done, total)));
		} catch (IOException e) {
			throw new BackendException(e);
		}
		// Completion is reported only after the whole body is copied; an IOException skips it.
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public MicrosoftGraphFile write(MicrosoftGraphFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		UploadState state = UploadState.upload(file);
		// Both upload paths measure progress against the size the caller declared, not against the
		// bytes the stream really holds.
		LongConsumer progress = done -> progressAware.onProgress(Progress.progress(state, done, size));
		String conflictBehavior = replace ? "replace" : "fail";
		MicrosoftGraphClient graph = new MicrosoftGraphClient(file.getCloud());
		JSONObject item;
		try (InputStream in = data.open(context)) {
			// A source whose content is gone ends the upload with FatalBackendException before any
			// request is sent.
			if (in == null) {
				throw new FatalBackendException("The content for " + file.getPath() + " is gone");
			}
			// Sizes up to 4 MiB (4,194,304 bytes, inclusive) go as one PUT to item:/content, with
			// the conflict behavior as a query parameter. The body is one-shot, so it cannot be
			// resent.
			if (size <= SIMPLE_UPLOAD_LIMIT) {
				HttpUrl url = url(file, "content").newBuilder().addQueryParameter("@microsoft.graph.conflictBehavior", conflictBehavior).build();
				item = graph.json(new Request.Builder().url(url).put(streamed(in, size, progress)), true, file.getPath());
			} else {
				// Larger files first open an upload session for the path, whose answer holds the
				// uploadUrl that every chunk is PUT to.
				JSONObject session = new JSONObject().put("item", new JSONObject().put("@microsoft.graph.conflictBehavior", conflictBehavior));
				String uploadUrl = graph.send("POST", url(file, "createUploadSession"), session, file.getPath()).getString("uploadUrl");
				item = null;
				byte[] chunk = new byte[CHUNK_SIZE];
				// The loop ends only when an answer carries an id, which marks the finished drive
				// item; intermediate answers lack it. For 8,000,000 bytes the chunks are
				// 0-3276799, 3276800-6553599 and 6553600-7999999 (1,446,400 bytes), and the third
				// answer is the item.
				for (long start = 0; item == null; ) {
					// readFully returns less than asked only if the stream ends early. The int
					// cast cannot overflow because the minimum is at most CHUNK_SIZE.
					int length = readFully(in, chunk, (int) Math.min(CHUNK_SIZE, size - start));
					// The Content-Range end is inclusive, hence start + length - 1. The body sends
					// only the first length bytes of the reused buffer.
					Request.Builder put = new Request.Builder().url(uploadUrl) //
							.header("Content-Range", "bytes " + start + "-" + (start + length - 1) + "/" + size) //
							.put(RequestBody.create(chunk, OCTET_STREAM, 0, length));
					JSONObject answer = graph.json(put, false, file.getPath());
					start += length;
					// Progress advances once per acknowledged chunk, not per byte.
					progress.accept(start);
					item = answer.has("id") ? answer : null;
				}
			}
		} catch (IOException | org.json.JSONException e) {
			throw new BackendException(e);
		}
		progressAware.onProgress(Progress.completed(state));
		// The drive item from the last answer becomes the returned file, carrying the size and
		// modification time Graph reports.
		return (MicrosoftGraphFile) node(file.getParent(), item);
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		// url(node, null) addresses the item itself, so DELETE removes a file or a whole folder.
		new MicrosoftGraphClient(node.getCloud()).send("DELETE", url(node, null), null, node.getPath());
	}

	@Override
	public MicrosoftGraphFile move(MicrosoftGraphFile source, MicrosoftGraphFile target) throws BackendException {
		return (MicrosoftGraphFile) moved(source, target);
	}

	@Override
	public MicrosoftGraphFolder move(MicrosoftGraphFolder source, MicrosoftGraphFolder target) throws BackendException {
		return (MicrosoftGraphFolder) moved(source, target);
	}

	/**
	 * The token lives in the cloud alone, which the caller stores without it: nothing to forget here.
	 */
	@Override
	public void logout(Cloud cloud) {
	}

	/**
	 * Renames and moves the source to the target, which must not exist yet.
	 */
	private CloudNode moved(CloudNode source, CloudNode target) throws BackendException {
		// The target parent is looked up first because the PATCH needs its item id, not its path.
		JSONObject targetParent = item(target.getParent());
		if (targetParent == null) {
			throw new NoSuchCloudFileException(target.getParent().getPath());
		}
		try {
			// One PATCH sets both parentReference and name, so a rename, a move, or both happen in
			// a single request.
			JSONObject body = new JSONObject().put("parentReference", new JSONObject().put("id", targetParent.getString("id"))).put("name", target.getName());
			// The answer is the item at its new place, turned into a node under the target's
			// parent.
			return node((MicrosoftGraphFolder) target.getParent(), new MicrosoftGraphClient(source.getCloud()).send("PATCH", url(source, null), body, target.getPath()));
		} catch (org.json.JSONException e) {
			throw new BackendException(e);
		}
	}

	/**
	 * The node's drive item; null when it does not exist.
	 */
	private JSONObject item(CloudNode node) throws BackendException {
		return new MicrosoftGraphClient(node.getCloud()).get(url(node, null), node.getPath());
	}

	/**
	 * The drive item at the node's path, or an action on it: drive/root:/a/b:/action.
	 */
	private static HttpUrl url(CloudNode node, String action) {
		// SharePoint clouds use drives/{driveId}; every other cloud uses the signed-in user's
		// me/drive.
		Cloud cloud = node.getCloud();
		HttpUrl.Builder url = cloud instanceof SharepointCloud //
				? new MicrosoftGraphClient(cloud).url("drives", ((SharepointCloud) cloud).driveId()) //
				: new MicrosoftGraphClient(cloud).url("me", "drive");
		// The root is plain root, and an action follows it directly, as in root/children.
		if (node.getPath().isEmpty()) {
			url.addPathSegment("root");
		} else {
			// The path starts with a slash, so substring(1) drops the empty first name. For /a/b
			// with action content, the segments are root:, a, b: and content, giving
			// root:/a/b:/content. Without an action, the last name gets no colon, giving
			// root:/a/b.
			String[] names = node.getPath().substring(1).split("/");
			url.addPathSegment("root:");
			for (int i = 0; i < names.length; i++) {
				url.addPathSegment(names[i] + (action != null && i == names.length - 1 ? ":" : ""));
			}
		}
		if (action != null) {
			url.addPathSegment(action);
		}
		return url.build();
	}

	/**
	 * Items with a folder facet become folders. Everything else becomes a file whose size is null
	 * when the item lacks one, and whose lastModifiedDateTime is parsed as an ISO-8601 offset
	 * timestamp into a Date.
	 */
	private static CloudNode node(MicrosoftGraphFolder parent, JSONObject item) {
		String name = item.optString("name");
		if (item.has("folder")) {
			return new MicrosoftGraphFolder(parent.getCloud(), parent, name);
		}
		String modified = item.optString("lastModifiedDateTime", null);
		return new MicrosoftGraphFile(parent, name, item.has("size") ? item.optLong("size") : null, modified == null ? null : Date.from(OffsetDateTime.parse(modified).toInstant()));
	}

	/**
	 * The content as the request body, sent once, telling how much went out.
	 */
	private static RequestBody streamed(InputStream in, long size, LongConsumer transferred) {
		// The body writes the input stream only once, so isOneShot keeps OkHttp from writing it
		// twice. contentLength is the declared size.
		return new RequestBody() {
			@Override
			public MediaType contentType() {
				return OCTET_STREAM;
			}

			@Override
			public long contentLength() {
				return size;
			}

			@Override
			public boolean isOneShot() {
				return true;
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				copy(in, sink.outputStream(), transferred);
			}
		};
	}

	/**
	 * Loops because one read may return fewer bytes than asked. Returns the count filled, which is
	 * below length only at end of stream and is 0 when length is 0.
	 */
	private static int readFully(InputStream in, byte[] buffer, int length) throws IOException {
		int done = 0;
		while (done < length) {
			int read = in.read(buffer, done, length - done);
			if (read == -1) {
				break;
			}
			done += read;
		}
		return done;
	}

	/**
	 * Reports the running total after each write of up to 64 KiB; neither stream is closed or
	 * flushed here.
	 */
	private static void copy(InputStream in, OutputStream out, LongConsumer transferred) throws IOException {
		byte[] buffer = new byte[64 * 1024];
		long done = 0;
		for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
			out.write(buffer, 0, read);
			done += read;
			transferred.accept(done);
		}
	}
}
