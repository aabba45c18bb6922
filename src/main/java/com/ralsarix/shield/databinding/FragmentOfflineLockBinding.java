/*
 * Wraps a view tree inflated from the fragment_offline_lock layout and exposes its root and four
 * child views as final fields. Both inflate overloads end in bind, which finds each child by ID
 * and builds an instance only when every one exists, so a binding never holds a null view.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.ralsarix.shield.R;

public final class FragmentOfflineLockBinding implements ViewBinding {
    /**
     * Top-level layout returned by getRoot; bind casts the given view to ConstraintLayout, so a
     * root of any other class fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialDivider divider6;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final MaterialButton lock;

    @NonNull
    public final MaterialButton sendReminder2;

    private FragmentOfflineLockBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull MaterialDivider divider6, @NonNull LinearLayout linearLayout11,
                                       @NonNull MaterialButton lock, @NonNull MaterialButton sendReminder2) {
        this.rootView = rootView;
        this.divider6 = divider6;
        this.linearLayout11 = linearLayout11;
        this.lock = lock;
        this.sendReminder2 = sendReminder2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOfflineLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOfflineLockBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only shapes the root's layout params here. Attaching is done by
        // addView below, which throws NullPointerException when attachToParent is true and parent
        // is null.
        View root = inflater.inflate(R.layout.fragment_offline_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOfflineLockBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up, so after a break the code below knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.divider6;
            MaterialDivider divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.linearLayout11;
            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout11 == null) {
                break missingId;
            }

            id = R.id.lock;
            MaterialButton lock = ViewBindings.findChildViewById(rootView, id);
            if (lock == null) {
                break missingId;
            }

            id = R.id.sendReminder2;
            MaterialButton sendReminder2 = ViewBindings.findChildViewById(rootView, id);
            if (sendReminder2 == null) {
                break missingId;
            }

            return new FragmentOfflineLockBinding((ConstraintLayout) rootView, divider6,
                    linearLayout11, lock, sendReminder2);
        }
        // Reached only through a break, and lookups stop at the first miss: if lock is absent, the
        // message names the lock ID and sendReminder2 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
