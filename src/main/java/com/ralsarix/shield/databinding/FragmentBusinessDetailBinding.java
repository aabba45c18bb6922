/*
 * Binds the eight views of the fragment_business_detail layout to final fields. Callers inflate
 * through either inflate overload, both of which end in bind, or call bind on a root they already
 * have. bind resolves each id in order and throws naming the first absent id, so a returned
 * binding holds no null field, and the root must be a ConstraintLayout.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class FragmentBusinessDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout businessLayout;

  @NonNull
  public final TextInputEditText businessName;

  @NonNull
  public final MaterialButton imageView2;

  @NonNull
  public final MaterialButton next;

  @NonNull
  public final TextInputEditText referral;

  @NonNull
  public final TextInputLayout referralLayout;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so any view class with id view3 satisfies the lookup.
   */
  @NonNull
  public final View view3;

  private FragmentBusinessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout businessLayout, @NonNull TextInputEditText businessName,
      @NonNull MaterialButton imageView2, @NonNull MaterialButton next,
      @NonNull TextInputEditText referral, @NonNull TextInputLayout referralLayout,
      @NonNull TextView textView, @NonNull View view3) {
    this.rootView = rootView;
    this.businessLayout = businessLayout;
    this.businessName = businessName;
    this.imageView2 = imageView2;
    this.next = next;
    this.referral = referral;
    this.referralLayout = referralLayout;
    this.textView = textView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the root's layout params. attachToParent
    // true needs a non-null parent, because the next step calls addView on it.
    View root = inflater.inflate(R.layout.fragment_business_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Ids are checked in field order, so with referral and view3 both absent the exception names
    // referral only.
    missingId: {
      id = R.id.businessLayout;
      TextInputLayout businessLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessLayout == null) {
        break missingId;
      }

      // The resource id is business_name while the field is businessName; renaming the id in the
      // layout means changing this reference, not the field.
      id = R.id.business_name;
      TextInputEditText businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.imageView2;
      MaterialButton imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.next;
      MaterialButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.referral;
      TextInputEditText referral = ViewBindings.findChildViewById(rootView, id);
      if (referral == null) {
        break missingId;
      }

      id = R.id.referralLayout;
      TextInputLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
      if (referralLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast happens after all eight lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentBusinessDetailBinding((ConstraintLayout) rootView, businessLayout,
          businessName, imageView2, next, referral, referralLayout, textView, view3);
    }
    // getResourceName gives the id in package:id/entry form, for example ending in
    // id/business_name when that view is absent, rather than the field name businessName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
