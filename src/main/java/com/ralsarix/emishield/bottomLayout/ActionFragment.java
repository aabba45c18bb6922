/*
 * Shows a bottom sheet of actions for one device, identified by its device id and IMEI: reboot it,
 * remove its lock, or open AddLockSheet to set one. Reboot and remove each disable their button,
 * show their own spinner and send the id, the IMEI and a bearer token from the userDetail
 * preferences through RetrofitClint. Their callbacks return at once when the sheet is no longer
 * attached. Otherwise they show a tick when the body code is 200, and on any other result they
 * re-enable the button and show a toast.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActionFragment extends BottomSheetDialogFragment {
    /**
     * Kept as fields so the request callbacks can enable them again after a failure.
     */
    MaterialButton reboot,removeLock;
    /**
     * Each action has its own spinner, so a reboot and a lock removal can be in flight together.
     */
    private ProgressBar progressBar,RebootProgressBar,RemoveProgressBar;
    private String device_id,imei;
    private ImageView rebootDone,removeDone;

    /**
     * Android recreates fragments through this constructor, so the ids must come from the
     * arguments read in onCreate.
     */
    public ActionFragment() {
    }

    /**
     * The ids also go into the arguments, so a sheet the system recreates reads them back in
     * onCreate.
     */
    public ActionFragment(String device_id,String imei) {
        this.device_id = device_id;
        this.imei = imei;
        Bundle args = new Bundle();
        args.putString("device_id", device_id);
        args.putString("imei", imei);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so a sheet made with the empty
        // constructor needs them set before it is added.
        device_id = requireArguments().getString("device_id");
        imei = requireArguments().getString("imei");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_action, container, false);
        bindView(view);
        return view;

    }

    private void bindView(View view) {

        progressBar = view.findViewById(R.id.progressBar35);
        RebootProgressBar = view.findViewById(R.id.progressBar36);
        RemoveProgressBar = view.findViewById(R.id.progressBar37);
        rebootDone = view.findViewById(R.id.done);
        removeDone = view.findViewById(R.id.done1);
        reboot = view.findViewById(R.id.reboot);
        Button addLock = view.findViewById(R.id.AddLock);
        removeLock = view.findViewById(R.id.removeLock);

        reboot.setOnClickListener(v -> callReboot());
        removeLock.setOnClickListener(v -> removeLock());
        addLock.setOnClickListener(v -> {
            // Shown through the child fragment manager, so the lock sheet is tied to this sheet's
            // lifecycle and goes away with it.
            AddLockSheet addLockSheet = new AddLockSheet(device_id,imei);
            addLockSheet.show(getChildFragmentManager(),null);
        });

    }

    /**
     * The button is disabled before the request and re-enabled only when it fails, so each sheet
     * sends at most one successful reboot.
     */
    private void callReboot() {
        reboot.setEnabled(false);
        // The button icon is cleared while the spinner runs and is not put back when the button is
        // enabled again.
        reboot.setCompoundDrawables(null,null,null,null);
        RebootProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // With no saved token the header reads "Bearer null", and the request is still sent.
        String token =  "Bearer "+pref.getString("token",null);

        Call<Status> call = RetrofitClint.getInstance().getApi().Reboot(token ,device_id,imei);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The answer can come after the sheet is closed. This guard keeps the callback
                // away from detached views and a null context.
                if (!isAdded()) return;

                // The progress bar is hidden for any HTTP response; the tick and the toast wait
                // for code 200.
                RebootProgressBar.setVisibility(View.GONE);
                // Retrofit gives a null body for a non-2xx answer, so an HTTP 401 lands in the
                // else branch. A 200 response whose JSON code is 404 lands there too.
                if (response.body() != null && response.body().getCode() == 200){
                    rebootDone.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Device Reboot Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    reboot.setEnabled(true);
                    Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                // String.valueOf turns a null message into the text null for the log.
                Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
                RebootProgressBar.setVisibility(View.GONE);
                reboot.setEnabled(true);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Follows the same steps as callReboot for the RemoveLock call: disable the button, clear the
     * icon, show the spinner, send, and enable the button again only when the call fails.
     */
    private void removeLock() {
        removeLock.setEnabled(false);
        removeLock.setCompoundDrawables(null,null,null,null);
        RemoveProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token =  "Bearer "+pref.getString("token",null);

        Call<Status> call = RetrofitClint.getInstance().getApi().RemoveLock(token ,device_id,imei);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                RemoveProgressBar.setVisibility(View.GONE);

                // Success means a parsed body whose code is 200; any other response re-enables
                // the button instead of showing the tick.
                if (response.body() != null && response.body().getCode() == 200){
                    removeDone.setVisibility(View.VISIBLE);
                    Toast.makeText(getContext(), "Lock Remove Successfully", Toast.LENGTH_SHORT).show();
                } else {
                    removeLock.setEnabled(true);
                    Toast.makeText(getContext(), "Something Wrong", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
                RemoveProgressBar.setVisibility(View.GONE);
                removeLock.setEnabled(true);
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
