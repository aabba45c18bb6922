/*
 * Binds the fragment_pending_emi layout: inflate creates the tree from it and hands the root to
 * bind. bind looks up an image, a linear layout, a progress bar, a RecyclerView and a button by
 * ID. The result holds these with the root in final fields and exists only if every lookup
 * succeeds; otherwise bind throws, naming the first missing view.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.shield.R;

public final class FragmentPendingEmiBinding implements ViewBinding {
    /**
     * Layout root exposed by getRoot. It must be a ConstraintLayout or the cast in bind fails.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final LinearLayout npData;

    @NonNull
    public final ProgressBar progressBar12;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton refresh;

    /**
     * Private, so passing bind's non-null checks is the only way to get an instance.
     */
    private FragmentPendingEmiBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView imageView11, @NonNull LinearLayout npData,
                                      @NonNull ProgressBar progressBar12,
                                      @NonNull RecyclerView recyclerView,
                                      @NonNull MaterialButton refresh) {
        this.rootView = rootView;
        this.imageView11 = imageView11;
        this.npData = npData;
        this.progressBar12 = progressBar12;
        this.recyclerView = recyclerView;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPendingEmiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPendingEmiBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // False here makes the inflater return the layout root, not the parent. Attaching is done
        // separately below and fails with NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.fragment_pending_emi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPendingEmiBinding bind(@NonNull View rootView) {
        // Holds the ID of each lookup in turn, so after a break it names the one that failed.
        int id;
        missingId: {
            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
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
            // The RecyclerView is only found here, not configured; this class sets no adapter or
            // layout manager on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh;
            MaterialButton refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            return new FragmentPendingEmiBinding((ConstraintLayout) rootView, imageView11, npData,
                    progressBar12, recyclerView, refresh);
        }
        // Example: if recyclerView is missing, the first three lookups pass, id is the
        // recyclerView ID, and refresh is never searched. The message appends that ID's
        // package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
