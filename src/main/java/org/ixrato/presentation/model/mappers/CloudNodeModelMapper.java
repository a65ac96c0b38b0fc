/*
 * Maps files and folders in both directions by handing each node to the file or folder mapper
 * given at construction. toModel dispatches on the domain node's class and fromModel on the
 * model's class, so the inherited toModels and fromModels work on lists that mix files and
 * folders.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.domain.CloudFolder;
import org.ixrato.domain.CloudNode;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.model.CloudFolderModel;
import org.ixrato.presentation.model.CloudNodeModel;

/**
 * Files and folders mixed, each through its own mapper.
 */
public class CloudNodeModelMapper extends ModelMapper<CloudNodeModel<?>, CloudNode> {

	private final CloudFileModelMapper cloudFileModelMapper;
	private final CloudFolderModelMapper cloudFolderModelMapper;

	@Inject
	public CloudNodeModelMapper(CloudFileModelMapper cloudFileModelMapper, CloudFolderModelMapper cloudFolderModelMapper) {
		this.cloudFileModelMapper = cloudFileModelMapper;
		this.cloudFolderModelMapper = cloudFolderModelMapper;
	}

	@Override
	public CloudNodeModel<?> toModel(CloudNode cloudNode) {
		if (cloudNode instanceof CloudFile) {
			return cloudFileModelMapper.toModel((CloudFile) cloudNode);
		}
		if (cloudNode instanceof CloudFolder) {
			return cloudFolderModelMapper.toModel((CloudFolder) cloudNode);
		}
		// Any node that is neither a CloudFile nor a CloudFolder is refused with an exception.
		throw new IllegalArgumentException("Neither file nor folder: " + cloudNode);
	}

	@Override
	public CloudNode fromModel(CloudNodeModel<?> model) {
		if (model instanceof CloudFileModel) {
			return cloudFileModelMapper.fromModel((CloudFileModel) model);
		}
		// Every model that is not a CloudFileModel is cast to a folder model, so any other
		// CloudNodeModel subtype fails here with a ClassCastException.
		return cloudFolderModelMapper.fromModel((CloudFolderModel) model);
	}
}
