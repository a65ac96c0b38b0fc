/*
 * Holds one domain node and forwards its name and path to it. toCloudNode() returns that same node
 * typed as the subclass's T, which is how CloudFileModelMapper gets back to the domain file.
 */
package org.ixrato.presentation.model;

import java.io.Serializable;

import org.ixrato.domain.CloudNode;

/**
 * A file or folder as the screens show it.
 */
public abstract class CloudNodeModel<T extends CloudNode> implements Serializable {

	private final T cloudNode;

	CloudNodeModel(T cloudNode) {
		this.cloudNode = cloudNode;
	}

	public String getName() {
		return cloudNode.getName();
	}

	public String getPath() {
		return cloudNode.getPath();
	}

	public T toCloudNode() {
		return cloudNode;
	}
}
