/*
 * CloudContentRepository over a local folder, used as the storage under the vault layer in tests.
 * Nodes are thin wrappers of java.io.File below the root. Their paths are the file path minus the
 * root prefix, and building a node never touches the disk. Only create, write, delete and move
 * change files. Failures map to domain exceptions: a taken name or failed rename or mkdir gives
 * CloudNodeAlreadyExistsException, a missing node NoSuchCloudFileException, and other I/O errors
 * FatalBackendException.
 */
package org.ixrato.data.cloud.crypto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.exception.BackendException;
import org.ixrato.domain.exception.CloudNodeAlreadyExistsException;
import org.ixrato.domain.exception.FatalBackendException;
import org.ixrato.domain.exception.NoSuchCloudFileException;
import org.ixrato.domain.repository.CloudContentRepository;
import org.ixrato.domain.usecases.ProgressAware;
import org.ixrato.domain.usecases.cloud.DataSource;
import org.ixrato.domain.usecases.cloud.DownloadState;
import org.ixrato.domain.usecases.cloud.UploadState;

/**
 * Test helper: a vault's backend over a local folder.
 */
class FileBackend implements CloudContentRepository<Cloud, CloudNode, CloudFolder, CloudFile> {

	/**
	 * Every node reports this one cloud, whatever folder it lies under.
	 */
	static final Cloud CLOUD = LocalStorageCloud.aLocalStorage().withId(1L).build();

	private final File root;

	FileBackend(File root) {
		this.root = root;
	}

	/**
	 * Inner class so that getPath can reach the backend's root.
	 */
	abstract class Node implements CloudNode {

		final File file;

		Node(File file) {
			this.file = file;
		}

		@Override
		public String getName() {
			return file.getName();
		}

		@Override
		public String getPath() {
			// Cuts off the root prefix, so a child of root gives a path such as /docs on a
			// slash-separated file system.
			return file.getPath().substring(root.getPath().length());
		}

		@Override
		public Cloud getCloud() {
			return CLOUD;
		}

		@Override
		public CloudFolder getParent() {
			// Builds a new Folder on each call.
			return new Folder(file.getParentFile());
		}
	}

	class Folder extends Node implements CloudFolder {

		Folder(File file) {
			super(file);
		}
	}

	class FileNode extends Node implements CloudFile {

		FileNode(File file) {
			super(file);
		}

		@Override
		public Long getSize() {
			// Null, not zero, for a file that is not yet on disk.
			return file.exists() ? file.length() : null;
		}

		@Override
		public Date getModified() {
			return file.exists() ? new Date(file.lastModified()) : null;
		}
	}

	/**
	 * Works only for nodes made by this backend; any other node fails the cast.
	 */
	private static File of(CloudNode node) {
		return ((Node) node).file;
	}

	@Override
	public String checkAuthenticationAndRetrieveCurrentAccount(Cloud cloud) {
		return "local";
	}

	@Override
	public CloudFolder root(Cloud cloud) {
		return new Folder(root);
	}

	@Override
	public CloudFolder resolve(Cloud cloud, String path) {
		// The path is appended as it is, and a leading slash still lands under root with
		// File(File, String).
		return new Folder(new File(root, path));
	}

	@Override
	public CloudFile file(CloudFolder parent, String name) {
		return new FileNode(new File(of(parent), name));
	}

	@Override
	public CloudFile file(CloudFolder parent, String name, Long size) {
		// The size hint is ignored.
		return file(parent, name);
	}

	@Override
	public CloudFolder folder(CloudFolder parent, String name) {
		return new Folder(new File(of(parent), name));
	}

	@Override
	public boolean exists(CloudNode node) {
		return of(node).exists();
	}

	@Override
	public CloudFolder create(CloudFolder folder) throws BackendException {
		// mkdir makes one level only and returns false when it cannot create the folder, for
		// example when the folder already exists.
		if (!of(folder).mkdir()) {
			throw new CloudNodeAlreadyExistsException(folder.getName());
		}
		return folder;
	}

	@Override
	public List<CloudNode> list(CloudFolder folder) throws BackendException {
		File[] files = of(folder).listFiles();
		// listFiles returns null when the path is missing or not a folder.
		if (files == null) {
			throw new NoSuchCloudFileException(folder.getPath());
		}
		List<CloudNode> nodes = new ArrayList<>();
		for (File file : files) {
			nodes.add(file.isDirectory() ? new Folder(file) : new FileNode(file));
		}
		return nodes;
	}

	@Override
	public CloudFile metadata(CloudFile file) {
		// Returns the same node when a regular file exists, and null otherwise, including for
		// folders.
		return of(file).isFile() ? file : null;
	}

	@Override
	public void read(CloudFile file, OutputStream data, ProgressAware<DownloadState> progressAware) throws BackendException {
		try {
			// Copies the whole file in one call; progressAware is never called.
			Files.copy(of(file).toPath(), data);
		} catch (java.nio.file.NoSuchFileException e) {
			throw new NoSuchCloudFileException(file.getPath());
		} catch (IOException e) {
			throw new FatalBackendException(e);
		}
	}

	@Override
	public CloudFile write(CloudFile file, DataSource data, ProgressAware<UploadState> progressAware, boolean replace, long size) throws BackendException {
		// Without replace an existing file is a collision. With replace, FileOutputStream
		// truncates and overwrites it.
		if (of(file).exists() && !replace) {
			throw new CloudNodeAlreadyExistsException(file.getName());
		}
		// data.open receives a null Context, and the output file is opened only after the
		// collision check.
		try (InputStream in = data.open(null); OutputStream out = new FileOutputStream(of(file))) {
			in.transferTo(out);
		} catch (IOException e) {
			throw new FatalBackendException(e);
		}
		return file;
	}

	@Override
	public void delete(CloudNode node) throws BackendException {
		if (!deleteTree(of(node))) {
			throw new NoSuchCloudFileException(node.getPath());
		}
	}

	/**
	 * Depth-first, because File.delete fails on a non-empty folder. The result is that of deleting
	 * the top node.
	 */
	private static boolean deleteTree(File file) {
		File[] children = file.listFiles();
		for (File child : children == null ? new File[0] : children) {
			deleteTree(child);
		}
		return file.delete();
	}

	@Override
	public CloudFile move(CloudFile source, CloudFile target) throws BackendException {
		rename(source, target);
		return target;
	}

	@Override
	public CloudFolder move(CloudFolder source, CloudFolder target) throws BackendException {
		rename(source, target);
		return target;
	}

	private static void rename(CloudNode source, CloudNode target) throws BackendException {
		// Never overwrites a target, and a failed renameTo is also reported as a taken name.
		if (of(target).exists() || !of(source).renameTo(of(target))) {
			throw new CloudNodeAlreadyExistsException(target.getName());
		}
	}

	/**
	 * Nothing to sign out of.
	 */
	@Override
	public void logout(Cloud cloud) {
	}
}
