/*
 * Collects a customer's document number and up to two document photos, then sends them to the
 * device-update API together with the customer, pricing and EMI values held in AppConstant. When
 * the view is created, it is bound, the stored document number and images are shown, and a watcher
 * clears the number error on edits. Photos are picked through ImagePicker, whose results return to
 * onActivityResult; each image is compressed, kept as a Base64 string in doc_1_base or doc_2_base,
 * and previewed. The submit button runs validate and then uploadDetail. On a status of 1, the
 * server's copy of the details is written back into AppConstant and the screen is popped.
 */
package com.ralsarix.emishield.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.model.UpdatedDetail;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerDocumentFragment extends Fragment {
    private TextInputEditText docNumber;
    private TextInputLayout docLayout;
    private ConstraintLayout parent;
    ImageView document1;
    ImageView document2;
    private ProgressBar progressBar;
    private MaterialCheckBox skip;

    public static int DEVICE_ID;

    LinearLayout layout1;
    LinearLayout layout2;

    /**
     * Request codes that tell onActivityResult which slot a picked image fills: DOC_1 fills
     * document1 and doc_1_base, DOC_2 fills document2 and doc_2_base.
     */
    private final int DOC_1 = 101;
    private final int DOC_2 = 102;

    /**
     * Base64 payloads of the picked images. They stay null until a pick succeeds, and uploadDetail
     * sends whatever they hold at that moment.
     */
    public String doc_1_base;
    public String doc_2_base;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_customer_document, container, false);
       bindView(view);
        // Must follow bindView, because the watcher is attached to docNumber, which is only
        // assigned there.
        cancelError();
        return view;
    }

    private void bindView(View view) {
        ConstraintLayout upload1= view.findViewById(R.id.upload1);
        ConstraintLayout upload2= view.findViewById(R.id.upload2);
        layout1=view.findViewById(R.id.layout1);
        layout2=view.findViewById(R.id.layout2);
        docNumber=view.findViewById(R.id.name);
        docLayout=view.findViewById(R.id.nameLayout);
        parent =view.findViewById(R.id.parent);


        // Each upload area starts a pick with its own request code, so the result lands in the
        // matching slot.
        upload1.setOnClickListener(v->{
            pickDocumentImage(DOC_1);
        });

        upload2.setOnClickListener(v->{
            pickDocumentImage(DOC_2);
        });

        document1=view.findViewById(R.id.document1);
        document2=view.findViewById(R.id.document2);
        skip=view.findViewById(R.id.checkBox2);
        progressBar=view.findViewById(R.id.progressBar9);
        Button createUser=view.findViewById(R.id.next3);
        Button back=view.findViewById(R.id.back);

        back.setOnClickListener(v->{
            Navigation.findNavController(requireView()).navigate(R.id.action_customerDocumentFragment_to_billingFragment2);
        });



        createUser.setOnClickListener(v->{
            validate();
        });
        // Runs last in bindView, so every view that setData fills has already been looked up.
        setData();
    }

    /**
     * Prefills the screen from AppConstant. The first preview is loaded from CX_IMAGE and the
     * second from DOC_IMAGE, each only when its file name is non-null, center-cropped by Glide.
     */
    private void setData() {
        docNumber.setText(AppConstant.DOC_NUMBER);
        if (AppConstant.CX_IMAGE !=null){
            Glide.with(requireContext()).load("https://files.example/uploads/customer/"+AppConstant.CX_IMAGE).centerCrop().into(document1);
        }

        if (AppConstant.DOC_IMAGE !=null){
            Glide.with(requireContext()).load("https://files.example/uploads/customer/"+AppConstant.DOC_IMAGE).centerCrop().into(document2);
        }
    }
    private void cancelError(){
        docNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A length is never negative, so every edit clears the error that validate set.
                if (editable.length()>=0){
                    docLayout.setErrorEnabled(false);
                    docLayout.setError(null);
                }
            }
        });
    }

    /**
     * With the skip box checked, the document number is not required and the upload starts at
     * once. Otherwise an empty number shows an inline error and nothing is sent. Neither path
     * checks whether images were picked.
     */
    private void validate(){
        if (skip.isChecked()){
            uploadDetail();
        }else {
            if (Objects.requireNonNull(docNumber.getText()).toString().isEmpty()){
                docLayout.setError("Please enter document number!");
                docLayout.setErrorEnabled(true);
            }
            else {
                uploadDetail();
            }
        }
    }

    private void showMessage() {
        Snackbar.make(parent,"Please select document",Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Gathers every request value: the bearer token from the userDetail preferences, the customer
     * and EMI fields that earlier screens left in AppConstant, the typed document number and both
     * Base64 strings. If no token is stored, Java string concatenation makes the header "Bearer
     * null".
     */
    private void uploadDetail() {
        // The spinner stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref=requireActivity().getSharedPreferences("userDetail",Context.MODE_PRIVATE);
        String token="Bearer "+pref.getString("token",null);
        String deviceId= String.valueOf(AppConstant.DEVICE_ID);
        String str_name=AppConstant.CX_NAME;
        String str_mobile=AppConstant.CX_MOBILE;
        String str_address=AppConstant.CX_ADDRESS;
        String str_doc_num=Objects.requireNonNull(docNumber.getText()).toString();
        String str_doc_1=doc_1_base;
        String str_doc_2=doc_2_base;
        String price= AppConstant.PRICE;
        String downPayment= AppConstant.DOWN_PAYMENT;
        String emiAmount=AppConstant.EMI_AMOUNT;
        String totalEmi=AppConstant.EMI_NUMBERS;
        int type=AppConstant.TYPE;
        int terms=AppConstant.TERMS;
        String date=AppConstant.DATE;
        int auto_lock= AppConstant.AUTO_LOCK;

        Call<Status> call= RetrofitClint
                .getInstance()
                .getApi()
                .updateDeviceDetail(token,
                        deviceId,str_name,str_mobile,str_address,price,downPayment,auto_lock,emiAmount,
                        date,totalEmi,type,terms,str_doc_num,str_doc_1,str_doc_2);

        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The reply can arrive after the fragment has been detached. Returning here avoids
                // touching views or calling requireActivity, which would throw.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // A missing body counts as status 0. Any status other than 1 leaves the user on
                // this screen with only the spinner hidden.
                int status=response.body() !=null ? response.body().getStatus():0;
                if (status==1){
                    // Replaces the shared AppConstant values with the server's saved copy, so
                    // other screens read what was actually stored.
                    updateData(response.body().getUpdatedDetail());
                    Toast.makeText(getContext(),R.string.customerUpdated,Toast.LENGTH_SHORT).show();

                    Bundle bundle=new Bundle();
                    bundle.putString("id",AppConstant.DEVICE_ID+"");

                    requireActivity().onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // Network or conversion failures show their message and leave the entered data in
                // place for another attempt.
                Toast.makeText(getContext(),t.getLocalizedMessage(),Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Copies ten fields from the response into AppConstant. Values it does not touch, such as
     * type, terms, date and auto lock, keep what the earlier screens set.
     */
    private void updateData(UpdatedDetail updatedDetail) {
        AppConstant.CX_NAME=updatedDetail.getCxName();
        AppConstant.CX_MOBILE=updatedDetail.getCxMobile();
        AppConstant.CX_ADDRESS=updatedDetail.getCxAddress();
        AppConstant.PRICE=updatedDetail.getPrice();
        AppConstant.DOWN_PAYMENT=updatedDetail.getDownPayment();
        AppConstant.EMI_AMOUNT=updatedDetail.getEmi();
        AppConstant.EMI_NUMBERS=updatedDetail.getTotelEmi();
        AppConstant.DOC_IMAGE=updatedDetail.getCxAdhaarPhoto();
        AppConstant.CX_IMAGE=updatedDetail.getCxPhoto();
        AppConstant.DOC_NUMBER=updatedDetail.getCxAdhaar();
    }

    /**
     * Opens ImagePicker with square cropping and gallery choices limited to PNG and JPEG. The
     * requestCode given to start routes the result to the matching branch of onActivityResult. The
     * interceptor and dismiss listener only write log lines.
     */
    public void pickDocumentImage(int requestCode) {
        String[] mimeTypes = {"image/png", "image/jpg","image/jpeg"};
        ImagePicker.with(this)
                .cropSquare()
                .setImageProviderInterceptor(imageProvider -> {
                    Log.d("ImagePicker", "Selected ImageProvider: " +imageProvider.toString());
                    return null;
                })
                .setDismissListener(() -> {
                    Log.d("ImagePicker", "Dialog Dismiss");
                })
                .galleryMimeTypes(mimeTypes)
                .start(requestCode);
    }

    public void picker(int requestCode) {
        Intent chooseFile;
        Intent intent;
        chooseFile = new Intent(Intent.ACTION_PICK);
        chooseFile.setType("image/*");
        intent = Intent.createChooser(chooseFile, "Choose a file");
        startActivityForResult(intent, requestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs only for its own request code and a successful pick that carries a URI.
        // A cancelled pick leaves the earlier preview and payload unchanged.
        if (requestCode == DOC_1  && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {

            Uri uri = data.getData();

            String displayName = null;

            // For content URIs, the display name is read from the first row the provider returns.
            // Other schemes skip the query.
            if (uri.getScheme().equals("content")) {
                Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    Objects.requireNonNull(cursor).close();
                }
            }

            try {
                int index = 0;
                String result;
                if (displayName != null) {
                    result = displayName;
                }else {
                    result = uri.getPath();
                    index = result.lastIndexOf('/');
                }

                // Decodes the full image from the URI. An IOException here skips encoding and
                // preview, so doc_1_base keeps its previous value.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Uses JPEG at quality 10 on the 0–100 scale, which keeps the Base64 text sent in
                // the request far shorter than at full quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();

                // Base64.DEFAULT wraps the encoded text with line breaks. The prefixed string is
                // sent unchanged by uploadDetail.
                doc_1_base = "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);

                // Hides the upload prompt so the picked bitmap shows in its place.
                layout1.setVisibility(View.GONE);
                document1.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Repeats the first slot's steps for the second image, writing doc_2_base and updating
        // layout2 and document2.
        if (requestCode == DOC_2  && resultCode == Activity.RESULT_OK
                && data != null && data.getData() != null) {

            Uri uri = data.getData();

            String displayName = null;

            if (uri.getScheme().equals("content")) {
                Cursor cursor = requireActivity().getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    Objects.requireNonNull(cursor).close();
                }
            }

            try {
                if (displayName != null) {
                    String result = displayName;
                } else {
                    String result = uri.getPath();
                    int cut = result.lastIndexOf('/');
                }

                Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireActivity().getContentResolver(), uri);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, byteArrayOutputStream);
                byte[] imageBytes = byteArrayOutputStream.toByteArray();

                doc_2_base = "data:image/png;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT);

                layout2.setVisibility(View.GONE);
                document2.setImageBitmap(bitmap);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
