package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.CloudModel;

public interface AuthenticateCloudIntent {

	/**
	 * The connection to log in to (again); one without an id is a new one.
	 */
	CloudModel cloud();
}
