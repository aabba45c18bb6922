/*
 * Gives typed access to the views of the send_addlock_layout layout, either by inflating it or by
 * binding a root that is already inflated. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order. It then either builds the binding or throws, naming the
 * first id it could not find. The root must be a ConstraintLayout, and it serves both as the
 * private root and as constr.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class SendAddlockLayoutBinding implements ViewBinding {
  /**
   * Same object as constr; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeLayout;

  /**
   * Not found by lookup: bind assigns the root itself here, so constr and getRoot() hold one and
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constr;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final MaterialRadioButton radioButton6;

  @NonNull
  public final MaterialRadioButton radioButton7;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final MaterialButton update;

  private SendAddlockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText code, @NonNull TextInputLayout codeLayout,
      @NonNull ConstraintLayout constr, @NonNull LinearLayout msgLayout,
      @NonNull ProgressBar progressBar2, @NonNull MaterialRadioButton radioButton6,
      @NonNull MaterialRadioButton radioButton7, @NonNull RadioGroup radioGroup,
      @NonNull MaterialButton update) {
    this.rootView = rootView;
    this.code = code;
    this.codeLayout = codeLayout;
    this.constr = constr;
    this.msgLayout = msgLayout;
    this.progressBar2 = progressBar2;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioGroup = radioGroup;
    this.update = update;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendAddlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendAddlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is forced to false even when attaching, so the parent only supplies layout
    // parameters. With true, inflate would return the parent rather than the layout's root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.send_addlock_layout, parent, false);
    // A true flag needs a non-null parent, since the view is added to the parent by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendAddlockLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the missing
    // view. For example, if msgLayout is absent, code and codeLayout pass, and id is
    // R.id.msgLayout when control reaches the throw.
    missingId: {
      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeLayout;
      TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for. This cast throws ClassCastException if
      // the inflated root is another view type, before the remaining lookups run.
      ConstraintLayout constr = (ConstraintLayout) rootView;

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.radioButton6;
      MaterialRadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = R.id.radioButton7;
      MaterialRadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new SendAddlockLayoutBinding((ConstraintLayout) rootView, code, codeLayout, constr,
          msgLayout, progressBar2, radioButton6, radioButton7, radioGroup, update);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; views after it are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
