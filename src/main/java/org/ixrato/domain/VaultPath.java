package org.ixrato.domain;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A path inside a vault, relative to its root and without a leading '/': "a/b.txt". The root is "".
 * Two paths are equal when they name the same path in the vault with the same id.
 */
public class VaultPath {

	private final Vault vault;
	private final String path;

	public VaultPath(Vault vault) {
		this(vault, "");
	}

	/**
	 * A leading '/' is dropped, so a cloud path of the vault's decrypted view ("/a/b.txt") can be
	 * passed as is.
	 */
	public VaultPath(Vault vault, String path) {
		this.vault = vault;
		this.path = path.startsWith("/") ? path.substring(1) : path;
	}

	public Vault getVault() {
		return vault;
	}

	public String getPath() {
		return path;
	}

	public boolean isRoot() {
		return path.isEmpty();
	}

	public String getName() {
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * Null for the root.
	 */
	public VaultPath getParent() {
		if (isRoot()) {
			return null;
		}
		int slash = path.lastIndexOf('/');
		return new VaultPath(vault, slash < 0 ? "" : path.substring(0, slash));
	}

	public VaultPath resolve(String name) {
		return new VaultPath(vault, isRoot() ? name : path + "/" + name);
	}

	/**
	 * Whether this path lies below ancestor, at any depth; a path is no child of itself.
	 */
	public boolean isAnyChildOf(VaultPath ancestor) {
		if (!sameVault(ancestor) || isRoot()) {
			return false;
		}
		return ancestor.isRoot() || path.startsWith(ancestor.path + "/");
	}

	/**
	 * The folders above this path, nearest first, ending with the root; empty for the root.
	 */
	public List<VaultPath> ancestors() {
		List<VaultPath> ancestors = new ArrayList<>();
		for (VaultPath parent = getParent(); parent != null; parent = parent.getParent()) {
			ancestors.add(parent);
		}
		return ancestors;
	}

	private boolean sameVault(VaultPath other) {
		return Objects.equals(vault.getId(), other.vault.getId());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof VaultPath && sameVault((VaultPath) o) && path.equals(((VaultPath) o).path);
	}

	@Override
	public int hashCode() {
		return Objects.hash(vault.getId(), path);
	}

	@Override
	public String toString() {
		return vault.getId() + ":/" + path;
	}
}
