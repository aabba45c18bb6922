/*
 * Binds the fragment_password layout: inflate builds the tree and passes its root to bind, which
 * resolves a button, three text fields with their input layouts, a progress bar and a scroll view
 * by ID. The instance keeps these alongside the root in final fields. It is created only after all
 * nine lookups succeed; otherwise bind throws, naming the first view it could not find.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class FragmentPasswordBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value of getRoot; bind requires it to be a
     * ConstraintLayout and casts it without a check.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextInputEditText cPassword;

    @NonNull
    public final TextInputLayout cPasswordLayout;

    @NonNull
    public final TextInputEditText newPassword;

    @NonNull
    public final TextInputLayout newPasswordLayout;

    @NonNull
    public final TextInputEditText oldPassword;

    @NonNull
    public final TextInputLayout oldPasswordLayout;

    @NonNull
    public final ProgressBar progressBar20;

    @NonNull
    public final ScrollView scrollView3;

    /**
     * Private so that instances come only from bind, which checks every argument for null first.
     */
    private FragmentPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
                                    @NonNull TextInputEditText cPassword, @NonNull TextInputLayout cPasswordLayout,
                                    @NonNull TextInputEditText newPassword, @NonNull TextInputLayout newPasswordLayout,
                                    @NonNull TextInputEditText oldPassword, @NonNull TextInputLayout oldPasswordLayout,
                                    @NonNull ProgressBar progressBar20, @NonNull ScrollView scrollView3) {
        this.rootView = rootView;
        this.button = button;
        this.cPassword = cPassword;
        this.cPasswordLayout = cPasswordLayout;
        this.newPassword = newPassword;
        this.newPasswordLayout = newPasswordLayout;
        this.oldPassword = oldPassword;
        this.oldPasswordLayout = oldPasswordLayout;
        this.progressBar20 = progressBar20;
        this.scrollView3 = scrollView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller must add
        // getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPasswordBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the returned view is the layout
        // root rather than the parent, which is what bind expects. The root is added by hand
        // afterwards, and a true flag with a null parent makes that addView throw
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPasswordBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it still holds the ID that failed.
        int id;
        missingId: {
            // Lookups follow field order. findChildViewById takes its view type from the
            // assignment, so a view of a different class under this ID would fail with
            // ClassCastException.
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.cPassword;
            TextInputEditText cPassword = ViewBindings.findChildViewById(rootView, id);
            if (cPassword == null) {
                break missingId;
            }

            id = R.id.cPasswordLayout;
            TextInputLayout cPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (cPasswordLayout == null) {
                break missingId;
            }

            id = R.id.newPassword;
            TextInputEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }

            id = R.id.newPasswordLayout;
            TextInputLayout newPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (newPasswordLayout == null) {
                break missingId;
            }

            id = R.id.oldPassword;
            TextInputEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
            if (oldPassword == null) {
                break missingId;
            }

            id = R.id.oldPasswordLayout;
            TextInputLayout oldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordLayout == null) {
                break missingId;
            }

            id = R.id.progressBar20;
            ProgressBar progressBar20 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar20 == null) {
                break missingId;
            }

            id = R.id.scrollView3;
            ScrollView scrollView3 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView3 == null) {
                break missingId;
            }

            // Only reached when all nine views were found, so every field of the new binding is
            // non-null.
            return new FragmentPasswordBinding((ConstraintLayout) rootView, button, cPassword,
                    cPasswordLayout, newPassword, newPasswordLayout, oldPassword, oldPasswordLayout,
                    progressBar20, scrollView3);
        }
        // Example: if button and cPassword exist but cPasswordLayout does not, id holds the
        // cPasswordLayout ID and getResourceName yields its package:id/name form. The remaining
        // five views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
