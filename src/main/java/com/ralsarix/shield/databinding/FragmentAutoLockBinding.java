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
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.shield.R;

/**
 * View holder for the fragment_auto_lock layout. Its fields are the five required views plus the
 * ConstraintLayout root.
 */
public final class FragmentAutoLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial autoLock;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final MaterialDivider divider6;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final MaterialButton update2;

  /**
   * Only bind() calls this, after each view has been found non-null.
   */
  private FragmentAutoLockBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial autoLock, @NonNull MaterialCheckBox checkBox,
      @NonNull MaterialDivider divider6, @NonNull LinearLayout linearLayout11,
      @NonNull MaterialButton update2) {
    this.rootView = rootView;
    this.autoLock = autoLock;
    this.checkBox = checkBox;
    this.divider6 = divider6;
    this.linearLayout11 = linearLayout11;
    this.update2 = update2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose, so inflate returns the layout root. When attaching
    // is requested, addView does it afterwards.
    View root = inflater.inflate(R.layout.fragment_auto_lock, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID among the descendants of rootView, in field order, and stops at the first one
   * absent.
   */
  @NonNull
  public static FragmentAutoLockBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.autoLock;
      SwitchMaterial autoLock = ViewBindings.findChildViewById(rootView, id);
      if (autoLock == null) {
        break missingId;
      }

      id = R.id.checkBox;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider6;
      MaterialDivider divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.update2;
      MaterialButton update2 = ViewBindings.findChildViewById(rootView, id);
      if (update2 == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout or this cast fails.
      return new FragmentAutoLockBinding((ConstraintLayout) rootView, autoLock, checkBox, divider6,
          linearLayout11, update2);
    }
    // id is the last ID assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
