/*
 * Binds dialog_app_is_obscured_info, a NestedScrollView wrapping one TextView. inflate creates it,
 * and bind finds tv_app_is_obscured_info beneath the root, throwing a NullPointerException with
 * that id's name if it is absent.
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

public final class DialogAppIsObscuredInfoBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * The only child the class holds; its text is not set here.
   */
  public final TextView tvAppIsObscuredInfo;

  private DialogAppIsObscuredInfoBinding(NestedScrollView rootView, TextView tvAppIsObscuredInfo) {
    this.rootView = rootView;
    this.tvAppIsObscuredInfo = tvAppIsObscuredInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppIsObscuredInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflating gives a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppIsObscuredInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, when attachToParent is true, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_app_is_obscured_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppIsObscuredInfoBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_app_is_obscured_info;
      TextView tvAppIsObscuredInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAppIsObscuredInfo == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a NestedScrollView but contains the
      // TextView fails here with ClassCastException.
      return new DialogAppIsObscuredInfoBinding((NestedScrollView) rootView, tvAppIsObscuredInfo);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
