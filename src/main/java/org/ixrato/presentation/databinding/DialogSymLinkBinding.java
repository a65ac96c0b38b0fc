/*
 * Wraps the symbolic-link dialog layout, exposing its info text view next to the NestedScrollView
 * root. The inflate overloads inflate the layout and both end in bind, which looks the text view
 * up by id. bind returns a binding only when the view is found and otherwise throws a
 * NullPointerException naming the missing id.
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

public final class DialogSymLinkBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvSymLinkInfo;

  private DialogSymLinkBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvSymLinkInfo) {
    this.rootView = rootView;
    this.tvSymLinkInfo = tvSymLinkInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSymLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSymLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the root is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sym_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSymLinkBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_sym_link_info;
      TextView tvSymLinkInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSymLinkInfo == null) {
        break missingId;
      }

      // The root must be a NestedScrollView or this cast throws ClassCastException.
      return new DialogSymLinkBinding((NestedScrollView) rootView, tvSymLinkInfo);
    }
    // id holds the info view's id here, the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
