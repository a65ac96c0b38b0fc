/*
 * Gives typed access to the dialog_no_screen_lock_set layout: a NestedScrollView root holding a
 * checkbox and a text view, both required. inflate inflates the layout and hands it to bind; bind
 * checks the checkbox first and then the text view, and throws NullPointerException naming the
 * first one it cannot find.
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

public final class DialogNoScreenLockSetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbSelectScreenLock;

  @NonNull
  public final TextView tvNoScreenlock;

  /**
   * Private; bind only calls it once both views are known to be non-null.
   */
  private DialogNoScreenLockSetBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox cbSelectScreenLock, @NonNull TextView tvNoScreenlock) {
    this.rootView = rootView;
    this.cbSelectScreenLock = cbSelectScreenLock;
    this.tvNoScreenlock = tvNoScreenlock;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoScreenLockSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoScreenLockSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root, not parent; attaching happens
    // only for a true attachToParent, which needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_no_screen_lock_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoScreenLockSetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With both views missing, the message names cb_select_screen_lock, since it is looked up
    // first and the break skips the rest.
    missingId: {
      id = R.id.cb_select_screen_lock;
      CheckBox cbSelectScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectScreenLock == null) {
        break missingId;
      }

      id = R.id.tv_no_screenlock;
      TextView tvNoScreenlock = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScreenlock == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new DialogNoScreenLockSetBinding((NestedScrollView) rootView, cbSelectScreenLock,
          tvNoScreenlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
