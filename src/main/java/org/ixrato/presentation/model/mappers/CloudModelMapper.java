/*
 * Turns a domain Cloud into the presentation model for its type, and back again. toModel switches
 * on the cloud's type: WebDAV, S3 and local storage clouds are cast to their own domain class and
 * wrapped in their own model, and every other type gets a plain CloudModel. fromModel lets the
 * model rebuild the cloud.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.Cloud;
import org.ixrato.domain.LocalStorageCloud;
import org.ixrato.domain.S3Cloud;
import org.ixrato.domain.WebDavCloud;
import org.ixrato.presentation.model.CloudModel;
import org.ixrato.presentation.model.LocalStorageModel;
import org.ixrato.presentation.model.S3CloudModel;
import org.ixrato.presentation.model.WebDavCloudModel;

/**
 * Clouds whose settings screens read them get their own model.
 */
public class CloudModelMapper extends ModelMapper<CloudModel, Cloud> {

	@Inject
	public CloudModelMapper() {
	}

	@Override
	public CloudModel toModel(Cloud cloud) {
		switch (cloud.type()) {
			case WEBDAV:
				return new WebDavCloudModel((WebDavCloud) cloud);
			case S3:
				return new S3CloudModel((S3Cloud) cloud);
			case LOCAL:
				return new LocalStorageModel((LocalStorageCloud) cloud);
			default:
				return new CloudModel(cloud);
		}
	}

	@Override
	public Cloud fromModel(CloudModel model) {
		return model.toCloud();
	}
}
