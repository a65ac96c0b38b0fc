package org.ixrato.data.cloud.googledrive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.domain.GoogleDriveCloud;

/**
 * The Drive file ids of the nodes already looked up, by account, kind (file or folder) and path:
 * Drive addresses files by id, the app by path.
 */
public class GoogleDriveIdCache {

	private final Map<String, String> ids = new ConcurrentHashMap<>();

	@Inject
	public GoogleDriveIdCache() {
	}

	/**
	 * Null when not known.
	 */
	String get(CloudNode node) {
		return ids.get(key(node));
	}

	void add(CloudNode node, String id) {
		ids.put(key(node), id);
	}

	/**
	 * Forgets the node and everything below it.
	 */
	void remove(CloudNode node) {
		String key = key(node);
		String account = account(node);
		String below = node.getPath() + "/";
		ids.keySet().removeIf(known -> known.equals(key) || known.startsWith(account) && known.startsWith(below, account.length() + 1));
	}

	private static String key(CloudNode node) {
		return account(node) + (node instanceof CloudFolder ? "d" : "f") + node.getPath();
	}

	private static String account(CloudNode node) {
		return ((GoogleDriveCloud) node.getCloud()).username() + "\n";
	}
}
