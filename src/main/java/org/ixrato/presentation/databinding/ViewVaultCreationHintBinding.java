/*
 * Binds the vault creation hint layout, a RelativeLayout root with one TextView. bind resolves
 * only the text view by id. The creationHint field is the root itself, so it and getRoot() return
 * the same object.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewVaultCreationHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout creationHint;

  @NonNull
  public final TextView tvCreationHint;

  private ViewVaultCreationHintBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout creationHint, @NonNull TextView tvCreationHint) {
    this.rootView = rootView;
    this.creationHint = creationHint;
    this.tvCreationHint = tvCreationHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVaultCreationHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVaultCreationHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. The addView below attaches when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_vault_creation_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVaultCreationHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is the creationHint view itself, so it needs no lookup and cannot be reported
      // missing.
      RelativeLayout creationHint = (RelativeLayout) rootView;

      id = R.id.tv_creation_hint;
      // This is the only lookup, so a failure always reports tv_creation_hint.
      TextView tvCreationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCreationHint == null) {
        break missingId;
      }

      return new ViewVaultCreationHintBinding((RelativeLayout) rootView, creationHint, tvCreationHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
