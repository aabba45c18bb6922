/*
 * Holds typed references to the views of the fragment_billing layout, so a caller reaches all of
 * them after a single lookup pass. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind looks up 29 ids in a fixed
 * order, stops at the first one it cannot find and throws with that id's resource name, so a
 * binding that is returned has every field set. The root view must be a ConstraintLayout, and
 * getRoot hands that same object back.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.shield.R;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * each field refers to the same view for the binding's whole life.
 */
public final class FragmentBillingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to ConstraintLayout only after
   * every child lookup has passed, so a root of another class fails with ClassCastException rather
   * than with the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back2;

  @NonNull
  public final MaterialCheckBox checkBox3;

  @NonNull
  public final TextInputEditText date;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final LinearLayout datePicker;

  @NonNull
  public final MaterialRadioButton day;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final TextInputEditText devicePrice;

  @NonNull
  public final TextInputLayout devicePriceLayout;

  @NonNull
  public final MaterialDivider divider9;

  @NonNull
  public final TextInputEditText downPayment;

  @NonNull
  public final TextInputLayout downPaymentLayout;

  @NonNull
  public final TextInputEditText emiPeriod;

  @NonNull
  public final TextInputLayout emiPeriodLayout;

  @NonNull
  public final RadioGroup emiType;

  @NonNull
  public final MaterialTextView imei;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputEditText licenceQuantity;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final MaterialRadioButton month;

  @NonNull
  public final TextInputEditText price;

  @NonNull
  public final TextInputLayout priceLayout;

  @NonNull
  public final ProgressBar progressBar10;

  @NonNull
  public final TextInputLayout quantityLayout;

  @NonNull
  public final MaterialButton send;

  @NonNull
  public final MaterialTextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final MaterialRadioButton week;

  /**
   * Stores each argument unchanged. Several parameters share a type, such as the six
   * TextInputEditText fields, so two arguments swapped in the call from bind would still compile
   * and would leave the fields pointing at the wrong views.
   */
  private FragmentBillingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton back2,
      @NonNull MaterialCheckBox checkBox3, @NonNull TextInputEditText date,
      @NonNull TextInputLayout dateLayout, @NonNull LinearLayout datePicker,
      @NonNull MaterialRadioButton day, @NonNull MaterialTextView deviceName,
      @NonNull TextInputEditText devicePrice, @NonNull TextInputLayout devicePriceLayout,
      @NonNull MaterialDivider divider9, @NonNull TextInputEditText downPayment,
      @NonNull TextInputLayout downPaymentLayout, @NonNull TextInputEditText emiPeriod,
      @NonNull TextInputLayout emiPeriodLayout, @NonNull RadioGroup emiType,
      @NonNull MaterialTextView imei, @NonNull LinearLayout layout,
      @NonNull TextInputEditText licenceQuantity, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout8, @NonNull MaterialRadioButton month,
      @NonNull TextInputEditText price, @NonNull TextInputLayout priceLayout,
      @NonNull ProgressBar progressBar10, @NonNull TextInputLayout quantityLayout,
      @NonNull MaterialButton send, @NonNull MaterialTextView textView14,
      @NonNull TextView textView18, @NonNull MaterialRadioButton week) {
    this.rootView = rootView;
    this.back2 = back2;
    this.checkBox3 = checkBox3;
    this.date = date;
    this.dateLayout = dateLayout;
    this.datePicker = datePicker;
    this.day = day;
    this.deviceName = deviceName;
    this.devicePrice = devicePrice;
    this.devicePriceLayout = devicePriceLayout;
    this.divider9 = divider9;
    this.downPayment = downPayment;
    this.downPaymentLayout = downPaymentLayout;
    this.emiPeriod = emiPeriod;
    this.emiPeriodLayout = emiPeriodLayout;
    this.emiType = emiType;
    this.imei = imei;
    this.layout = layout;
    this.licenceQuantity = licenceQuantity;
    this.linearLayout = linearLayout;
    this.linearLayout8 = linearLayout8;
    this.month = month;
    this.price = price;
    this.priceLayout = priceLayout;
    this.progressBar10 = progressBar10;
    this.quantityLayout = quantityLayout;
    this.send = send;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.week = week;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is built without parent layout params and is not attached, so the
   * caller must place getRoot() into a container itself.
   */
  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving attachment to the next step, so both overloads reach bind the same way.
    View root = inflater.inflate(R.layout.fragment_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from the inflate overloads, as long as all 29 ids
   * below are found beneath it and the root itself is a ConstraintLayout.
   */
  @NonNull
  public static FragmentBillingBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.back2;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its result is cast to the local's type, so a view that has this id but is of
      // another class throws ClassCastException instead of breaking out.
      MaterialButton back2 = ViewBindings.findChildViewById(rootView, id);
      if (back2 == null) {
        break missingId;
      }

      id = R.id.checkBox3;
      MaterialCheckBox checkBox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox3 == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputEditText date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.datePicker;
      LinearLayout datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.day;
      MaterialRadioButton day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.deviceName;
      MaterialTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.devicePrice;
      TextInputEditText devicePrice = ViewBindings.findChildViewById(rootView, id);
      if (devicePrice == null) {
        break missingId;
      }

      id = R.id.devicePriceLayout;
      TextInputLayout devicePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (devicePriceLayout == null) {
        break missingId;
      }

      id = R.id.divider9;
      MaterialDivider divider9 = ViewBindings.findChildViewById(rootView, id);
      if (divider9 == null) {
        break missingId;
      }

      id = R.id.downPayment;
      TextInputEditText downPayment = ViewBindings.findChildViewById(rootView, id);
      if (downPayment == null) {
        break missingId;
      }

      id = R.id.downPaymentLayout;
      TextInputLayout downPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (downPaymentLayout == null) {
        break missingId;
      }

      id = R.id.emiPeriod;
      TextInputEditText emiPeriod = ViewBindings.findChildViewById(rootView, id);
      if (emiPeriod == null) {
        break missingId;
      }

      id = R.id.emiPeriodLayout;
      TextInputLayout emiPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (emiPeriodLayout == null) {
        break missingId;
      }

      id = R.id.emiType;
      RadioGroup emiType = ViewBindings.findChildViewById(rootView, id);
      if (emiType == null) {
        break missingId;
      }

      id = R.id.imei;
      MaterialTextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.licenceQuantity;
      TextInputEditText licenceQuantity = ViewBindings.findChildViewById(rootView, id);
      if (licenceQuantity == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.month;
      MaterialRadioButton month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.price;
      TextInputEditText price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      TextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.progressBar10;
      ProgressBar progressBar10 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar10 == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      TextInputLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.textView14;
      MaterialTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Declared as a plain TextView, so any TextView subclass with this id passes, unlike the
      // Material-typed lookups around it.
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The last lookup: a layout missing only week still fails here, after all 28 earlier views
      // were found, and no binding is returned.
      id = R.id.week;
      MaterialRadioButton week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded, so no null ever reaches the constructor.
      return new FragmentBillingBinding((ConstraintLayout) rootView, back2, checkBox3, date,
          dateLayout, datePicker, day, deviceName, devicePrice, devicePriceLayout, divider9,
          downPayment, downPaymentLayout, emiPeriod, emiPeriodLayout, emiType, imei, layout,
          licenceQuantity, linearLayout, linearLayout8, month, price, priceLayout, progressBar10,
          quantityLayout, send, textView14, textView18, week);
    }
    // Reached only by a break, with id holding the first id that failed. getResourceName turns it
    // into package:type/entry form, so if both day and week are absent the message ends in id/day
    // and week is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though nothing was dereferenced; the message is the only
    // place the missing id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
