/*
 * Shows a QR code that carries an Android device-provisioning JSON, so that a new device can be
 * enrolled by scanning it. onCreateView reads the checksum, id, googleId and isKit values from the
 * "userDetail" preferences. getText then builds the payload from those fields, and generateQr
 * renders it into the image view. The video button adds VideoFragment over this screen.
 */
package com.ralsarix.emishield.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentGalleryBinding;

public class EnrollDeviceFragment extends Fragment {
    private FragmentGalleryBinding binding;
    ImageView qrCode;
    String googleId;
    String id;
    String checksum;
    String url;
    /**
     * Read with a default of 0 when "isKit" was never saved.
     */
    private int IS_KIT;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        SharedPreferences getShared = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        qrCode = binding.imageView3;
        googleId = getShared.getString("googleId", null);
        checksum = getShared.getString("checksum", null);
        //url
        url = "https://backend.example/api/";
        id = getShared.getString("id", null);
        IS_KIT = getShared.getInt("isKit", 0);
        View root = binding.getRoot();
        ExtendedFloatingActionButton video = binding.floatingActionButton;
        //video button
        video.setOnClickListener(view -> {
            replaceFragment(new VideoFragment());
        });
        //generate qr code
        generateQr(getText());
        return root;
    }

    //qr code generate
    private void generateQr(String s) {

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            // Encodes the payload as a 500 by 500 QR matrix. If encoding throws a WriterException,
            // the trace is printed and the image view is left empty.
            BitMatrix bitMatrix = multiFormatWriter.encode(s, BarcodeFormat.QR_CODE, 500, 500);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
            qrCode.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private String getText() {

        // Builds the provisioning JSON. It names the admin component, the package checksum and the
        // download location, and keeps system apps enabled. An admin extras bundle carries id,
        // affiliationId taken from googleId, isKit and the backend url. isKit is written as a
        // quoted string, so 1 becomes "1".
        return "{\"android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME\":\"com.ralsarix.eld/com.ralsarix.eld.MyDeviceAdminReceiver\",\"android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_CHECKSUM\":\"" + checksum + "\"," +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_DOWNLOAD_LOCATION\":\"https://www.apkhost.example/agent2.0.apk" +
                "\",\"android.app.extra.PROVISIONING_LEAVE_ALL_SYSTEM_APPS_ENABLED\":true," +
                "\"android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE\": {\"id\":\"" + id + "\",\"affiliationId\":\"" + googleId + "\"" +
                ",\"isKit\":\"" + IS_KIT + "\",\"url\":\"" + url + "\"}" +
                "}";

    }

    //replace fragment
    private void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Added through the child fragment manager into R.id.parent and put on the back stack, so
        // Back removes the video and returns to the QR code.
        fragmentTransaction.add(R.id.parent, fragment).addToBackStack(null).commit();
    }
}
