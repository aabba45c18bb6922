/*
 * Wraps the views of the activity_device_detail layout so callers can reach its buttons, text
 * fields, images and containers through typed fields instead of repeated id lookups. Callers get
 * an instance from inflate, which inflates the layout and then passes its root to bind, or from
 * bind directly with a root they already have. bind finds every listed child by id and fails as a
 * whole if any one is absent, so a returned object never has a null field. The root must be a
 * ConstraintLayout, which is both getRoot() and the parent field.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ralsarix.shield.R;

@SuppressWarnings("ALL")
public final class ActivityDeviceDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which returns it typed as ConstraintLayout; it is
   * the same object as the public parent field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton appLock;

  @NonNull
  public final MaterialButton autoLock;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton deviceLocation;

  @NonNull
  public final MaterialButton deviceSettings;

  /**
   * Held only as a plain View, so code that needs a subtype's methods on it has to cast it itself.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final TextInputEditText emiPeriod;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imei1;

  @NonNull
  public final MaterialButton imei2;

  @NonNull
  public final MaterialButton lastConnected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialButton lockDevice;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton offlineLock;

  /**
   * Not found by its own id lookup: bind fills it with the root view cast to ConstraintLayout, so
   * parent and getRoot() give the same instance.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar13;

  @NonNull
  public final MaterialButton removedDevice;

  @NonNull
  public final MaterialButton sendReminder;

  @NonNull
  public final MaterialButton serialNo;

  @NonNull
  public final MaterialButton sim1;

  @NonNull
  public final MaterialButton sim2;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final MaterialButton version;

  private ActivityDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton appLock, @NonNull MaterialButton autoLock,
      @NonNull MaterialButton back, @NonNull TextView brand, @NonNull TextView date,
      @NonNull MaterialButton deviceLocation, @NonNull MaterialButton deviceSettings,
      @NonNull View divider3, @NonNull TextInputEditText emiPeriod,
      @NonNull FloatingActionButton fab2, @NonNull TextView header, @NonNull ImageView imageView6,
      @NonNull MaterialButton imei1, @NonNull MaterialButton imei2,
      @NonNull MaterialButton lastConnected, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialButton lockDevice, @NonNull ImageView logo,
      @NonNull MaterialCardView materialCardView, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton offlineLock, @NonNull ConstraintLayout parent,
      @NonNull ProgressBar progressBar13, @NonNull MaterialButton removedDevice,
      @NonNull MaterialButton sendReminder, @NonNull MaterialButton serialNo,
      @NonNull MaterialButton sim1, @NonNull MaterialButton sim2, @NonNull ImageView statusIcon,
      @NonNull TextView textView22, @NonNull MaterialButton version) {
    this.rootView = rootView;
    this.appLock = appLock;
    this.autoLock = autoLock;
    this.back = back;
    this.brand = brand;
    this.date = date;
    this.deviceLocation = deviceLocation;
    this.deviceSettings = deviceSettings;
    this.divider3 = divider3;
    this.emiPeriod = emiPeriod;
    this.fab2 = fab2;
    this.header = header;
    this.imageView6 = imageView6;
    this.imei1 = imei1;
    this.imei2 = imei2;
    this.lastConnected = lastConnected;
    this.linearLayout3 = linearLayout3;
    this.lockDevice = lockDevice;
    this.logo = logo;
    this.materialCardView = materialCardView;
    this.nestedScrollView = nestedScrollView;
    this.offlineLock = offlineLock;
    this.parent = parent;
    this.progressBar13 = progressBar13;
    this.removedDevice = removedDevice;
    this.sendReminder = sendReminder;
    this.serialNo = serialNo;
    this.sim1 = sim1;
    this.sim2 = sim2;
    this.statusIcon = statusIcon;
    this.textView22 = textView22;
    this.version = version;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the caller must put getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params for
    // the root from it without adding the root; the explicit addView below then does the single
    // attach.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required child is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when the block is left early, it holds the id of the
    // view that was not found, which the error path turns into a name.
    int id;
    // Labeled block: a failed lookup breaks out to the code after the block, and the return inside
    // is reached only when every lookup has produced a view.
    missingId: {
      id = R.id.appLock;
      // The found view is cast to the declared local type on assignment, so a view that has this
      // id but a different class fails with ClassCastException rather than returning null.
      MaterialButton appLock = ViewBindings.findChildViewById(rootView, id);
      if (appLock == null) {
        break missingId;
      }

      id = R.id.autoLock;
      MaterialButton autoLock = ViewBindings.findChildViewById(rootView, id);
      if (autoLock == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.deviceLocation;
      MaterialButton deviceLocation = ViewBindings.findChildViewById(rootView, id);
      if (deviceLocation == null) {
        break missingId;
      }

      id = R.id.deviceSettings;
      MaterialButton deviceSettings = ViewBindings.findChildViewById(rootView, id);
      if (deviceSettings == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.emiPeriod;
      TextInputEditText emiPeriod = ViewBindings.findChildViewById(rootView, id);
      if (emiPeriod == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imei1;
      MaterialButton imei1 = ViewBindings.findChildViewById(rootView, id);
      if (imei1 == null) {
        break missingId;
      }

      id = R.id.imei2;
      MaterialButton imei2 = ViewBindings.findChildViewById(rootView, id);
      if (imei2 == null) {
        break missingId;
      }

      id = R.id.lastConnected;
      MaterialButton lastConnected = ViewBindings.findChildViewById(rootView, id);
      if (lastConnected == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lockDevice;
      MaterialButton lockDevice = ViewBindings.findChildViewById(rootView, id);
      if (lockDevice == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offlineLock;
      MaterialButton offlineLock = ViewBindings.findChildViewById(rootView, id);
      if (offlineLock == null) {
        break missingId;
      }

      // Casts the root itself, not a child; a root that is not a ConstraintLayout throws
      // ClassCastException here, after offlineLock has been found and before progressBar13 is
      // looked up.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBar13;
      ProgressBar progressBar13 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar13 == null) {
        break missingId;
      }

      id = R.id.removedDevice;
      MaterialButton removedDevice = ViewBindings.findChildViewById(rootView, id);
      if (removedDevice == null) {
        break missingId;
      }

      id = R.id.sendReminder;
      MaterialButton sendReminder = ViewBindings.findChildViewById(rootView, id);
      if (sendReminder == null) {
        break missingId;
      }

      id = R.id.serialNo;
      MaterialButton serialNo = ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.sim1;
      MaterialButton sim1 = ViewBindings.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = R.id.sim2;
      MaterialButton sim2 = ViewBindings.findChildViewById(rootView, id);
      if (sim2 == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Argument order matches the constructor's parameter order; the root is cast again here for
      // rootView, so rootView and parent refer to the same object.
      return new ActivityDeviceDetailBinding((ConstraintLayout) rootView, appLock, autoLock, back,
          brand, date, deviceLocation, deviceSettings, divider3, emiPeriod, fab2, header,
          imageView6, imei1, imei2, lastConnected, linearLayout3, lockDevice, logo, materialCardView,
          nestedScrollView, offlineLock, parent, progressBar13, removedDevice, sendReminder,
          serialNo, sim1, sim2, statusIcon, textView22, version);
    }
    // Reached only through a break, with id set to the failed lookup; for example, if every view
    // up to sim1 is present but sim2 is not, id is R.id.sim2 and the resource name ends in
    // id/sim2.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as a NullPointerException whose message carries the resource name,
    // so the caller sees which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
