/*
 * Binds the dialog_hub_vault_access_forbidden layout to typed fields: a NestedScrollView root and
 * one required text view. The inflate overloads inflate the layout and pass it to bind; bind looks
 * up tv_hub_vault_access_forbidden, returns a binding when found, and otherwise throws
 * NullPointerException naming the missing id.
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

public final class DialogHubVaultAccessForbiddenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Non-null on every instance, since bind throws before construction when this view is missing.
   */
  @NonNull
  public final TextView tvHubVaultAccessForbidden;

  private DialogHubVaultAccessForbiddenBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvHubVaultAccessForbidden) {
    this.rootView = rootView;
    this.tvHubVaultAccessForbidden = tvHubVaultAccessForbidden;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubVaultAccessForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubVaultAccessForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself; parent is
    // only used afterwards, and must then be non-null.
    View root = inflater.inflate(R.layout.dialog_hub_vault_access_forbidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubVaultAccessForbiddenBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hub_vault_access_forbidden;
      TextView tvHubVaultAccessForbidden = ViewBindings.findChildViewById(rootView, id);
      if (tvHubVaultAccessForbidden == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new DialogHubVaultAccessForbiddenBinding((NestedScrollView) rootView, tvHubVaultAccessForbidden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
