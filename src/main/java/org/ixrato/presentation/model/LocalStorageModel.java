/*
 * Narrows CloudModel to a LocalStorageCloud. The constructor accepts only that type, so the cast
 * in toCloud() holds.
 */
package org.ixrato.presentation.model;

import org.ixrato.domain.LocalStorageCloud;

public class LocalStorageModel extends CloudModel {

	public LocalStorageModel(LocalStorageCloud cloud) {
		super(cloud);
	}

	@Override
	public LocalStorageCloud toCloud() {
		return (LocalStorageCloud) super.toCloud();
	}
}
