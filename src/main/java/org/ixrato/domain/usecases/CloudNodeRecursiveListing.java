package org.ixrato.domain.usecases;

import java.util.ArrayList;
import java.util.List;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;

/**
 * A folder with its files and, listed the same way, its folders. The listing of several folders
 * has no folder of its own (null) and holds them as its folders.
 */
public class CloudNodeRecursiveListing {

	private final CloudFolder folder;
	private final List<CloudFile> files = new ArrayList<>();
	private final List<CloudNodeRecursiveListing> folders = new ArrayList<>();

	public CloudNodeRecursiveListing(CloudFolder folder) {
		this.folder = folder;
	}

	public CloudFolder getFolder() {
		return folder;
	}

	public List<CloudFile> getFiles() {
		return files;
	}

	public List<CloudNodeRecursiveListing> getFolders() {
		return folders;
	}
}
