/*
 * Shows the dashboard. Each time the fragment resumes, it fetches summary counts and amounts with
 * the stored bearer token. It shows them in text views and a four-row list, and stores the three
 * licence counts in static fields that other screens read. setShortcut links the cards to
 * navigation destinations, to ZTE enrollment that requires a licence, to a support dialog that
 * opens a chat link, and to a logout confirmation. The lock and enroll tiles set
 * DevicesFragment.filterDevice before navigating, so the devices screen opens with the matching
 * filter.
 */
package com.ralsarix.emishield.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.HomeActivity;
import com.ralsarix.emishield.LoginActivity;
import com.ralsarix.emishield.RecyclerViewOnClick;
import com.ralsarix.emishield.adapter.DashboardListAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.DashboardList;
import com.ralsarix.emishield.model.Data;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentHomeBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements RecyclerViewOnClick {
    /**
     * Licence counts from the last successful dashboard load; as statics they stay 0 until then
     * and keep their value across fragment instances.
     */
    public static int APEX_KEY;
    /**
     * Read by DevicesFragment.onItemClick to decide whether to show the licence reminder.
     */
    public static int KEY;
    /**
     * Both ZTE shortcuts check this count before navigating.
     */
    public static int ZTE_KEY;
    SharedPreferences user;
    private GoogleSignInClient mGoogleSignInClient;
    TextView key;
    TextView zte;
    TextView apex;
    TextView enrollDevice;
    TextView lockDevice;
    TextView removeDevice;
    TextView pendingText;
    RecyclerView recyclerView;
    private CardView pendingEmi, antiThief, logout;
    private LinearLayout lockLayout, enrollLayout, progress, zteEnrollment, removeLayout;
    private ProgressBar progressBar;
    private CardView enrollZTEDevice;
    private FragmentHomeBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        //marque effect
        binding.scrollingText.setSelected(true);
        //init view
        progress = binding.prograss;
        zteEnrollment = binding.zteEnroll;
        progressBar = binding.progressBar4;
        //recyclerview
        recyclerView = binding.recyclerView;
        //key
        key = binding.key;
        zte = binding.zteKey;
        enrollZTEDevice = binding.enrollDeviceZ;
        apex = binding.apexKey;
        //device
        enrollDevice = binding.enrollDevice;
        lockDevice = binding.lockedDevice;
        //layout
        lockLayout = binding.lockLayout;
        enrollLayout = binding.enrollLayout;
        pendingEmi = binding.pendingEmi;
        antiThief = binding.antiThief;
        logout = binding.logout;
        //text
        pendingText = binding.pendingText;
        //ace logo rotate
        ImageView aceLogo = binding.aceLogo;
        // Spins the logo one full turn counterclockwise around its centre every 2000 ms, repeating
        // forever.
        RotateAnimation rotateAnimation = new RotateAnimation(0, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        aceLogo.startAnimation(rotateAnimation);
        //google client
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Kept so that logout can sign the account out of this client.
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso);
        //shared pref
        user = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        //shortcut
        setShortcut();

        return root;
    }

    //short cut
    private void setShortcut() {
        //zte enroll
        enrollZTEDevice.setOnClickListener(v -> {
            // A count of 0 or less, which is also the value before any load, shows a toast. A
            // count of 1 or more opens ZTE enrollment.
            if (ZTE_KEY < 1) {
                Toast.makeText(getContext(), "You Don't have licence", Toast.LENGTH_SHORT).show();
            } else {
                Navigation.findNavController(requireView()).navigate(R.id.newZteEnrollDeviceFragment);
            }
        });
        //enroll device
        CardView enrollDevice = binding.enrollDeviceS;
        enrollDevice.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.nav_enroll_device));

        //apex device
        CardView addImei = binding.addImei;
        addImei.setOnClickListener(v -> {
            Navigation.findNavController(requireView()).navigate(R.id.nav_apex_enroll_device);
        });

        //anti thief
        antiThief.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });


        //all device
        CardView device = binding.deviceS;
        device.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.allDeviceFragment));
        //all customer
        CardView customer = binding.customerS;
        customer.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.cxFragment));
        //licence history
        CardView licenceHistory = binding.licenceS;
        licenceHistory.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.allLicenceFragment));
        //emi history
        CardView emiHistory = binding.buyLicenceS;
        emiHistory.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.nav_emi_history));
        //pending emi
        pendingEmi.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.action_nav_dashboard_to_pendingEmiFragment));
        //help
        CardView help = binding.helpS;
        // Opens the support choice dialog.
        help.setOnClickListener(view -> shortDialog());
        //emi cal
        CardView calculator = binding.emiCal;
        calculator.setOnClickListener(view -> Navigation.findNavController(requireView()).navigate(R.id.calculatorFragment));
        //logout
        logout.setOnClickListener(view -> logoutDialog());

        //zte enroll
        zteEnrollment.setOnClickListener(v -> {
            if (ZTE_KEY < 1) {
                Toast.makeText(getContext(), "You Don't have licence", Toast.LENGTH_SHORT).show();
            } else {
                Navigation.findNavController(requireView()).navigate(R.id.newZteEnrollDeviceFragment);
            }
        });
        //lock device
        lockLayout.setOnClickListener(view -> {
            // Tells DevicesFragment to open with the lock filter; it reads and resets the value
            // when its view is created.
            DevicesFragment.filterDevice = 1;
            Navigation.findNavController(requireView()).navigate(R.id.nav_devices);

        });
        //enroll device
        enrollLayout.setOnClickListener(view -> {
            // 0 makes DevicesFragment open without a filter.
            DevicesFragment.filterDevice = 0;
            Navigation.findNavController(requireView()).navigate(R.id.nav_devices);
        });
    }

    /**
     * Builds a chat link from the number and the raw text and opens it with a view intent. Any
     * exception, such as when no app can handle the link, is only printed.
     */
    public void whatsapp(String number, String s) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            String url = "http://api.whatsapp.com/send?phone=" + number + "&text=" + s;
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shortDialog() {

        String[] item = {"We want to buy the licence!", "We need help.", "Application crashing.", "Pricing."};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        builder.setTitle("Support")
                .setCancelable(true)
                .setSingleChoiceItems(item, 0, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    if (i == 0) {

                        numberDialog();

                    } else {

                        whatsapp("+915550100000", item[i]);
                    }
                })
                .show();
    }

    private void numberDialog() {

        String[] item = {"10 Licences", "20 Licences", "50 Licences", "100 Licences", "150 Licences", "200 Licences"};

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());

        builder.setTitle("Buy Licences")
                .setCancelable(true)
                .setSingleChoiceItems(item, 0, (dialogInterface, i) -> {

                    dialogInterface.dismiss();
                    // Sends the chosen label as the message, for example "50 Licences".
                    whatsapp("+915550100000", item[i]);

                })
                .show();
    }

    //get dashboard data
    private void getData() {

        // Reads the token saved for this user to build the bearer header.
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_dashboard_data(authHeader);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The response may arrive after the fragment is detached; leaving here keeps the
                // callback from touching views or a missing context.
                if (!isAdded()) return;
                // Only status 1 updates the screen; anything else, such as a null body from an
                // HTTP error status, hides the spinners and shows the failure.
                if (response.body() != null && response.body().getStatus() == 1) {
                    // setData hides both spinners and fills the screen.
                    setData(response.body().getData());
                } else {
                    progress.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                // A network failure only shows a toast, and the spinners are left as they are.
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //set dashboard data
    private void setData(Data data) {
        ArrayList<DashboardList> list = new ArrayList<>();
        progress.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The static counts are updated before the texts, so other screens see the new values as
        // soon as this load completes.
        APEX_KEY = data.getApex();
        KEY = data.getKey();
        ZTE_KEY = data.getZte();
        key.setText("" + data.getKey());
        zte.setText("" + data.getZte());
        apex.setText("" + data.getApex());
        enrollDevice.setText("" + data.getEnrollDevices());
        lockDevice.setText("" + data.getLock());
        pendingText.setText("" + data.getPendingEmi());

        // Loan sale and down payment are truncated to whole numbers before formatting; for
        // example, 1234.75 becomes 1234.0.
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), Double.valueOf(data.getLoanSale().intValue())), requireContext().getString(R.string.loanSale), R.drawable.ic_round_shopping_bag_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), Double.valueOf(data.getDownPayment().intValue())), requireContext().getString(R.string.downPayment), R.drawable.ic_baseline_payments_24));
        // Loan payment and received EMI are formatted without truncation.
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), data.getLoanPayment()), requireContext().getString(R.string.loanPayment), R.drawable.ic_baseline_assured_workload_24));
        list.add(new DashboardList(DateUtils.formatAmount(requireContext(), data.getReceiveEmi()), requireContext().getString(R.string.receiveEmi), R.drawable.ic_baseline_receipt_long_24));

        // A new list and adapter are built on every load. Nested scrolling is turned off so the
        // list scrolls with its parent.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        DashboardListAdapter adapter = new DashboardListAdapter(getActivity(), list, this);
        recyclerView.setAdapter(adapter);

        // Puts the enrolled device count on the navigation drawer.
        HomeActivity.initializeCountDrawer(String.valueOf(data.getEnrollDevices()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after returning from any other screen.
        getData();
    }

    //on destroy
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onItemClick(int position) {
        // Position 3 is the received EMI row, the fourth one added in setData, and it opens the
        // pending EMI screen. The other rows do nothing.
        if (position == 3) {

            Navigation.findNavController(requireView()).navigate(R.id.action_nav_dashboard_to_pendingEmiFragment);
        }
    }

    @Override
    public void onItemLongClick(int position) {

    }


    //logout
    void logoutDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setIcon(R.drawable.ic_round_logout_24)
                .setTitle(R.string.logout)
                .setMessage(R.string.areYouSureLogout)
                .setNeutralButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss()
                )
                .setPositiveButton(R.string.yes, (dialogInterface, i) -> logout(requireActivity(), mGoogleSignInClient, progressBar))
                .show();

    }

    //logout from app (also DistributorActivity's)
    public static void logout(Activity activity, GoogleSignInClient mGoogleSignInClient, View progressBar) {

        // On failure or a non-1 status the spinner is hidden, the failure shown, and the user
        // stays logged in.
        progressBar.setVisibility(View.VISIBLE);
        // Uses the given activity's preferences, so the caller needs no fragment.
        SharedPreferences pref = activity.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().logout(authHeader);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                // The server must confirm logout first; local sign-out only happens on status 1.
                if (response.body() != null && response.body().getStatus() == 1) {
                    //signOut google
                    mGoogleSignInClient.signOut();
                    //activity send
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // The login screen is started and the calling activity is finished before the
                    // isLogin flag is written.
                    activity.startActivity(intent);
                    activity.finish();

                    //shared pref.
                    SharedPreferences.Editor editor = pref.edit();
                    // Marks the user as logged out. apply writes the change in the background.
                    editor.putBoolean("isLogin", false);
                    editor.apply();
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(activity, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // The user stays logged in, and only the spinner and the error message change.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });


    }


}
