/*
 * Narrows CloudModel to an S3Cloud. The constructor's parameter type keeps the cast in toCloud()
 * valid.
 */
package org.ixrato.presentation.model;

import org.ixrato.domain.S3Cloud;

public class S3CloudModel extends CloudModel {

	public S3CloudModel(S3Cloud cloud) {
		super(cloud);
	}

	@Override
	public S3Cloud toCloud() {
		return (S3Cloud) super.toCloud();
	}
}
