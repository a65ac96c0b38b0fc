/*
 * Maps each repository operation on Box nodes to Box SDK calls. A node may carry its Box id or
 * not; id() fills in a missing id by listing the parent's children and matching by name, climbing
 * up to the root, whose id is always known. existingId() turns a miss into
 * NoSuchCloudFileException. Every SDK request runs inside call(), which takes the cloud's
 * connection from the shared BoxTokenStore and translates HTTP errors into the domain's
 * exceptions. Lookups are not cached, so each one costs a full listing of the parent folder.
 */
package org.ixrato.data.cloud.box;

import android.content.Context;

import com.box.sdk.BoxAPIConnection;
import com.box.sdk.BoxAPIException;
import com.box.sdk.BoxFile;
import com.box.sdk.BoxFolder;
import com.box.sdk.BoxItem;
import com.box.sdk.BoxUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.BoxCloud;
import org.ixrato.domain.CloudNode;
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
 * A Box account through the Box SDK, on the connection the token store keeps for the cloud. Box
 * addresses items by id: paths are walked by name from the root folder "0".
 */
class BoxCloudContentRepository implements CloudContentRepository<BoxCloud, CloudNode, BoxCloudFolder, BoxCloudFile> {

	/**
	 * Box's id for an account's root folder; root() always sets it, so id lookups that climb
	 * through parents stop there.
	 */
	private static final String ROOT_ID = "0";
	/**
	 * Fields requested for each listed child: node() needs the id and name, and a BoxCloudFile
	 * also keeps the size and modification time.
	 */
	private static final String[] FIELDS = {"type", "id", "name", "size", "modified_at"};

	private final Context context;
	private final BoxTokenStore tokenStore;

	BoxCloudContentRepository(Context context, BoxTokenStore tokenStore) {
		this.context = context;
		this.tokenStore = tokenStore;
	}

	/**
	 * The account's login (e-mail address).
	 */
	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(BoxCloud cloud) throws BackendException {
		// The root serves only to give call() the cloud, so a rejected token surfaces as an
		// AuthenticationException for this cloud.
		return call(root(cloud), api -> BoxUser.getCurrentUser(api).getInfo("login").getLogin());
	}

	@Override
	public BoxCloudFolder root(BoxCloud cloud) {
		return new BoxCloudFolder(cloud, null, "", ROOT_ID);
	}

