/*
 * Gives typed access to the dialog_hub_user_setup_required layout: its NestedScrollView root and
 * one required text view. inflate builds the view tree and delegates to bind, and bind may be
 * called directly on an existing tree; it finds tv_hub_user_setup_required by id and throws rather
 * than return a binding with a null field.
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

public final class DialogHubUserSetupRequiredBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvHubUserSetupRequired;

  private DialogHubUserSetupRequiredBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvHubUserSetupRequired) {
    this.rootView = rootView;
    this.tvHubUserSetupRequired = tvHubUserSetupRequired;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubUserSetupRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubUserSetupRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when attachToParent is true, so
    // bind always receives the layout's root; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_hub_user_setup_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubUserSetupRequiredBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hub_user_setup_required;
      TextView tvHubUserSetupRequired = ViewBindings.findChildViewById(rootView, id);
      if (tvHubUserSetupRequired == null) {
        break missingId;
      }

      return new DialogHubUserSetupRequiredBinding((NestedScrollView) rootView, tvHubUserSetupRequired);
    }
    // For a tree lacking the text view, the message ends with the full package:type/entry resource
    // name of tv_hub_user_setup_required.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
