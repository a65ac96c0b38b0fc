/*
 * Maps the app's cloud repository calls onto the Dropbox API v2 through one DbxClientV2 built from
 * the cloud's access token. Folder and file objects are built locally from a parent and a name,
 * their paths formed by joining names with slashes; list, metadata, write and move return nodes
 * filled from Dropbox metadata through node(). Every DbxException, and each IOException from
 * transfers, passes through failure(), which turns token, not-found and conflict errors into the
 * domain exceptions callers test for.
 */
package org.ixrato.data.cloud.dropbox;

import android.content.Context;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.InvalidAccessTokenException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.CreateFolderErrorException;
import com.dropbox.core.v2.files.DeleteErrorException;
import com.dropbox.core.v2.files.DownloadErrorException;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.FolderMetadata;
import com.dropbox.core.v2.files.GetMetadataErrorException;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.LookupError;
import com.dropbox.core.v2.files.Metadata;
import com.dropbox.core.v2.files.RelocationErrorException;
import com.dropbox.core.v2.files.UploadErrorException;
import com.dropbox.core.v2.files.WriteError;
import com.dropbox.core.v2.files.WriteMode;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudNode;
import org.ixrato.domain.DropboxCloud;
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
 * A Dropbox account reached through the Dropbox API v2 with the access token the cloud holds.
 * Dropbox addresses nodes by path: the root is the empty path.
 */
class DropboxCloudContentRepository implements CloudContentRepository<DropboxCloud, CloudNode, DropboxFolder, DropboxFile> {

	private final Context context;
	private final DbxClientV2 client;

