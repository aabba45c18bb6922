package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.shield.R;

/**
 * View references for the fragment_slideshow layout (the device lists); all seven children are
 * required and resolved once when bind runs.
 */
public final class FragmentSlideshowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton filter;

    @NonNull
    public final LinearLayout npData;

    @NonNull
    public final ProgressBar progressBar3;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton refresh;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final SearchView search;

    private FragmentSlideshowBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull MaterialButton filter,
                                     @NonNull LinearLayout npData,
                                     @NonNull ProgressBar progressBar3,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull MaterialButton refresh,
                                     @NonNull SwipeRefreshLayout refreshLayout,
                                     @NonNull SearchView search) {
        this.rootView = rootView;
        this.filter = filter;
        this.npData = npData;
        this.progressBar3 = progressBar3;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
        this.refreshLayout = refreshLayout;
        this.search = search;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent still supplies layout params; attachToParent true needs a
        // non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSlideshowBinding bind(@NonNull View rootView) {
        int id;
        // All seven children are looked up in this order; the first null leaves the block, and id
        // then names it.
        missingId: {
            id = R.id.filter;
            MaterialButton filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            // R.id values are shared across layouts, so npData is the same id as in
            // fragment_dashboard; the lookup stays within rootView.
            id = R.id.npData;
            LinearLayout npData = ViewBindings.findChildViewById(rootView, id);
            if (npData == null) {
                break missingId;
            }

            id = R.id.progressBar3;
            ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Here refresh is a MaterialButton; a plain Button in this layout would fail the typed
            // field.
            id = R.id.refresh;
            MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // The swipe refresh layout is required too; missing it fails the whole bind.
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search;
            SearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout.
            return new FragmentSlideshowBinding((ConstraintLayout) rootView, filter, npData,
                    progressBar3, recyclerView, refresh, refreshLayout, search);
        }
        // The message names the first missing view in its package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
