/*
 * Holds typed references to the views of the dialog_handle_ssl_certificate layout: a
 * NestedScrollView root with a checkbox, a button and three text views. Either inflate overload
 * inflates the layout and passes the new view to bind, and bind can also be called on a view
 * inflated elsewhere. bind looks up each required child by id in a fixed order and throws on the
 * first one that is absent, so every public field of a returned instance is non-null.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogHandleSslCertificateBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbAcceptCertificate;

  @NonNull
  public final TextView certificateDetails;

  @NonNull
  public final Button showCertificate;

  @NonNull
  public final TextView tvFingerPrintText;

  @NonNull
  public final TextView tvSecurityHint;

  /**
   * Private, so instances come only from bind after each view has been checked for null.
   */
  private DialogHandleSslCertificateBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbAcceptCertificate, @NonNull TextView certificateDetails,
      @NonNull Button showCertificate, @NonNull TextView tvFingerPrintText,
      @NonNull TextView tvSecurityHint) {
    this.rootView = rootView;
    this.cbAcceptCertificate = cbAcceptCertificate;
    this.certificateDetails = certificateDetails;
    this.showCertificate = showCertificate;
    this.tvFingerPrintText = tvFingerPrintText;
    this.tvSecurityHint = tvSecurityHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHandleSslCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHandleSslCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind then casts; attaching is done by hand below, and a true attachToParent needs a non-null
    // parent since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_handle_ssl_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHandleSslCertificateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // The order of lookups decides the reported id: if both certificate_details and
    // tv_security_hint are missing, the exception names certificate_details.
    missingId: {
      id = R.id.cb_accept_certificate;
      CheckBox cbAcceptCertificate = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptCertificate == null) {
        break missingId;
      }

      id = R.id.certificate_details;
      TextView certificateDetails = ViewBindings.findChildViewById(rootView, id);
      if (certificateDetails == null) {
        break missingId;
      }

      id = R.id.show_certificate;
      Button showCertificate = ViewBindings.findChildViewById(rootView, id);
      if (showCertificate == null) {
        break missingId;
      }

      id = R.id.tv_finger_print_text;
      TextView tvFingerPrintText = ViewBindings.findChildViewById(rootView, id);
      if (tvFingerPrintText == null) {
        break missingId;
      }

      id = R.id.tv_security_hint;
      TextView tvSecurityHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityHint == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a NestedScrollView.
      return new DialogHandleSslCertificateBinding((NestedScrollView) rootView, cbAcceptCertificate,
          certificateDetails, showCertificate, tvFingerPrintText, tvSecurityHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
