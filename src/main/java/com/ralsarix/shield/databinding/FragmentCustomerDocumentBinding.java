/*
 * Gives typed access to the twenty views of the fragment_customer_document layout. inflate builds
 * the tree without attaching it, optionally adds it to the given parent, then passes the root to
 * bind. bind looks up each required child by id in field order and constructs the object only when
 * all are present. Unlike the other fields, parent is not looked up: it is the root
 * ConstraintLayout itself, so the parent field and getRoot return the same view. The first missing
 * id stops binding with a NullPointerException carrying that id's resource name.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.ralsarix.shield.R;

public final class FragmentCustomerDocumentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is also stored in the public parent field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCheckBox checkBox2;

  @NonNull
  public final MaterialCardView doc1;

  @NonNull
  public final MaterialCardView doc2;

  @NonNull
  public final ImageView document1;

  @NonNull
  public final ImageView document2;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final MaterialButton next3;

  /**
   * The same object as rootView. bind assigns it by casting the root rather than finding it by id,
   * so it can never be the reported missing view.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar9;

  @NonNull
  public final MaterialTextView textView10;

  @NonNull
  public final MaterialTextView textView5;

  @NonNull
  public final ConstraintLayout upload1;

  @NonNull
  public final ConstraintLayout upload2;

  /**
   * Private, so instances come only from bind, after all nineteen lookups have returned non-null
   * views.
   */
  private FragmentCustomerDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton back, @NonNull MaterialCheckBox checkBox2,
      @NonNull MaterialCardView doc1, @NonNull MaterialCardView doc2,
      @NonNull ImageView document1, @NonNull ImageView document2, @NonNull ImageView imageView12,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull TextInputEditText name, @NonNull TextInputLayout nameLayout,
      @NonNull MaterialButton next3, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar9, @NonNull MaterialTextView textView10,
      @NonNull MaterialTextView textView5, @NonNull ConstraintLayout upload1,
      @NonNull ConstraintLayout upload2) {
    this.rootView = rootView;
    this.back = back;
    this.checkBox2 = checkBox2;
    this.doc1 = doc1;
    this.doc2 = doc2;
    this.document1 = document1;
    this.document2 = document2;
    this.imageView12 = imageView12;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.name = name;
    this.nameLayout = nameLayout;
    this.next3 = next3;
    this.parent = parent;
    this.progressBar9 = progressBar9;
    this.textView10 = textView10;
    this.textView5 = textView5;
    this.upload1 = upload1;
    this.upload2 = upload2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the returned view is the layout root, not the
    // container, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_customer_document, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast both for the parent field and for the
   * constructor.
   */
  @NonNull
  public static FragmentCustomerDocumentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the id of the first lookup that returned null. The order of
    // these steps decides which view is named when several are missing; for example, with doc2 and
    // upload1 both absent, doc2 is reported.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the views below rootView and returns null when none has the
      // requested id.
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.checkBox2;
      MaterialCheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.doc1;
      MaterialCardView doc1 = ViewBindings.findChildViewById(rootView, id);
      if (doc1 == null) {
        break missingId;
      }

      id = R.id.doc2;
      MaterialCardView doc2 = ViewBindings.findChildViewById(rootView, id);
      if (doc2 == null) {
        break missingId;
      }

      id = R.id.document1;
      ImageView document1 = ViewBindings.findChildViewById(rootView, id);
      if (document1 == null) {
        break missingId;
      }

      id = R.id.document2;
      ImageView document2 = ViewBindings.findChildViewById(rootView, id);
      if (document2 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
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

      id = R.id.next3;
      MaterialButton next3 = ViewBindings.findChildViewById(rootView, id);
      if (next3 == null) {
        break missingId;
      }

      // No null check is needed because this is a cast, not a lookup. A root of any other type
      // throws ClassCastException here, before the remaining lookups run and outside the
      // missing-id path.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar9;
      ProgressBar progressBar9 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar9 == null) {
        break missingId;
      }

      id = R.id.textView10;
      MaterialTextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView5;
      MaterialTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.upload1;
      ConstraintLayout upload1 = ViewBindings.findChildViewById(rootView, id);
      if (upload1 == null) {
        break missingId;
      }

      id = R.id.upload2;
      ConstraintLayout upload2 = ViewBindings.findChildViewById(rootView, id);
      if (upload2 == null) {
        break missingId;
      }

      // Only reached once all nineteen lookups succeed. rootView goes in twice, once as the
      // private root and once through parent.
      return new FragmentCustomerDocumentBinding((ConstraintLayout) rootView, back, checkBox2, doc1,
          doc2, document1, document2, imageView12, layout1, layout2, linearLayout6, linearLayout7,
          name, nameLayout, next3, parent, progressBar9, textView10, textView5, upload1, upload2);
    }
    // Resolves the numeric id to its package:type/name form, so the message names the view; for
    // example, a missing next3 gives a name ending in ":id/next3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
