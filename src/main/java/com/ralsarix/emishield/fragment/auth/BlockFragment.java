/*
 * Shows a blocked-account screen with the provider email saved under "reffId" in the "userDetail"
 * preferences, and offers two ways out. onCreateView builds a Google sign-in client first and then
 * calls bindView. That order matters because the logout button uses the client. Try again reopens
 * SplashActivity. Logout signs out and opens LoginActivity.
 */
package com.ralsarix.emishield.fragment.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ralsarix.emishield.LoginActivity;
import com.ralsarix.emishield.SplashActivity;
import com.ralsarix.shield.R;

public class BlockFragment extends Fragment {

    /**
     * Set in onCreateView and used only by logout.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_block, container, false);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);

        bindView(view);
        return view;
    }

    private void bindView(View view) {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Null when no reference email was saved; string concatenation then shows the word null in
        // the message.
        String reffMail = pref.getString("reffId", null);
        TextView email = view.findViewById(R.id.email2);
        email.setText("Your account is block please contact your provider email  " + reffMail + "\uD83D\uDD10\\ ");

        Button tryAgain = view.findViewById(R.id.tryAgain2);
        Button logout = view.findViewById(R.id.logout2);

        // Starts SplashActivity and finishes the host activity, so Back does not return to this
        // screen.
        tryAgain.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), SplashActivity.class));
            requireActivity().finish();
        });
        logout.setOnClickListener(v -> logout());
    }

    /**
     * Calls signOut without waiting for it to finish, then opens LoginActivity and finishes the
     * current activity.
     */
    private void logout() {
        mGoogleSignInClient.signOut();
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }
}
