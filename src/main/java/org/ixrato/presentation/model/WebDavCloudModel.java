/*
 * Narrows CloudModel to a WebDavCloud. The constructor accepts only that type, so the cast in
 * toCloud() holds.
 */
package org.ixrato.presentation.model;

import org.ixrato.domain.WebDavCloud;

public class WebDavCloudModel extends CloudModel {

	public WebDavCloudModel(WebDavCloud cloud) {
		super(cloud);
	}

	@Override
	public WebDavCloud toCloud() {
		return (WebDavCloud) super.toCloud();
	}
}
