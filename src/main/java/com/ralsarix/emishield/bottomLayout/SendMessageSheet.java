package com.ralsarix.emishield.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that sends either the default reminder or a custom title and body to the device.
 */
public class SendMessageSheet extends BottomSheetDialogFragment {


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.send_message_layout, container, false);

        bindView(v);
        keyBoard(v);

        return v;
    }

    private View keypadDivider;

    private void keyBoard(View v) {

        keypadDivider=v.findViewById(R.id.view7);
        ConstraintLayout constraintLayout = v.findViewById(R.id.constr);

        // Detects the soft keyboard by comparing the visible window frame with the root height.
        // Example: root 2000 px and r.bottom 1200 give 800 > 300 (15%), so the divider shows. A
        // 100 px navigation bar stays under the threshold and hides it.
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                constraintLayout.getWindowVisibleDisplayFrame(r);

                int screenHeight = constraintLayout.getRootView().getHeight();

                // r.bottom is the position above soft keypad or device button.
                // if keypad is shown, the r.bottom is smaller than that before.
                int keypadHeight = screenHeight - r.bottom;




                if (keypadHeight > screenHeight * 0.15) {
                    keypadDivider.setVisibility(View.VISIBLE);
                }
                else {
                    keypadDivider.setVisibility(View.GONE);
                }
            }
        });

    }


    private LinearLayout msgLayout;
    private TextInputLayout titleLayout, bodyLayout;
    private TextInputEditText title, body;

    private void bindView(View v) {

        MaterialButton send = v.findViewById(R.id.update);
        // This checkbox id is looked up in appcompat's resource namespace, not the app's.
        MaterialCheckBox checkBox = v.findViewById(androidx.appcompat.R.id.checkbox);
        msgLayout = v.findViewById(R.id.msgLayout);
        titleLayout = v.findViewById(R.id.titleLayout);
        bodyLayout = v.findViewById(R.id.bodyLayout);
        title = v.findViewById(R.id.title);
        body = v.findViewById(R.id.body);

        keypadDivider=v.findViewById(R.id.view7);

        if (checkBox.isChecked()) {
            msgLayout.setVisibility(View.GONE);
            send.setText(R.string.sendMannul);

            send.setOnClickListener(v1 -> validate());
        } else {
            msgLayout.setVisibility(View.GONE);
            send.setText(R.string.sendDefault);
            send.setOnClickListener(v1 -> {
                dismiss();
                DeviceDetailActivity.sendReminder();
            });
        }

        // Toggling swaps the send action. Checked validates and sends the typed message. Unchecked
        // sends the default reminder through DeviceDetailActivity.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                msgLayout.setVisibility(View.VISIBLE);
                send.setText(R.string.sendMannul);
                send.setOnClickListener(v12 -> validate());

            } else {
                msgLayout.setVisibility(View.GONE);
                send.setText(R.string.sendDefault);
                send.setOnClickListener(v13 -> {
                    dismiss();
                    DeviceDetailActivity.sendReminder();
                });
            }
            hideKeyboard();
        });
    }


    /*
     * this method toggles the soft keyboard
     * */

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // SHOW_FORCED with toggle shows the keyboard when hidden and hides it when shown.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    String str_title, str_body;

    private void validate() {


        // The title is checked first, so at most one error appears per tap. The body is checked
        // only once the title is filled.
        if (Objects.requireNonNull(title.getText()).toString().isEmpty()) {
            titleLayout.setError(getString(R.string.pleaseEnterTitle));
            titleLayout.setErrorEnabled(true);
        } else if (Objects.requireNonNull(body.getText()).toString().isEmpty()) {
            bodyLayout.setError(getString(R.string.enterMessage));
            bodyLayout.setErrorEnabled(true);
        } else {
            sendReminder();
        }

    }


    private void sendReminder() {
        String token;

        // The text is read before dismiss, while the inputs still belong to the shown sheet.
        str_title = Objects.requireNonNull(title.getText()).toString();
        str_body = Objects.requireNonNull(body.getText()).toString();

        dismiss();

        DeviceDetailActivity.progressBar.setVisibility(View.VISIBLE);

        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", MODE_PRIVATE);
        token = "Bearer " + pref.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().cus_reminder(token, DeviceDetailActivity.DEVICE_TOKEN, str_title, str_body);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                // The progress bar is hidden on every response. A failure shows the server's
                // message, or the HTTP reason phrase when the body is missing.
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                if (status == 1) {
                    DeviceDetailActivity.snakeBar(DeviceDetailActivity.context.getString(R.string.notificationSend));
                } else {
                    DeviceDetailActivity.snakeBar(response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                DeviceDetailActivity.progressBar.setVisibility(View.GONE);
                DeviceDetailActivity.snakeBar(t.getLocalizedMessage());
            }
        });

    }

    TabLayout tabLayout;
    ViewPager viewPager;

}
