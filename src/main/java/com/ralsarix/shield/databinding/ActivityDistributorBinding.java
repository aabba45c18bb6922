/*
 * Wraps the activity_distributor layout: a root ConstraintLayout, a BottomNavigationView and an
 * included app bar that gets its own binding object. bind looks up the app bar's view, hands it to
 * AppBarDistributorBinding.bind, then finds the navigation view. If either lookup fails, it throws
 * with the missing id's resource name. inflate inflates the layout, attaches it when asked to,
 * then calls bind.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralsarix.shield.R;

@SuppressWarnings("ALL")
public final class ActivityDistributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarDistributorBinding appBarDis;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityDistributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarDistributorBinding appBarDis, @NonNull ConstraintLayout container,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.appBarDis = appBarDis;
    this.container = container;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_distributor, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDistributorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_dis;
      View appBarDis = ViewBindings.findChildViewById(rootView, id);
      if (appBarDis == null) {
        break missingId;
      }
      // The included app bar gets its own binding built from its view, so callers reach its
      // children through appBarDis; a failure inside that nested bind is thrown from there rather
      // than through the missing-id path below.
      AppBarDistributorBinding binding_appBarDis = AppBarDistributorBinding.bind(appBarDis);

      // Not a child lookup: container is the root view cast to ConstraintLayout, so container and
      // getRoot() are the same object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityDistributorBinding((ConstraintLayout) rootView, binding_appBarDis,
          container, navView);
    }
    // id still holds the lookup that returned null, either app_bar_dis or nav_view, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
