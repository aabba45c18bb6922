/*
 * Shows an account-under-review screen with the provider email saved under "reffId" in the
 * "userDetail" preferences. It offers a retry that reopens SplashActivity and a logout that
 * returns to LoginActivity. onCreateView creates the Google sign-in client before bindView wires
 * the buttons. That order ensures logout always has a client to call. Apart from the message text
 * and view ids, it works the same way as the blocked-account screen.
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

public class PendingFragment extends Fragment {

    /**
     * Created in onCreateView; logout is its only user.
     */
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pending, container, false);
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);

        bindView(view);
        return view;
    }

    /**
     * Reads the saved reference email and wires the retry and logout buttons; it needs the view
     * from onCreateView.
     */
    private void bindView(View view) {
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Null when nothing was stored under "reffId", and the message then contains the word
        // null.
        String reffMail = pref.getString("reffId",null);
        TextView email = view.findViewById(R.id.email);
        email.setText("Your account under review please contact your provider email  " + reffMail +"\uD83D\uDD10\\ ");

        Button tryAgain = view.findViewById(R.id.tryAgain);
        Button logout = view.findViewById(R.id.logout);

        // Finishing the host activity after starting SplashActivity keeps this screen out of the
        // back stack.
        tryAgain.setOnClickListener(v ->{
            startActivity(new Intent(getActivity(), SplashActivity.class));
            requireActivity().finish();
        });
        logout.setOnClickListener(v -> logout());
    }
    /**
     * signOut returns at once and is not awaited. The login screen opens and the host activity
     * finishes right away.
     */
    private void logout() {
        mGoogleSignInClient.signOut();
        Intent intent = new Intent(requireActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        requireActivity().finish();
    }
}