	DropboxCloudContentRepository(Context context, DbxRequestConfig config, DropboxCloud cloud) {
		this.context = context;
		// The token is read once here, so a repository keeps using it for its whole life; a new
		// token needs a new repository.
		this.client = new DbxClientV2(config, cloud.accessToken());
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(DropboxCloud cloud) throws BackendException {
		try {
			return client.users().getCurrentAccount().getEmail();
		} catch (DbxException e) {
			// Mapped against the root so an invalid token becomes an AuthenticationException
			// carrying this cloud.
			throw failure(e, root(cloud));
		}
	}

	@Override
	public DropboxFolder root(DropboxCloud cloud) {
		return new DropboxFolder(cloud, null, "");
	}

	@Override
	public DropboxFolder resolve(DropboxCloud cloud, String path) {
		// Builds the folder chain locally without a request; empty segments are skipped, so
		// "/a//b/" yields root, then a, then b, with path "/a/b".
		DropboxFolder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public DropboxFile file(DropboxFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public DropboxFile file(DropboxFolder parent, String name, Long size) {
		return new DropboxFile(parent, name, size, null);
	}

	@Override
	public DropboxFolder folder(DropboxFolder parent, String name) {
		return new DropboxFolder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		// The root counts as existing without a request, as current() returns it unchanged.
		return current(node) != null;
	}

	@Override
	public DropboxFolder create(DropboxFolder folder) throws BackendException {
		try {
			// Dropbox reports an existing path as a write conflict, which failure() turns into
			// CloudNodeAlreadyExistsException.
			client.files().createFolderV2(folder.getPath());
			return folder;
		} catch (DbxException e) {
			throw failure(e, folder);
		}
	}

	@Override
	public List<CloudNode> list(DropboxFolder folder) throws BackendException {
		List<CloudNode> children = new ArrayList<>();
		try {
			// Dropbox returns a folder's entries in pages: the cursor of each result fetches the
			// next one until getHasMore is false, and all pages go into one list.
			ListFolderResult result = client.files().listFolder(folder.getPath());
			while (true) {
				for (Metadata metadata : result.getEntries()) {
					children.add(node(folder, metadata));
				}
				if (!result.getHasMore()) {
					return children;
				}
				result = client.files().listFolderContinue(result.getCursor());
			}
		} catch (DbxException e) {
			throw failure(e, folder);
		}
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public DropboxFile metadata(DropboxFile file) throws BackendException {
		// Null both when the path is missing and when it names a folder, since only a DropboxFile
		// passes the check.
		CloudNode found = current(file);
		return found instanceof DropboxFile ? (DropboxFile) found : null;
	}

	@Override
	public void read(DropboxFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		DownloadState state = DownloadState.download(file);
		try (DbxDownloader<FileMetadata> download = client.files().download(file.getPath())) {
			// The total comes from the metadata Dropbox sends with the download, so each progress
			// step is measured against the real size.
			long total = download.getResult().getSize();
			download.download(data, done -> progressAware.onProgress(Progress.progress(state, done, total)));
		} catch (DbxException | IOException e) {
			throw failure(e, file);
		}
		// Completion is reported only after the stream has been copied and the downloader closed
		// without error.
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public DropboxFile write(DropboxFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		UploadState state = UploadState.upload(file);
		try (InputStream in = data.open(context)) {
			if (in == null) {
				throw new FatalBackendException("The content for " + file.getPath() + " is gone");
			}
			// ADD without autorename makes Dropbox refuse an existing path with a conflict, which
			// becomes CloudNodeAlreadyExistsException; OVERWRITE replaces it. Progress is measured
			// against the size the caller passes.
			FileMetadata written = client.files().uploadBuilder(file.getPath()) //
					.withMode(replace ? WriteMode.OVERWRITE : WriteMode.ADD) //
					.withAutorename(false) //
					.uploadAndFinish(in, done -> progressAware.onProgress(Progress.progress(state, done, size)));
			progressAware.onProgress(Progress.completed(state));
			// The returned file carries the size and server time Dropbox recorded for the upload.
			return (DropboxFile) node(file.getParent(), written);
		} catch (DbxException | IOException e) {
			throw failure(e, file);
		}
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		try {
			client.files().deleteV2(node.getPath());
		} catch (DbxException e) {
			throw failure(e, node);
		}
	}

	@Override
	public DropboxFile move(DropboxFile source, DropboxFile target) throws BackendException {
		// Unlike the folder move, the file move returns a node rebuilt from the metadata Dropbox
		// sends back, so its size and time are known.
		return (DropboxFile) node(target.getParent(), moved(source, target));
	}

	@Override
	public DropboxFolder move(DropboxFolder source, DropboxFolder target) throws BackendException {
		moved(source, target);
		return target;
	}

	/**
	 * Gives up the access token.
	 */
	@Override
	public void logout(DropboxCloud cloud) throws BackendException {
		try {
			client.auth().tokenRevoke();
		} catch (DbxException e) {
			throw failure(e, root(cloud));
		}
	}

	private Metadata moved(CloudNode source, CloudNode target) throws BackendException {
		try {
			return client.files().moveV2(source.getPath(), target.getPath()).getMetadata();
		} catch (DbxException e) {
			// Errors about the destination are mapped against the target, others against the
			// source: a taken target name gives CloudNodeAlreadyExistsException with the target's
			// name, a missing source gives NoSuchCloudFileException with the source's path.
			throw failure(e, e instanceof RelocationErrorException && ((RelocationErrorException) e).errorValue.isTo() ? target : source);
		}
	}

	/**
	 * The node as it is now (with its size and modification time); null when it does not exist.
	 */
	private CloudNode current(CloudNode node) throws BackendException {
		// The root has no parent and is returned as it is, with no metadata request.
		if (node.getParent() == null) {
			return node;
		}
		try {
			return node((DropboxFolder) node.getParent(), client.files().getMetadata(node.getPath()));
		} catch (DbxException e) {
			// Only a not-found answer means absence; any other failure, such as a bad token, is
			// thrown.
			BackendException failure = failure(e, node);
			if (failure instanceof NoSuchCloudFileException) {
				return null;
			}
			throw failure;
		}
	}

	private static CloudNode node(DropboxFolder parent, Metadata metadata) {
		if (metadata instanceof FolderMetadata) {
			return new DropboxFolder(parent.getCloud(), parent, metadata.getName());
		}
		FileMetadata file = (FileMetadata) metadata;
		return new DropboxFile(parent, file.getName(), file.getSize(), file.getServerModified());
	}

	private static BackendException failure(Exception e, CloudNode node) {
		// Checks run in this order, so a token error wins over the path checks, and an exception
		// that matches none becomes a plain BackendException.
		if (e instanceof InvalidAccessTokenException) {
			return new AuthenticationException(node.getCloud(), e);
		}
		if (notFound(e)) {
			return new NoSuchCloudFileException(node.getPath());
		}
		if (conflict(e)) {
			return new CloudNodeAlreadyExistsException(node.getName());
		}
		return new BackendException(e);
	}

	private static boolean notFound(Exception e) {
		LookupError lookup = null;
		// Each Dropbox error type keeps its lookup error under a different tag; the one that
		// applies is picked out and tested for not_found. For a move, only a failed lookup of the
		// source counts.
		if (e instanceof ListFolderErrorException && ((ListFolderErrorException) e).errorValue.isPath()) {
			lookup = ((ListFolderErrorException) e).errorValue.getPathValue();
		} else if (e instanceof GetMetadataErrorException && ((GetMetadataErrorException) e).errorValue.isPath()) {
			lookup = ((GetMetadataErrorException) e).errorValue.getPathValue();
		} else if (e instanceof DownloadErrorException && ((DownloadErrorException) e).errorValue.isPath()) {
			lookup = ((DownloadErrorException) e).errorValue.getPathValue();
		} else if (e instanceof DeleteErrorException && ((DeleteErrorException) e).errorValue.isPathLookup()) {
			lookup = ((DeleteErrorException) e).errorValue.getPathLookupValue();
		} else if (e instanceof RelocationErrorException && ((RelocationErrorException) e).errorValue.isFromLookup()) {
			lookup = ((RelocationErrorException) e).errorValue.getFromLookupValue();
		}
		return lookup != null && lookup.isNotFound();
	}

	private static boolean conflict(Exception e) {
		WriteError write = null;
		// Same approach for write errors: folder creation, upload and the destination of a move
		// are tested for conflict, that is, an existing node at the path.
		if (e instanceof CreateFolderErrorException && ((CreateFolderErrorException) e).errorValue.isPath()) {
			write = ((CreateFolderErrorException) e).errorValue.getPathValue();
		} else if (e instanceof UploadErrorException && ((UploadErrorException) e).errorValue.isPath()) {
			write = ((UploadErrorException) e).errorValue.getPathValue().getReason();
		} else if (e instanceof RelocationErrorException && ((RelocationErrorException) e).errorValue.isTo()) {
			write = ((RelocationErrorException) e).errorValue.getToValue();
		}
		return write != null && write.isConflict();
	}
}
