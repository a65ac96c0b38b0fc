/*
 * Exposes the views of the dialog_hub_vault_archived layout, a NestedScrollView with one required
 * text view, through a typed binding. Both inflate overloads inflate the layout and finish in
 * bind; bind finds tv_hub_vault_archived by id and either returns the binding or throws
 * NullPointerException carrying that id's resource name.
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

public final class DialogHubVaultArchivedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvHubVaultArchived;

  private DialogHubVaultArchivedBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvHubVaultArchived) {
    this.rootView = rootView;
    this.tvHubVaultArchived = tvHubVaultArchived;
  }

  /**
   * Returns the same NestedScrollView that bind received, narrowed from the View type declared by
   * the interface.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubVaultArchivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubVaultArchivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent; attaching happens only when
    // asked, and then parent cannot be null.
    View root = inflater.inflate(R.layout.dialog_hub_vault_archived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubVaultArchivedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hub_vault_archived;
      TextView tvHubVaultArchived = ViewBindings.findChildViewById(rootView, id);
      if (tvHubVaultArchived == null) {
        break missingId;
      }

      // Casting throws ClassCastException for a root of another class.
      return new DialogHubVaultArchivedBinding((NestedScrollView) rootView, tvHubVaultArchived);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
