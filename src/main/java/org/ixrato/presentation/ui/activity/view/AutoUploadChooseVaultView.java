/*
 * Auto-upload vault and folder chooser that adds nothing to ChooseLocationView.
 */
package org.ixrato.presentation.ui.activity.view;

public interface AutoUploadChooseVaultView extends ChooseLocationView {
}
