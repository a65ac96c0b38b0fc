/*
 * Represents a WebDAV folder as a chain of parents up to the root, which has no parent and the
 * path "".
 */
package org.ixrato.data.cloud.webdav;

import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.WebDavCloud;

public class WebDavFolder implements CloudFolder {

	private final WebDavCloud cloud;
	private final WebDavFolder parent;
	private final String name;

	WebDavFolder(WebDavCloud cloud, WebDavFolder parent, String name) {
		this.cloud = cloud;
		this.parent = parent;
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// Each level adds "/name": the root is "", its child "a" is "/a", and that folder's child
		// "b" is "/a/b".
		return parent == null ? "" : parent.getPath() + "/" + name;
	}

	@Override
	public WebDavCloud getCloud() {
		return cloud;
	}

	@Override
	public WebDavFolder getParent() {
		return parent;
	}
}
