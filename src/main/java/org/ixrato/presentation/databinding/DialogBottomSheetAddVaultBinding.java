/*
 * Gives typed access to the dialog_bottom_sheet_add_vault layout: a NestedScrollView root with
 * three TextViews whose IDs are add_existing_vault, create_new_vault and title. The inflate
 * overloads build the tree and call bind. bind resolves the three children in that order and
 * constructs the object only when all are present.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogBottomSheetAddVaultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView addExistingVault;

  @NonNull
  public final TextView createNewVault;

  @NonNull
  public final TextView title;

  private DialogBottomSheetAddVaultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView addExistingVault, @NonNull TextView createNewVault, @NonNull TextView title) {
    this.rootView = rootView;
    this.addExistingVault = addExistingVault;
    this.createNewVault = createNewVault;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetAddVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomSheetAddVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters here; the view is
    // added to parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_add_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetAddVaultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run add_existing_vault, create_new_vault, then title. If both create_new_vault and
    // title are absent, the break happens at create_new_vault, so the message names that ID and
    // title is never checked.
    missingId: {
      id = R.id.add_existing_vault;
      TextView addExistingVault = ViewBindings.findChildViewById(rootView, id);
      if (addExistingVault == null) {
        break missingId;
      }

      id = R.id.create_new_vault;
      TextView createNewVault = ViewBindings.findChildViewById(rootView, id);
      if (createNewVault == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException for a
      // root that is not a NestedScrollView.
      return new DialogBottomSheetAddVaultBinding((NestedScrollView) rootView, addExistingVault,
          createNewVault, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
