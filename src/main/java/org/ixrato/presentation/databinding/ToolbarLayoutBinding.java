/*
 * Binds toolbar_layout, whose root view is a ToolbarLayout, so bind only checks for null and
 * casts. The root and the toolbar field refer to the same object. inflate builds the view and
 * optionally adds it to a parent.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;
import org.ixrato.presentation.ui.layout.ToolbarLayout;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ToolbarLayout rootView;

  /**
   * Same object as rootView, because the toolbar is the whole layout.
   */
  @NonNull
  public final ToolbarLayout toolbar;

  private ToolbarLayoutBinding(@NonNull ToolbarLayout rootView, @NonNull ToolbarLayout toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ToolbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached, without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; addView does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Explicit null check, since @NonNull is only an annotation and does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the layout root is not a ToolbarLayout.
    ToolbarLayout toolbar = (ToolbarLayout) rootView;

    return new ToolbarLayoutBinding((ToolbarLayout) rootView, toolbar);
  }
}
