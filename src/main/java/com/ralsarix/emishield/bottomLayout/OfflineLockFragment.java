package com.ralsarix.emishield.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.shield.R;

/**
 * Bottom sheet that sends the lock or unlock command as an SMS from the phone's messaging app.
 */
public class OfflineLockFragment extends BottomSheetDialogFragment {

    private MaterialButton lock;
    SharedPreferences user;
    /**
     * Taken from DeviceDetailActivity when the fragment is created. The number picker in
     * numberDialog can replace it before sending.
     */
    private String PHONE_NUMBER = DeviceDetailActivity.CX_MOBILE;
    private static final int REQUEST_SEND_SMS = 105;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offline_lock, container, false);
        bindView(view);

        return view;
    }

    private void bindView(View view) {
        user = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);

        lock = view.findViewById(R.id.lock);
        switchControl();
    }

    private void switchControl() {

        // Status 0 or 2 offers Lock, 1 offers Unlock, and any other value disables the button.
        if (DeviceDetailActivity.status == 0 || DeviceDetailActivity.status == 2) {

            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_outline_lock_24), null);
            // Compound drawable tint needs API 23. Older versions keep the drawable's own colour
            // and only the text is tinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.red));
            }
            lock.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
            lock.setText(R.string.lock);
            // With a second number on file, the user picks the target first. Otherwise the command
            // goes straight to CX_MOBILE.
            if (DeviceDetailActivity.C_PHONE != null) {
                lock.setOnClickListener(v -> numberDialog("lock"));
            } else {
                lock.setOnClickListener(v -> lockDevice());
            }
        } else if (DeviceDetailActivity.status == 1 || DeviceDetailActivity.status == 2) {
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.ic_round_lock_open_24), null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(getContext(), R.color.green));
            }
            lock.setTextColor(ContextCompat.getColor(getContext(), R.color.green));

            lock.setText(R.string.unlock);

            if (DeviceDetailActivity.C_PHONE != null) {
                lock.setOnClickListener(v -> numberDialog("unlock"));
            } else {
                lock.setOnClickListener(v -> unlockDevice());
            }

        } else {
            lock.setEnabled(false);

        }

    }


    private void validateLock() {

        // Without a SIM number on record, no SMS is prepared. The sheet closes and a snackbar
        // explains why.
        if (DeviceDetailActivity.DEVICE_NUM != null) {

            lock.setText(R.string.locked);

            lockDevice();

        } else {

            dismiss();
            DeviceDetailActivity.snakeBar(getString(R.string.dontHaveSim));
        }

    }

    private void validateUnlock() {
        if (DeviceDetailActivity.DEVICE_NUM != null) {

            lock.setText("Unlocked");

            unlockDevice();

        } else {

            dismiss();
            DeviceDetailActivity.snakeBar("Device don't have sim card");
        }
    }


    private void unlockDevice() {

        // The sheet is closed before the messaging app opens, so it is gone when the user returns.
        dismiss();
        sendSMS(PHONE_NUMBER, "aG93dG91bmxvY2tkZXZpY2U=");
    }

    private void lockDevice() {

        dismiss();
        sendSMS(PHONE_NUMBER, "aG93dG9sb2NrZGV2aWNl");


    }

    public void sendSMS(String phoneNo, String msg) {
        // ACTION_VIEW with an sms: URI opens the default messaging app with the body filled in.
        // Nothing is sent until the user confirms, so SEND_SMS is not needed here.
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneNo));
        smsIntent.putExtra("sms_body", msg);
        startActivity(smsIntent);

    }

    /**
     * A denied permission is requested only on API 29 and above. When it is already granted, this
     * goes straight to validateLock.
     */
    void permission() {

        // Check if permission is not granted
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_DENIED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.SEND_SMS}, REQUEST_SEND_SMS);
                }
            }

        } else {
            validateLock();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);

        // validateLock runs for any answer to request 105, granted or not.
        if (requestCode == REQUEST_SEND_SMS) {
            validateLock();
        }
    }


    private void numberDialog(String command) {

        // CX_MOBILE is first and preselected at index 0, which matches PHONE_NUMBER's starting
        // value. Picking an entry updates PHONE_NUMBER, and the positive button sends to it.
        String item[] = {DeviceDetailActivity.CX_MOBILE, DeviceDetailActivity.C_PHONE};
        int selected = 0;

        new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.selectNumber)
                .setCancelable(true)
                .setPositiveButton(command.toUpperCase(), (dialog, which) -> {
                    if (command.equals("lock")) {
                        lockDevice();
                    } else {
                        unlockDevice();
                    }
                })
                .setSingleChoiceItems(item, selected, (dialogInterface, i) -> {
                    PHONE_NUMBER = item[i];
                })
                .show();
    }


}
