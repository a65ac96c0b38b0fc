/*
 * Represents a WebDAV file as an immutable value that holds its name, size and modification time
 * as given; the size and the time may be null when they are unknown. Its path and its cloud come
 * from the parent folder.
 */
package org.ixrato.data.cloud.webdav;

import java.util.Date;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.WebDavCloud;

public class WebDavFile implements CloudFile {

	private final WebDavFolder parent;
	private final String name;
	private final Long size;
	private final Date modified;

	WebDavFile(WebDavFolder parent, String name, Long size, Date modified) {
		this.parent = parent;
		this.name = name;
		this.size = size;
		this.modified = modified;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getPath() {
		// For example, a file "b.txt" in the folder "/a" has the path "/a/b.txt".
		return parent.getPath() + "/" + name;
	}

	@Override
	public WebDavCloud getCloud() {
		return parent.getCloud();
	}

	@Override
	public WebDavFolder getParent() {
		return parent;
	}

	@Override
	public Long getSize() {
		return size;
	}

	@Override
	public Date getModified() {
		return modified;
	}
}
