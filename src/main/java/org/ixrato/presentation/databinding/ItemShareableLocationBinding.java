/*
 * Binds the item_shareable_location layout: a button, a label for the chosen location, a cloud
 * image, a selection checkbox and a vault name label. inflate builds the tree and delegates to
 * bind. bind resolves all five children by id in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws, naming the first missing id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ItemShareableLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chooseFolderLocation;

  @NonNull
  public final TextView chosenLocation;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final CheckBox selectedVault;

  @NonNull
  public final TextView vaultName;

  private ItemShareableLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chooseFolderLocation, @NonNull TextView chosenLocation,
      @NonNull ImageView cloudImage, @NonNull CheckBox selectedVault, @NonNull TextView vaultName) {
    this.rootView = rootView;
    this.chooseFolderLocation = chooseFolderLocation;
    this.chosenLocation = chosenLocation;
    this.cloudImage = cloudImage;
    this.selectedVault = selectedVault;
    this.vaultName = vaultName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareableLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareableLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root layout params matching that
    // parent. The addView below is the only attach step, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.item_shareable_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareableLocationBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups share one failure exit. id is reassigned before each lookup, so it always
    // names the view being sought when a break happens. For example, if the button, label and
    // image are found but selected_vault is not, id is R.id.selected_vault and the message names
    // it.
    missingId: {
      id = R.id.choose_folder_location;
      Button chooseFolderLocation = ViewBindings.findChildViewById(rootView, id);
      if (chooseFolderLocation == null) {
        break missingId;
      }

      id = R.id.chosen_location;
      TextView chosenLocation = ViewBindings.findChildViewById(rootView, id);
      if (chosenLocation == null) {
        break missingId;
      }

      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.selected_vault;
      CheckBox selectedVault = ViewBindings.findChildViewById(rootView, id);
      if (selectedVault == null) {
        break missingId;
      }

      id = R.id.vault_name;
      TextView vaultName = ViewBindings.findChildViewById(rootView, id);
      if (vaultName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new ItemShareableLocationBinding((RelativeLayout) rootView, chooseFolderLocation,
          chosenLocation, cloudImage, selectedVault, vaultName);
    }
    // Converts the id that failed into its resource name for the exception message;
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
