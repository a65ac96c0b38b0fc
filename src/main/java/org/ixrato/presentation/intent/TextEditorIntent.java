/*
 * Typed view of TextEditorActivity's launch extras: the file to edit and a write flag that may be
 * null.
 */
package org.ixrato.presentation.intent;

import org.ixrato.presentation.model.CloudFileModel;

public interface TextEditorIntent {

	Boolean hubWriteAllowed();

	CloudFileModel textFile();
}
