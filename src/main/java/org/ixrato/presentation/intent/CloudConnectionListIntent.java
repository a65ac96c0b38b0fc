package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.CloudTypeModel;

public interface CloudConnectionListIntent {

	CloudTypeModel cloudType();

	String dialogTitle();

	/**
	 * Whether a click on a connection hands it back as the screen's result.
	 */
	Boolean finishOnCloudItemClick();
}
