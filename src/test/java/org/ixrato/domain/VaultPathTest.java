/*
 * Checks VaultPath on vault-relative paths: a leading slash is dropped, names, parents and resolve
 * walk the segments, ancestors run nearest first, isAnyChildOf is a strict descendant test by
 * whole segments, and equality depends on the vault's id rather than its other fields.
 */
package org.ixrato.domain;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VaultPathTest {

	/**
	 * Every path here belongs to vault 1; vault 2 stands for another vault.
	 */
	private final Vault vault = Vault.aVault().withId(1L).build();

	private VaultPath path(String path) {
		return new VaultPath(vault, path);
	}

	@Test
	public void parsesCloudPathsRelativeToTheRoot() {
		VaultPath file = path("/a/b/c.txt");
		// "/a/b/c.txt" is kept as "a/b/c.txt".
		assertEquals("a/b/c.txt", file.getPath());
		assertEquals("c.txt", file.getName());
		assertEquals(path("a/b"), file.getParent());
		assertEquals(path("a"), path("a/b").getParent());
		// A top-level entry's parent is the root, which itself has an empty name and no parent.
		assertEquals(new VaultPath(vault), path("/a").getParent());
		assertTrue(path("/").isRoot());
		assertEquals("", new VaultPath(vault).getName());
		assertNull(new VaultPath(vault).getParent());
		assertEquals(path("a"), new VaultPath(vault).resolve("a"));
		assertEquals(path("a/b"), path("a").resolve("b"));
	}

	@Test
	public void ancestorsAreNearestFirstAndEndWithTheRoot() {
		// For "a/b/c" the list is a/b, then a, then the root ""; the root has no ancestors.
		assertEquals(asList(path("a/b"), path("a"), path("")), path("a/b/c").ancestors());
		assertTrue(new VaultPath(vault).ancestors().isEmpty());
	}

	@Test
	public void isAnyChildOfOnlyBelowTheAncestor() {
		assertTrue(path("a/b/c").isAnyChildOf(path("a")));
		assertTrue(path("a").isAnyChildOf(path("")));
		// A path is not its own child, not even the root.
		assertFalse(path("a").isAnyChildOf(path("a")));
		assertFalse(path("").isAnyChildOf(path("")));
		// "ab/c" starts with the characters "a" but not with the segment "a", so it is not below
		// it.
		assertFalse(path("ab/c").isAnyChildOf(path("a")));
		assertFalse(path("a").isAnyChildOf(path("a/b")));
		// The same path in another vault is never a child.
		assertFalse(path("a/b").isAnyChildOf(new VaultPath(Vault.aVault().withId(2L).build(), "a")));
	}

	@Test
	public void pathsOfTheSameVaultAreEqualAcrossCopiesOfIt() {
		// A copy differing only by being unlocked still gives equal paths with equal hash codes.
		VaultPath ofUnlockedCopy = new VaultPath(Vault.aCopyOf(vault).withUnlocked(true).build(), "a");
		assertEquals(path("/a"), ofUnlockedCopy);
		assertEquals(path("a").hashCode(), ofUnlockedCopy.hashCode());
		assertFalse(path("a").equals(new VaultPath(Vault.aVault().withId(2L).build(), "a")));
	}
}
