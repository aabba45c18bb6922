/*
 * Binds the fragment_pending layout: inflate builds the view tree and passes its root to bind.
 * bind finds two text views, an image and two buttons by ID and returns them with the root in one
 * object whose fields are all final. Any missing view stops bind with a NullPointerException
 * naming it.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ralsarix.shield.R;

public final class FragmentPendingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the incoming view to ConstraintLayout without a check.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final MaterialButton logout;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final MaterialButton tryAgain;

    private FragmentPendingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView email,
                                   @NonNull ImageView imageView9, @NonNull MaterialButton logout,
                                   @NonNull TextView textView17, @NonNull MaterialButton tryAgain) {
        this.rootView = rootView;
        this.email = email;
        this.imageView9 = imageView9;
        this.logout = logout;
        this.textView17 = textView17;
        this.tryAgain = tryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPendingBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the layout root as the returned view. The next step
        // does the attaching, and throws NullPointerException if asked to attach to a null parent.
        View root = inflater.inflate(R.layout.fragment_pending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPendingBinding bind(@NonNull View rootView) {
        // Carries the ID of the current lookup out of the labeled block for the error message.
        int id;
        missingId: {
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.logout;
            MaterialButton logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.tryAgain;
            MaterialButton tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null views.
            return new FragmentPendingBinding((ConstraintLayout) rootView, email, imageView9, logout,
                    textView17, tryAgain);
        }
        // Example: with email and imageView9 present but logout missing, id is the logout ID and
        // getResourceName gives its package:id/name form. textView17 and tryAgain are not
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
