/*
 * Binds the fragment_pay_e_m_i layout to seventeen typed child views plus the ConstraintLayout
 * root. inflate creates the tree from that layout and forwards the root to bind, which looks up
 * each child by ID in field order. A binding is constructed only once all of them are found. The
 * five text fields each come paired with a TextInputLayout wrapper, and each half of a pair is
 * checked as its own required view.
 */
package com.ralsarix.shield.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.shield.R;

public final class FragmentPayEMIBinding implements ViewBinding {
    /**
     * Holds the same object as the view passed to bind, and getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton back;

    @NonNull
    public final TextInputEditText deviceName;

    @NonNull
    public final TextInputLayout deviceNameLayout;

    @NonNull
    public final TextInputEditText emiType;

    @NonNull
    public final TextInputLayout emiTypeLayout;

    @NonNull
    public final TextView header;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final TextInputEditText pEmi;

    @NonNull
    public final TextInputLayout pEmiLayout;

    @NonNull
    public final TextInputEditText payEmi;

    @NonNull
    public final MaterialButton payEmiButton;

    @NonNull
    public final TextInputLayout payEmiLayout;

    @NonNull
    public final ProgressBar progressBar22;

    @NonNull
    public final TextInputEditText rEmi;

    @NonNull
    public final TextInputLayout rEmiLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private: bind is the only caller, and it passes each view only after a non-null check.
     */
    private FragmentPayEMIBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton back,
                                  @NonNull TextInputEditText deviceName, @NonNull TextInputLayout deviceNameLayout,
                                  @NonNull TextInputEditText emiType, @NonNull TextInputLayout emiTypeLayout,
                                  @NonNull TextView header, @NonNull LinearLayout linearLayout3,
                                  @NonNull LinearLayout linearLayout8, @NonNull TextInputEditText pEmi,
                                  @NonNull TextInputLayout pEmiLayout, @NonNull TextInputEditText payEmi,
                                  @NonNull MaterialButton payEmiButton, @NonNull TextInputLayout payEmiLayout,
                                  @NonNull ProgressBar progressBar22, @NonNull TextInputEditText rEmi,
                                  @NonNull TextInputLayout rEmiLayout, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.back = back;
        this.deviceName = deviceName;
        this.deviceNameLayout = deviceNameLayout;
        this.emiType = emiType;
        this.emiTypeLayout = emiTypeLayout;
        this.header = header;
        this.linearLayout3 = linearLayout3;
        this.linearLayout8 = linearLayout8;
        this.pEmi = pEmi;
        this.pEmiLayout = pEmiLayout;
        this.payEmi = payEmi;
        this.payEmiButton = payEmiButton;
        this.payEmiLayout = payEmiLayout;
        this.progressBar22 = progressBar22;
        this.rEmi = rEmi;
        this.rEmiLayout = rEmiLayout;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPayEMIBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the inflater builds no layout params for the root from
        // its XML attributes; the caller attaches getRoot where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPayEMIBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value the layout's own root even when a parent is given,
        // which bind needs for its ConstraintLayout cast; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_pay_e_m_i, parent, false);
        // Attaching happens here instead; with attachToParent true and a null parent this throws
        // NullPointerException before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPayEMIBinding bind(@NonNull View rootView) {
        // The ID under lookup. It is the only state carried out of the labeled block, and the
        // error path reads it.
        int id;
        missingId: {
            // Each lookup has the same shape: set id, search the tree, break out on null. A new
            // required view needs its own block here and a matching constructor argument.
            id = R.id.back;
            MaterialButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.deviceName;
            TextInputEditText deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.deviceNameLayout;
            TextInputLayout deviceNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameLayout == null) {
                break missingId;
            }

            id = R.id.emiType;
            TextInputEditText emiType = ViewBindings.findChildViewById(rootView, id);
            if (emiType == null) {
                break missingId;
            }

            id = R.id.emiTypeLayout;
            TextInputLayout emiTypeLayout = ViewBindings.findChildViewById(rootView, id);
            if (emiTypeLayout == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.pEmi;
            TextInputEditText pEmi = ViewBindings.findChildViewById(rootView, id);
            if (pEmi == null) {
                break missingId;
            }

            id = R.id.pEmiLayout;
            TextInputLayout pEmiLayout = ViewBindings.findChildViewById(rootView, id);
            if (pEmiLayout == null) {
                break missingId;
            }

            id = R.id.payEmi;
            TextInputEditText payEmi = ViewBindings.findChildViewById(rootView, id);
            if (payEmi == null) {
                break missingId;
            }

            // The button is typed as MaterialButton, so a plain Button under this ID passes the
            // search but fails the assignment with ClassCastException.
            id = R.id.payEmiButton;
            MaterialButton payEmiButton = ViewBindings.findChildViewById(rootView, id);
            if (payEmiButton == null) {
                break missingId;
            }

            id = R.id.payEmiLayout;
            TextInputLayout payEmiLayout = ViewBindings.findChildViewById(rootView, id);
            if (payEmiLayout == null) {
                break missingId;
            }

            id = R.id.progressBar22;
            // The progress bar is required like every other view; a layout without it makes bind
            // throw.
            ProgressBar progressBar22 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar22 == null) {
                break missingId;
            }

            id = R.id.rEmi;
            TextInputEditText rEmi = ViewBindings.findChildViewById(rootView, id);
            if (rEmi == null) {
                break missingId;
            }

            id = R.id.rEmiLayout;
            TextInputLayout rEmiLayout = ViewBindings.findChildViewById(rootView, id);
            if (rEmiLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // All seventeen lookups succeeded. The cast of rootView is unchecked and throws
            // ClassCastException if the layout root is another type.
            return new FragmentPayEMIBinding((ConstraintLayout) rootView, back, deviceName,
                    deviceNameLayout, emiType, emiTypeLayout, header, linearLayout3, linearLayout8,
                    pEmi, pEmiLayout, payEmi, payEmiButton, payEmiLayout, progressBar22, rEmi,
                    rEmiLayout, scrollView);
        }
        // Example: if the first sixteen views exist but scrollView does not, id still holds the
        // scrollView ID, so the message ends with that entry's package:id/name form. A miss on
        // back instead stops at the very first lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
