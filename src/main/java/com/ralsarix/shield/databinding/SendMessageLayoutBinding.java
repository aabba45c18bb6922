/*
 * Gives typed access to the views of the send_message_layout layout, by inflating it or by binding
 * an existing root. Every path runs through bind, which checks the required ids in field order and
 * stops at the first one that is absent. The root doubles as constr, and getRoot returns that same
 * ConstraintLayout.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class SendMessageLayoutBinding implements ViewBinding {
  /**
   * Identical to constr; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText body;

  @NonNull
  public final TextInputLayout bodyLayout;

  @NonNull
  public final MaterialCheckBox checkbox;

  /**
   * Taken from the root rather than looked up, so no id is checked for it.
   */
  @NonNull
  public final ConstraintLayout constr;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleLayout;

  @NonNull
  public final MaterialButton update;

  /**
   * Typed as plain View, so any view carrying the view7 id satisfies the lookup.
   */
  @NonNull
  public final View view7;

  private SendMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText body, @NonNull TextInputLayout bodyLayout,
      @NonNull MaterialCheckBox checkbox, @NonNull ConstraintLayout constr,
      @NonNull LinearLayout msgLayout, @NonNull TextInputEditText title,
      @NonNull TextInputLayout titleLayout, @NonNull MaterialButton update, @NonNull View view7) {
    this.rootView = rootView;
    this.body = body;
    this.bodyLayout = bodyLayout;
    this.checkbox = checkbox;
    this.constr = constr;
    this.msgLayout = msgLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.update = update;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout's own root, which bind
    // casts and searches. The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.send_message_layout, parent, false);
    // attachToParent true with a null parent fails here, so a parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that failed. For
    // example, if title is missing, body, bodyLayout, checkbox and msgLayout have passed, and id
    // equals R.id.title.
    missingId: {
      id = R.id.body;
      TextInputEditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      TextInputLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, before
      // msgLayout and the later lookups.
      ConstraintLayout constr = (ConstraintLayout) rootView;

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      TextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new SendMessageLayoutBinding((ConstraintLayout) rootView, body, bodyLayout, checkbox,
          constr, msgLayout, title, titleLayout, update, view7);
    }
    // Resolves the failed id to its resource name for the error text; the binding is never built
    // in this case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
