/*
 * Declares no getters, so this screen's intent carries nothing to read.
 */
package org.ixrato.presentation.intent;

public interface AutoUploadChooseVaultIntent {
}
