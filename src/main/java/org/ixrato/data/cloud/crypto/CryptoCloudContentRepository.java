/*
 * Presents a vault's decrypted tree by translating each operation into backend operations on the
 * vault's storage. A clear name becomes a node name through the vault's cryptor and the parent's
 * directory id. CryptoFile, CryptoFolder and CryptoSymlink each keep the backend file that stands
 * for them. A folder's directory id is read lazily from its dir file and cached on the
 * CryptoFolder, so building or listing children may first cost one small backend read. Long node
 * names go through a shortened folder that also stores the long name, and write, move and delete
 * keep that folder and its name file in step.
 */
package org.ixrato.data.cloud.crypto;

import static org.ixrato.domain.usecases.ProgressAware.NO_OP_PROGRESS_AWARE_DOWNLOAD;
import static org.ixrato.domain.usecases.ProgressAware.NO_OP_PROGRESS_AWARE_UPLOAD;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.Vault;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.NoDirFileException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.UploadState;

/**
 * Stores the vaults' files and folders encrypted through each vault's own backend.
 * <p>
 * In the backend, the children of a folder lie in the folder d/XX/YYYY… named after its directory
 * id ({@link Cryptor#dirPath}). There, each child is named by its encrypted name plus ".x": a file
 * holds the encrypted contents, a folder holds the file "dir" with the child's directory id. A
 * symlink is a file named with ".l" instead. A name longer than the vault's shortening threshold
 * becomes a folder "hash.s" holding the long name in "name" and the child as "content", "dir" or
 * "link".
 */
class CryptoCloudContentRepository implements CloudContentRepository<CryptoCloud, CloudNode, CryptoFolder, CryptoFile> {

	static final String DIR = "dir";
	private static final String NAME = "name";
	private static final String CONTENT = "content";
	private static final String LINK = "link";
	/**
	 * Suffixes of node names; each is two characters long, which list() relies on when it strips
	 * them before decrypting.
	 */
	private static final String NODE = ".x";
	private static final String SYMLINK = ".l";
	private static final String SHORTENED = ".s";

	/**
	 * The repository of the cloud the vault lives in, used through the untyped cloud interfaces.
	 */
	private final CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend;
	private final Cryptors cryptors;

