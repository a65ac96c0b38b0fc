/*
 * Maps the repository operations onto synchronous calls of one pCloud SDK ApiClient, each run
 * through execute(). execute() turns the API's error numbers into the domain's authentication,
 * missing-node and already-exists exceptions. path() turns nodes into percent-encoded API paths,
 * with / for the root. exists reuses metadata() for files and list() for folders, and create,
 * write and move rely on those checks and exceptions.
 */
package org.ixrato.data.cloud.pcloud;

import android.content.Context;
import android.net.Uri;

import com.pcloud.sdk.ApiClient;
import com.pcloud.sdk.ApiError;
import com.pcloud.sdk.Call;
import com.pcloud.sdk.RemoteEntry;
import com.pcloud.sdk.RemoteFile;
import com.pcloud.sdk.UploadOptions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.PCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.exception.authentication.AuthenticationException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.Progress;
import org.ixrato.domain.usecases.cloud.UploadState;

/**
 * A pCloud account through the pCloud SDK, one client per connection. Nodes are addressed by path.
 */
class PCloudContentRepository implements CloudContentRepository<PCloud, CloudNode, PCloudFolder, PCloudFile> {

	// the API's result numbers this backend tells apart
	private static final int LOGIN_REQUIRED = 1000;
	private static final int LOGIN_FAILED = 2000;
	private static final int INVALID_ACCESS_TOKEN = 2094;
	private static final int NO_PARENT = 2002;
	private static final int ALREADY_EXISTS = 2004;
	private static final int NO_FOLDER = 2005;
	private static final int NO_FILE = 2009;

	private final Context context;
	/**
	 * Bound by the factory to one API host and token; every call in this class goes through it.
	 */
	private final ApiClient client;

	PCloudContentRepository(Context context, ApiClient client) {
		this.context = context;
		this.client = client;
	}

	/**
	 * The account's e-mail address.
	 */
	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(PCloud cloud) throws BackendException {
		// The user info call doubles as the authentication check: a refused token comes out of
		// execute() as AuthenticationException for the root's cloud.
		return execute(client.getUserInfo(), root(cloud)).email();
	}

	@Override
	public PCloudFolder root(PCloud cloud) {
		return new PCloudFolder(cloud, null, "");
	}

