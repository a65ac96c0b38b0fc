/*
 * Binds recycler_view_layout, whose root is itself a FastScrollRecyclerView, so there are no child
 * lookups. bind only checks for null and casts the root. Both fields end up referring to that same
 * view object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import org.ixrato.presentation.R;

public final class RecyclerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FastScrollRecyclerView rootView;

  /**
   * Refers to the same object as rootView, since the recycler view is the layout's root.
   */
  @NonNull
  public final FastScrollRecyclerView recyclerView;

  private RecyclerViewLayoutBinding(@NonNull FastScrollRecyclerView rootView,
      @NonNull FastScrollRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FastScrollRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.recycler_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a FastScrollRecyclerView.
    FastScrollRecyclerView recyclerView = (FastScrollRecyclerView) rootView;

    return new RecyclerViewLayoutBinding((FastScrollRecyclerView) rootView, recyclerView);
  }
}
