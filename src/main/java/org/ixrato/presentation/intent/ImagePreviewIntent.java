/*
 * Exposes the one required string extra that the image preview screen receives.
 */
package org.ixrato.presentation.intent;

public interface ImagePreviewIntent {

	String withImagePreviewFiles();
}
