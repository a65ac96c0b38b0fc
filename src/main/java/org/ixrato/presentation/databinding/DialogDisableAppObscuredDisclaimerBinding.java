/*
 * Inflates or wraps the dialog_disable_app_obscured_disclaimer layout and holds typed references
 * to its NestedScrollView root and its single required TextView. Both inflate overloads pass
 * through bind, which looks the text view up by ID and throws when the layout lacks it, so a
 * returned instance always has both references set.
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

public final class DialogDisableAppObscuredDisclaimerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDisableAppObscuredDisclaimer;

  private DialogDisableAppObscuredDisclaimerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDisableAppObscuredDisclaimer) {
    this.rootView = rootView;
    this.tvDisableAppObscuredDisclaimer = tvDisableAppObscuredDisclaimer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableAppObscuredDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisableAppObscuredDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching the view. Attaching is done by addView instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_disable_app_obscured_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisableAppObscuredDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path while id still holds the ID
    // that was not found.
    missingId: {
      id = R.id.tv_disable_app_obscured_disclaimer;
      TextView tvDisableAppObscuredDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableAppObscuredDisclaimer == null) {
        break missingId;
      }

      return new DialogDisableAppObscuredDisclaimerBinding((NestedScrollView) rootView,
          tvDisableAppObscuredDisclaimer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message says which view was missing.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
