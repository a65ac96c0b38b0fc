package org.ixrato.domain.usecases;

/**
 * A renamed file or folder with the name it had before.
 */
public class ResultRenamed<T> {

	private final T value;
	private final String oldName;

	public ResultRenamed(T value, String oldName) {
		this.value = value;
		this.oldName = oldName;
	}

	public T value() {
		return value;
	}

	public String getOldName() {
		return oldName;
	}
}
