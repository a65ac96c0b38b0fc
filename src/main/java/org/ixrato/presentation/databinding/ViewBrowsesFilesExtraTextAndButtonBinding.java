/*
 * Wraps a layout whose root is a RelativeLayout holding a button and a text view, and exposes them
 * as typed fields. Callers get an instance through inflate, which inflates the layout and hands
 * its root to bind, or they call bind directly on an existing root. bind is the only path to the
 * private constructor, so every instance has all of its views present. A missing child view ends
 * bind with a NullPointerException naming that view's resource id.
 */
package org.ixrato.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.ixrato.presentation.R;

public final class ViewBrowsesFilesExtraTextAndButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button chooseLocationButton;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final RelativeLayout extraTextAndButtonLayout;

  private ViewBrowsesFilesExtraTextAndButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull Button chooseLocationButton, @NonNull TextView extraText,
      @NonNull RelativeLayout extraTextAndButtonLayout) {
    this.rootView = rootView;
    this.chooseLocationButton = chooseLocationButton;
    this.extraText = extraText;
    this.extraTextAndButtonLayout = extraTextAndButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrowsesFilesExtraTextAndButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrowsesFilesExtraTextAndButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout parameters from it, while false holds off
    // attaching. Attaching happens just below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_browses_files_extra_text_and_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrowsesFilesExtraTextAndButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so when both children are absent the exception names
    // choose_location_button, because it is checked first.
    missingId: {
      id = R.id.choose_location_button;
      Button chooseLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseLocationButton == null) {
        break missingId;
      }

      id = R.id.extra_text;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The layout field and the root are the same object. The cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout extraTextAndButtonLayout = (RelativeLayout) rootView;

      return new ViewBrowsesFilesExtraTextAndButtonBinding((RelativeLayout) rootView,
          chooseLocationButton, extraText, extraTextAndButtonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
