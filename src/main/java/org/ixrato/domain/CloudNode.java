package org.ixrato.domain;

import java.io.Serializable;

public interface CloudNode extends Serializable {

	String getName();

	/**
	 * The path in its cloud, starting with '/'; the root folder has the path "".
	 */
	String getPath();

	Cloud getCloud();

	CloudFolder getParent();
}
