/*
 * Binds the fragment_shared_files layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up each required child by id. Bind returns a
 * filled instance or throws a NullPointerException naming the first id it could not find. The
 * private constructor sets every field once, and getRoot hands back the CoordinatorLayout at the
 * top of the tree.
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

public final class FragmentSharedFilesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  @NonNull
  public final ViewReceiveSaveButtonBinding receiveSaveLayout;

  @NonNull
  public final BottomToolbarLayout toolbarBottom;

  private FragmentSharedFilesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView filesRecyclerView, @NonNull RecyclerView locationsRecyclerView,
      @NonNull ViewReceiveSaveButtonBinding receiveSaveLayout,
      @NonNull BottomToolbarLayout toolbarBottom) {
    this.rootView = rootView;
    this.filesRecyclerView = filesRecyclerView;
    this.locationsRecyclerView = locationsRecyclerView;
    this.receiveSaveLayout = receiveSaveLayout;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build layout params that fit it; attaching is
    // left to the next step. When attachToParent is true the parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shared_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharedFilesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before testing the result. A break therefore leaves with the
    // id of the first missing view, and the later lookups are skipped.
    missingId: {
      id = R.id.files_recycler_view;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.locations_recycler_view;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.receive_save_layout;
      View receiveSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveSaveLayout == null) {
        break missingId;
      }
      // The included layout is found as a plain View and wrapped in its own binding, so callers
      // reach its children through receiveSaveLayout rather than through this class.
      ViewReceiveSaveButtonBinding binding_receiveSaveLayout = ViewReceiveSaveButtonBinding.bind(receiveSaveLayout);

      id = R.id.toolbar_bottom;
      BottomToolbarLayout toolbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottom == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new FragmentSharedFilesBinding((CoordinatorLayout) rootView, filesRecyclerView,
          locationsRecyclerView, binding_receiveSaveLayout, toolbarBottom);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry form, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
