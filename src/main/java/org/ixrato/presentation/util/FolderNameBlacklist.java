package org.ixrato.presentation.util;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Folder names that no backend takes: those of FileNameBlacklist, and names ending in a dot or a
 * space, which Windows-hosted shares drop.
 */
public class FolderNameBlacklist {

	private static final Pattern BLACKLISTED = Pattern.compile("\\.{1,2}|.*[\\\\/:*?\"<>|\\x00-\\x1F].*|.*[. ]");

	@Inject
	public FolderNameBlacklist() {
	}

	public boolean isBlacklisted(String name) {
		return BLACKLISTED.matcher(name).matches();
	}
}
