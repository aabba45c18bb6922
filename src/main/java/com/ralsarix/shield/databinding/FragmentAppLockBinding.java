package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.shield.R;

/**
 * View holder for the fragment_app_lock layout: one final field per required view, each found once
 * in bind(). A field exists only for a view the layout gives an ID, and the field name follows
 * that ID.
 */
public final class FragmentAppLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider8;

  @NonNull
  public final MaterialSwitch facebook;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final SwitchMaterial powerMenu;

  @NonNull
  public final ProgressBar progressBar15;

  @NonNull
  public final ProgressBar progressBar17;

  @NonNull
  public final ProgressBar progressBar30;

  @NonNull
  public final SwitchMaterial safeMode;

  @NonNull
  public final MaterialButton update;

  @NonNull
  public final MaterialSwitch whatsapp;

  @NonNull
  public final MaterialSwitch youtube;

  /**
   * Private, so every instance comes through bind(). Every view has already been checked there, so
   * no field is ever null.
   */
  private FragmentAppLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider8, @NonNull MaterialSwitch facebook,
      @NonNull LinearLayout layout, @NonNull SwitchMaterial powerMenu,
      @NonNull ProgressBar progressBar15, @NonNull ProgressBar progressBar17,
      @NonNull ProgressBar progressBar30, @NonNull SwitchMaterial safeMode,
      @NonNull MaterialButton update, @NonNull MaterialSwitch whatsapp,
      @NonNull MaterialSwitch youtube) {
    this.rootView = rootView;
    this.divider8 = divider8;
    this.facebook = facebook;
    this.layout = layout;
    this.powerMenu = powerMenu;
    this.progressBar15 = progressBar15;
    this.progressBar17 = progressBar17;
    this.progressBar30 = progressBar30;
    this.safeMode = safeMode;
    this.update = update;
    this.whatsapp = whatsapp;
    this.youtube = youtube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned View is the layout root rather
    // than the parent. The root is then added by hand below, and bind() always gets the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view tree whose root is this layout's ConstraintLayout. Throws
   * NullPointerException naming the first required ID it cannot find.
   */
  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.divider8;
      MaterialDivider divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.facebook;
      MaterialSwitch facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.powerMenu;
      SwitchMaterial powerMenu = ViewBindings.findChildViewById(rootView, id);
      if (powerMenu == null) {
        break missingId;
      }

      id = R.id.progressBar15;
      ProgressBar progressBar15 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar15 == null) {
        break missingId;
      }

      id = R.id.progressBar17;
      ProgressBar progressBar17 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar17 == null) {
        break missingId;
      }

      id = R.id.progressBar30;
      ProgressBar progressBar30 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar30 == null) {
        break missingId;
      }

      id = R.id.safeMode;
      SwitchMaterial safeMode = ViewBindings.findChildViewById(rootView, id);
      if (safeMode == null) {
        break missingId;
      }

      id = R.id.update;
      MaterialButton update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      MaterialSwitch whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.youtube;
      MaterialSwitch youtube = ViewBindings.findChildViewById(rootView, id);
      if (youtube == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child view was found.
      return new FragmentAppLockBinding((ConstraintLayout) rootView, divider8, facebook, layout,
          powerMenu, progressBar15, progressBar17, progressBar30, safeMode, update, whatsapp,
          youtube);
    }
    // Only reached by a break, so id still holds the ID that failed. Lookups run in field order,
    // so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
