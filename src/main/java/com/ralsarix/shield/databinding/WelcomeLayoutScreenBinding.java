/*
 * Gives typed access to the four required child views of the welcome_layout_screen layout. It can
 * inflate the layout or bind a root that is already inflated. bind checks each id in turn and
 * throws with the name of the first missing one.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsarix.shield.R;

public final class WelcomeLayoutScreenBinding implements ViewBinding {
  /**
   * The inflated root; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper view, and it is required and looked up like the visible
   * ones.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView introDescription;

  @NonNull
  public final ImageView introImg;

  @NonNull
  public final TextView introTitle;

  private WelcomeLayoutScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView introDescription,
      @NonNull ImageView introImg, @NonNull TextView introTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.introDescription = introDescription;
    this.introImg = introImg;
    this.introTitle = introTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root rather than the parent.
    // The parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.welcome_layout_screen, parent, false);
    // A parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break reports the view that failed. For example, if
    // intro_img is missing, guideline and intro_description pass, and id is R.id.intro_img.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.intro_description;
      TextView introDescription = ViewBindings.findChildViewById(rootView, id);
      if (introDescription == null) {
        break missingId;
      }

      id = R.id.intro_img;
      ImageView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R.id.intro_title;
      TextView introTitle = ViewBindings.findChildViewById(rootView, id);
      if (introTitle == null) {
        break missingId;
      }

      // Here the root is cast only after all four lookups succeed. A root of another type passes
      // every lookup, then fails with ClassCastException.
      return new WelcomeLayoutScreenBinding((ConstraintLayout) rootView, guideline,
          introDescription, introImg, introTitle);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
