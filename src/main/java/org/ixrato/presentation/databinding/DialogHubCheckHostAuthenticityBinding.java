/*
 * Binds the dialog_hub_check_host_authenticity layout, whose root is a LinearLayout, to a typed
 * reference for its single required text view. The inflate overloads inflate the layout and hand
 * it to bind; bind looks up tv_hostnames and throws NullPointerException naming that id when it is
 * absent, so tvHostnames is never null on a returned instance.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class DialogHubCheckHostAuthenticityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHostnames;

  private DialogHubCheckHostAuthenticityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHostnames) {
    this.rootView = rootView;
    this.tvHostnames = tvHostnames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubCheckHostAuthenticityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubCheckHostAuthenticityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here inflate returns the inflated LinearLayout, not parent, which the cast in
    // bind relies on; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hub_check_host_authenticity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubCheckHostAuthenticityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_hostnames;
      TextView tvHostnames = ViewBindings.findChildViewById(rootView, id);
      if (tvHostnames == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new DialogHubCheckHostAuthenticityBinding((LinearLayout) rootView, tvHostnames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