	@Override
	public PCloudFolder resolve(PCloud cloud, String path) {
		PCloudFolder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public PCloudFile file(PCloudFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public PCloudFile file(PCloudFolder parent, String name, Long size) {
		return new PCloudFile(parent, name, size, null);
	}

	@Override
	public PCloudFolder folder(PCloudFolder parent, String name) {
		return new PCloudFolder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		// Files are checked through metadata. Folders are checked by listing them, where only a
		// missing folder becomes false and other failures propagate.
		if (node instanceof PCloudFile) {
			return metadata((PCloudFile) node) != null;
		}
		try {
			list((PCloudFolder) node);
			return true;
		} catch (NoSuchCloudFileException e) {
			return false;
		}
	}

	/**
	 * Creates the missing folders above it too.
	 */
	@Override
	public PCloudFolder create(PCloudFolder folder) throws BackendException {
		try {
			// A missing parent shows up as NoSuchCloudFileException, so the parents are created
			// recursively and the folder is tried once more. An existing folder raises
			// CloudNodeAlreadyExistsException, which is not caught.
			execute(client.createFolder(path(folder)), folder);
		} catch (NoSuchCloudFileException e) {
			create(folder.getParent());
			execute(client.createFolder(path(folder)), folder);
		}
		return folder;
	}

	@Override
	public List<CloudNode> list(PCloudFolder folder) throws BackendException {
		List<CloudNode> children = new ArrayList<>();
		// Lists one level only (recursive false). Folders become bare handles; files carry the
		// size and modification time from the listing.
		for (RemoteEntry entry : execute(client.listFolder(path(folder), false), folder).children()) {
			children.add(entry.isFolder() ? folder(folder, entry.name()) : file(folder, entry.asFile()));
		}
		return children;
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public PCloudFile metadata(PCloudFile file) throws BackendException {
		try {
			// A missing file or parent folder becomes null instead of an exception.
			return file(file.getParent(), execute(client.loadFile(path(file)), file));
		} catch (NoSuchCloudFileException e) {
			return null;
		}
	}

	@Override
	public void read(PCloudFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		// The file is loaded first because download() takes a RemoteFile, whose size is also the
		// progress total.
		RemoteFile remote = execute(client.loadFile(path(file)), file);
		DownloadState state = DownloadState.download(file);
		// try-with-resources closes the source when the copy ends or fails.
		try (BufferedSource source = execute(client.download(remote), file)) {
			byte[] buffer = new byte[64 * 1024];
			long done = 0;
			for (int read = source.read(buffer); read != -1; read = source.read(buffer)) {
				data.write(buffer, 0, read);
				done += read;
				progressAware.onProgress(Progress.progress(state, done, remote.size()));
			}
		} catch (IOException e) {
			throw new BackendException(e);
		}
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public PCloudFile write(PCloudFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		// Without replace, an existing file ends the upload before its content is opened.
		if (!replace && metadata(file) != null) {
			throw new CloudNodeAlreadyExistsException(file.getName());
		}
		UploadState state = UploadState.upload(file);
		try (InputStream in = data.open(context)) {
			if (in == null) {
				throw new FatalBackendException("The content for " + file.getPath() + " is gone");
			}
			// Adapts the opened stream to the SDK's body, writing it in reads of up to 64 KiB and
			// reporting progress against the declared size.
			com.pcloud.sdk.DataSource content = new com.pcloud.sdk.DataSource() {
				@Override
				public long contentLength() {
					return size;
				}

				@Override
				public void writeTo(BufferedSink sink) throws IOException {
					byte[] buffer = new byte[64 * 1024];
					long done = 0;
					for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
						sink.write(buffer, 0, read);
						done += read;
						progressAware.onProgress(Progress.progress(state, done, size));
					}
				}
			};
			// The source's modification date is sent when it has one. OVERRIDE_FILE is chosen only
			// when replace is set.
			RemoteFile written = execute(client.createFile(path(file.getParent()), file.getName(), content, data.modifiedDate(context).orElse(null), null, replace ? UploadOptions.OVERRIDE_FILE : UploadOptions.DEFAULT), file);
			progressAware.onProgress(Progress.completed(state));
			// The returned handle carries what the server stored, not the declared size.
			return file(file.getParent(), written);
		} catch (IOException e) {
			throw new BackendException(e);
		}
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		if (node instanceof PCloudFolder) {
			// Folders are deleted recursively, contents included.
			execute(client.deleteFolder(path(node), true), node);
		} else if (!execute(client.deleteFile(path(node)), node)) {
			// the SDK tells no reason for a file: the lookup fails with it
			execute(client.loadFile(path(node)), node);
			// Reached only when the file is still found after a false result, so the lookup raised
			// nothing.
			throw new FatalBackendException("Failed to delete " + node.getPath());
		}
	}

	@Override
	public PCloudFile move(PCloudFile source, PCloudFile target) throws BackendException {
		// An existing target ends the move with CloudNodeAlreadyExistsException before the SDK is
		// called.
		if (exists(target)) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
		return file(target.getParent(), execute(client.moveFile(path(source), path(target)), source));
	}

	@Override
	public PCloudFolder move(PCloudFolder source, PCloudFolder target) throws BackendException {
		if (exists(target)) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
		execute(client.moveFolder(path(source), path(target)), source);
		// The target handle is returned as given, without asking the server.
		return target;
	}

	/**
	 * Nothing to end at pCloud: the connection is stored without its token afterwards.
	 */
	@Override
	public void logout(PCloud cloud) {
	}

	private PCloudFile file(PCloudFolder parent, RemoteFile remote) {
		// Copies the name, size and modification time the server reported into a handle under the
		// given parent.
		return new PCloudFile(parent, remote.name(), remote.size(), remote.lastModified());
	}

	/**
	 * The node's path as the SDK sends it: it does not encode paths itself.
	 */
	private static String path(CloudNode node) {
		// The root, whose path is empty, becomes /. Otherwise each name is percent-encoded while /
		// is kept, so /My Files/a b becomes /My%20Files/a%20b.
		return node.getPath().isEmpty() ? "/" : Uri.encode(node.getPath(), "/");
	}

	/**
	 * Maps pCloud errors by code. Login and token failures become AuthenticationException for the
	 * node's cloud. Missing parent, folder or file becomes NoSuchCloudFileException with the
	 * node's path. An existing node becomes CloudNodeAlreadyExistsException. Any other code, and
	 * any I/O failure, becomes BackendException.
	 */
	private static <T> T execute(Call<T> call, CloudNode node) throws BackendException {
		try {
			return call.execute();
		} catch (ApiError e) {
			switch (e.errorCode()) {
				case LOGIN_REQUIRED:
				case LOGIN_FAILED:
				case INVALID_ACCESS_TOKEN:
					throw new AuthenticationException(node.getCloud(), e);
				case NO_PARENT:
				case NO_FOLDER:
				case NO_FILE:
					throw new NoSuchCloudFileException(node.getPath());
				case ALREADY_EXISTS:
					throw new CloudNodeAlreadyExistsException(node.getName());
				default:
					throw new BackendException(e);
			}
		} catch (IOException e) {
			throw new BackendException(e);
		}
	}
}
