/*
 * Bottom sheet that either triggers the activity's default reminder or sends a typed title and
 * body as a custom message for one device. The device token and imei travel in the fragment
 * arguments. The hosting detail activity and its progress bar are held directly, and are taken
 * again from the activity after recreation. A checkbox switches between the two modes by swapping
 * the send button's text and click listener and by showing or hiding the message fields. In custom
 * mode the button runs validate, which calls sendReminder only once both fields are filled;
 * sendReminder dismisses the sheet, shows the activity's progress bar, posts the message through
 * RetrofitClint and reports the result with ZteDeviceDetailActivity.snakeBar.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteSendMessageSheet extends BottomSheetDialogFragment {

    private String DEVICE_TOKEN;
    private Context context;
    private String imei;
    private ProgressBar progressBar;
    private LinearLayout msgLayout;
    private ZteDeviceDetailActivity zteDeviceDetailActivity;
    private TextInputLayout titleLayout, bodyLayout;
    private TextInputEditText title, body;
    TabLayout tabLayout;
    ViewPager viewPager;

    public ZteSendMessageSheet() {
    }

    /**
     * The second and fifth arguments are kept apart: context is used for strings and the default
     * reminder, and zteDeviceDetailActivity is passed on to sendReminder. The ids also go into the
     * arguments, so a sheet the system recreates reads them back in onCreate and takes the
     * activity and its progress bar again.
     */
    public ZteSendMessageSheet(String DEVICE_TOKEN, ZteDeviceDetailActivity context, String imei, ProgressBar progressBar, ZteDeviceDetailActivity zteDeviceDetailActivity) {
        this.DEVICE_TOKEN = DEVICE_TOKEN;
        this.context = context;
        this.imei = imei;
        this.progressBar = progressBar;
        this.zteDeviceDetailActivity = zteDeviceDetailActivity;
        Bundle args = new Bundle();
        args.putString("token", DEVICE_TOKEN);
        args.putString("imei", imei);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are the only copy of the ids that survives recreation, because the
        // no-argument constructor leaves these fields null; reading them here gives both creation
        // paths the same values.
        DEVICE_TOKEN = requireArguments().getString("token");
        imei = requireArguments().getString("imei");
    }

    private View keypadDivider;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A sheet the system recreated takes the activity and its progress bar here, once the
        // activity has its layout.
        if (progressBar == null) {
            // The cast needs a ZteDeviceDetailActivity host; any other host throws
            // ClassCastException here.
            zteDeviceDetailActivity = (ZteDeviceDetailActivity) requireActivity();
            context = zteDeviceDetailActivity;
            progressBar = zteDeviceDetailActivity.findViewById(R.id.progressBar13);
        }
        View view = inflater.inflate(R.layout.send_message_layout, container, false);
        // bindView wires the checkbox and button before the view is returned, so the first tap
        // already has a listener.
        bindView(view);
        keyBoard(view);
        return view;
    }

    /**
     * Resizes the layout for the soft keyboard by toggling the spacer view keypadDivider, so the
     * fields stay above the keyboard.
     */
    private void keyBoard(View view) {

        keypadDivider = view.findViewById(R.id.view7);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constr);


        // Show the spacer view while the soft keyboard covers more than 15% of the screen
        constraintLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();

            constraintLayout.getWindowVisibleDisplayFrame(r);

            // Keyboard height is the gap between the root view's height and the bottom of the
            // visible frame; with no keyboard shown this gap is small.
            int screenHeight = constraintLayout.getRootView().getHeight();
            int keypadHeight = screenHeight - r.bottom;


            // Worked example: a root height of 2000 px and a visible bottom of 1500 px give 500,
            // above the 300 px threshold, so the spacer shows; a visible bottom of 1900 gives 100
            // and hides it. The listener runs on every layout pass, so the check repeats each time
            // the keyboard opens or closes.
            if (keypadHeight > screenHeight * 0.15) {

                keypadDivider.setVisibility(View.VISIBLE);
            } else {
                keypadDivider.setVisibility(View.GONE);


            }
        });


    }

    private void bindView(View view) {

        MaterialButton send = view.findViewById(R.id.update);
        MaterialCheckBox checkBox = view.findViewById(R.id.checkbox);
        msgLayout = view.findViewById(R.id.msgLayout);
        titleLayout = view.findViewById(R.id.titleLayout);
        bodyLayout = view.findViewById(R.id.bodyLayout);
        title = view.findViewById(R.id.title);
        body = view.findViewById(R.id.body);

        // Sets up the button for whatever state the checkbox starts in; both branches hide the
        // message fields at first, and only the change listener below shows them.
        if (checkBox.isChecked()) {

            msgLayout.setVisibility(View.GONE);
            send.setText(getString(R.string.sendMannul));
            send.setOnClickListener(v -> {

                validate();
            });


        } else {

            msgLayout.setVisibility(View.GONE);
            send.setText(R.string.sendDefault);
            send.setOnClickListener(v -> {
                dismiss();
                ZteDeviceDetailActivity.sendReminder(context, zteDeviceDetailActivity);
            });


        }

        // Each change replaces the button's click listener, so only the mode chosen last decides
        // what a tap sends.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (!isChecked) {
                msgLayout.setVisibility(View.GONE);
                send.setText(getString(R.string.sendDefault));

                send.setOnClickListener(v -> {
                    dismiss();
                    ZteDeviceDetailActivity.sendReminder(context, zteDeviceDetailActivity);
                });
            } else {
                msgLayout.setVisibility(View.VISIBLE);
                send.setText(getString(R.string.sendMannul));
                send.setOnClickListener(v -> {

                    validate();
                });
            }

            hideKeyboard();

        });

    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard between shown and hidden, and it runs on every
        // checkbox change.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    String str_title, str_body;


    private void validate() {

        // The title is checked before the body, so when both are empty only the title error is
        // set; a null getText result throws through requireNonNull.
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
        str_title = Objects.requireNonNull(title.getText()).toString();
        str_body = Objects.requireNonNull(body.getText()).toString();
        // The sheet is dismissed before the request, so the callbacks use only the activity's
        // progress bar and context, not this fragment's views.
        dismiss();
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // Uses the login token saved under "token" in the userDetail preferences; a missing entry
        // yields the text "Bearer null".
        String authorization = "Bearer " + pref.getString("token", null);


        // DEVICE_TOKEN selects the target device, and the entered title and body are sent as the
        // message.
        Call<Status> call = RetrofitClint.getInstance().getApi().send_cus_zte(authorization, DEVICE_TOKEN, str_title, str_body);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                // A null body counts as status 0, so only a parsed body with status 1 is reported
                // as sent.
                if ((response.body() != null ? response.body().getStatus() : 0) == 1) {
                    ZteDeviceDetailActivity.snakeBar(context.getString(R.string.notificationSend));
                } else {
                    // With no parsed body, as Retrofit returns for an error status code, this
                    // falls back to the HTTP reason phrase from response.message().
                    ZteDeviceDetailActivity.snakeBar(response.body() != null ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Both callbacks hide the progress bar first, so it is cleared whichever way the
                // call ends.
                ZteDeviceDetailActivity.snakeBar(t.getLocalizedMessage());
            }
        });

    }

}
