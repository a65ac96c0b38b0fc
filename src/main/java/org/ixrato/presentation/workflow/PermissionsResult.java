package org.ixrato.presentation.workflow;

/**
 * The answer to a permission request: granted only if every requested permission was granted.
 */
public class PermissionsResult {

	private final boolean granted;

	public PermissionsResult(boolean granted) {
		this.granted = granted;
	}

	public boolean granted() {
		return granted;
	}
}
