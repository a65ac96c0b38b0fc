/*
 * Holds typed references to the screen for choosing a vault for automatic upload: a nested binding
 * for a save-button block, a RecyclerView for the locations and a bottom toolbar, all under a
 * CoordinatorLayout root. Both inflate overloads inflate the layout and end in bind. bind looks
 * the three children up in a fixed order and builds the binding only when every one is found. The
 * first missing one stops the lookups, and its id is named in the NullPointerException.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.BottomToolbarLayout;

public final class FragmentAutoUploadChooseVaultBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewReceiveSaveButtonBinding chooseVaultLayout;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final BottomToolbarLayout toolbarBottom;

  private FragmentAutoUploadChooseVaultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewReceiveSaveButtonBinding chooseVaultLayout,
      @NonNull RecyclerView locationsRecyclerView, @NonNull BottomToolbarLayout toolbarBottom) {
    this.rootView = rootView;
    this.chooseVaultLayout = chooseVaultLayout;
    this.locationsRecyclerView = locationsRecyclerView;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoUploadChooseVaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoUploadChooseVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it below on request, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_upload_choose_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoUploadChooseVaultBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    // Lookups run as choose_vault_layout, locations_recycler_view, toolbar_bottom; if the
    // RecyclerView and toolbar are both absent, the message names locations_recycler_view.
    missingId: {
      id = R.id.choose_vault_layout;
      View chooseVaultLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseVaultLayout == null) {
        break missingId;
      }
      // The save-button block's found view gets its own binding before the list and toolbar are
      // searched, so a failure inside that binding happens first.
      ViewReceiveSaveButtonBinding binding_chooseVaultLayout = ViewReceiveSaveButtonBinding.bind(chooseVaultLayout);

      id = R.id.locations_recycler_view;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_bottom;
      // The found view is returned as a BottomToolbarLayout, so a view of another type under this
      // id fails with ClassCastException.
      BottomToolbarLayout toolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottom == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new FragmentAutoUploadChooseVaultBinding((CoordinatorLayout) rootView,
          binding_chooseVaultLayout, locationsRecyclerView, toolbarBottom);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
