/*
 * Inflates or wraps the dialog_disable_secure_screen_disclaimer layout and holds typed references
 * to its NestedScrollView root and its one required TextView. Both inflate overloads funnel into
 * bind, which searches for the text view by ID and throws if it is absent, so a returned binding
 * never carries a null field.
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

public final class DialogDisableSecureScreenDisclaimerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvDisableSecureScreenDisclaimer;

  private DialogDisableSecureScreenDisclaimerBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvDisableSecureScreenDisclaimer) {
    this.rootView = rootView;
    this.tvDisableSecureScreenDisclaimer = tvDisableSecureScreenDisclaimer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisableSecureScreenDisclaimerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisableSecureScreenDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to derive layout parameters. The explicit addView does the
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_disable_secure_screen_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisableSecureScreenDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before the search, so breaking out of this block leaves it naming the missing
    // child for the error message.
    missingId: {
      id = R.id.tv_disable_secure_screen_disclaimer;
      TextView tvDisableSecureScreenDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableSecureScreenDisclaimer == null) {
        break missingId;
      }

      return new DialogDisableSecureScreenDisclaimerBinding((NestedScrollView) rootView,
          tvDisableSecureScreenDisclaimer);
    }
    // The numeric ID is resolved to its package:type/entry name so the NullPointerException
    // identifies the absent view readably.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
