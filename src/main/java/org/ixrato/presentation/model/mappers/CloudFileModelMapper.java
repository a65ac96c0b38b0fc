/*
 * Converts between CloudFile and CloudFileModel. toModel() wraps the domain file and fromModel()
 * returns the wrapped one, so model-to-domain gives back the very object that was wrapped.
 */
package org.ixrato.presentation.model.mappers;

import javax.inject.Inject;

import org.ixrato.domain.CloudFile;
import org.ixrato.presentation.model.CloudFileModel;
import org.ixrato.presentation.util.FileUtil;

public class CloudFileModelMapper extends ModelMapper<CloudFileModel, CloudFile> {

	private final FileUtil fileUtil;

	@Inject
	public CloudFileModelMapper(FileUtil fileUtil) {
		this.fileUtil = fileUtil;
	}

	@Override
	public CloudFileModel toModel(CloudFile cloudFile) {
		return new CloudFileModel(cloudFile);
	}

	@Override
	public CloudFile fromModel(CloudFileModel model) {
		return model.toCloudNode();
	}
}
