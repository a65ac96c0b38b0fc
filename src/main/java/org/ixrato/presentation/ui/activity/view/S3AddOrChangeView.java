/*
 * S3 form screen contract that ends by returning a cloud to its caller.
 */
package org.ixrato.presentation.ui.activity.view;

import org.ixrato.presentation.model.CloudModel;

public interface S3AddOrChangeView extends View {

	void finishWithResult(CloudModel cloud);
}
