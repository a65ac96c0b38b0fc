/*
 * Typed view of VaultListActivity's single launch extra, a stopEditFileNotification flag that may
 * be null.
 */
package org.ixrato.presentation.intent;

public interface VaultListIntent {

	Boolean stopEditFileNotification();
}
