package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.ralsarix.shield.R;

/**
 * Binding for the distributor screen's app bar (included as app_bar_dis): the toolbar and the
 * navigation host below it.
 */
@SuppressWarnings("ALL")
public final class AppBarDistributorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentActivityDistributor;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarDistributorBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragmentActivityDistributor,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragmentActivityDistributor = navHostFragmentActivityDistributor;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarDistributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added below, so the parent still supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar_distributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarDistributorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Views are checked in this order, and the first missing one is named in the exception.
      id = R.id.nav_host_fragment_activity_distributor;
      FragmentContainerView navHostFragmentActivityDistributor = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentActivityDistributor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new AppBarDistributorBinding((LinearLayout) rootView,
          navHostFragmentActivityDistributor, toolbar);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