	CryptoCloudContentRepository(CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend, Cryptors cryptors) {
		this.backend = backend;
		this.cryptors = cryptors;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(CryptoCloud cloud) throws BackendException {
		// Authentication belongs to the vault's backend, so the check runs against the cloud the
		// vault lives in.
		return backend.checkAuthenticationAndRetrieveCurrentAccount(cloud.getVault().getCloud());
	}

	@Override
	public CryptoFolder root(CryptoCloud cloud) throws BackendException {
		// The cryptor is fetched and then discarded, so a vault whose cryptor cannot be obtained
		// fails here rather than at its first child.
		cryptors.get(cloud.getVault());
		// The root has no dir file, and exists() treats that as always present.
		return new CryptoFolder(cloud, null, "", null);
	}

	@Override
	public CryptoFolder resolve(CryptoCloud cloud, String path) throws BackendException {
		CryptoFolder folder = root(cloud);
		for (String name : path.split("/")) {
			if (!name.isEmpty()) {
				folder = folder(folder, name);
			}
		}
		return folder;
	}

	@Override
	public CryptoFile file(CryptoFolder parent, String name) throws BackendException {
		return file(parent, name, null);
	}

	@Override
	public CryptoFile file(CryptoFolder parent, String name, Long size) throws BackendException {
		// Naming a child needs the parent's dir id, so this may read the parent's dir file from
		// the backend.
		String nodeName = nodeName(parent, name);
		// Over the threshold, the contents go to "content" inside the shortened folder; otherwise
		// the backend file is the node itself.
		CloudFile backendFile = isShortened(parent, nodeName) //
				? backend.file(backend.folder(storage(parent), shortened(nodeName)), CONTENT) //
				: backend.file(storage(parent), nodeName);
		// The modification time stays unknown until metadata() or list() builds the file again
		// from the backend.
		return new CryptoFile(parent, name, size, null, backendFile);
	}

	@Override
	public CryptoFolder folder(CryptoFolder parent, String name) throws BackendException {
		String nodeName = nodeName(parent, name);
		// A folder node is a backend folder, named by its node name or its shortened form, and the
		// CryptoFolder keeps the dir file inside it.
		String stored = isShortened(parent, nodeName) ? shortened(nodeName) : nodeName;
		return new CryptoFolder(parent.getCloud(), parent, name, backend.file(backend.folder(storage(parent), stored), DIR));
	}

	@Override
	public boolean exists(CloudNode node) throws BackendException {
		if (node instanceof CryptoFolder) {
			CryptoFolder folder = (CryptoFolder) node;
			// A folder counts as existing when its node folder does, even if its dir file was
			// never written.
			return folder.getDirFile() == null || backend.exists(folder.getDirFile().getParent());
		}
		return backend.exists(backendNode(node));
	}

	@Override
	public CryptoFolder create(CryptoFolder folder) throws BackendException {
		// Checked before a dir id is made, so an existing name is refused without changing the
		// backend.
		CloudFolder stored = folder.getDirFile().getParent();
		if (backend.exists(stored)) {
			throw new CloudNodeAlreadyExistsException(folder.getName());
		}
		String dirId = UUID.randomUUID().toString();
		backend.create(stored);
		writeLongName(folder.getParent(), stored, folder.getName());
		// The storage for the children is created before the dir file that points to it.
		createStorage(backend, vaultFolder(folder.getCloud().getVault()), cryptor(folder).dirPath(dirId));
		// written last: a folder without its dir file is a creation that did not complete
		writeSmall(folder.getDirFile(), dirId, false);
		// Cached on the folder, so its children can be named without reading the dir file back.
		folder.dirId = dirId;
		return folder;
	}

	@Override
	public List<CloudNode> list(CryptoFolder folder) throws BackendException {
		Cryptor cryptor = cryptor(folder);
		// The folder's dir id is passed to decryptName with each name, just as nodeName() passes
		// the parent's dir id to encryptName.
		String dirId = dirId(folder);
		List<CloudNode> result = new ArrayList<>();
		for (CloudNode node : backend.list(storage(folder))) {
			String nodeName = node.getName();
			CloudNode child = node;
			// A shortened node is opened: "name" holds the real node name and the other entry is
			// the content, dir or link file. If either is absent the entry is skipped.
			if (node instanceof CloudFolder && nodeName.endsWith(SHORTENED)) {
				CloudFile longName = null;
				child = null;
				for (CloudNode inner : backend.list((CloudFolder) node)) {
					if (inner.getName().equals(NAME)) {
						longName = (CloudFile) inner;
					} else {
						child = inner;
					}
				}
				if (longName == null || child == null) {
					continue;
				}
				nodeName = readSmall(longName);
			}
			// Names without .x or .l, and names for which the cryptor returns null, are skipped;
			// removing the last two characters removes the suffix.
			String name = nodeName.endsWith(NODE) || nodeName.endsWith(SYMLINK) ? cryptor.decryptName(dirId, nodeName.substring(0, nodeName.length() - 2)) : null;
			if (name == null) {
				continue;
			}
			// The cases are checked in order. A backend folder is a folder node with its dir file
			// inside. A .l name is a symlink. A "dir" entry came from a shortened folder. Anything
			// else is a file.
			if (child instanceof CloudFolder) {
				result.add(new CryptoFolder(folder.getCloud(), folder, name, backend.file((CloudFolder) child, DIR)));
			} else if (nodeName.endsWith(SYMLINK)) {
				result.add(new CryptoSymlink(folder, name, ((CloudFile) child).getModified(), (CloudFile) child));
			} else if (child.getName().equals(DIR)) {
				result.add(new CryptoFolder(folder.getCloud(), folder, name, (CloudFile) child));
			} else {
				// The clear size is derived from the backend file's size.
				result.add(cryptoFile(folder, name, (CloudFile) child));
			}
		}
		return result;
	}

	@Override
	public CryptoFile metadata(CryptoFile file) throws BackendException {
		try {
			// A missing backend file, whether reported as null or as NoSuchCloudFileException,
			// yields null. Other BackendExceptions pass through unchanged, and anything else
			// becomes a FatalBackendException.
			CloudFile found = backend.metadata(file.backendFile);
			return found == null ? null : cryptoFile(file.getParent(), file.getName(), found);
		} catch (NoSuchCloudFileException e) {
			return null;
		} catch (BackendException e) {
			throw e;
		} catch (Exception e) {
			throw new FatalBackendException(e);
		}
	}

	@Override
	public void read(CryptoFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		// data is wrapped in the cryptor's decrypting stream, the backend reads into that wrapper,
		// and progress is what the backend reports.
		Cryptor.DecryptingOutputStream decrypting = cryptor(file.getParent()).decrypting(data);
		backend.read(file.backendFile, decrypting, progressAware);
		try {
			// finish() runs only after the backend read has returned; an IOException from it is
			// fatal.
			decrypting.finish();
		} catch (IOException e) {
			throw new FatalBackendException(e);
		}
	}

	@Override
	public CryptoFile write(CryptoFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		Cryptor cryptor = cryptor(file.getParent());
		// A shortened file's folder and name file are made on the first write; an existing
		// shortened folder is reused as it is.
		if (file.backendFile.getName().equals(CONTENT) && !backend.exists(file.backendFile.getParent())) {
			backend.create(file.backendFile.getParent());
			writeLongName(file.getParent(), file.backendFile.getParent(), file.getName());
		}
		// The backend is given the encrypted size, and the returned node carries the clear size
		// computed back from the stored size.
		CloudFile written = backend.write(file.backendFile, new EncryptingDataSource(cryptor, data), progressAware, replace, Cryptor.encryptedSize(size));
		return cryptoFile(file.getParent(), file.getName(), written);
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		if (node instanceof CryptoFolder) {
			CryptoFolder folder = (CryptoFolder) node;
			try {
				// Only subfolders are recursed into, because their children lie in storage folders
				// of their own that deleting this folder's storage would not reach. Files go with
				// this storage.
				for (CloudNode child : list(folder)) {
					if (child instanceof CryptoFolder) {
						delete(child);
					}
				}
				backend.delete(storage(folder));
			} catch (NoDirFileException e) {
				// a creation that did not complete: nothing is stored under it
			}
			// The node folder and its dir file are deleted last, including after an incomplete
			// creation.
			backend.delete(folder.getDirFile().getParent());
		} else {
			CloudFile stored = backendNode(node);
			// A shortened file or symlink is removed with its whole shortened folder, taking the
			// name file along.
			backend.delete(stored.getName().equals(CONTENT) || stored.getName().equals(LINK) ? stored.getParent() : stored);
		}
	}

	@Override
	public CryptoFile move(CryptoFile source, CryptoFile target) throws BackendException {
		CloudFile from = source.backendFile;
		CloudFile to = target.backendFile;
		// Which side is shortened decides the steps. If both are, the shortened folder is moved
		// and its name rewritten for the target. If only the target is, its shortened folder is
		// created first. If only the source is, the emptied shortened folder is deleted
		// afterwards.
		boolean fromShortened = from.getName().equals(CONTENT);
		boolean toShortened = to.getName().equals(CONTENT);
		CloudFile moved;
		if (fromShortened && toShortened) {
			backend.move(from.getParent(), to.getParent());
			// The stored name depends on the target's parent dir id and name, so it is rewritten
			// even though the folder moved as a whole.
			writeLongName(target.getParent(), to.getParent(), target.getName());
			// The folder move returns no file, so the moved file is looked up again.
			return metadata(target);
		} else if (toShortened) {
			backend.create(to.getParent());
			writeLongName(target.getParent(), to.getParent(), target.getName());
			// Name file first, then the file as "content", so the shortened folder is complete
			// once the file arrives.
			moved = backend.move(from, to);
		} else {
			moved = backend.move(from, to);
			if (fromShortened) {
				// Only the name file should remain in the source's shortened folder, and it is
				// removed with that folder.
				backend.delete(from.getParent());
			}
		}
		return cryptoFile(target.getParent(), target.getName(), moved);
	}

	@Override
	public CryptoFolder move(CryptoFolder source, CryptoFolder target) throws BackendException {
		// Only the node folder moves. The storage stays where its dir id puts it, so the whole
		// subtree follows without copying any children.
		CloudFolder to = target.getDirFile().getParent();
		if (backend.exists(to)) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
		backend.move(source.getDirFile().getParent(), to);
		writeLongName(target.getParent(), to, target.getName());
		// The move does not change the dir id, so the source's cached id carries over to the
		// target.
		target.dirId = source.dirId;
		return target;
	}

	@Override
	public void logout(CryptoCloud cloud) {
		// the vault's backend stays logged in; locking is the vault's logout
	}

	private Cryptor cryptor(CryptoFolder folder) throws BackendException {
		return cryptors.get(folder.getCloud().getVault());
	}

	private String nodeName(CryptoFolder parent, String name) throws BackendException {
		return cryptor(parent).encryptName(dirId(parent), name) + NODE;
	}

	private boolean isShortened(CryptoFolder parent, String nodeName) throws BackendException {
		// The full node name, including ".x", is compared; a name exactly at the threshold is
		// stored unshortened.
		return nodeName.length() > cryptor(parent).shorteningThreshold;
	}

	private static String shortened(String nodeName) {
		// The ".s" suffix is what list() and writeLongName() use to recognize a shortened node.
		return Cryptor.shortened(nodeName) + SHORTENED;
	}

	/**
	 * Writes the long name into a shortened node; does nothing for a node that is not shortened.
	 */
	private void writeLongName(CryptoFolder parent, CloudFolder stored, String name) throws BackendException {
		if (stored.getName().endsWith(SHORTENED)) {
			// Stores the encrypted node name with ".x", which list() uses in place of the folder's
			// own name. It replaces any earlier name, as after a move.
			writeSmall(backend.file(stored, NAME), nodeName(parent, name), true);
		}
	}

	/**
	 * Walks from vaultFolder through each element of dirPath in turn, creating each level that is
	 * missing, so levels shared with other folders are reused.
	 */
	static void createStorage(CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend, CloudFolder vaultFolder, String[] dirPath) throws BackendException {
		CloudFolder storage = vaultFolder;
		for (String name : dirPath) {
			storage = backend.folder(storage, name);
			if (!backend.exists(storage)) {
				backend.create(storage);
			}
		}
	}

	private CloudFolder vaultFolder(Vault vault) throws BackendException {
		// Resolved afresh on each call from the vault's cloud and path.
		return backend.resolve(vault.getCloud(), vault.getPath());
	}

	/**
	 * The backend folder that holds the folder's children.
	 */
	private CloudFolder storage(CryptoFolder folder) throws BackendException {
		CloudFolder storage = vaultFolder(folder.getCloud().getVault());
		// No existence check is made: the path is built from names only.
		for (String name : cryptor(folder).dirPath(dirId(folder))) {
			storage = backend.folder(storage, name);
		}
		return storage;
	}

	private String dirId(CryptoFolder folder) throws BackendException {
		if (folder.dirId == null) {
			String dirId;
			try {
				dirId = readSmall(folder.getDirFile());
			} catch (NoSuchCloudFileException e) {
				// A missing dir file is treated as empty, so both cases end in NoDirFileException,
				// which delete() catches to recognize an incomplete creation.
				dirId = "";
			}
			if (dirId.isEmpty()) {
				throw new NoDirFileException(folder.getPath());
			}
			folder.dirId = dirId;
		}
		return folder.dirId;
	}

	private CryptoFile cryptoFile(CryptoFolder parent, String name, CloudFile stored) {
		// A null backend size stays unknown rather than being converted.
		Long size = stored.getSize() == null ? null : Cryptor.clearSize(stored.getSize());
		return new CryptoFile(parent, name, size, stored.getModified(), stored);
	}

	private CloudFile backendNode(CloudNode node) {
		if (node instanceof CryptoFile) {
			return ((CryptoFile) node).backendFile;
		}
		if (node instanceof CryptoSymlink) {
			return ((CryptoSymlink) node).backendFile;
		}
		// Folders have no single backend file here, so they are rejected.
		throw new IllegalArgumentException("Not a vault node: " + node);
	}

	private String readSmall(CloudFile file) throws BackendException {
		// Decoded as UTF-8, the same charset writeSmall() encodes with.
		return new String(read(backend, file), StandardCharsets.UTF_8);
	}

	private void writeSmall(CloudFile file, String content, boolean replace) throws BackendException {
		write(backend, file, content.getBytes(StandardCharsets.UTF_8), replace);
	}

	static byte[] read(CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend, CloudFile file) throws BackendException {
		// The whole file is buffered in memory with no progress reporting; here it is used for the
		// name and dir files.
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		backend.read(file, data, NO_OP_PROGRESS_AWARE_DOWNLOAD);
		return data.toByteArray();
	}

	static void write(CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> backend, CloudFile file, byte[] bytes, boolean replace) throws BackendException {
		// The byte count serves as the size.
		backend.write(file, new BytesDataSource(bytes), NO_OP_PROGRESS_AWARE_UPLOAD, replace, bytes.length);
	}

	private static class BytesDataSource implements DataSource {

		private final byte[] bytes;

		BytesDataSource(byte[] bytes) {
			this.bytes = bytes;
		}

		@Override
		public InputStream open(Context context) {
			// Each open() returns a fresh stream over the same bytes, so the source can be read
			// more than once.
			return new ByteArrayInputStream(bytes);
		}

		@Override
		public Long size(Context context) {
			return (long) bytes.length;
		}

		@Override
		public Optional<Date> modifiedDate(Context context) {
			// There is no modification date to report.
			return Optional.empty();
		}
	}

	private static class EncryptingDataSource implements DataSource {

		private final Cryptor cryptor;
		private final DataSource clear;

		EncryptingDataSource(Cryptor cryptor, DataSource clear) {
			this.cryptor = cryptor;
			this.clear = clear;
		}

		@Override
		public InputStream open(Context context) throws IOException {
			InputStream in = clear.open(context);
			try {
				// A null clear stream is passed on as null. GeneralSecurityException is wrapped
				// because open() may only throw IOException.
				return in == null ? null : cryptor.encrypting(in);
			} catch (GeneralSecurityException e) {
				throw new IOException(e);
			}
		}

		@Override
		public Long size(Context context) {
			Long size = clear.size(context);
			// The size is mapped through Cryptor.encryptedSize, the same conversion write() passes
			// to the backend; an unknown size stays null.
			return size == null ? null : Cryptor.encryptedSize(size);
		}

		@Override
		public Optional<Date> modifiedDate(Context context) {
			return clear.modifiedDate(context);
		}
	}
}
