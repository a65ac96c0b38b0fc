/*
 * Binds the item_vault layout, with three images and two text labels under a RelativeLayout root,
 * to public fields. inflate builds the views and passes the root to bind. bind looks up
 * cloud_image, settings, unlocked_image, vault_name and vault_path in that order. It constructs
 * the binding only when all five are present and otherwise throws, naming the first missing id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ItemVaultBinding implements ViewBinding {
  /**
   * The item's top view, exposed via getRoot; all other fields are children of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final ImageView unlockedImage;

  @NonNull
  public final TextView vaultName;

  @NonNull
  public final TextView vaultPath;

  private ItemVaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cloudImage,
      @NonNull ImageView settings, @NonNull ImageView unlockedImage, @NonNull TextView vaultName,
      @NonNull TextView vaultPath) {
    this.rootView = rootView;
    this.cloudImage = cloudImage;
    this.settings = settings;
    this.unlockedImage = unlockedImage;
    this.vaultName = vaultName;
    this.vaultPath = vaultPath;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout params from the XML root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is the explicit addView below, which
    // keeps the root passed to bind equal to the inflated layout. It requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVaultBinding bind(@NonNull View rootView) {
    int id;
    // The block is exited early on the first missing view, and id keeps the id of that lookup. For
    // example, if cloud_image, settings and unlocked_image resolve but vault_name does not, the
    // thrown message names vault_name, and vault_path is never looked up.
    missingId: {
      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.unlocked_image;
      ImageView unlockedImage = ViewBindings.findChildViewById(rootView, id);
      if (unlockedImage == null) {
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

      // Requires the root to be a RelativeLayout, otherwise ClassCastException.
      return new ItemVaultBinding((RelativeLayout) rootView, cloudImage, settings, unlockedImage,
          vaultName, vaultPath);
    }
    // Reached only by a break; the numeric id is converted to its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
