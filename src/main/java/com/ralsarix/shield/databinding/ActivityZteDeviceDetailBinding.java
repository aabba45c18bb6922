/*
 * Holds typed references to the views of the activity_zte_device_detail layout: many
 * MaterialButtons plus text views, images, progress bars, layouts, a floating action button, a
 * card, a nested scroll view and a plain divider view. Callers get an instance from an inflate
 * overload, which inflates the layout and passes its root to bind, or by calling bind on a root
 * they already hold. bind looks up every required id in a fixed order and builds the instance only
 * when all are present. The first id that cannot be found stops the search and is named in the
 * thrown exception. The fields are public and final, so a built binding's references never change.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.shield.R;

public final class ActivityZteDeviceDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; the public parent field holds this same object,
   * because bind derives both from the one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final MaterialButton agreement;

  @NonNull
  public final MaterialButton api;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialButton baseband;

  @NonNull
  public final TextView brand;

  @NonNull
  public final MaterialButton connect;

  @NonNull
  public final MaterialButton cxDetails;

  @NonNull
  public final TextView date;

  @NonNull
  public final MaterialButton deviceLocation;

  @NonNull
  public final MaterialButton devicePosture;

  /**
   * Declared as plain View, so any view class under this id passes the assignment in bind, and
   * callers see only View methods unless they cast.
   */
  @NonNull
  public final View divider3;

  @NonNull
  public final MaterialButton emiDetails;

  @NonNull
  public final MaterialButton enrollTime;

  @NonNull
  public final LinearLayout extraText;

  /**
   * Typed FloatingActionButton, not MaterialButton; the element with this id in the layout must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fab3;

  @NonNull
  public final MaterialButton hardware;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final MaterialButton imei1;

  @NonNull
  public final MaterialButton info;

  @NonNull
  public final MaterialButton lastConnected;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialButton locationRequest;

  @NonNull
  public final MaterialButton lockDevice;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout ly;

  @NonNull
  public final MaterialButton mac;

  @NonNull
  public final MaterialButton manufacture;

  /**
   * Declared as CardView; a view under this id passes the assignment in bind only if it is a
   * CardView or a subclass.
   */
  @NonNull
  public final CardView materialCardView;

  @NonNull
  public final MaterialButton model;

  @NonNull
  public final MaterialButton msg;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton newVersion;

  /**
   * Not looked up by id: bind sets it to rootView cast to ConstraintLayout, so it and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ProgressBar progressBar13;

  @NonNull
  public final ProgressBar progressBar39;

  @NonNull
  public final MaterialButton ram;

  @NonNull
  public final MaterialButton removedDevice;

  @NonNull
  public final MaterialButton report;

  @NonNull
  public final MaterialButton rom;

  @NonNull
  public final MaterialButton sendReminder;

  @NonNull
  public final MaterialButton serialNo;

  @NonNull
  public final MaterialButton sim1;

  @NonNull
  public final MaterialButton sim2;

  @NonNull
  public final MaterialButton state;

  @NonNull
  public final ProgressBar stateProgress;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final MaterialButton token;

  @NonNull
  public final MaterialButton version;

  /**
   * Private, so bind is the only caller, and every argument has already been checked for null. The
   * argument order must match the call in bind exactly; many neighbouring parameters share the
   * type MaterialButton, so a swapped pair would still compile but would wire the wrong buttons to
   * the fields.
   */
  private ActivityZteDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton action, @NonNull MaterialButton agreement, @NonNull MaterialButton api,
      @NonNull MaterialButton back, @NonNull MaterialButton baseband, @NonNull TextView brand,
      @NonNull MaterialButton connect, @NonNull MaterialButton cxDetails, @NonNull TextView date,
      @NonNull MaterialButton deviceLocation, @NonNull MaterialButton devicePosture,
      @NonNull View divider3, @NonNull MaterialButton emiDetails, @NonNull MaterialButton enrollTime,
      @NonNull LinearLayout extraText, @NonNull FloatingActionButton fab3,
      @NonNull MaterialButton hardware, @NonNull TextView header, @NonNull ImageView imageView21,
      @NonNull ImageView imageView23, @NonNull ImageView imageView33, @NonNull ImageView imageView6,
      @NonNull MaterialButton imei1, @NonNull MaterialButton info,
      @NonNull MaterialButton lastConnected, @NonNull LinearLayout linearLayout3,
      @NonNull MaterialButton locationRequest, @NonNull MaterialButton lockDevice,
      @NonNull ImageView logo, @NonNull LinearLayout ly, @NonNull MaterialButton mac,
      @NonNull MaterialButton manufacture, @NonNull CardView materialCardView,
      @NonNull MaterialButton model, @NonNull MaterialButton msg,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialButton newVersion,
      @NonNull ConstraintLayout parent, @NonNull ProgressBar progressBar13,
      @NonNull ProgressBar progressBar39, @NonNull MaterialButton ram,
      @NonNull MaterialButton removedDevice, @NonNull MaterialButton report,
      @NonNull MaterialButton rom, @NonNull MaterialButton sendReminder,
      @NonNull MaterialButton serialNo, @NonNull MaterialButton sim1, @NonNull MaterialButton sim2,
      @NonNull MaterialButton state, @NonNull ProgressBar stateProgress,
      @NonNull ImageView statusIcon, @NonNull MaterialButton token,
      @NonNull MaterialButton version) {
    // The references are stored unchanged and no view is moved or modified, so the binding only
    // aliases views that stay in the hierarchy under rootView.
    this.rootView = rootView;
    this.action = action;
    this.agreement = agreement;
    this.api = api;
    this.back = back;
    this.baseband = baseband;
    this.brand = brand;
    this.connect = connect;
    this.cxDetails = cxDetails;
    this.date = date;
    this.deviceLocation = deviceLocation;
    this.devicePosture = devicePosture;
    this.divider3 = divider3;
    this.emiDetails = emiDetails;
    this.enrollTime = enrollTime;
    this.extraText = extraText;
    this.fab3 = fab3;
    this.hardware = hardware;
    this.header = header;
    this.imageView21 = imageView21;
    this.imageView23 = imageView23;
    this.imageView33 = imageView33;
    this.imageView6 = imageView6;
    this.imei1 = imei1;
    this.info = info;
    this.lastConnected = lastConnected;
    this.linearLayout3 = linearLayout3;
    this.locationRequest = locationRequest;
    this.lockDevice = lockDevice;
    this.logo = logo;
    this.ly = ly;
    this.mac = mac;
    this.manufacture = manufacture;
    this.materialCardView = materialCardView;
    this.model = model;
    this.msg = msg;
    this.nestedScrollView = nestedScrollView;
    this.newVersion = newVersion;
    this.parent = parent;
    this.progressBar13 = progressBar13;
    this.progressBar39 = progressBar39;
    this.ram = ram;
    this.removedDevice = removedDevice;
    this.report = report;
    this.rom = rom;
    this.sendReminder = sendReminder;
    this.serialNo = serialNo;
    this.sim1 = sim1;
    this.sim2 = sim2;
    this.state = state;
    this.stateProgress = stateProgress;
    this.statusIcon = statusIcon;
    this.token = token;
    this.version = version;
  }

  /**
   * Narrows the return type to ConstraintLayout, which the ViewBinding interface allows because it
   * requires only a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZteDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container, and
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZteDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself; a non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_zte_device_detail, parent, false);
    // Attaching by hand after inflation keeps root as the value passed to bind; parent must be
    // non-null in this branch because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZteDeviceDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id names exactly the view that was missing.
    missingId: {
      id = R.id.action;
      // The generic lookup returns whatever view has this id. Assigning it to MaterialButton
      // throws ClassCastException if the layout declares a different class for it, so a type
      // change in the layout must be matched in the field and here.
      MaterialButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.agreement;
      MaterialButton agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.api;
      MaterialButton api = ViewBindings.findChildViewById(rootView, id);
      if (api == null) {
        break missingId;
      }

      id = R.id.back;
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.baseband;
      MaterialButton baseband = ViewBindings.findChildViewById(rootView, id);
      if (baseband == null) {
        break missingId;
      }

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.connect;
      MaterialButton connect = ViewBindings.findChildViewById(rootView, id);
      if (connect == null) {
        break missingId;
      }

      id = R.id.cxDetails;
      MaterialButton cxDetails = ViewBindings.findChildViewById(rootView, id);
      if (cxDetails == null) {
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

      id = R.id.devicePosture;
      MaterialButton devicePosture = ViewBindings.findChildViewById(rootView, id);
      if (devicePosture == null) {
        break missingId;
      }

      id = R.id.divider3;
      // Only the null check can fail here, because the target type is View itself.
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.emiDetails;
      MaterialButton emiDetails = ViewBindings.findChildViewById(rootView, id);
      if (emiDetails == null) {
        break missingId;
      }

      id = R.id.enrollTime;
      MaterialButton enrollTime = ViewBindings.findChildViewById(rootView, id);
      if (enrollTime == null) {
        break missingId;
      }

      id = R.id.extraText;
      LinearLayout extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.fab3;
      // Worked case: if every view from action through extraText is found but fab3 is not, the
      // block exits here with id equal to R.id.fab3. None of the later lookups run, and the
      // message ends with the name of the fab3 id.
      FloatingActionButton fab3 = ViewBindings.findChildViewById(rootView, id);
      if (fab3 == null) {
        break missingId;
      }

      id = R.id.hardware;
      MaterialButton hardware = ViewBindings.findChildViewById(rootView, id);
      if (hardware == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The image lookups run imageView21, imageView23, imageView33, then imageView6, matching the
      // field order; when several ids are missing, that order decides which one is reported.
      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = ViewBindings.findChildViewById(rootView, id);
      if (imageView33 == null) {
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

      id = R.id.info;
      MaterialButton info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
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

      id = R.id.locationRequest;
      MaterialButton locationRequest = ViewBindings.findChildViewById(rootView, id);
      if (locationRequest == null) {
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

      id = R.id.ly;
      LinearLayout ly = ViewBindings.findChildViewById(rootView, id);
      if (ly == null) {
        break missingId;
      }

      id = R.id.mac;
      MaterialButton mac = ViewBindings.findChildViewById(rootView, id);
      if (mac == null) {
        break missingId;
      }

      id = R.id.manufacture;
      MaterialButton manufacture = ViewBindings.findChildViewById(rootView, id);
      if (manufacture == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      CardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.model;
      MaterialButton model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.msg;
      MaterialButton msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // This is the last lookup before the root cast, so if it fails, the cast below never runs
      // and a wrong root type shows up as this missing-id error instead.
      id = R.id.newVersion;
      MaterialButton newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      // The cast comes partway through the lookups: a root that is not a ConstraintLayout throws
      // ClassCastException here, before progressBar13 onward are checked, even if one of them is
      // missing.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      // The lookups resume after the cast in the same order as the fields and constructor
      // parameters.
      id = R.id.progressBar13;
      ProgressBar progressBar13 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar13 == null) {
        break missingId;
      }

      id = R.id.progressBar39;
      ProgressBar progressBar39 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar39 == null) {
        break missingId;
      }

      id = R.id.ram;
      MaterialButton ram = ViewBindings.findChildViewById(rootView, id);
      if (ram == null) {
        break missingId;
      }

      id = R.id.removedDevice;
      MaterialButton removedDevice = ViewBindings.findChildViewById(rootView, id);
      if (removedDevice == null) {
        break missingId;
      }

      id = R.id.report;
      MaterialButton report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.rom;
      MaterialButton rom = ViewBindings.findChildViewById(rootView, id);
      if (rom == null) {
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

      id = R.id.state;
      MaterialButton state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      ProgressBar stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.token;
      MaterialButton token = ViewBindings.findChildViewById(rootView, id);
      if (token == null) {
        break missingId;
      }

      id = R.id.version;
      MaterialButton version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument here is non-null; rootView is
      // cast again, which gives the same object already held in parent.
      return new ActivityZteDeviceDetailBinding((ConstraintLayout) rootView, action, agreement, api,
          back, baseband, brand, connect, cxDetails, date, deviceLocation, devicePosture, divider3,
          emiDetails, enrollTime, extraText, fab3, hardware, header, imageView21, imageView23,
          imageView33, imageView6, imei1, info, lastConnected, linearLayout3, locationRequest,
          lockDevice, logo, ly, mac, manufacture, materialCardView, model, msg, nestedScrollView,
          newVersion, parent, progressBar13, progressBar39, ram, removedDevice, report, rom,
          sendReminder, serialNo, sim1, sim2, state, stateProgress, statusIcon, token, version);
    }
    // getResourceName turns the numeric id into a readable name in package:type/entry form; for
    // example, it ends in id/version if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that name, so a missing view surfaces when the binding is created,
    // with the offending id named, rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
