package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.ralsarix.shield.R;

/**
 * View references for the fragment_gallery layout (the enrollment QR screen); all three children
 * are required and resolved once when bind runs.
 */
public final class FragmentGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ExtendedFloatingActionButton floatingActionButton;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final FrameLayout parent;

    private FragmentGalleryBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ExtendedFloatingActionButton floatingActionButton,
                                   @NonNull ImageView imageView3, @NonNull FrameLayout parent) {
        this.rootView = rootView;
        this.floatingActionButton = floatingActionButton;
        this.imageView3 = imageView3;
        this.parent = parent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the parent still supplies layout params; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGalleryBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block keeps one throw for every missing view; id holds the one that failed.
        missingId: {
            id = R.id.floatingActionButton;
            ExtendedFloatingActionButton floatingActionButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingActionButton == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            // This parent is a FrameLayout child of the layout, not the ViewGroup passed to
            // inflate.
            id = R.id.parent;
            FrameLayout parent = ViewBindings.findChildViewById(rootView, id);
            if (parent == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout.
            return new FragmentGalleryBinding((ConstraintLayout) rootView, floatingActionButton, imageView3,
                    parent);
        }
        // The message names the first missing view in the order checked above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
