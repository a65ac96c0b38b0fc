package org.ixrato.domain.exception;

/**
 * A vault folder whose dir file, which holds its directory id, is missing or empty: its contents
 * cannot be found.
 */
public class NoDirFileException extends BackendException {

	public NoDirFileException(String path) {
		super(path);
	}
}
