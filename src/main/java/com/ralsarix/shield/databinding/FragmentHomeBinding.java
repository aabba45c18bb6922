/*
 * Connects the views of the fragment_home layout to typed, final fields, so callers can reach each
 * one without repeated id lookups. Callers get an instance from inflate, which creates the tree
 * from R.layout.fragment_home and passes its root to bind, or from bind directly on a tree that
 * already exists. bind resolves every required id under the root in a fixed order and calls the
 * private constructor only after all of them are found, so a returned binding never holds a null
 * view. A missing id ends in a NullPointerException that names the first absent view.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.shield.R;

/**
 * Implements ViewBinding so code written for any binding can reach the layout through getRoot;
 * instances come only from the static factories below, because the constructor is private.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same View that was passed to bind,
   * narrowed to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field below is final and set once by the constructor, and bind constructs
   * only after finding every one, so these fields can be used without null checks for the life of
   * the binding.
   */
  @NonNull
  public final ImageView aceLogo;

  @NonNull
  public final CardView addImei;

  @NonNull
  public final CardView antiThief;

  @NonNull
  public final TextView apexKey;

  @NonNull
  public final CardView buyLicenceS;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView customerS;

  @NonNull
  public final CardView deviceS;

  @NonNull
  public final CardView emiCal;

  @NonNull
  public final TextView enrollDevice;

  @NonNull
  public final CardView enrollDeviceS;

  @NonNull
  public final CardView enrollDeviceZ;

  @NonNull
  public final LinearLayout enrollLayout;

  @NonNull
  public final FloatingActionButton fab2;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final CardView helpS;

  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final CardView licenceS;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout lockLayout;

  @NonNull
  public final TextView lockedDevice;

  @NonNull
  public final CardView logout;

  @NonNull
  public final CardView pendingEmi;

  @NonNull
  public final TextView pendingText;

  @NonNull
  public final LinearLayout prograss;

  @NonNull
  public final ProgressBar progressBar0;

  @NonNull
  public final ProgressBar progressBar4;

  @NonNull
  public final ProgressBar progressBar5;

  @NonNull
  public final ProgressBar progressBar6;

  @NonNull
  public final ProgressBar progressBar7;

  @NonNull
  public final ProgressBar progressBar8;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scrollingText;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout zte;

  /**
   * This is the one field whose name does not match its id's spelling: bind fills it from
   * R.id.zte_enroll, so renaming either side needs the lookup in bind changed too.
   */
  @NonNull
  public final LinearLayout zteEnroll;

  @NonNull
  public final TextView zteKey;

  /**
   * Takes the root plus every view in the same order as the fields. bind passes them by position,
   * and many parameters share a type (for example the CardViews), so a reordering here that bind
   * does not mirror would still compile but put views in the wrong fields.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView aceLogo,
      @NonNull CardView addImei, @NonNull CardView antiThief, @NonNull TextView apexKey,
      @NonNull CardView buyLicenceS, @NonNull CardView cardView, @NonNull CardView customerS,
      @NonNull CardView deviceS, @NonNull CardView emiCal, @NonNull TextView enrollDevice,
      @NonNull CardView enrollDeviceS, @NonNull CardView enrollDeviceZ,
      @NonNull LinearLayout enrollLayout, @NonNull FloatingActionButton fab2,
      @NonNull GridLayout gridLayout, @NonNull CardView helpS, @NonNull TextView key,
      @NonNull LinearLayout keyLayout, @NonNull CardView licenceS,
      @NonNull LinearLayout linearLayout15, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout lockLayout, @NonNull TextView lockedDevice, @NonNull CardView logout,
      @NonNull CardView pendingEmi, @NonNull TextView pendingText, @NonNull LinearLayout prograss,
      @NonNull ProgressBar progressBar0, @NonNull ProgressBar progressBar4,
      @NonNull ProgressBar progressBar5, @NonNull ProgressBar progressBar6,
      @NonNull ProgressBar progressBar7, @NonNull ProgressBar progressBar8,
      @NonNull RecyclerView recyclerView, @NonNull TextView scrollingText,
      @NonNull TextView textView17, @NonNull TextView textView3, @NonNull TextView textView6,
      @NonNull LinearLayout zte, @NonNull LinearLayout zteEnroll, @NonNull TextView zteKey) {
    this.rootView = rootView;
    this.aceLogo = aceLogo;
    this.addImei = addImei;
    this.antiThief = antiThief;
    this.apexKey = apexKey;
    this.buyLicenceS = buyLicenceS;
    this.cardView = cardView;
    this.customerS = customerS;
    this.deviceS = deviceS;
    this.emiCal = emiCal;
    this.enrollDevice = enrollDevice;
    this.enrollDeviceS = enrollDeviceS;
    this.enrollDeviceZ = enrollDeviceZ;
    this.enrollLayout = enrollLayout;
    this.fab2 = fab2;
    this.gridLayout = gridLayout;
    this.helpS = helpS;
    this.key = key;
    this.keyLayout = keyLayout;
    this.licenceS = licenceS;
    this.linearLayout15 = linearLayout15;
    this.linearLayout2 = linearLayout2;
    this.lockLayout = lockLayout;
    this.lockedDevice = lockedDevice;
    this.logout = logout;
    this.pendingEmi = pendingEmi;
    this.pendingText = pendingText;
    this.prograss = prograss;
    this.progressBar0 = progressBar0;
    this.progressBar4 = progressBar4;
    this.progressBar5 = progressBar5;
    this.progressBar6 = progressBar6;
    this.progressBar7 = progressBar7;
    this.progressBar8 = progressBar8;
    this.recyclerView = recyclerView;
    this.scrollingText = scrollingText;
    this.textView17 = textView17;
    this.textView3 = textView3;
    this.textView6 = textView6;
    this.zte = zte;
    this.zteEnroll = zteEnroll;
    this.zteKey = zteKey;
  }

  /**
   * Returns the top of the inflated or bound tree, the view a fragment hands back as its content;
   * it is typed ConstraintLayout rather than View because bind casts the root to that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent: the XML root's layout params are not resolved against
   * any container, and the tree is left detached for the caller to attach.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView;
   * when it is false, parent may be null and is used by the inflater only to build the root's
   * layout params.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the return value is always the layout
    // root rather than the parent (LayoutInflater returns the parent when it attaches); attachment
    // is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Adds the root as the last child of parent after inflation, so the same View the inflater
    // returned is the one bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the freshly inflated layout throws here, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a ConstraintLayout containing all the required ids.
   * Views are searched among rootView's children and their descendants, so the root itself is
   * never matched; if rootView is not a ViewGroup, the first lookup returns null and aceLogo is
   * reported missing.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with id
    // still holding the id that failed; control cannot otherwise fall out of the block, because
    // its last statement returns.
    missingId: {
      // Lookups run in this order and stop at the first null, so only the first absent view in
      // this sequence is reported and later views are never searched; for example, if both aceLogo
      // and zteKey are absent, the message names aceLogo.
      id = R.id.aceLogo;
      ImageView aceLogo = ViewBindings.findChildViewById(rootView, id);
      if (aceLogo == null) {
        break missingId;
      }

      id = R.id.addImei;
      CardView addImei = ViewBindings.findChildViewById(rootView, id);
      if (addImei == null) {
        break missingId;
      }

      id = R.id.antiThief;
      CardView antiThief = ViewBindings.findChildViewById(rootView, id);
      if (antiThief == null) {
        break missingId;
      }

      id = R.id.apexKey;
      TextView apexKey = ViewBindings.findChildViewById(rootView, id);
      if (apexKey == null) {
        break missingId;
      }

      id = R.id.buyLicenceS;
      CardView buyLicenceS = ViewBindings.findChildViewById(rootView, id);
      if (buyLicenceS == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.customerS;
      CardView customerS = ViewBindings.findChildViewById(rootView, id);
      if (customerS == null) {
        break missingId;
      }

      id = R.id.deviceS;
      CardView deviceS = ViewBindings.findChildViewById(rootView, id);
      if (deviceS == null) {
        break missingId;
      }

      id = R.id.emiCal;
      CardView emiCal = ViewBindings.findChildViewById(rootView, id);
      if (emiCal == null) {
        break missingId;
      }

      id = R.id.enrollDevice;
      TextView enrollDevice = ViewBindings.findChildViewById(rootView, id);
      if (enrollDevice == null) {
        break missingId;
      }

      id = R.id.enrollDeviceS;
      CardView enrollDeviceS = ViewBindings.findChildViewById(rootView, id);
      if (enrollDeviceS == null) {
        break missingId;
      }

      id = R.id.enrollDeviceZ;
      CardView enrollDeviceZ = ViewBindings.findChildViewById(rootView, id);
      if (enrollDeviceZ == null) {
        break missingId;
      }

      id = R.id.enrollLayout;
      LinearLayout enrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (enrollLayout == null) {
        break missingId;
      }

      id = R.id.fab2;
      FloatingActionButton fab2 = ViewBindings.findChildViewById(rootView, id);
      if (fab2 == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = ViewBindings.findChildViewById(rootView, id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.helpS;
      CardView helpS = ViewBindings.findChildViewById(rootView, id);
      if (helpS == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      id = R.id.keyLayout;
      LinearLayout keyLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyLayout == null) {
        break missingId;
      }

      id = R.id.licenceS;
      CardView licenceS = ViewBindings.findChildViewById(rootView, id);
      if (licenceS == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      LinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockedDevice;
      TextView lockedDevice = ViewBindings.findChildViewById(rootView, id);
      if (lockedDevice == null) {
        break missingId;
      }

      id = R.id.logout;
      CardView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.pendingEmi;
      CardView pendingEmi = ViewBindings.findChildViewById(rootView, id);
      if (pendingEmi == null) {
        break missingId;
      }

      id = R.id.pendingText;
      TextView pendingText = ViewBindings.findChildViewById(rootView, id);
      if (pendingText == null) {
        break missingId;
      }

      id = R.id.prograss;
      LinearLayout prograss = ViewBindings.findChildViewById(rootView, id);
      if (prograss == null) {
        break missingId;
      }

      id = R.id.progressBar0;
      ProgressBar progressBar0 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar0 == null) {
        break missingId;
      }

      id = R.id.progressBar4;
      ProgressBar progressBar4 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar4 == null) {
        break missingId;
      }

      id = R.id.progressBar5;
      ProgressBar progressBar5 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar5 == null) {
        break missingId;
      }

      id = R.id.progressBar6;
      ProgressBar progressBar6 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar6 == null) {
        break missingId;
      }

      id = R.id.progressBar7;
      ProgressBar progressBar7 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar7 == null) {
        break missingId;
      }

      id = R.id.progressBar8;
      ProgressBar progressBar8 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar8 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollingText;
      TextView scrollingText = ViewBindings.findChildViewById(rootView, id);
      if (scrollingText == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.zte;
      LinearLayout zte = ViewBindings.findChildViewById(rootView, id);
      if (zte == null) {
        break missingId;
      }

      // This is the only lookup whose id and local name differ, so an error here would show the
      // resource name zte_enroll, not zteEnroll.
      id = R.id.zte_enroll;
      LinearLayout zteEnroll = ViewBindings.findChildViewById(rootView, id);
      if (zteEnroll == null) {
        break missingId;
      }

      id = R.id.zteKey;
      TextView zteKey = ViewBindings.findChildViewById(rootView, id);
      if (zteKey == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast happens last, so a root that holds
      // every id but is not a ConstraintLayout fails with ClassCastException instead of the
      // missing-view error.
      return new FragmentHomeBinding((ConstraintLayout) rootView, aceLogo, addImei, antiThief,
          apexKey, buyLicenceS, cardView, customerS, deviceS, emiCal, enrollDevice, enrollDeviceS,
          enrollDeviceZ, enrollLayout, fab2, gridLayout, helpS, key, keyLayout, licenceS,
          linearLayout15, linearLayout2, lockLayout, lockedDevice, logout, pendingEmi, pendingText,
          prograss, progressBar0, progressBar4, progressBar5, progressBar6, progressBar7,
          progressBar8, recyclerView, scrollingText, textView17, textView3, textView6, zte,
          zteEnroll, zteKey);
    }
    // id still holds the value from the failed lookup; getResourceName turns it into its full
    // package:type/entry name, and throws Resources.NotFoundException itself if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so callers see the same exception type as a
    // null dereference but with the view's resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
