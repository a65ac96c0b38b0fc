/*
 * Screen contract whose only extra call ends the screen, returning a cloud to its caller.
 */
package org.ixrato.presentation.ui.activity.view;

import org.ixrato.presentation.model.CloudModel;

public interface AuthenticateCloudView extends View {

	void finishWithResult(CloudModel cloud);
}
