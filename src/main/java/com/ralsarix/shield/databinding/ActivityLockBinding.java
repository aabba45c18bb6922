/*
 * Wraps the activity_lock layout, which holds a button, several text views, an image, a
 * LinearLayout and four text-input pairs, each a TextInputLayout (firstLayout to fourthLayout)
 * paired with a TextInputEditText (firstText to fourthText). Callers get an instance through
 * inflate, which inflates and optionally attaches before calling bind, or through bind on a root
 * they already have. bind looks up each view by id, one after another, and throws as soon as one
 * is missing. The root is cast to ConstraintLayout only when the object is built.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

@SuppressWarnings("ALL")
public final class ActivityLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button4;

  /**
   * Looked up separately from firstText, so callers can act on the input box and the text it holds
   * independently; the second, third and fourth pairs follow the same pattern.
   */
  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputEditText firstText;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputEditText fourthText;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputEditText secondText;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputEditText thirdText;

  private ActivityLockBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button4,
      @NonNull TextInputLayout firstLayout, @NonNull TextInputEditText firstText,
      @NonNull TextInputLayout fourthLayout, @NonNull TextInputEditText fourthText,
      @NonNull ImageView imageView10, @NonNull LinearLayout linearLayout5,
      @NonNull TextInputLayout secondLayout, @NonNull TextInputEditText secondText,
      @NonNull TextView textView20, @NonNull TextView textView24, @NonNull TextView textView25,
      @NonNull TextInputLayout thirdLayout, @NonNull TextInputEditText thirdText) {
    this.rootView = rootView;
    this.button4 = button4;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fourthLayout = fourthLayout;
    this.fourthText = fourthText;
    this.imageView10 = imageView10;
    this.linearLayout5 = linearLayout5;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.textView20 = textView20;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.thirdLayout = thirdLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root has no parent until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attachToParent false lets the inflater build the root's layout params
    // from it; adding the root is left to the addView step below so it happens only once.
    View root = inflater.inflate(R.layout.activity_lock, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in the fixed order below, and the first null stops the sequence; for example,
      // if both secondText and thirdText are missing, the error names secondText because it is
      // checked first.
      id = R.id.button4;
      // The result is cast to the local's declared type, so a view with this id but another class
      // throws ClassCastException instead of taking the missing-id path.
      MaterialButton button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      TextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextInputEditText firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.fourthLayout;
      TextInputLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextInputEditText fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.imageView10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.secondLayout;
      TextInputLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextInputEditText secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.thirdLayout;
      TextInputLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextInputEditText thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException only once all children have been found.
      return new ActivityLockBinding((ConstraintLayout) rootView, button4, firstLayout, firstText,
          fourthLayout, fourthText, imageView10, linearLayout5, secondLayout, secondText,
          textView20, textView24, textView25, thirdLayout, thirdText);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
