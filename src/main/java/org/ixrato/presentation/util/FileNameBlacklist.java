package org.ixrato.presentation.util;

import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * File names that no backend takes: "." and "..", and names holding a path separator, a character
 * Windows-hosted shares refuse or a control character.
 */
public class FileNameBlacklist {

	private static final Pattern BLACKLISTED = Pattern.compile("\\.{1,2}|.*[\\\\/:*?\"<>|\\x00-\\x1F].*");

	@Inject
	public FileNameBlacklist() {
	}

	public boolean isBlacklisted(String name) {
		return BLACKLISTED.matcher(name).matches();
	}
}
