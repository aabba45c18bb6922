/*
 * Gives typed references to the views of the customer personal details layout: name, mobile and
 * address inputs, TextInputLayout wrappers, a checkbox, a button and a progress bar. inflate
 * builds the tree from R.layout.fragment_customer_personal and passes its root to bind. bind looks
 * up all ten children in a fixed order and builds the instance only when every one is found;
 * otherwise it throws a NullPointerException with the name of the first missing ID.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.shield.R;

public final class FragmentCustomerPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText address;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final MaterialCheckBox checkBox4;

  /**
   * Filled from the ID R.id.country_layout; the field name is the camel-case form of that ID.
   */
  @NonNull
  public final TextInputLayout countryLayout;

  /**
   * Unlike name and address, mobile has no matching layout field in this binding.
   */
  @NonNull
  public final TextInputEditText mobile;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton next2;

  @NonNull
  public final ProgressBar progressBar26;

  @NonNull
  public final MaterialTextView textView2;

  /**
   * Private; reached only from bind after all ten lookups returned non-null.
   */
  private FragmentCustomerPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText address, @NonNull TextInputLayout addressLayout,
      @NonNull MaterialCheckBox checkBox4, @NonNull TextInputLayout countryLayout,
      @NonNull TextInputEditText mobile, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameLayout, @NonNull MaterialButton next2,
      @NonNull ProgressBar progressBar26, @NonNull MaterialTextView textView2) {
    this.rootView = rootView;
    this.address = address;
    this.addressLayout = addressLayout;
    this.checkBox4 = checkBox4;
    this.countryLayout = countryLayout;
    this.mobile = mobile;
    this.name = name;
    this.nameLayout = nameLayout;
    this.next2 = next2;
    this.progressBar26 = progressBar26;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must add the root to a container.
   */
  @NonNull
  public static FragmentCustomerPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. parent only supplies LayoutParams, and attaching happens below.
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_customer_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if any child ID is absent, and ClassCastException if the root is
   * not a ConstraintLayout.
   */
  @NonNull
  public static FragmentCustomerPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a failed lookup, break leaves id set to the missing ID. For example, if checkBox4 is
    // absent, the lookups for address and addressLayout succeed first and the error names
    // checkBox4.
    missingId: {
      id = R.id.address;
      TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLayout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.checkBox4;
      MaterialCheckBox checkBox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox4 == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextInputEditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.next2;
      MaterialButton next2 = ViewBindings.findChildViewById(rootView, id);
      if (next2 == null) {
        break missingId;
      }

      id = R.id.progressBar26;
      ProgressBar progressBar26 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar26 == null) {
        break missingId;
      }

      id = R.id.textView2;
      MaterialTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new FragmentCustomerPersonalBinding((ConstraintLayout) rootView, address, addressLayout,
          checkBox4, countryLayout, mobile, name, nameLayout, next2, progressBar26, textView2);
    }
    // Resolves the ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
