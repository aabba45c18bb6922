/*
 * Holds typed references to the back button, header, linear layout, progress bar and recycler view
 * of the activity_notification layout. Either inflate overload inflates that layout and hands its
 * root to bind, or a caller passes an existing root to bind directly. bind looks up the five
 * required ids in a fixed order and builds the instance only when all are found; otherwise it
 * throws, naming the first id that was absent.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.shield.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar21;

  @NonNull
  public final RecyclerView recyclerView2;

  private ActivityNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton back, @NonNull TextView header, @NonNull LinearLayout linearLayout3,
      @NonNull ProgressBar progressBar21, @NonNull RecyclerView recyclerView2) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.linearLayout3 = linearLayout3;
    this.progressBar21 = progressBar21;
    this.recyclerView2 = recyclerView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id being looked up, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.progressBar21;
      ProgressBar progressBar21 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar21 == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even when every child was found.
      return new ActivityNotificationBinding((ConstraintLayout) rootView, back, header,
          linearLayout3, progressBar21, recyclerView2);
    }
    // Example: if back is found but header is not, id equals R.id.header here, and the message
    // ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
