/*
 * Wraps the root of the dialog_debug_mode_disclaimer layout. No child views are looked up by id,
 * so getRoot is the binding's only access to the layout. inflate builds the tree and passes it to
 * bind, which only checks for null and casts the root.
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

public final class DialogDebugModeDisclaimerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  private DialogDebugModeDisclaimerBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDebugModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDebugModeDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The root is attached through addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_debug_mode_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDebugModeDisclaimerBinding bind(@NonNull View rootView) {
    // bind checks nothing else here, because this layout has no child ids to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a NestedScrollView; any other type throws
    // ClassCastException.
    return new DialogDebugModeDisclaimerBinding((NestedScrollView) rootView);
  }
}
