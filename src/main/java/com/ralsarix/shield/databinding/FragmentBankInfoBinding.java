package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

/**
 * View holder for the fragment_bank_info layout. It holds the input fields with their
 * TextInputLayout wrappers, the action buttons and the containers. Each edit field and its layout
 * wrapper are separate required views, so removing either from the XML makes bind() throw.
 */
public final class FragmentBankInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText accountNumber;

  @NonNull
  public final TextInputLayout accountNumberLayout;

  @NonNull
  public final TextInputEditText accountType;

  @NonNull
  public final TextInputLayout accountTypeLayout;

  @NonNull
  public final Button add;

  @NonNull
  public final LinearLayout addLayout;

  @NonNull
  public final TextInputEditText bankName;

  @NonNull
  public final TextInputLayout bankNameLayout;

  @NonNull
  public final MaterialButton cancel;

  @NonNull
  public final TextInputEditText deviceName;

  @NonNull
  public final TextInputLayout deviceNameLayout;

  @NonNull
  public final FloatingActionButton edit3;

  @NonNull
  public final TextInputEditText ifsc;

  @NonNull
  public final TextInputLayout ifscLayout;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton update;

  /**
   * Only bind() calls this. Argument order must match the field order used at the constructor
   * call.
   */
  private FragmentBankInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText accountNumber, @NonNull TextInputLayout accountNumberLayout,
      @NonNull TextInputEditText accountType, @NonNull TextInputLayout accountTypeLayout,
      @NonNull Button add, @NonNull LinearLayout addLayout, @NonNull TextInputEditText bankName,
      @NonNull TextInputLayout bankNameLayout, @NonNull MaterialButton cancel,
      @NonNull TextInputEditText deviceName, @NonNull TextInputLayout deviceNameLayout,
      @NonNull FloatingActionButton edit3, @NonNull TextInputEditText ifsc,
      @NonNull TextInputLayout ifscLayout, @NonNull ImageView imageView16,
      @NonNull LinearLayout layout, @NonNull ScrollView scrollView,
      @NonNull MaterialButton update) {
    this.rootView = rootView;
    this.accountNumber = accountNumber;
    this.accountNumberLayout = accountNumberLayout;
    this.accountType = accountType;
    this.accountTypeLayout = accountTypeLayout;
    this.add = add;
    this.addLayout = addLayout;
    this.bankName = bankName;
    this.bankNameLayout = bankNameLayout;
    this.cancel = cancel;
    this.deviceName = deviceName;
    this.deviceNameLayout = deviceNameLayout;
    this.edit3 = edit3;
    this.ifsc = ifsc;
    this.ifscLayout = ifscLayout;
    this.imageView16 = imageView16;
    this.layout = layout;
    this.scrollView = scrollView;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root, not the parent. Attaching happens
    // only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_bank_info, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's root ConstraintLayout. All 18 child IDs must be present
   * among its descendants; the first one not found ends the lookup.
   */
  @NonNull
  public static FragmentBankInfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.accountNumber;
      TextInputEditText accountNumber = ViewBindings.findChildViewById(rootView, id);
      if (accountNumber == null) {
        break missingId;
      }

      id = R.id.accountNumberLayout;
      TextInputLayout accountNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountNumberLayout == null) {
        break missingId;
      }

      id = R.id.accountType;
      TextInputEditText accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.accountTypeLayout;
      TextInputLayout accountTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeLayout == null) {
        break missingId;
      }

      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.addLayout;
      LinearLayout addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }

      id = R.id.bankName;
      TextInputEditText bankName = ViewBindings.findChildViewById(rootView, id);
      if (bankName == null) {
        break missingId;
      }

      id = R.id.bankNameLayout;
      TextInputLayout bankNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankNameLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      MaterialButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextInputEditText deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceNameLayout;
      TextInputLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameLayout == null) {
        break missingId;
      }

      id = R.id.edit3;
      FloatingActionButton edit3 = ViewBindings.findChildViewById(rootView, id);
      if (edit3 == null) {
        break missingId;
      }

      id = R.id.ifsc;
      TextInputEditText ifsc = ViewBindings.findChildViewById(rootView, id);
      if (ifsc == null) {
        break missingId;
      }

      id = R.id.ifscLayout;
      TextInputLayout ifscLayout = ViewBindings.findChildViewById(rootView, id);
      if (ifscLayout == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      // This ID is also used by fragment_app_lock. The lookup stays inside this rootView, so the
      // other layout's view is never picked up.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This ID is also used in fragment_app_lock, and it resolves only within the given view
      // tree.
      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Arguments are positional and all of the same few types. Swapping two TextInputEditText
      // arguments would still compile but bind the wrong fields. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBankInfoBinding((ConstraintLayout) rootView, accountNumber,
          accountNumberLayout, accountType, accountTypeLayout, add, addLayout, bankName,
          bankNameLayout, cancel, deviceName, deviceNameLayout, edit3, ifsc, ifscLayout, imageView16,
          layout, scrollView, update);
    }
    // Turns the numeric ID into its resource name for the message. id holds the first required
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
