/*
 * Typed view of WebDavAddOrChangeActivity's one extra, the WebDAV cloud, which may be null.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.WebDavCloudModel;

public interface WebDavAddOrChangeIntent {

	WebDavCloudModel webDavCloud();
}
