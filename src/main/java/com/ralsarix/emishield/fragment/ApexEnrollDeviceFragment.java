/*
 * Builds an enrolment QR code from the signed-in dealer's details. onCreateView sets FLAG_SECURE
 * on the host window, which keeps the screen out of screenshots and off non-secure displays, then
 * inflates the layout and calls bindView. bindView wires two tabs that swap between two image
 * views, reads the dealer fields from the "userDetail" preferences and calls encodeString.
 * encodeString packs the fields into JSON, Base64-encodes it and passes the result to generateQr,
 * which draws a 500 by 500 QR bitmap into qrCode. getText builds Android provisioning extras from
 * the fields that bindView stores.
 */
package com.ralsarix.emishield.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.ralsarix.shield.R;
import com.ralsarix.shield.databinding.FragmentGalleryBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ApexEnrollDeviceFragment extends Fragment {

    private FragmentGalleryBinding binding;
    /**
     * qrCode receives the generated bitmap, and downloadCode is the image shown on the first tab.
     */
    ImageView qrCode, downloadCode;
    String id;
    String googleId;
    String checksum;


    String url;
    private int IS_KIT;
    TabLayout tabLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag applies to the whole activity window, not just this fragment's views.
        requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        View root = inflater.inflate(R.layout.fragment_apex_enroll, container, false);

        bindView(root);
        return root;
    }

    private void bindView(View root) {

        SharedPreferences getShared = requireActivity().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        qrCode = root.findViewById(R.id.imageView3);
        downloadCode = root.findViewById(R.id.image);
        tabLayout = root.findViewById(R.id.tabLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tab 0 shows downloadCode and tab 1 shows qrCode; any other position leaves both
                // views as they are.
                if (tab.getPosition() == 0){
                    downloadCode.setVisibility(View.VISIBLE);
                    qrCode.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1){
                    downloadCode.setVisibility(View.GONE);
                    qrCode.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // These fields are read here only for getText.
        googleId = getShared.getString("googleId", null);
        checksum = getShared.getString("checksum", null);
        url = "https://www.provision-host.example/api/";
        id = getShared.getString("id", null);
        // isKit defaults to 0 when it has not been stored.
        IS_KIT = getShared.getInt("isKit",0);

        String name = getShared.getString("name", null);
        String shopName = getShared.getString("shopName", null);
        String mobile = getShared.getString("mobile", null);
        // This local id shadows the field of the same name; both read the same preference key.
        String id = getShared.getString("id", null);
        String key = "1";
        String apexUrl = "https://enroll-service.example/api/";

        encodeString(name, shopName, mobile, id, key, apexUrl);

    }

    // Packs the dealer details as Base64 JSON and shows them as a QR code
    private void encodeString(String name,String shopName,String mobile, String id,String key, String apexUrl) {

        try {
            JSONObject jsonObject = new JSONObject();
            // With org.json, putting a null value removes the key, so any preference that was
            // never stored is left out of the payload instead of appearing as null.
            jsonObject.put("id", id);
            jsonObject.put("name", name);
            jsonObject.put("shopName", shopName);
            jsonObject.put("number", mobile);
            jsonObject.put("key", key);
            jsonObject.put("url", apexUrl);
            String jsonString = jsonObject.toString();

            // getBytes uses the platform default charset, which is UTF-8 on Android.
            // Base64.DEFAULT inserts line breaks and a trailing newline, and these become part of
            // the QR text.
            String encodedString = Base64.encodeToString(jsonString.getBytes(), Base64.DEFAULT);
            Log.d("Encoded String", encodedString);
            generateQr(encodedString);



        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Tries the video app's URI scheme first. If no activity handles it, startActivity throws
     * ActivityNotFoundException and the web URL opens instead.
     */
    public void watchYoutubeVideo(String id){
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            startActivity(webIntent);
        }
    }

    private void generateQr(String text){

        MultiFormatWriter multiFormatWriter=new MultiFormatWriter();
        try {
            // Text too long for a QR code makes encode throw WriterException. qrCode then keeps
            // whatever image it already had.
            BitMatrix bitMatrix=multiFormatWriter.encode(text, BarcodeFormat.QR_CODE,500,500);
            BarcodeEncoder barcodeEncoder=new BarcodeEncoder();
            Bitmap bitmap=barcodeEncoder.createBitmap(bitMatrix);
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


    /**
     * Assembles device-owner provisioning JSON by string concatenation. The admin extras bundle
     * carries id, googleId as affiliationId, IS_KIT quoted as a string, and url. A null field
     * appears as the text null inside quotes.
     */
    private String getText(){

        return "{" +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME\":\"com.ralsarix.eld/com.ralsarix.eld.MyDeviceAdminReceiver\"," +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_CHECKSUM\":\""+checksum+"\"," +
                "\"android.app.extra.PROVISIONING_DEVICE_ADMIN_PACKAGE_DOWNLOAD_LOCATION\":\"https://www.provision-host.example/agent2.0.apk\"," +
                "\"android.app.extra.PROVISIONING_LEAVE_ALL_SYSTEM_APPS_ENABLED\":true," +
                "\"android.app.extra.PROVISIONING_ADMIN_EXTRAS_BUNDLE\": {\"id\":\""+id+"\",\"affiliationId\":\""+googleId+"\",\"isKit\":\""+IS_KIT+"\",\"url\":\""+url+"\"}" +
                "}";
    }




    /**
     * Uses the child fragment manager to swap into the container with id parent. Adding to the
     * back stack lets Back restore the previous child.
     */
    private void replaceFragment(Fragment fragment) {

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.replace(R.id.parent, fragment).addToBackStack(null).commit();

    }


}
