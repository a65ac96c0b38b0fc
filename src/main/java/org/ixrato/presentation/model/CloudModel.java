package org.ixrato.presentation.model;

import java.io.Serializable;

import org.ixrato.domain.Cloud;

/**
 * A cloud connection as the screens show it; clouds whose settings screens read have their own
 * model.
 */
public class CloudModel implements Serializable {

	private final Cloud cloud;

	public CloudModel(Cloud cloud) {
		this.cloud = cloud;
	}

	public Cloud toCloud() {
		return cloud;
	}

	public CloudTypeModel cloudType() {
		return CloudTypeModel.valueOf(cloud.type());
	}
}
