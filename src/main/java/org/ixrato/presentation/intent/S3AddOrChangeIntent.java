/*
 * Exposes the S3 cloud model handed to the S3 add-or-change screen.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.S3CloudModel;

public interface S3AddOrChangeIntent {

	S3CloudModel s3Cloud();
}
