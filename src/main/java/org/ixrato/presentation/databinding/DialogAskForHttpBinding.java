/*
 * Binds dialog_ask_for_http, a NestedScrollView holding a checkbox and a security hint TextView.
 * inflate creates the views, and bind finds cb_select_http and then tv_security_hint beneath the
 * root, throwing a NullPointerException with the first missing id's name.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogAskForHttpBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * The checkbox is stored as found; this class neither reads nor sets its checked state.
   */
  public final CheckBox cbSelectHttp;

  public final TextView tvSecurityHint;

  private DialogAskForHttpBinding(NestedScrollView rootView, CheckBox cbSelectHttp,
      TextView tvSecurityHint) {
    this.rootView = rootView;
    this.cbSelectHttp = cbSelectHttp;
    this.tvSecurityHint = tvSecurityHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskForHttpBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskForHttpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; adding happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ask_for_http, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskForHttpBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cb_select_http;
      CheckBox cbSelectHttp = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectHttp == null) {
        break missingId;
      }

      id = R.id.tv_security_hint;
      TextView tvSecurityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityHint == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after both lookups, so a wrong root type fails with
      // ClassCastException only once both children were found.
      return new DialogAskForHttpBinding((NestedScrollView) rootView, cbSelectHttp, tvSecurityHint);
    }
    String missingId_ = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId_));
  }
}
