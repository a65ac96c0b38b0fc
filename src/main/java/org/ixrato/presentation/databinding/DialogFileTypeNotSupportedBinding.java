/*
 * Inflates or wraps the dialog_file_type_not_supported layout and exposes only its
 * NestedScrollView root, with no child lookups. Both inflate overloads end in bind.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import org.ixrato.presentation.R;

public final class DialogFileTypeNotSupportedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogFileTypeNotSupportedBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileTypeNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileTypeNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. The later addView attaches the view, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_file_type_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileTypeNotSupportedBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with message "rootView" here. Any other view that
    // is not a NestedScrollView fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogFileTypeNotSupportedBinding((NestedScrollView) rootView);
  }
}
