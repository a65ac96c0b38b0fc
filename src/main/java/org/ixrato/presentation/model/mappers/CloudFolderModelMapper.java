/*
 * Converts between a domain CloudFolder and the CloudFolderModel that wraps it: toModel wraps the
 * folder, and fromModel asks the model for its folder back.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.CloudFolder;
import org.ixrato.presentation.model.CloudFolderModel;

public class CloudFolderModelMapper extends ModelMapper<CloudFolderModel, CloudFolder> {

	@Inject
	public CloudFolderModelMapper() {
	}

	@Override
	public CloudFolderModel toModel(CloudFolder cloudFolder) {
		return new CloudFolderModel(cloudFolder);
	}

	@Override
	public CloudFolder fromModel(CloudFolderModel model) {
		return model.toCloudNode();
	}
}
