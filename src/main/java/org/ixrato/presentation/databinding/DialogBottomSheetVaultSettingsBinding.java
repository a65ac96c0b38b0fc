/*
 * Holds typed references to the views of the dialog_bottom_sheet_vault_settings layout, so callers
 * read them as fields and do not repeat id lookups. Both inflate overloads create the view tree
 * and pass it to bind. bind finds six TextViews and one ImageView by id, and the private
 * constructor stores them with the NestedScrollView root. Use inflate when the layout does not
 * exist yet, or bind on a root that already holds it. Both paths run the same lookups and fail the
 * same way when an id is missing.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogBottomSheetVaultSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final TextView deleteVault;

  @NonNull
  public final TextView etRename;

  @NonNull
  public final TextView lockVault;

  @NonNull
  public final TextView vaultName;

  @NonNull
  public final TextView vaultPath;

  private DialogBottomSheetVaultSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView changePassword, @NonNull ImageView cloudImage,
      @NonNull TextView deleteVault, @NonNull TextView etRename, @NonNull TextView lockVault,
      @NonNull TextView vaultName, @NonNull TextView vaultPath) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.cloudImage = cloudImage;
    this.deleteVault = deleteVault;
    this.etRename = etRename;
    this.lockVault = lockVault;
    this.vaultName = vaultName;
    this.vaultPath = vaultPath;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetVaultSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetVaultSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, and false stops it from attaching.
    // Attaching happens below through addView, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_vault_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetVaultSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first child view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss. If both et_rename and vault_path are
    // absent, only et_rename is reported, and vault_path is never checked.
    missingId: {
      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.delete_vault;
      TextView deleteVault = ViewBindings.findChildViewById(rootView, id);
      if (deleteVault == null) {
        break missingId;
      }

      id = R.id.et_rename;
      TextView etRename = ViewBindings.findChildViewById(rootView, id);
      if (etRename == null) {
        break missingId;
      }

      id = R.id.lock_vault;
      TextView lockVault = ViewBindings.findChildViewById(rootView, id);
      if (lockVault == null) {
        break missingId;
      }

      id = R.id.vault_name;
      TextView vaultName = ViewBindings.findChildViewById(rootView, id);
      if (vaultName == null) {
        break missingId;
      }

      id = R.id.vault_path;
      TextView vaultPath = ViewBindings.findChildViewById(rootView, id);
      if (vaultPath == null) {
        break missingId;
      }

      // The cast assumes the layout root is a NestedScrollView, so bind on a root of any other
      // type throws ClassCastException here.
      return new DialogBottomSheetVaultSettingsBinding((NestedScrollView) rootView, changePassword,
          cloudImage, deleteVault, etRename, lockVault, vaultName, vaultPath);
    }
    // getResourceName turns the int id back into a package:type/entry string for the message, such
    // as one ending in id/et_rename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
