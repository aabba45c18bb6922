/*
 * Binds the five views of the fragment_block layout to final fields, either after inflating the
 * layout through inflate or from an existing root passed to bind. bind checks the ids in
 * declaration order and throws on the first absent one, naming it by resource name, so a returned
 * binding has no null field. The root must be a ConstraintLayout, which getRoot returns.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.shield.R;

public final class FragmentBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView email2;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final MaterialButton logout2;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final MaterialButton tryAgain2;

  private FragmentBlockBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email2,
      @NonNull ImageView imageView8, @NonNull MaterialButton logout2, @NonNull TextView textView9,
      @NonNull MaterialButton tryAgain2) {
    this.rootView = rootView;
    this.email2 = email2;
    this.imageView8 = imageView8;
    this.logout2 = logout2;
    this.textView9 = textView9;
    this.tryAgain2 = tryAgain2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attachment happens on the next line when
    // requested, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The lookup order decides which id is reported: with both logout2 and tryAgain2 absent, the
    // message names logout2.
    missingId: {
      id = R.id.email2;
      TextView email2 = ViewBindings.findChildViewById(rootView, id);
      if (email2 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.logout2;
      MaterialButton logout2 = ViewBindings.findChildViewById(rootView, id);
      if (logout2 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tryAgain2;
      MaterialButton tryAgain2 = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five lookups succeed, so a root of another
      // class fails with ClassCastException, not with the missing-view error.
      return new FragmentBlockBinding((ConstraintLayout) rootView, email2, imageView8, logout2,
          textView9, tryAgain2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
