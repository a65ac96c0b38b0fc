/*
 * Wraps the inflated fragment_browse_cloud_connections layout and exposes its children as typed
 * fields: a floating action button, an empty-state hint, a list and a bottom toolbar. Three of
 * these four are bindings of included layouts, not plain views. Both inflate overloads lead into
 * bind, which looks up every required child by id, binds the nested layouts and builds the object
 * through the private constructor. bind stops with a NullPointerException naming the first absent
 * id, so a caller gets either every field filled or no binding at all.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ArcAwareCoordinatorLayout;
import org.ixrato.presentation.ui.layout.BottomToolbarLayout;

public final class FragmentBrowseCloudConnectionsBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ArcAwareCoordinatorLayout rootView;

  /**
   * Nested binding of an included layout, so its inner views are reached through this object
   * rather than as a plain View.
   */
  @NonNull
  public final FloatingActionButtonLayoutBinding floatingActionButton;

  @NonNull
  public final ViewEmptyCloudConnectionsBinding rlCreationHint;

  @NonNull
  public final RecyclerViewLayoutBinding rvCloudConnections;

  @NonNull
  public final BottomToolbarLayout toolbarBottom;

  private FragmentBrowseCloudConnectionsBinding(@NonNull ArcAwareCoordinatorLayout rootView,
      @NonNull FloatingActionButtonLayoutBinding floatingActionButton,
      @NonNull ViewEmptyCloudConnectionsBinding rlCreationHint,
      @NonNull RecyclerViewLayoutBinding rvCloudConnections,
      @NonNull BottomToolbarLayout toolbarBottom) {
    this.rootView = rootView;
    this.floatingActionButton = floatingActionButton;
    this.rlCreationHint = rlCreationHint;
    this.rvCloudConnections = rvCloudConnections;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public ArcAwareCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseCloudConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseCloudConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // the parent, while the parent still supplies layout parameters. Passing true for
    // attachToParent needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_browse_cloud_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseCloudConnectionsBinding bind(@NonNull View rootView) {
    // Holds the id of the first child found missing; every check breaks out of the labelled block,
    // so only one id is ever reported.
    int id;
    missingId: {
      // Lookups run in field order, so if both the button and the hint are absent the error names
      // floating_action_button.
      View floatingActionButton = ViewBindings.findChildViewById(rootView, R.id.floating_action_button);
      if (floatingActionButton == null) {
        id = R.id.floating_action_button;
        break missingId;
      }
      FloatingActionButtonLayoutBinding binding_floatingActionButton = FloatingActionButtonLayoutBinding.bind(floatingActionButton);

      View rlCreationHint = ViewBindings.findChildViewById(rootView, R.id.rl_creation_hint);
      if (rlCreationHint == null) {
        id = R.id.rl_creation_hint;
        break missingId;
      }
      ViewEmptyCloudConnectionsBinding binding_rlCreationHint = ViewEmptyCloudConnectionsBinding.bind(rlCreationHint);

      View rvCloudConnections = ViewBindings.findChildViewById(rootView, R.id.rv_cloud_connections);
      if (rvCloudConnections == null) {
        id = R.id.rv_cloud_connections;
        break missingId;
      }
      RecyclerViewLayoutBinding binding_rvCloudConnections = RecyclerViewLayoutBinding.bind(rvCloudConnections);

      // The lookup assigns straight to BottomToolbarLayout, so a view with this id but another
      // class throws ClassCastException rather than the missing-id error.
      BottomToolbarLayout toolbarBottom = ViewBindings.findChildViewById(rootView, R.id.toolbar_bottom);
      if (toolbarBottom == null) {
        id = R.id.toolbar_bottom;
        break missingId;
      }

      // The cast requires the inflated root to be an ArcAwareCoordinatorLayout; a root of any
      // other type throws ClassCastException here.
      return new FragmentBrowseCloudConnectionsBinding((ArcAwareCoordinatorLayout) rootView,
          binding_floatingActionButton, binding_rlCreationHint, binding_rvCloudConnections,
          toolbarBottom);
    }
    // Reached only through a break; getResourceName turns the numeric id into its package:id/name
    // form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
