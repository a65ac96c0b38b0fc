/*
 * Maps the domain's cloud operations onto WebDAV requests sent through one connection. Files and
 * folders are path objects built without any request. Each operation turns a node's path into a
 * URL and sends the matching request: existence and metadata are read with a single-resource
 * PROPFIND, and listings with a member PROPFIND. Downloads and uploads both stream through the
 * same copy loop, which reports the bytes done as progress, and both end with a completed event.
 */
package org.ixrato.data.cloud.webdav;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongConsumer;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;

import org.ixrato.data.cloud.webdav.network.ConnectionHandler;
import org.ixrato.data.cloud.webdav.network.ConnectionHandler.Resource;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;

/**
 * The files and folders below the URL of a {@link WebDavCloud}, through its connection.
 */
class WebDavCloudContentRepository implements CloudContentRepository<WebDavCloud, CloudNode, WebDavFolder, WebDavFile> {

	private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");

	private final ConnectionHandler connection;
	private final Context context;

	WebDavCloudContentRepository(ConnectionHandler connection, Context context) {
		this.connection = connection;
		this.context = context;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(WebDavCloud cloud) throws BackendException {
		// Requesting the base URL tests the address and the credentials together. A 401 escapes
		// from the connection as an authentication failure, while a missing base becomes
		// NoSuchCloudFileException here.
		if (!exists(root(cloud))) {
			throw new NoSuchCloudFileException(cloud.url());
		}
		// The account reported is the configured username, not one returned by the server.
		return cloud.username();
	}

	@Override
	public WebDavFolder root(WebDavCloud cloud) {
		return new WebDavFolder(cloud, null, "");
	}

	@Override
	public WebDavFolder resolve(WebDavCloud cloud, String path) {
		WebDavFolder folder = root(cloud);
		// Empty segments are skipped, so "/a/b", "a//b" and "/a/b/" all resolve to the root, then
		// a, then b.
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public WebDavFile file(WebDavFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public WebDavFile file(WebDavFolder parent, String name, Long size) {
		return new WebDavFile(parent, name, size, null);
	}

	@Override
	public WebDavFolder folder(WebDavFolder parent, String name) {
		return new WebDavFolder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		return connection.resource(url(node)) != null;
	}

	/**
	 * Creates the missing parent folders too.
	 */
	@Override
	public WebDavFolder create(WebDavFolder folder) throws BackendException {
		try {
			// When the parent is missing, MKCOL fails with NoSuchCloudFileException (HTTP 409).
			// The parent chain is then created recursively until one level succeeds, and this
			// folder is retried once.
			connection.mkcol(url(folder));
		} catch (NoSuchCloudFileException e) {
			create(folder.getParent());
			connection.mkcol(url(folder));
		}
		return folder;
	}

	@Override
	public List<CloudNode> list(WebDavFolder folder) throws BackendException {
		List<Resource> members = connection.members(url(folder));
		// Null means the folder itself is absent, which differs from the empty list returned for
		// an empty folder.
		if (members == null) {
			throw new NoSuchCloudFileException(folder.getPath());
		}
		List<CloudNode> nodes = new ArrayList<>();
		for (Resource member : members) {
			nodes.add(member.folder ? folder(folder, member.name()) : new WebDavFile(folder, member.name(), member.size, member.modified));
		}
		return nodes;
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public WebDavFile metadata(WebDavFile file) throws BackendException {
		Resource resource = connection.resource(url(file));
		// A folder found at the file's path also counts as absent.
		return resource == null || resource.folder ? null : new WebDavFile(file.getParent(), file.getName(), resource.size, resource.modified);
	}

	@Override
	public void read(WebDavFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		DownloadState state = DownloadState.download(file);
		try (ResponseBody body = connection.get(url(file))) {
			// Progress is the running byte count measured against the response's content length,
			// which OkHttp reports as -1 when it is unknown.
			copy(body.byteStream(), data, done -> progressAware.onProgress(Progress.progress(state, done, body.contentLength())));
		} catch (IOException e) {
			throw new BackendException(e);
		}
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public WebDavFile write(WebDavFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		// A PUT would simply overwrite the file, so without replace an existing file is refused
		// before any upload starts.
		if (!replace && exists(file)) {
			throw new CloudNodeAlreadyExistsException(file.getName());
		}
		UploadState state = UploadState.upload(file);
		connection.put(url(file), new RequestBody() {
			@Override
			public MediaType contentType() {
				return OCTET_STREAM;
			}

			@Override
			public long contentLength() {
				return size;
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				// The source is opened inside writeTo, so each time the body is written it is read
				// from its start.
				try (InputStream in = data.open(context)) {
					// A null stream becomes an IOException, which leaves the call and is turned
					// into a BackendException by the connection.
					if (in == null) {
						throw new IOException("The content for " + file.getPath() + " is gone");
					}
					copy(in, sink.outputStream(), done -> progressAware.onProgress(Progress.progress(state, done, size)));
				}
			}
		});
		progressAware.onProgress(Progress.completed(state));
		// Reads back the size and date that the server holds after the upload.
		return metadata(file);
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		connection.delete(url(node));
	}

	@Override
	public WebDavFile move(WebDavFile source, WebDavFile target) throws BackendException {
		connection.move(url(source), url(target));
		// The moved file is re-read at its target, whereas folders are returned as given.
		return metadata(target);
	}

	@Override
	public WebDavFolder move(WebDavFolder source, WebDavFolder target) throws BackendException {
		connection.move(url(source), url(target));
		return target;
	}

	/**
	 * Nothing to end: the credentials are the connection's settings.
	 */
	@Override
	public void logout(WebDavCloud cloud) {
	}

	private HttpUrl url(CloudNode node) {
		return connection.url(node.getPath(), node instanceof CloudFolder);
	}

	/**
	 * Copies in 64 KiB chunks and reports the running total after each write. If every read fills
	 * the buffer, a 150000-byte stream reports 65536, then 131072, then 150000. An empty stream
	 * reports nothing.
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
