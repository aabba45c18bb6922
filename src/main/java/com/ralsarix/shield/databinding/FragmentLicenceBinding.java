/*
 * Gives typed, final access to the views of the fragment_licence layout, in the same way the home
 * binding does for its layout. inflate builds the tree from R.layout.fragment_licence and passes
 * the root to bind. bind resolves each required id under that root in a fixed order and calls the
 * private constructor only once all are found. The first missing id stops the lookups and is
 * reported by name in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ralsarix.shield.R;

public final class FragmentLicenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several ids here (cardView, key, keyLayout, recyclerView) share names with the home layout.
   * Because bind searches only under the root it is given, each binding picks up its own layout's
   * views, and cardView is typed MaterialCardView here rather than CardView.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView creditKey;

  @NonNull
  public final LinearLayout creditLayout;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout keyLayout;

  @NonNull
  public final LinearLayout npData;

  @NonNull
  public final ProgressBar progressBar12;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refresh;

  @NonNull
  public final MaterialButton sendLicence;

  @NonNull
  public final TextView usedKey;

  @NonNull
  public final LinearLayout usedLayout;

  /**
   * Arguments arrive from bind by position, in field order; the two MaterialButtons and the
   * several TextViews and LinearLayouts share types, so a swap would compile and put a view in the
   * wrong field without any error.
   */
  private FragmentLicenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView creditKey,
      @NonNull LinearLayout creditLayout, @NonNull ImageView imageView11, @NonNull TextView key,
      @NonNull LinearLayout keyLayout, @NonNull LinearLayout npData,
      @NonNull ProgressBar progressBar12, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton refresh, @NonNull MaterialButton sendLicence, @NonNull TextView usedKey,
      @NonNull LinearLayout usedLayout) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.creditKey = creditKey;
    this.creditLayout = creditLayout;
    this.imageView11 = imageView11;
    this.key = key;
    this.keyLayout = keyLayout;
    this.npData = npData;
    this.progressBar12 = progressBar12;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.sendLicence = sendLicence;
    this.usedKey = usedKey;
    this.usedLayout = usedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the layout root, not parent, comes back. parent must
   * be non-null when attachToParent is true, and a missing view throws from bind after the root
   * has already been added to parent.
   */
  @NonNull
  public static FragmentLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLicenceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.creditKey;
      TextView creditKey = ViewBindings.findChildViewById(rootView, id);
      if (creditKey == null) {
        break missingId;
      }

      id = R.id.creditLayout;
      LinearLayout creditLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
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

      id = R.id.npData;
      LinearLayout npData = ViewBindings.findChildViewById(rootView, id);
      if (npData == null) {
        break missingId;
      }

      id = R.id.progressBar12;
      ProgressBar progressBar12 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar12 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.sendLicence;
      MaterialButton sendLicence = ViewBindings.findChildViewById(rootView, id);
      if (sendLicence == null) {
        break missingId;
      }

      id = R.id.usedKey;
      TextView usedKey = ViewBindings.findChildViewById(rootView, id);
      if (usedKey == null) {
        break missingId;
      }

      id = R.id.usedLayout;
      LinearLayout usedLayout = ViewBindings.findChildViewById(rootView, id);
      if (usedLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the ConstraintLayout cast comes last, so a wrong
      // root type with every id present fails with ClassCastException.
      return new FragmentLicenceBinding((ConstraintLayout) rootView, cardView, creditKey,
          creditLayout, imageView11, key, keyLayout, npData, progressBar12, recyclerView, refresh,
          sendLicence, usedKey, usedLayout);
    }
    // Converts the failed id into its resource name for the message; for example, an absent
    // refresh button is reported by its refresh entry rather than by a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
