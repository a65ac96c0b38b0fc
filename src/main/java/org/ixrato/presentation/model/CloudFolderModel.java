/*
 * Wraps a CloudFolder; its name, path and node come from CloudNodeModel.
 */
package org.ixrato.presentation.model;

import org.ixrato.domain.CloudFolder;

public class CloudFolderModel extends CloudNodeModel<CloudFolder> {

	public CloudFolderModel(CloudFolder cloudFolder) {
		super(cloudFolder);
	}
}
