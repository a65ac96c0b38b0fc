/*
 * Maps the app's cloud repository calls onto the Drive API v3. Nodes are built locally from a
 * parent and a name; any call that needs a Drive id goes through id(), which reads the
 * GoogleDriveIdCache or looks the name up under the parent's id, and the methods that create,
 * list, move or delete nodes keep the cache in step. Every request fetches its bearer token
 * through token(), and IOExceptions end in failure(), which maps 401, a missing sign-in and 404 to
 * domain exceptions.
 */
package org.ixrato.data.cloud.googledrive;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;

import com.google.api.client.http.HttpResponseException;
import com.google.api.client.http.InputStreamContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.GoogleDriveCloud;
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
 * The Drive of the Google account {@link GoogleDriveCloud#username()}, reached through the Drive API
 * v3 with the access token the device's account manager holds for it. Drive addresses files by id:
 * the ids of the paths are looked up by name, folder by folder, and kept in the {@link GoogleDriveIdCache}.
 */
class GoogleDriveCloudContentRepository implements CloudContentRepository<GoogleDriveCloud, CloudNode, GoogleDriveFolder, GoogleDriveFile> {

	private static final String ACCOUNT_TYPE = "com.google";
	private static final String TOKEN_TYPE = "oauth2:https://www.googleapis.com/auth/drive";
	/**
	 * Drive marks folders only by this mime type; lookups and node() tell folders from files by
	 * it.
	 */
	private static final String FOLDER = "application/vnd.google-apps.folder";
	/**
	 * The fields requested for every file returned, enough for node() to build a folder or a file
	 * with size and modification time.
	 */
	private static final String FIELDS = "id,name,mimeType,size,modifiedTime";

	private final Context context;
	private final GoogleDriveIdCache idCache;
	private final GoogleDriveCloud cloud;
	private final AccountManager accountManager;
	private final Account account;
	private final Drive drive;

	GoogleDriveCloudContentRepository(Context context, GoogleDriveIdCache idCache, GoogleDriveCloud cloud, String rootUrl) {
		this.context = context;
		this.idCache = idCache;
		this.cloud = cloud;
		this.accountManager = AccountManager.get(context);
		this.account = new Account(cloud.username(), ACCOUNT_TYPE);
		// The initializer runs for each request, so every call asks the account manager for a
		// token and picks up a new one after logout; rootUrl decides the server the calls go to.
		this.drive = new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), request -> request.getHeaders().setAuthorization("Bearer " + token())) //
				.setRootUrl(rootUrl) //
				.setApplicationName("Ixrato") //
				.build();
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(GoogleDriveCloud cloud) throws BackendException {
		try {
			return drive.about().get().setFields("user").execute().getUser().getEmailAddress();
		} catch (IOException e) {
			throw failure(e, root(cloud));
		}
	}

	@Override
	public GoogleDriveFolder root(GoogleDriveCloud cloud) {
		return new GoogleDriveFolder(cloud, null, "");
	}

	@Override
	public GoogleDriveFolder resolve(GoogleDriveCloud cloud, String path) {
		GoogleDriveFolder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public GoogleDriveFile file(GoogleDriveFolder parent, String name) {
		return file(parent, name, null);
	}

	@Override
	public GoogleDriveFile file(GoogleDriveFolder parent, String name, Long size) {
		return new GoogleDriveFile(parent, name, size, null);
	}

	@Override
	public GoogleDriveFolder folder(GoogleDriveFolder parent, String name) {
		return new GoogleDriveFolder(parent.getCloud(), parent, name);
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		try {
			return id(node) != null;
		} catch (IOException e) {
			throw failure(e, node);
		}
	}

	@Override
	public GoogleDriveFolder create(GoogleDriveFolder folder) throws BackendException {
		try {
			// Drive allows several items with the same name in a folder, so an existing one is
			// refused here before creating.
			if (id(folder) != null) {
				throw new CloudNodeAlreadyExistsException(folder.getName());
			}
			String parentId = id(folder.getParent());
			// A missing parent is created first, recursively, so creating /a/b/c with only /a
			// present creates b and then c; the second id lookup then hits the cache that create
			// filled.
			if (parentId == null) {
				create(folder.getParent());
				parentId = id(folder.getParent());
			}
			File created = drive.files().create(new File().setName(folder.getName()).setMimeType(FOLDER).setParents(List.of(parentId))).setFields(FIELDS).execute();
			idCache.add(folder, created.getId());
			return folder;
		} catch (IOException e) {
			throw failure(e, folder);
		}
	}

	@Override
	public List<CloudNode> list(GoogleDriveFolder folder) throws BackendException {
		List<CloudNode> children = new ArrayList<>();
		try {
			String id = existingId(folder);
			String page = null;
			do {
				// Lists the direct children that are not in the trash, up to 1000 per page,
				// following nextPageToken until Drive sends none; each child's id is cached so
				// later calls on it skip the name lookup.
				FileList files = drive.files().list() //
						.setQ("'" + id + "' in parents and trashed = false") //
						.setFields("nextPageToken,files(" + FIELDS + ")") //
						.setPageSize(1000) //
						.setPageToken(page) //
						.execute();
				for (File file : files.getFiles()) {
					CloudNode child = node(folder, file);
					idCache.add(child, file.getId());
					children.add(child);
				}
				page = files.getNextPageToken();
			} while (page != null);
		} catch (IOException e) {
			throw failure(e, folder);
		}
		return children;
	}

	/**
	 * Null when the file does not exist.
	 */
	@Override
	public GoogleDriveFile metadata(GoogleDriveFile file) throws BackendException {
		try {
			String id = id(file);
			// Null when no id is found for the path; a 404 for a cached id that Drive no longer
			// knows also gives null, after failure() has dropped that id.
			return id == null ? null : (GoogleDriveFile) node(file.getParent(), drive.files().get(id).setFields(FIELDS).execute());
		} catch (IOException e) {
			BackendException failure = failure(e, file);
			if (failure instanceof NoSuchCloudFileException) {
				return null;
			}
			throw failure;
		}
	}

	@Override
	public void read(GoogleDriveFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		DownloadState state = DownloadState.download(file);
		try {
			String id = existingId(file);
			// A separate request fetches the size for progress; Drive leaves it unset for some
			// files, and then the total is 0.
			Long size = drive.files().get(id).setFields("size").execute().getSize();
			long total = size != null ? size : 0;
			try (InputStream in = drive.files().get(id).executeMediaAsInputStream()) {
				byte[] buffer = new byte[64 * 1024];
				long done = 0;
				for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
					data.write(buffer, 0, read);
					done += read;
					progressAware.onProgress(Progress.progress(state, done, total));
				}
			}
		} catch (IOException e) {
			throw failure(e, file);
		}
		// Completion is reported only after the whole stream was copied without error.
		progressAware.onProgress(Progress.completed(state));
	}

	@Override
	public GoogleDriveFile write(GoogleDriveFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		UploadState state = UploadState.upload(file);
		try (InputStream in = data.open(context)) {
			if (in == null) {
				throw new FatalBackendException("The content for " + file.getPath() + " is gone");
			}
			String existing = id(file);
			// Without replace, an existing file is refused before any upload, as Drive would
			// otherwise add a second file with the same name.
			if (existing != null && !replace) {
				throw new CloudNodeAlreadyExistsException(file.getName());
			}
			// Counts the bytes Drive reads through the bulk read method and reports them against
			// the caller's size; the content type is left null and the length set to that size.
			InputStreamContent content = new InputStreamContent(null, new FilterInputStream(in) {
				private long done;

				@Override
				public int read(byte[] b, int off, int len) throws IOException {
					int read = super.read(b, off, len);
					if (read > 0) {
						done += read;
						progressAware.onProgress(Progress.progress(state, done, size));
					}
					return read;
				}
			}).setLength(size);
			// An existing file gets new content under its id, keeping its name; a new file is
			// created under the parent, which must already exist.
			File written = existing != null //
					? drive.files().update(existing, new File(), content).setFields(FIELDS).execute() //
					: drive.files().create(new File().setName(file.getName()).setParents(List.of(existingId(file.getParent()))), content).setFields(FIELDS).execute();
			idCache.add(file, written.getId());
			progressAware.onProgress(Progress.completed(state));
			return (GoogleDriveFile) node(file.getParent(), written);
		} catch (IOException e) {
			throw failure(e, file);
		}
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		try {
			drive.files().delete(existingId(node)).execute();
			idCache.remove(node);
		} catch (IOException e) {
			throw failure(e, node);
		}
	}

	@Override
	public GoogleDriveFile move(GoogleDriveFile source, GoogleDriveFile target) throws BackendException {
		return (GoogleDriveFile) node(target.getParent(), moved(source, target));
	}

	@Override
	public GoogleDriveFolder move(GoogleDriveFolder source, GoogleDriveFolder target) throws BackendException {
		moved(source, target);
		return target;
	}

	/**
	 * Drops the access token the account manager holds, so the next call asks for a new one.
	 */
	@Override
	public void logout(GoogleDriveCloud cloud) {
		String token = accountManager.peekAuthToken(account, TOKEN_TYPE);
		if (token != null) {
			accountManager.invalidateAuthToken(ACCOUNT_TYPE, token);
		}
	}

	/**
	 * Renames and moves the source to the target, which must not exist yet.
	 */
	private File moved(CloudNode source, CloudNode target) throws BackendException {
		try {
			String id = existingId(source);
			if (id(target) != null) {
				throw new CloudNodeAlreadyExistsException(target.getName());
			}
			Drive.Files.Update update = drive.files().update(id, new File().setName(target.getName())).setFields(FIELDS);
			String from = existingId(source.getParent());
			String to = existingId(target.getParent());
			// One update renames and, when the parent differs, moves the node; within one folder
			// only the name changes.
			if (!from.equals(to)) {
				update.setAddParents(to).setRemoveParents(from);
			}
			File moved = update.execute();
			// The Drive id stays the same across the move, so the cache entry moves from the
			// source path to the target path.
			idCache.remove(source);
			idCache.add(target, id);
			return moved;
		} catch (IOException e) {
			// Errors are mapped against the source, so a 404 drops the source's cached id.
			throw failure(e, source);
		}
	}

	/**
	 * The Drive id of the node; null when it does not exist.
	 */
	private String id(CloudNode node) throws IOException {
		if (node.getParent() == null) {
			// Drive accepts the alias "root" in place of the id of the top folder.
			return "root";
		}
		String id = idCache.get(node);
		if (id == null) {
			String parentId = id(node.getParent());
			if (parentId == null) {
				return null;
			}
			// Backslashes and single quotes are escaped for the Drive query syntax, backslashes
			// first so the escape added to a quote is not doubled.
			String name = node.getName().replace("\\", "\\\\").replace("'", "\\'");
			// The mime type test keeps a folder lookup from matching a file of the same name and
			// the reverse.
			List<File> found = drive.files().list() //
					.setQ("'" + parentId + "' in parents and name = '" + name + "' and mimeType " + (node instanceof CloudFolder ? "=" : "!=") + " '" + FOLDER + "' and trashed = false") //
					.setFields("files(id)") //
					.execute().getFiles();
			if (found.isEmpty()) {
				return null;
			}
			// Several matches can exist, as Drive allows duplicate names; the first one returned
			// is used.
			id = found.get(0).getId();
			idCache.add(node, id);
		}
		return id;
	}

	private String existingId(CloudNode node) throws IOException, NoSuchCloudFileException {
		String id = id(node);
		if (id == null) {
			throw new NoSuchCloudFileException(node.getPath());
		}
		return id;
	}

	private String token() throws IOException {
		try {
			// Blocks until a token is ready; the true flag asks the account manager to post a
			// notification when the user must act first, and null comes back in that case.
			String token = accountManager.blockingGetAuthToken(account, TOKEN_TYPE, true);
			if (token == null) {
				// SignInRequired is an IOException so it can leave the request initializer, which
				// may only throw IOException, and come back through failure() as an
				// AuthenticationException.
				throw new SignInRequired(null);
			}
			return token;
		} catch (OperationCanceledException | AuthenticatorException e) {
			throw new SignInRequired(e);
		}
	}

	private static CloudNode node(GoogleDriveFolder parent, File file) {
		if (FOLDER.equals(file.getMimeType())) {
			return new GoogleDriveFolder(parent.getCloud(), parent, file.getName());
		}
		return new GoogleDriveFile(parent, file.getName(), file.getSize(), file.getModifiedTime() == null ? null : new Date(file.getModifiedTime().getValue()));
	}

	private BackendException failure(IOException e, CloudNode node) {
		int status = e instanceof HttpResponseException ? ((HttpResponseException) e).getStatusCode() : 0;
		if (status == 401) {
			// the token is refused: the next call asks the account manager for a new one
			logout(cloud);
		}
		if (status == 401 || e instanceof SignInRequired) {
			return new AuthenticationException(cloud, e);
		}
		if (status == 404) {
			// A 404 means the cached id is stale or the node is gone, so its cache entry is
			// dropped and the next lookup asks Drive by name.
			idCache.remove(node);
			return new NoSuchCloudFileException(node.getPath());
		}
		return new BackendException(e);
	}

	/**
	 * The account manager has no token for the account: the user must sign in again.
	 */
	private static class SignInRequired extends IOException {

		SignInRequired(Exception cause) {
			super(cause);
		}
	}
}
