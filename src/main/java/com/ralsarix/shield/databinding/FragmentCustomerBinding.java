/*
 * Wraps the fragment_customer layout, whose ConstraintLayout root must contain a
 * FragmentContainerView with id fragmentContainerView2. bind checks for that single child and
 * either returns an object holding both views or throws a NullPointerException naming the missing
 * id.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsarix.shield.R;

public final class FragmentCustomerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainerView2;

  private FragmentCustomerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView2) {
    this.rootView = rootView;
    this.fragmentContainerView2 = fragmentContainerView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root itself. When given, the parent
    // only supplies layout parameters and is joined by the addView below, which needs it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, any break out of this block reports fragmentContainerView2.
    missingId: {
      id = R.id.fragmentContainerView2;
      FragmentContainerView fragmentContainerView2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView2 == null) {
        break missingId;
      }

      // Throws ClassCastException instead if the root is not a ConstraintLayout.
      return new FragmentCustomerBinding((ConstraintLayout) rootView, fragmentContainerView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
