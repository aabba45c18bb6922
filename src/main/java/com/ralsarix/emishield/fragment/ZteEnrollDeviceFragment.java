/*
 * Shows a QR code whose JSON payload carries Android provisioning extras and an enrollment token.
 * bindView marks the window FLAG_SECURE, shows the stored enroll id, and requests a token through
 * getToken. getToken stores the returned token as "enrollmentToken" and passes it to saveToken,
 * which posts it with the user id to the main API. Only when that save reports status 1 is the
 * payload from getText encoded into a 500×500 QR bitmap and shown. A separate button opens a
 * tutorial video in the YouTube app, or in a browser when no app handles it.
 */
package com.ralsarix.emishield.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.emishield.api.FdlRetrofitClint;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentGalleryBinding;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteEnrollDeviceFragment extends Fragment {
    private FragmentGalleryBinding binding;
    SharedPreferences getShared;
    /**
     * token starts null, so a new instance always requests one. If the same instance gets a new
     * view, the token it already holds is turned straight into the QR without a network call.
     */
    String checksum, googleId, url, token = null, id;
    ImageView qrCode;
    private ProgressBar progressBar;
    private int IS_KIT = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Sets FLAG_SECURE on the host activity's window, which blocks screenshots and screen
        // recording of the QR code.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        View view = inflater.inflate(R.layout.fragment_zte_enroll, container, false);
        bindView(view);
        return view;
    }

    private void bindView(View view) {

        getShared = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        qrCode = view.findViewById(R.id.imageView3);
        progressBar = view.findViewById(R.id.progressBar31);
        TextView userId = view.findViewById(R.id.textView27);
        // Shows "Not Found" when no id is stored.
        userId.setText("Enroll Id - " + getShared.getString("id", "Not Found"));

        googleId = getShared.getString("googleId", null);
        checksum = getShared.getString("checksum", null);
        progressBar = view.findViewById(R.id.progressBar31);
        url = "https://enroll-service.example/api/";
        id = getShared.getString("id", null);
        getShared.getInt("isKit", 0);
        if (token == null) {
            progressBar.setVisibility(View.VISIBLE);
            // The request data is the API base URL and the user id joined by a comma, for example
            // id "42" gives "<url>,42".
            getToken(url + "," + id);
        } else {
            generateQr(getText(token));
            qrCode.setVisibility(View.VISIBLE);
        }
        ExtendedFloatingActionButton video = view.findViewById(R.id.floatingActionButton);
        video.setOnClickListener(v -> {
            watchYoutubeVideo("7V-Q7jBkvuc");
        });
    }


    private void saveToken(String token) {
        // The bearer header uses the stored API token, not the enrollment token being saved.
        String authHeader = "Bearer " + getShared.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance()
                .getApi()
                .save_enroll_token(authHeader, id, token);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The callback can arrive after the fragment is detached. At that point
                // getContext() would return null and the views would be stale.
                if (!isAdded()) return;
                // A null body or a status other than 1 leaves the progress bar showing and the QR
                // hidden.
                if (response.body() != null && response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), "Token Saved", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    generateQr(getText(token));
                    qrCode.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void watchYoutubeVideo(String id) {
        // Tries the vnd.youtube scheme first. If no app handles it, startActivity throws
        // ActivityNotFoundException and the web URL intent is used instead.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }


    /**
     * The request runs asynchronously and its result is handled in onResponse. The return
     * statement reads the token field as it was when the call was enqueued.
     */
    private String getToken(String data) {
        String authHeader = "Bearer " + getShared.getString("token", null);
        Call<Status> call = FdlRetrofitClint.getInstance()
                .getApi()
                .getToken(authHeader, data, "newEnroll");
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                if (!isAdded()) return;
                // If a successful response has an empty body, requireNonNull throws
                // NullPointerException inside the callback.
                if (response.isSuccessful() && Objects.requireNonNull(response.body()).getCode() == 200) {
                    token = response.body().getZteToken();
                    // The token is persisted under "enrollmentToken" before saveToken sends it to
                    // the main API.
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("enrollmentToken", token);
                    editor.apply();
                    saveToken(token);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                Toast.makeText(getContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return token;
    }

    /**
     * A WriterException is only logged, which leaves the image unchanged and the progress bar
     * visible.
     */
    private void generateQr(String text) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(text,
                    BarcodeFormat.QR_CODE, 500, 500);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);

            qrCode.setImageBitmap(bitmap);
            progressBar.setVisibility(View.GONE);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    // Device-owner provisioning payload carrying the enrollment token
    private String getText(String t) {
        // The token t is spliced into the admin extras bundle. The other entries fix the admin
        // component, its signature checksum, the package download location and keeping system apps
        // enabled.
        return "{ \"android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME\":\"com.google.android.apps.work.clouddpc/.receivers.CloudDeviceAdminReceiver\", " +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_SIGNATURE_CHECKSUM\":\"I5YvS0O5hXY46mb01BlRjq4oJJGs2kuUcHvVkAPEXlg\", " +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_DOWNLOAD_LOCATION\":\"https://play.google.com/managed/downloadManagingApp?identifier=setup\", " +
                "\"android.app.extra.PROVISIONING_LEAVE_ALL_SYSTEM_APPS_ENABLED\":true, " +
                "\"android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE\":" +
                "{\"com.google.android.apps.work.clouddpc.EXTRA_ENROLLMENT_TOKEN\":\""
                + t + "\"} " +
                "}";
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
