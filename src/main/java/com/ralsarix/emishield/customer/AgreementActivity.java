/*
 * Shows a loan agreement for the customer whose id is held in ZteDeviceDetailActivity.ID, and lets
 * the user save it or send it as a PDF. onCreate calls getData, and the network callback passes
 * the customer record to setData. setData stores the values in fields and calls bindView, which
 * fills the texts, builds the monthly EMI schedule for AgreementAdapter and wires the buttons;
 * images then load into the static image views that bindView has just bound. The PDF is one page
 * drawn from the rendered layout lin and kept as ID plus "a.pdf" in the app's external files
 * directory. share and shareWhatsapp reuse that file when it exists; otherwise they write it and
 * call themselves again to send it.
 */
package com.ralsarix.emishield.customer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.adapter.AgreementAdapter;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Cx;
import com.ralsarix.emishield.model.EmiInstalment;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.emishield.utils.DateUtils;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgreementActivity extends AppCompatActivity {
    
    private NestedScrollView layout;
    private TextView shopNameTxt, dealerAddressTxt;
    private TextView textView5, textView6;
    /**
     * These are static, so they hold the views bound last; bindView reassigns them and setData
     * loads images into them right after.
     */
    public static ImageView cxImage;
    private LinearLayout lin;
    public static String cxSign;
    private static final int PERMISSION_REQUEST_CODE = 101;
    private int offsetX, offsetY;
    private ProgressBar progressBar;
    public static ImageView dealerSignImage;
    public static ImageView customerSignImage;
    /**
     * Values copied from the customer record and the userDetail preferences; bindView and the text
     * builders read them, so they are set only after setData has run.
     */
    private String totalEmi, customerName, customerAddress, dealerName, downPayment, date, emiAmount, shopName, dealerAddress, d, ID;
    Boolean isAllFabsVisible;
    FloatingActionButton mAddAlarmFab;
    ExtendedFloatingActionButton mAddFab;
    FloatingActionButton mAddPersonFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        layout = findViewById(R.id.nestedScrollView2);
        progressBar = findViewById(R.id.progressBar32);
        getData();
    }


    private void getData() {
        SharedPreferences pref = getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = pref.getString("token", null);
        String bearerToken = "Bearer " + token;

        // Authorization uses the saved login token, and the customer id is read from the static
        // ZteDeviceDetailActivity.ID when the call is made.
        Call<Status> call = RetrofitClint.getInstance().getApi().getCustomer(bearerToken, ZteDeviceDetailActivity.ID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                // Only a body with status 1 fills the screen; any other response leaves the layout
                // unchanged and the progress bar showing, with no message.
                if ((response.body() != null ? response.body().getStatus() : 0) == 1) {
                    setData(response.body().getCx());
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                Log.d("Throwable", t.getLocalizedMessage());
                Toast.makeText(getApplicationContext(), t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setData(Cx cx) {

        SharedPreferences sp = getSharedPreferences("userDetail", MODE_PRIVATE);
        // bindView parses this date with the dd-MM-yyyy pattern, and DateUtils.getMonth reads it
        // for the agreement text.
        date = DateUtils.simpleDate2(cx.getCreatedAt().toString());
        ID = String.valueOf(cx.getId());
        customerName = cx.getCxName();
        customerAddress = cx.getCxAddress();
        emiAmount = String.valueOf(cx.getEmi());
        totalEmi = String.valueOf(cx.getTotelEmi());
        downPayment = String.valueOf(cx.getDownPayment());
        // bindView runs before the Glide loads below because it is the step that assigns cxImage,
        // customerSignImage and dealerSignImage.
        bindView();

        // The photo and the signature load only when the record names a file; otherwise the image
        // views keep their layout content.
        if (!(cx.getCxPhoto() == null)) {

            Glide.with(this).load("https://emi-app.example/uploads/customer/" + cx.getCxPhoto()).centerCrop()
                    .into(cxImage);

        }
        if (!(cx.getSign() == null)) {
            Glide.with(this).load("https://emi-app.example/uploads/customer/" + cx.getSign()).centerCrop()
                    .into(customerSignImage);

        }



        // The dealer signature is always requested, with its file name built from the "id" saved
        // in the userDetail preferences.
        Glide.with(this).load("https://emi-app.example/uploads/customer/d" + sp.getString("id", null) + ".png").centerCrop()
                .into(dealerSignImage);

        // The agreement becomes visible, and the spinner hides, only after a successful load.
        layout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void bindView() {

        TextView textView1 = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView textView3 = findViewById(R.id.textView3);
        TextView textView4 = findViewById(R.id.textView4);
        TextView cxId = findViewById(R.id.textView29);
        TextView cxName = findViewById(R.id.cxName);
        TextView name = findViewById(R.id.name);
        TextView billDate = findViewById(R.id.date);
        TextView address = findViewById(R.id.address);
        cxName.setText(customerName);
        cxId.setText(String.format("application number - %s", ID));

        name.setText(customerName);
        billDate.setText(date);
        address.setText(customerAddress);
        LinearLayout retailerSign = findViewById(R.id.retailerSign);
        LinearLayout customerSign = findViewById(R.id.customerSign);
        Button downloadBtn = findViewById(R.id.download);
        Button whatsapp = findViewById(R.id.whatsapp);
        Button shareBtn = findViewById(R.id.share);
        Button doneBtn = findViewById(R.id.done);
        cxImage = findViewById(R.id.imageView20);
        LinearLayout customerSign1 = findViewById(R.id.customerSign);


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        TextView dealerNameTxt = findViewById(R.id.dealerName);
        dealerSignImage = findViewById(R.id.dealerSignImage);
        customerSignImage = findViewById(R.id.cx_pad);
        lin = findViewById(R.id.layout);


        // Dealer name, address and shop name come from the userDetail preferences; text1 to text3
        // call length() on them, so each must be present.
        SharedPreferences pref = getSharedPreferences("userDetail", MODE_PRIVATE);
        dealerName = pref.getString("name", null);
        dealerAddress = pref.getString("address", null);
        shopName = pref.getString("shopName", null);
        dealerNameTxt.setText(dealerName);


        // The agreement date is parsed with the dd-MM-yyyy pattern, and the dd/MM/yyyy formatter
        // below is then used for each instalment date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Date dateG = null;
        try {
            dateG = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

        String dateNow = simpleDateFormat.format(dateG);

        ArrayList<EmiInstalment> data = new ArrayList<>();

        // One EMI entry per month, starting a month after the agreement date
        Calendar c = Calendar.getInstance();
        c.setTime(dateG);
        // totalEmi sets the number of rows: a value of 3 gives entries one, two and three months
        // after the agreement date, each with the same emiAmount. Each add works on the previous
        // result, so a day cut short by a short month stays cut short in later entries.
        int emi = Integer.parseInt(totalEmi);
        for (int i = 0; i < emi; i++) {
            c.add(Calendar.MONTH, 1);

            String emiDate = simpleDateFormat.format(c.getTime());

            data.add(new EmiInstalment(emiDate, emiAmount));
        }

        textView1.setText(text1());
        textView2.setText(text2());
        textView3.setText(text3());
        textView4.setText(text4());

        // Nested scrolling is off, so the list moves with the surrounding NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        AgreementAdapter adapter = new AgreementAdapter(this, data);
        recyclerView.setAdapter(adapter);

        downloadBtn.setOnClickListener(v -> {
            createPfd();
        });

        // The share button opens a system chooser; the whatsapp button goes through uploadPfd to
        // shareWhatsapp with the same AppConstant.CX_MOBILE number.
        shareBtn.setOnClickListener(v -> share(AppConstant.CX_MOBILE));

        whatsapp.setOnClickListener(v -> uploadPfd());

        doneBtn.setOnClickListener(v -> onBackPressed());


    }

    private void createPfd() {
        // lin has to be laid out before this runs; a zero width or height makes
        // Bitmap.createBitmap throw IllegalArgumentException.
        Bitmap bitmap = LoadBitmap(lin, lin.getWidth(), lin.getHeight());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The page takes the display's pixel size, not the layout's, and the bitmap is scaled to
        // that size, so a layout taller than the screen is squeezed onto one page.
        int convertHeight = displayMetrics.heightPixels, convertWidth = displayMetrics.widthPixels;


        PdfDocument pdfDocument = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
        PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
        Canvas canvas = myPage.getCanvas();
        Paint paint = new Paint();
        // drawPaint with a default Paint fills the page with opaque black; the scaled bitmap then
        // covers the whole page, so the fill shows only where the bitmap is transparent.
        canvas.drawPaint(paint);
        bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHeight, true);
        canvas.drawBitmap(bitmap, 0, 0, null);
        pdfDocument.finishPage(myPage);
        // The file name depends only on the customer ID, so each save replaces the earlier PDF for
        // that customer, and share and shareWhatsapp check this same path.
        File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a" + ".pdf");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            pdfDocument.writeTo(fileOutputStream);
            Toast.makeText(this, "PDF file download successfully.", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        pdfDocument.close();
    }


    private Bitmap LoadBitmap(LinearLayout v, int width, int height) {
        // ARGB_8888 keeps transparency, so parts of the view with no background stay transparent
        // in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    private void shareWhatsapp(String number) {


        File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a" + ".pdf");
        if (file.exists()) {

            // FileProvider needs the authority package name plus ".provider" declared with a path
            // covering the external files directory; otherwise getUriForFile throws
            // IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The jid extra joins a fixed prefix, the number and a fixed suffix. setPackage limits
            // the intent to that one app, so startActivity throws ActivityNotFoundException when
            // the app is not installed.
            intent.putExtra("jid", "91" + number + "@s.whatsapp.net");
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        } else {
            // Create the PDF first, then share it
            Bitmap bitmap = LoadBitmap(lin, lin.getWidth(), lin.getHeight());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int convertHeight = displayMetrics.heightPixels, convertWidth = displayMetrics.widthPixels;


            PdfDocument pdfDocument = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
            PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
            Canvas canvas = myPage.getCanvas();
            Paint paint = new Paint();
            canvas.drawPaint(paint);
            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHeight, true);
            canvas.drawBitmap(bitmap, 0, 0, null);
            pdfDocument.finishPage(myPage);
            File file1 = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a" + ".pdf");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file1);
                pdfDocument.writeTo(fileOutputStream);
                // On this second call the file is on disk, so the send branch above runs.
                shareWhatsapp(AppConstant.CX_MOBILE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pdfDocument.close();
        }


    }

    private void share(String number) {
        File file = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a" + ".pdf");
        if (file.exists()) {
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(intent, "Sahre file"));
        } else {
            // Create the PDF first, then share it
            Bitmap bitmap = LoadBitmap(lin, lin.getWidth(), lin.getHeight());
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int convertHeight = displayMetrics.heightPixels, convertWidth = displayMetrics.widthPixels;


            PdfDocument pdfDocument = new PdfDocument();
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(convertWidth, convertHeight, 1).create();
            PdfDocument.Page myPage = pdfDocument.startPage(pageInfo);
            Canvas canvas = myPage.getCanvas();
            Paint paint = new Paint();
            canvas.drawPaint(paint);
            bitmap = Bitmap.createScaledBitmap(bitmap, convertWidth, convertHeight, true);
            canvas.drawBitmap(bitmap, 0, 0, null);
            pdfDocument.finishPage(myPage);
            File file1 = new File(getExternalFilesDir(null).getAbsolutePath() + "/" + ID + "a" + ".pdf");
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file1);
                pdfDocument.writeTo(fileOutputStream);
                // The second call finds the file and opens the chooser; if writeTo throws, the
                // catch block skips this call, so there is no second pass.
                share(number);
            } catch (IOException e) {
                e.printStackTrace();
            }
            pdfDocument.close();
        }

    }

    private void uploadPfd() {
        shareWhatsapp(AppConstant.CX_MOBILE);
    }

    // Span offsets are the lengths of the fixed text parts before each bold value
    private Spannable text1() {

        int len = dealerName.length();
        int len1 = customerName.length();
        int len2 = customerAddress.length();
        int len3 = dealerName.length();
        int len4 = dealerAddress.length();

        String text = "This Agreement  is made and entered into on the " + DateUtils.getMonth(date) + " by "
                + dealerName + " and between " + customerName + ", with a mailing address at " + customerAddress + "  and "
                + dealerName + ", with a mailing address at " + dealerAddress + ".";
        Spannable spannable = new SpannableString(text);

        // The month text starts at index 48, right after the 48-character opening, and this span
        // assumes it is 11 characters long; the 63 follows from 48 + 11 + the 4 characters of " by
        // ".
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 48, 59, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 63, 63 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each later start adds a fixed gap to the lengths before it: " and between " is 13
        // characters, so the customer name starts at 63 + len + 13 = 76 + len.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 76 + len, 76 + len + len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ", with a mailing address at " adds 28 (76 + 28 = 104) before the customer address, and
        // "  and " adds 6 more (104 + 6 = 110) before the dealer name appears a second time.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 104 + len + len1, 104 + len + len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 110 + len + len1 + len2, 110 + len + len1 + len2 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private Spannable text2() {

        int len = customerName.length();
        int len1 = shopName.length();
        String text = "1. " + customerName + " wishes to purchase a mobile phone from " + shopName + ".";
        Spannable spannable = new SpannableString(text);

        // "1. " puts the customer name at 3; the 40-character " wishes to purchase a mobile phone
        // from " puts the shop name at 43 + len, so a 5-letter customer name starts the shop name
        // at 48.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 43 + len, 43 + len + len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private Spannable text3() {


        int len = dealerName.length();
        int len1 = customerName.length();

        String text = "2. " + dealerName + " is willing to provide the loan to " + customerName + " on the terms and conditions set Below in this Agreement.";
        Spannable spannable = new SpannableString(text);

        // "2. " puts the dealer name at 3, and the 35-character " is willing to provide the loan
        // to " puts the customer name at 38 + len.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 3, 3 + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 38 + len, 38 + len + len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    private Spannable text4() {

        int len1 = totalEmi.length();
        int len2 = DateUtils.formatAmount(this, Double.valueOf(emiAmount)).length();
        int len3 = DateUtils.getMonth(date).length();

        String text = "The Customer agrees to repay the Loan to the Retailer in " + totalEmi +
                " EMI's in consecutive equal monthly installments of " +
                DateUtils.formatAmount(getApplicationContext(), Double.valueOf(emiAmount)) + ", beginning on " + DateUtils.getMonth(date)
                + ", for the term of " + totalEmi + " EMI's agreed upon .";
        Spannable spannable = new SpannableString(text);

        // The opening clause is 57 characters, so the EMI count starts at 57; a totalEmi of "12"
        // spans 57 to 59. The 52-character " EMI's in consecutive equal monthly installments of "
        // then puts the amount at 109 + len1.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 57, 57 + len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 109 + len1, 109 + len1 + len2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ", beginning on " adds 15 before the start month (109 + 15 = 124), and ", for the term
        // of " adds 18 before the second EMI count (124 + 18 = 142), which reuses len1 as its
        // length.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 124 + len1 + len2, 124 + len1 + len2 + len3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new StyleSpan(Typeface.BOLD), 142 + len1 + len2 + len3, 142 + len1 + len2 + len3 + len1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

}
