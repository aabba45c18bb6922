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

/**
 * Bottom sheet offering reboot, remove-lock and add-lock actions for one device, identified by
 * device_id and imei.
 */
public class ActionFragment extends BottomSheetDialogFragment {
    MaterialButton reboot,removeLock;
    private ProgressBar progressBar,RebootProgressBar,RemoveProgressBar;
    private String device_id,imei;
    private ImageView done,done1;
    /**
     * The ids go in through the constructor rather than arguments, so they are not restored if the
     * system recreates the fragment.
     */
    public ActionFragment(String device_id,String imei) {
        this.device_id = device_id;
        this.imei = imei;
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
        done = view.findViewById(R.id.done);
        done1 = view.findViewById(R.id.done1);
        reboot = view.findViewById(R.id.reboot);
        Button addLock = view.findViewById(R.id.AddLock);
        removeLock = view.findViewById(R.id.removeLock);

        reboot.setOnClickListener(v -> callReboot());
        removeLock.setOnClickListener(v -> removeLock());
        addLock.setOnClickListener(v -> {
            AddLockSheet addLockSheet = new AddLockSheet(device_id,imei);
            addLockSheet.show(getChildFragmentManager(),null);
        });

    }

    /**
     * The button is disabled before the request and never re-enabled here, so each sheet sends at
     * most one reboot.
     */
    private void callReboot() {
        reboot.setEnabled(false);
        reboot.setCompoundDrawables(null,null,null,null);
        RebootProgressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // A missing token still produces "Bearer null", and the server gets that string.
        String token =  "Bearer "+pref.getString("token",null);

        Call<Status> call = RetrofitClint.getInstance().getApi().Reboot(token ,device_id,imei);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {

                // The progress bar is hidden and the tick shown for any HTTP response, even one
                // without code 200; only the toast waits for success.
                RebootProgressBar.setVisibility(View.GONE);
                done.setVisibility(View.VISIBLE);
                if (response.body() != null){
                    if (response.body().getCode() == 200){
                        Toast.makeText(getContext(), "Device Reboot Successfully", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // On failure the progress bar stays visible and the button stays disabled.
                Log.d("DEVICE",t.getLocalizedMessage());
            }
        });
    }

    /**
     * Same flow as callReboot, but getContext() may return null here where callReboot uses
     * requireContext().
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
                RemoveProgressBar.setVisibility(View.GONE);
                done1.setVisibility(View.VISIBLE);

                // Success means a parsed body whose code is 200; any other response skips only the
                // toast.
                if (response.body() != null && response.body().getCode() == 200){
                    Toast.makeText(getContext(), "Lock Remove Successfully", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE",t.getLocalizedMessage());
            }
        });
    }

}
