/*
 * Wraps the trial-expired dialog layout and exposes the text view for its message beside the
 * NestedScrollView root. The inflate overloads inflate the layout detached, optionally attach it,
 * and pass the root to bind. bind builds the binding only when the message view is present;
 * otherwise it throws a NullPointerException with the missing id's name.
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

public final class DialogTrialExpiredBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvTrialExpiredMessage;

  private DialogTrialExpiredBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvTrialExpiredMessage) {
    this.rootView = rootView;
    this.tvTrialExpiredMessage = tvTrialExpiredMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrialExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrialExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater only derives layout params from the parent; attaching is done
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_trial_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrialExpiredBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_trial_expired_message;
      // The search covers views below the root only, so the root itself never matches this id.
      TextView tvTrialExpiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialExpiredMessage == null) {
        break missingId;
      }

      // A root of any type other than NestedScrollView throws ClassCastException at this cast.
      return new DialogTrialExpiredBinding((NestedScrollView) rootView, tvTrialExpiredMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
