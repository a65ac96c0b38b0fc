/*
 * A cloud node that also has a size and a modification date.
 */
package org.ixrato.domain;

import java.util.Date;

public interface CloudFile extends CloudNode {

	Long getSize();

	Date getModified();
}
