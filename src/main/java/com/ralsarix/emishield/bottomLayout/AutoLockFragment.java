/*
 * A bottom sheet that turns auto lock on or off for the device shown in DeviceDetailActivity,
 * using that activity's static flags, device id and shared progress bar. bindView checks
 * AUTO_LOCK_AVAILABLE: when it is nonzero, the Update button sends enableAutoLock with 1 or 0
 * depending on the switch, and setData ticks the switch if AUTO_LOCK is 1. enableAutoLock sends
 * the stored token, the checkbox state and the device id. On status 1 it sets the switch, closes
 * the sheet, shows a snackbar and reports the new state through autoEnable.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AutoLockFragment extends BottomSheetDialogFragment {

	private SwitchMaterial autoLock;
	private MaterialCheckBox checkBox;
	/**
	 * Reassigned from the checkbox on each request and read only while building that request.
	 */
	private String allDevice;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_auto_lock, container, false);

		bindView(view);

		return view;
	}

	/**
	 * Runs once from onCreateView. The Update listener reads the switch when it is clicked, not
	 * when it is bound.
	 */
	private void bindView(View view) {

		autoLock = view.findViewById(R.id.autoLock);
		checkBox = view.findViewById(R.id.checkBox);
		MaterialButton update = view.findViewById(R.id.update2);
		// When AUTO_LOCK_AVAILABLE is 0 both controls are disabled and Update only shows a
		// reminder, so no request is sent from this sheet.
		if (DeviceDetailActivity.AUTO_LOCK_AVAILABLE == 0) {
			autoLock.setEnabled(false);
			checkBox.setEnabled(false);

			update.setOnClickListener(v -> reminderDialog());
		} else {
			autoLock.setEnabled(true);
			checkBox.setEnabled(true);

			update.setOnClickListener(view1 -> {
				if (autoLock.isChecked()) {
					// Example: with the switch on, enable=1 is sent, and on success the switch
					// stays on and autoEnable(true) runs.
					enableAutoLock(1);
				} else {
					enableAutoLock(0);
				}
			});

			setData();
		}
	}

	private void enableAutoLock(int enable) {

		DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);
		// allDevice is "on" while the box is ticked and null otherwise.
		allDevice = checkBox.isChecked() ? "on" : null;
		// Kept for the answer, which may arrive after the sheet is closed.
		Context context = requireContext();
		// The token comes from the "userDetail" preferences. If none is stored, getString returns
		// null and the header text becomes "Bearer null".
		final SharedPreferences pref = requireActivity()
				.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
		String token = "Bearer " + pref.getString("token", null);
		// The device id goes as text, allDevice as "on" or null, and enable as 1 or 0.
		Call<Status> call = RetrofitClint.getInstance().getApi().autoLock(token, allDevice, String.valueOf(DeviceDetailActivity.DeviceId), enable);
		call.enqueue(new Callback<Status>() {
			@Override
			public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
				// A missing body counts as status 0, which hides the progress bar and says so.
				int status = response.body() != null ? response.body().getStatus() : 0;
				// Only status 1 counts as success; every other value goes to the toast branch.
				if (status == 1) {
					DeviceDetailActivity.progressBar.setVisibility(View.GONE);
					if (enable == 1) {
						autoLock.setChecked(true);
						// The switch is updated before dismissing; autoEnable gets the context
						// kept before the request.
						dismiss();
						DeviceDetailActivity.snakeBar("Auto Lock Enable");
						DeviceDetailActivity.autoEnable( true, context);
					} else {
						autoLock.setChecked(false);
						dismiss();
						DeviceDetailActivity.snakeBar("Auto Lock Disable");
						DeviceDetailActivity.autoEnable( false, context);

					}
				} else {
					DeviceDetailActivity.progressBar.setVisibility(View.GONE);
					Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
				DeviceDetailActivity.progressBar.setVisibility(View.GONE);
				Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * This can only tick the switch. When AUTO_LOCK is not 1, the switch is left as inflated.
	 */
	private void setData() {
		if (DeviceDetailActivity.AUTO_LOCK == 1) {
			autoLock.setChecked(true);
		}
	}

	/**
	 * Shown in place of a request when auto lock is unavailable. The button only closes the
	 * dialog.
	 */
	void reminderDialog() {
		new MaterialAlertDialogBuilder(requireActivity())
				.setIcon(R.drawable.ic_round_vpn_key_24)
				.setTitle("Auto Lock")
				.setMessage("Please Add EMI to Enable Auto Locked System!")
				.setPositiveButton("Okay", (dialogInterface, which) -> {
					dialogInterface.dismiss();
				}).show();
	}
}
