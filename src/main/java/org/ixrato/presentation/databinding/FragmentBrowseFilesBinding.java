/*
 * Binds the fragment_browse_files layout, whose root is a SlidingCoordinatorLayout, to typed
 * fields for a location chooser, a floating action button, a list, an empty-folder view, a
 * swipe-to-refresh container and a bottom toolbar. inflate inflates the layout and passes the root
 * to bind. bind resolves each required child by id, wraps four of them in their own nested
 * bindings, and constructs the object once all lookups succeed. A missing child stops bind with a
 * NullPointerException naming its id, so a returned binding has every field set. getRoot and
 * slidingCoordinatorLayout hold the same object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.BottomToolbarLayout;
import org.ixrato.presentation.ui.layout.SlidingCoordinatorLayout;

public final class FragmentBrowseFilesBinding implements ViewBinding {
  @NonNull
  private final SlidingCoordinatorLayout rootView;

  /**
   * Nested binding for an included layout; its inner views are reached through this object.
   */
  @NonNull
  public final ViewBrowsesFilesExtraTextAndButtonBinding chooseLocationLayout;

  @NonNull
  public final FloatingActionButtonLayoutBinding floatingActionButton;

  @NonNull
  public final RecyclerViewLayoutBinding recyclerViewLayout;

  @NonNull
  public final ViewEmptyFolderBinding rlViewEmptyFolder;

  /**
   * Same object as rootView, obtained by casting the root rather than by an id lookup, so no
   * missing-id check applies to it.
   */
  @NonNull
  public final SlidingCoordinatorLayout slidingCoordinatorLayout;

  /**
   * Typed as the AndroidX SwipeRefreshLayout, so callers can use its refresh API without casting.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final BottomToolbarLayout toolbarBottom;

  private FragmentBrowseFilesBinding(@NonNull SlidingCoordinatorLayout rootView,
      @NonNull ViewBrowsesFilesExtraTextAndButtonBinding chooseLocationLayout,
      @NonNull FloatingActionButtonLayoutBinding floatingActionButton,
      @NonNull RecyclerViewLayoutBinding recyclerViewLayout,
      @NonNull ViewEmptyFolderBinding rlViewEmptyFolder,
      @NonNull SlidingCoordinatorLayout slidingCoordinatorLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull BottomToolbarLayout toolbarBottom) {
    this.rootView = rootView;
    this.chooseLocationLayout = chooseLocationLayout;
    this.floatingActionButton = floatingActionButton;
    this.recyclerViewLayout = recyclerViewLayout;
    this.rlViewEmptyFolder = rlViewEmptyFolder;
    this.slidingCoordinatorLayout = slidingCoordinatorLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarBottom = toolbarBottom;
  }

  @Override
  @NonNull
  public SlidingCoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowseFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowseFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value, and attaching is done by
    // hand so bind still receives the layout root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_browse_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowseFilesBinding bind(@NonNull View rootView) {
    // Set just before each break, so after the labelled block it holds the first child that was
    // not found.
    int id;
    missingId: {
      // Children are checked in field order; with both choose_location_layout and toolbar_bottom
      // absent, the error reports choose_location_layout.
      View chooseLocationLayout = ViewBindings.findChildViewById(rootView, R.id.choose_location_layout);
      if (chooseLocationLayout == null) {
        id = R.id.choose_location_layout;
        break missingId;
      }
      // Each nested binding is created right after its view is found and before the next lookup
      // runs.
      ViewBrowsesFilesExtraTextAndButtonBinding binding_chooseLocationLayout = ViewBrowsesFilesExtraTextAndButtonBinding.bind(chooseLocationLayout);

      View floatingActionButton = ViewBindings.findChildViewById(rootView, R.id.floating_action_button);
      if (floatingActionButton == null) {
        id = R.id.floating_action_button;
        break missingId;
      }
      FloatingActionButtonLayoutBinding binding_floatingActionButton = FloatingActionButtonLayoutBinding.bind(floatingActionButton);

      View recyclerViewLayout = ViewBindings.findChildViewById(rootView, R.id.recycler_view_layout);
      if (recyclerViewLayout == null) {
        id = R.id.recycler_view_layout;
        break missingId;
      }
      RecyclerViewLayoutBinding binding_recyclerViewLayout = RecyclerViewLayoutBinding.bind(recyclerViewLayout);

      View rlViewEmptyFolder = ViewBindings.findChildViewById(rootView, R.id.rl_view_empty_folder);
      if (rlViewEmptyFolder == null) {
        id = R.id.rl_view_empty_folder;
        break missingId;
      }
      ViewEmptyFolderBinding binding_rlViewEmptyFolder = ViewEmptyFolderBinding.bind(rlViewEmptyFolder);

      // Cast rather than looked up; a root of another type throws ClassCastException here, before
      // the remaining lookups run.
      SlidingCoordinatorLayout slidingCoordinatorLayout = (SlidingCoordinatorLayout) rootView;

      // findChildViewById's result is assigned to the declared type, so a view with this id but a
      // different class fails with ClassCastException, not the missing-id error.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        id = R.id.swipe_refresh_layout;
        break missingId;
      }

      BottomToolbarLayout toolbarBottom = ViewBindings.findChildViewById(rootView, R.id.toolbar_bottom);
      if (toolbarBottom == null) {
        id = R.id.toolbar_bottom;
        break missingId;
      }

      // The root is passed twice, once as rootView and once as slidingCoordinatorLayout.
      return new FragmentBrowseFilesBinding((SlidingCoordinatorLayout) rootView,
          binding_chooseLocationLayout, binding_floatingActionButton, binding_recyclerViewLayout,
          binding_rlViewEmptyFolder, slidingCoordinatorLayout, swipeRefreshLayout, toolbarBottom);
    }
    // Only reached through a break, since the block otherwise returns; the resource name has the
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
