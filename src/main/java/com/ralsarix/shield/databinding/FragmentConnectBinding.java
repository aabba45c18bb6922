/*
 * Binds the fragment_connect layout and gives callers direct references to its four LinearLayouts
 * and its MaterialDivider. inflate builds the view tree, and bind looks up those five children by
 * id under a ConstraintLayout root. An instance exists only after every lookup succeeds; the first
 * absent id raises a NullPointerException naming it.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.ralsarix.shield.R;

public final class FragmentConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout call;

  @NonNull
  public final MaterialDivider divider8;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout msg;

  @NonNull
  public final LinearLayout whatsapp;

  private FragmentConnectBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout call,
      @NonNull MaterialDivider divider8, @NonNull LinearLayout layout, @NonNull LinearLayout msg,
      @NonNull LinearLayout whatsapp) {
    this.rootView = rootView;
    this.call = call;
    this.divider8 = divider8;
    this.layout = layout;
    this.msg = msg;
    this.whatsapp = whatsapp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given container layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here. Attachment happens in the
    // next step, so bind always receives the inflated root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.fragment_connect, parent, false);
    // Choosing attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, and id keeps the last id tried. After a break, id is therefore
    // the missing one reported below; for example, if msg and whatsapp are both absent, msg is
    // named.
    missingId: {
      id = R.id.call;
      LinearLayout call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.divider8;
      MaterialDivider divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.msg;
      LinearLayout msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      LinearLayout whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new FragmentConnectBinding((ConstraintLayout) rootView, call, divider8, layout, msg,
          whatsapp);
    }
    // Converts the numeric id to its package:type/name resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
