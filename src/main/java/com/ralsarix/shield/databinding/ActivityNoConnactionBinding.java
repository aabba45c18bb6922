/*
 * Wraps the activity_no_connaction layout, a ConstraintLayout root holding a LinearLayout and a
 * retry Button, so callers reach these through fields. inflate inflates the layout, attaches it
 * when asked, then calls bind. bind finds both children and throws with the missing id's name if
 * either is absent.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsarix.shield.R;

@SuppressWarnings("ALL")
public final class ActivityNoConnactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final Button retry;

  private ActivityNoConnactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout9, @NonNull Button retry) {
    this.rootView = rootView;
    this.linearLayout9 = linearLayout9;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoConnactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoConnactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root can take layout params from it;
    // the caller's attachToParent flag then decides whether addView runs, and it needs a non-null
    // parent when true.
    View root = inflater.inflate(R.layout.activity_no_connaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoConnactionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = R.id.retry;
      Button retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new ActivityNoConnactionBinding((ConstraintLayout) rootView, linearLayout9, retry);
    }
    // id is linearLayout9 or retry, whichever lookup returned null, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
