/*
 * Holds typed references to the views of the fragment_calculator layout, so callers can reach its
 * text fields, input layouts and button without repeated lookups. Both inflate overloads inflate
 * the layout and hand the resulting tree to bind. bind resolves thirteen child views by id in a
 * fixed order and builds the instance only when every one is found. The root must be a
 * CoordinatorLayout, which getRoot returns. A missing id ends binding with a NullPointerException
 * that names it, so no partly filled object is ever returned.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class FragmentCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * after being cast there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText amountTotal;

  @NonNull
  public final Button btnCalculate2;

  @NonNull
  public final TextInputEditText emi;

  @NonNull
  public final TextInputLayout inputLayoutEmi;

  @NonNull
  public final TextInputLayout inputLayoutInterest;

  @NonNull
  public final TextInputLayout inputLayoutPrincipal;

  @NonNull
  public final TextInputLayout inputLayoutTenure;

  @NonNull
  public final TextInputLayout inputLayoutTotalAmount;

  @NonNull
  public final TextInputLayout inputLayoutTotalInterest;

  @NonNull
  public final TextInputEditText interest;

  @NonNull
  public final TextInputEditText interestTotal;

  @NonNull
  public final TextInputEditText principal;

  @NonNull
  public final TextInputEditText years;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null
   * before calling this.
   */
  private FragmentCalculatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputEditText amountTotal, @NonNull Button btnCalculate2,
      @NonNull TextInputEditText emi, @NonNull TextInputLayout inputLayoutEmi,
      @NonNull TextInputLayout inputLayoutInterest, @NonNull TextInputLayout inputLayoutPrincipal,
      @NonNull TextInputLayout inputLayoutTenure, @NonNull TextInputLayout inputLayoutTotalAmount,
      @NonNull TextInputLayout inputLayoutTotalInterest, @NonNull TextInputEditText interest,
      @NonNull TextInputEditText interestTotal, @NonNull TextInputEditText principal,
      @NonNull TextInputEditText years) {
    this.rootView = rootView;
    this.amountTotal = amountTotal;
    this.btnCalculate2 = btnCalculate2;
    this.emi = emi;
    this.inputLayoutEmi = inputLayoutEmi;
    this.inputLayoutInterest = inputLayoutInterest;
    this.inputLayoutPrincipal = inputLayoutPrincipal;
    this.inputLayoutTenure = inputLayoutTenure;
    this.inputLayoutTotalAmount = inputLayoutTotalAmount;
    this.inputLayoutTotalInterest = inputLayoutTotalInterest;
    this.interest = interest;
    this.interestTotal = interestTotal;
    this.principal = principal;
    this.years = years;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters for the
    // root. LayoutInflater.inflate returns the parent, not the layout root, when it attaches, so
    // attaching here would hand bind the wrong view; attaching is done separately below instead.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a CoordinatorLayout, because the constructor call
   * below casts it.
   */
  @NonNull
  public static FragmentCalculatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id of the
    // first lookup that returned null. The lookups run in this order, so if both emi and years are
    // missing, only emi is reported.
    missingId: {
      id = R.id.amount_total;
      // findChildViewById searches the views below rootView; a null result means no descendant has
      // this id.
      TextInputEditText amountTotal = ViewBindings.findChildViewById(rootView, id);
      if (amountTotal == null) {
        break missingId;
      }

      id = R.id.btn_calculate2;
      Button btnCalculate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate2 == null) {
        break missingId;
      }

      id = R.id.emi;
      TextInputEditText emi = ViewBindings.findChildViewById(rootView, id);
      if (emi == null) {
        break missingId;
      }

      id = R.id.input_layout_emi;
      TextInputLayout inputLayoutEmi = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEmi == null) {
        break missingId;
      }

      id = R.id.input_layout_interest;
      TextInputLayout inputLayoutInterest = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutInterest == null) {
        break missingId;
      }

      id = R.id.input_layout_principal;
      TextInputLayout inputLayoutPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutPrincipal == null) {
        break missingId;
      }

      id = R.id.input_layout_tenure;
      TextInputLayout inputLayoutTenure = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTenure == null) {
        break missingId;
      }

      id = R.id.input_layout_total_Amount;
      TextInputLayout inputLayoutTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTotalAmount == null) {
        break missingId;
      }

      id = R.id.input_layout_total_Interest;
      TextInputLayout inputLayoutTotalInterest = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTotalInterest == null) {
        break missingId;
      }

      id = R.id.interest;
      TextInputEditText interest = ViewBindings.findChildViewById(rootView, id);
      if (interest == null) {
        break missingId;
      }

      id = R.id.interest_total;
      TextInputEditText interestTotal = ViewBindings.findChildViewById(rootView, id);
      if (interestTotal == null) {
        break missingId;
      }

      id = R.id.principal;
      TextInputEditText principal = ViewBindings.findChildViewById(rootView, id);
      if (principal == null) {
        break missingId;
      }

      id = R.id.years;
      TextInputEditText years = ViewBindings.findChildViewById(rootView, id);
      if (years == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // rootView is any other kind of view.
      return new FragmentCalculatorBinding((CoordinatorLayout) rootView, amountTotal, btnCalculate2,
          emi, inputLayoutEmi, inputLayoutInterest, inputLayoutPrincipal, inputLayoutTenure,
          inputLayoutTotalAmount, inputLayoutTotalInterest, interest, interestTotal, principal,
          years);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so a missing emi
    // field yields a message ending in ":id/emi".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
