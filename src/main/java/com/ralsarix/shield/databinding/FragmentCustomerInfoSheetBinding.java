/*
 * Gives typed, non-null references to every child view of the customer info sheet layout, so
 * callers look each one up by ID only once. Both inflate overloads build the view tree from
 * R.layout.fragment_customer_info_sheet and pass its root to bind. bind finds each child in a
 * fixed order and builds the instance only if all of them are present. A missing child stops bind
 * with a NullPointerException naming the first absent ID, and the root must be a ConstraintLayout
 * because bind casts it. All fields are final, so the references stay fixed for the life of the
 * instance.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.ralsarix.shield.R;

/**
 * Instances come only from bind, since the constructor is private. The public fields are the view
 * objects themselves, so anything set through them acts on the displayed views.
 */
public final class FragmentCustomerInfoSheetBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final MaterialButton deviceView;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View divider4;

  @NonNull
  public final TextView docNumber;

  @NonNull
  public final TextView downPayment;

  @NonNull
  public final TextView dueEmi;

  @NonNull
  public final MaterialButton edit;

  @NonNull
  public final TextView emiType;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView imei;

  /**
   * Each LinearLayout below is required like the text and button fields: if any one is removed
   * from the layout, bind throws even when every other child is present.
   */
  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final LinearLayout layout15;

  @NonNull
  public final LinearLayout layout17;

  @NonNull
  public final LinearLayout layout18;

  @NonNull
  public final LinearLayout layout19;

  @NonNull
  public final LinearLayout layout20;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout21;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final ShapeableImageView profile;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final Chip viewDoc;

  @NonNull
  public final MaterialButton viewEmi;

  private FragmentCustomerInfoSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull MaterialButton back, @NonNull TextView date,
      @NonNull TextView deviceName, @NonNull MaterialButton deviceView, @NonNull View divider4,
      @NonNull TextView docNumber, @NonNull TextView downPayment, @NonNull TextView dueEmi,
      @NonNull MaterialButton edit, @NonNull TextView emiType, @NonNull TextView header,
      @NonNull ImageView imageView13, @NonNull TextView imei, @NonNull LinearLayout layout11,
      @NonNull LinearLayout layout15, @NonNull LinearLayout layout17,
      @NonNull LinearLayout layout18, @NonNull LinearLayout layout19,
      @NonNull LinearLayout layout20, @NonNull LinearLayout linearLayout10,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout21, @NonNull LinearLayout linearLayout3,
      @NonNull TextView mobile, @NonNull TextView name, @NonNull TextView price,
      @NonNull ShapeableImageView profile, @NonNull TextView textView21, @NonNull Chip viewDoc,
      @NonNull MaterialButton viewEmi) {
    this.rootView = rootView;
    this.address = address;
    this.back = back;
    this.date = date;
    this.deviceName = deviceName;
    this.deviceView = deviceView;
    this.divider4 = divider4;
    this.docNumber = docNumber;
    this.downPayment = downPayment;
    this.dueEmi = dueEmi;
    this.edit = edit;
    this.emiType = emiType;
    this.header = header;
    this.imageView13 = imageView13;
    this.imei = imei;
    this.layout11 = layout11;
    this.layout15 = layout15;
    this.layout17 = layout17;
    this.layout18 = layout18;
    this.layout19 = layout19;
    this.layout20 = layout20;
    this.linearLayout10 = linearLayout10;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout21 = linearLayout21;
    this.linearLayout3 = linearLayout3;
    this.mobile = mobile;
    this.name = name;
    this.price = price;
    this.profile = profile;
    this.textView21 = textView21;
    this.viewDoc = viewDoc;
    this.viewEmi = viewEmi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root's layout_ attributes have no
   * parent to build LayoutParams from, so the caller must attach and size the root itself.
   */
  @NonNull
  public static FragmentCustomerInfoSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerInfoSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false but still passes parent, so LayoutParams come from
    // the parent; attaching is then done by hand below. If attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_customer_info_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so the returned binding wraps the same root that now sits in
    // parent.
    return bind(root);
  }

  /**
   * Use directly when the view tree already exists, for example one inflated elsewhere from the
   * same layout. Throws NullPointerException if a child ID is absent, and ClassCastException if
   * the root or a child is not of the declared type.
   */
  @NonNull
  public static FragmentCustomerInfoSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the ID that failed, so the
    // code after the block can name it. For example, if address is found but back is not, id holds
    // R.id.back at the break and the message names that ID.
    missingId: {
      id = R.id.address;
      // Searches the descendants of rootView. Lookups run in this order, so when several IDs are
      // missing only the first one in this sequence is reported.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.deviceView;
      MaterialButton deviceView = ViewBindings.findChildViewById(rootView, id);
      if (deviceView == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.docNumber;
      TextView docNumber = ViewBindings.findChildViewById(rootView, id);
      if (docNumber == null) {
        break missingId;
      }

      id = R.id.downPayment;
      TextView downPayment = ViewBindings.findChildViewById(rootView, id);
      if (downPayment == null) {
        break missingId;
      }

      id = R.id.dueEmi;
      TextView dueEmi = ViewBindings.findChildViewById(rootView, id);
      if (dueEmi == null) {
        break missingId;
      }

      id = R.id.edit;
      MaterialButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.emiType;
      TextView emiType = ViewBindings.findChildViewById(rootView, id);
      if (emiType == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imei;
      TextView imei = ViewBindings.findChildViewById(rootView, id);
      if (imei == null) {
        break missingId;
      }

      id = R.id.layout11;
      LinearLayout layout11 = ViewBindings.findChildViewById(rootView, id);
      if (layout11 == null) {
        break missingId;
      }

      id = R.id.layout15;
      LinearLayout layout15 = ViewBindings.findChildViewById(rootView, id);
      if (layout15 == null) {
        break missingId;
      }

      id = R.id.layout17;
      LinearLayout layout17 = ViewBindings.findChildViewById(rootView, id);
      if (layout17 == null) {
        break missingId;
      }

      id = R.id.layout18;
      LinearLayout layout18 = ViewBindings.findChildViewById(rootView, id);
      if (layout18 == null) {
        break missingId;
      }

      id = R.id.layout19;
      LinearLayout layout19 = ViewBindings.findChildViewById(rootView, id);
      if (layout19 == null) {
        break missingId;
      }

      id = R.id.layout20;
      LinearLayout layout20 = ViewBindings.findChildViewById(rootView, id);
      if (layout20 == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.profile;
      ShapeableImageView profile = ViewBindings.findChildViewById(rootView, id);
      if (profile == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.viewDoc;
      Chip viewDoc = ViewBindings.findChildViewById(rootView, id);
      if (viewDoc == null) {
        break missingId;
      }

      id = R.id.viewEmi;
      MaterialButton viewEmi = ViewBindings.findChildViewById(rootView, id);
      if (viewEmi == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast fails if the layout's root is not a
      // ConstraintLayout.
      return new FragmentCustomerInfoSheetBinding((ConstraintLayout) rootView, address, back, date,
          deviceName, deviceView, divider4, docNumber, downPayment, dueEmi, edit, emiType, header,
          imageView13, imei, layout11, layout15, layout17, layout18, layout19, layout20,
          linearLayout10, linearLayout12, linearLayout13, linearLayout21, linearLayout3, mobile,
          name, price, profile, textView21, viewDoc, viewEmi);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
