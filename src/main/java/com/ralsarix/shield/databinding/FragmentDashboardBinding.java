package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsarix.shield.R;

/**
 * Binding for the distributor's account list: search field, list, empty view with its refresh
 * button, and the progress bar.
 */
@SuppressWarnings("ALL")
public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout npData;

  @NonNull
  public final ProgressBar progressBar11;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button refresh;

  @NonNull
  public final SearchView search;

  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout npData,
      @NonNull ProgressBar progressBar11, @NonNull RecyclerView recyclerView,
      @NonNull Button refresh, @NonNull SearchView search) {
    this.rootView = rootView;
    this.npData = npData;
    this.progressBar11 = progressBar11;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.search = search;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent can supply layout params; attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches the subtree under rootView; a null leaves the block with id still
      // holding the view that failed.
      id = R.id.npData;
      LinearLayout npData = ViewBindings.findChildViewById(rootView, id);
      // npData is the empty view; like every child it is required, even when hidden.
      if (npData == null) {
        break missingId;
      }

      id = R.id.progressBar11;
      ProgressBar progressBar11 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar11 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, npData, progressBar11,
          recyclerView, refresh, search);
    }
    // The message names the first missing view, e.g. its package:id/search form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