	@Override
	public BoxCloudFolder resolve(BoxCloud cloud, String path) throws BackendException {
		// Each path segment is looked up in the folder resolved so far. Empty segments, from
		// leading, trailing or doubled slashes, are skipped.
		BoxCloudFolder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				// Once a segment is missing, its folder has no id and later segments are not
				// looked up. Resolving "a/b/c" with no "a" gives a, b and c all without ids, which
				// create() can later make from the top down.
				CloudNode found = folder.getId() == null ? null : find(folder, name);
				// A file found under the name counts as a missing folder, so the id stays null.
				folder = new BoxCloudFolder(cloud, folder, name, found instanceof BoxCloudFolder ? ((BoxCloudFolder) found).getId() : null);
			}
		}
		return folder;
	}

	@Override
	public BoxCloudFile file(BoxCloudFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public BoxCloudFile file(BoxCloudFolder parent, String name, Long size) {
		// No request is made, so the id and modification time stay null until the file is looked
		// up again, for example by metadata().
		return new BoxCloudFile(parent, name, null, size, null);
	}

	@Override
	public BoxCloudFolder folder(BoxCloudFolder parent, String name) {
		return new BoxCloudFolder(parent.getCloud(), parent, name, null);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		// May cost one parent listing for each unknown id on the way up; the root is always
		// reported as existing.
		return current(node) != null;
	}

	/**
	 * Creates the missing folders above it too.
	 */
	@Override
	public BoxCloudFolder create(BoxCloudFolder folder) throws BackendException {
		// A parent without an id is created first, recursively. Creating "a/b" with neither
		// present makes "a" under the root, then "b" under the new id of "a".
		BoxCloudFolder parent = folder.getParent();
		String parentId = id(parent);
		if (parentId == null) {
			parent = create(parent);
			parentId = parent.getId();
		}
		// A final copy of parentId, which is reassigned above, so that the lambda may capture it.
		String folderParentId = parentId;
		String id = call(folder, api -> new BoxFolder(api, folderParentId).createFolder(folder.getName()).getID());
		// The result carries the new id and the parent actually used, so later calls on it need no
		// lookup.
		return new BoxCloudFolder(folder.getCloud(), parent, folder.getName(), id);
	}

	@Override
	public List<CloudNode> list(BoxCloudFolder folder) throws BackendException {
		// The id is resolved before the request, so a missing folder fails with
		// NoSuchCloudFileException carrying its path.
		String id = existingId(folder);
		return call(folder, api -> {
			List<CloudNode> children = new ArrayList<>();
			// The SDK's child iterable is consumed in full, and each child becomes a node that
			// already carries its id.
			for (BoxItem.Info child : new BoxFolder(api, id).getChildren(FIELDS)) {
				children.add(node(folder, child));
			}
			return children;
		});
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public BoxCloudFile metadata(BoxCloudFile file) throws BackendException {
		// A folder found under the file's name also yields null.
		CloudNode found = current(file);
		return found instanceof BoxCloudFile ? (BoxCloudFile) found : null;
	}

	@Override
	public void read(BoxCloudFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		// The lookup supplies the Box id and the size that serves as the progress total.
		BoxCloudFile current = metadata(file);
		if (current == null) {
			throw new NoSuchCloudFileException(file.getPath());
		}
		DownloadState state = DownloadState.download(file);
		call(file, api -> {
			// Progress is reported against the listed size, not against the total the SDK passes
			// to the listener.
			new BoxFile(api, current.getId()).download(data, (done, total) -> progressAware.onProgress(Progress.progress(state, done, current.getSize())));
			return null;
		});
		// Completion is reported only after the download returned without an exception.
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public BoxCloudFile write(BoxCloudFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		// Looked up before anything is sent, so a refused overwrite uploads no data.
		CloudNode existing = find(file.getParent(), file.getName());
		if (existing != null && !replace) {
			throw new CloudNodeAlreadyExistsException(file.getName());
		}
		UploadState state = UploadState.upload(file);
		String parentId = existingId(file.getParent());
		// With replace set and an existing node, the upload becomes a new version of that item
		// rather than a second item of the same name.
		String existingId = existing == null ? null : id(existing);
		// try-with-resources closes the stream whatever the outcome; an IOException from opening
		// or closing becomes a BackendException.
		try (InputStream in = data.open(context)) {
			if (in == null) {
				throw new FatalBackendException("The content for " + file.getPath() + " is gone");
			}
			BoxItem.Info written = call(file, api -> existingId != null //
					? new BoxFile(api, existingId).uploadNewVersion(in, null, size, (done, total) -> progressAware.onProgress(Progress.progress(state, done, size))) //
					: new BoxFolder(api, parentId).uploadFile(in, file.getName(), size, (done, total) -> progressAware.onProgress(Progress.progress(state, done, size))));
			progressAware.onProgress(Progress.completed(state));
			// The upload's info becomes a node under the requested parent, so the result carries
			// the new id, size and time.
			return (BoxCloudFile) node(file.getParent(), written);
		} catch (IOException e) {
			throw new BackendException(e);
		}
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		// A folder is deleted together with its contents via delete(true); any other node is
		// deleted as a file.
		String id = existingId(node);
		call(node, api -> {
			if (node instanceof BoxCloudFolder) {
				new BoxFolder(api, id).delete(true);
			} else {
				new BoxFile(api, id).delete();
			}
			return null;
		});
	}

	@Override
	public BoxCloudFile move(BoxCloudFile source, BoxCloudFile target) throws BackendException {
		// Both ids are resolved first. The item keeps its Box id, and the returned node has the
		// target's name and parent.
		String id = existingId(source);
		String targetParentId = existingId(target.getParent());
		return (BoxCloudFile) node(target.getParent(), call(source, api -> new BoxFile(api, id).move(new BoxFolder(api, targetParentId), target.getName())));
	}

	@Override
	public BoxCloudFolder move(BoxCloudFolder source, BoxCloudFolder target) throws BackendException {
		String id = existingId(source);
		String targetParentId = existingId(target.getParent());
		// The same steps as the file move, with the folder API.
		return (BoxCloudFolder) node(target.getParent(), call(source, api -> new BoxFolder(api, id).move(new BoxFolder(api, targetParentId), target.getName())));
	}

	/**
	 * Revokes the tokens at Box and forgets them.
	 */
	@Override
	public void logout(BoxCloud cloud) throws BackendException {
		// The token is revoked through the cached or restored connection before the stored tokens
		// are removed; if revoking throws, the tokens stay stored.
		call(root(cloud), api -> {
			api.revokeToken();
			return null;
		});
		tokenStore.remove(cloud);
	}

	/**
	 * The node as it is now (with its id, size and modification time); null when it does not exist.
	 */
	private CloudNode current(CloudNode node) throws BackendException {
		// Only the root has no parent, and it is returned as it is, with its fixed id.
		if (node.getParent() == null) {
			return node;
		}
		return find((BoxCloudFolder) node.getParent(), node.getName());
	}

	/**
	 * The child of the given name; null when it or the parent does not exist.
	 */
	private CloudNode find(BoxCloudFolder parent, String name) throws BackendException {
		String parentId = id(parent);
		if (parentId == null) {
			return null;
		}
		// Lists a copy of the parent that carries the id just found, so list() does not look that
		// id up a second time.
		for (CloudNode child : list(new BoxCloudFolder(parent.getCloud(), parent.getParent(), parent.getName(), parentId))) {
			if (child.getName().equals(name)) {
				return child;
			}
		}
		return null;
	}

	private CloudNode node(BoxCloudFolder parent, BoxItem.Info info) {
		if (info instanceof BoxFolder.Info) {
			return new BoxCloudFolder(parent.getCloud(), parent, info.getName(), info.getID());
		}
		return new BoxCloudFile(parent, info.getName(), info.getID(), info.getSize(), info.getModifiedAt());
	}

	/**
	 * The id of the node, looked up in its parent when not known; null when it does not exist.
	 */
	private String id(CloudNode node) throws BackendException {
		// Any node that is not a BoxCloudFile is taken to be a BoxCloudFolder.
		String known = node instanceof BoxCloudFile ? ((BoxCloudFile) node).getId() : ((BoxCloudFolder) node).getId();
		if (known != null) {
			return known;
		}
		// find() and id() recurse upward until they reach an ancestor with a known id, at the
		// latest the root. A missing ancestor ends the lookup with null, and a found node already
		// carries its id from node().
		CloudNode found = find((BoxCloudFolder) node.getParent(), node.getName());
		return found == null ? null : id(found);
	}

	private String existingId(CloudNode node) throws BackendException {
		String id = id(node);
		if (id == null) {
			throw new NoSuchCloudFileException(node.getPath());
		}
		return id;
	}

	private <T> T call(CloudNode node, BoxCall<T> call) throws BackendException {
		try {
			// Getting the connection may itself throw AuthenticationException when the cloud has
			// no stored tokens; that exception passes through unchanged.
			return call.on(tokenStore.connection((BoxCloud) node.getCloud()));
		} catch (BoxAPIException e) {
			int status = e.getResponseCode();
			// && binds tighter than ||, so this matches a 401, or a 400 whose body contains the
			// OAuth error invalid_grant.
			if (status == 401 || status == 400 && e.getResponse() != null && e.getResponse().contains("invalid_grant")) {
				throw new AuthenticationException(node.getCloud(), e);
			}
			// 404 and 409 become missing-node and already-exists errors for the node the call was
			// made for; any other status is wrapped as a BackendException.
			if (status == 404) {
				throw new NoSuchCloudFileException(node.getPath());
			}
			if (status == 409) {
				throw new CloudNodeAlreadyExistsException(node.getName());
			}
			throw new BackendException(e);
		}
	}

	/**
	 * Lets each request be a lambda over the connection. on() declares no checked exceptions, so
	 * BoxAPIException, which call() catches, must be unchecked.
	 */
	private interface BoxCall<T> {

		T on(BoxAPIConnection api);
	}
}
