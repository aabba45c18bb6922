/*
 * Shows one device's details and offers actions on it: lock, call, reminder, location, and remove
 * or delete. onCreate binds the views and then calls getData, which fetches details by the "id"
 * intent extra and passes them to setData. setData fills the screen and stores the device's values
 * in static fields that the click handlers read at tap time. Each request reads a bearer token
 * from the "userDetail" preferences and runs asynchronously through Retrofit. The static views,
 * the spinner and the snackbar anchor are assigned only in bindView, so the static helpers work
 * only after an instance has bound them.
 */
package com.ralsarix.emishield;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.bottomLayout.ApexLockSheet;
import com.ralsarix.emishield.bottomLayout.ConnectFragment;
import com.ralsarix.emishield.bottomLayout.ZteDeviceLocationSheet;
import com.ralsarix.emishield.model.DeviceDetail;
import com.ralsarix.emishield.model.Location;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApexDeviceDetailActivity extends AppCompatActivity {

    /**
     * Set from imei1 in setData. It is the Firebase key for the location lookup and is passed to
     * the lock sheet.
     */
    public static String IMEI;
    private ImageView logo;
    private TextView deviceName, brand, appVersion;
    TextInputEditText unlockCode;
    private Button imei1, sim1, sim2, version;
    public static Button lastConnected;
    /**
     * Starts at 4. No switchControl branch and no remove check matches 4, so a remove tap before
     * the first load opens removeDialog.
     */
    public static int status = 4;
    /**
     * Cleared when the screen opens and filled by a location lookup. The location button checks
     * only LAT, so LAT and LON must always be set together.
     */
    public static Double LAT, LON;
    public static ProgressBar progressBar;
    /**
     * Id of the EMI record, taken from the detail response in getData.
     */
    public static int cx_id;
    /**
     * Id of the device record, set in setData.
     */
    public static int ID;
    public static String DEVICE_NAME;
    /**
     * Sent by the reminder and remove requests. It holds null until the first successful load.
     */
    public static String DEVICE_TOKEN;
    public static LatLng latLng;
    public static String lastUpdated;


    /**
     * Customer mobile from the EMI details. The connect button uses it, and the SIM buttons fall
     * back to it when the device reports no number.
     */
    private String CX_MOBILE;
    /**
     * Device id handed to the lock sheet. It is filled by setData.
     */
    private String DEVICE_ID;
    Button removeDevice;
    private FloatingActionButton fab;
    private AnimatedVectorDrawable  animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apex_device_detail);
        mLayoutInflater = getLayoutInflater();
        // Must run before getData, because the response callbacks use progressBar and the views
        // bound here.
        bindView();
        // Nothing of a device seen before is kept: IMEI waits for this device's load, and its
        // position is looked up again.
        IMEI = null;
        LAT = null;
        LON = null;
        // The "id" extra is parsed as an int. If it is missing or not numeric, parseInt throws
        // NumberFormatException.
        getData(Integer.parseInt(getIntent().getStringExtra("id")));
    }

    private void bindView() {

        removeDevice = findViewById(R.id.removedDevice);
        logo = findViewById(R.id.logo);
        Button back = findViewById(R.id.back);
        Button reminder = findViewById(R.id.sendReminder);
        Button connect = findViewById(R.id.connect);
        Button deviceLocation = findViewById(R.id.deviceLocation);
        unlockCode = findViewById(R.id.unlockCode);
        fab = findViewById(R.id.fab2);

        /*
        Animation
         */
        fab.setOnClickListener(view -> {

            // The cast needs the fab drawable to be an AnimatedVectorDrawable; any other drawable
            // throws ClassCastException.
            animation = (AnimatedVectorDrawable) fab.getDrawable();
            animation.start();
            fab.setEnabled(false);
            // Hidden again at the end of setData, or by getData's failure branches.
            progressBar.setVisibility(View.VISIBLE);
            // A refresh reloads the details but does not clear IMEI, LAT or LON, so a location
            // fetched earlier stays cached.
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
            // enqueue returns at once, so this runs before the response arrives.
            fab.setEnabled(true);
        });

        deviceName = findViewById(R.id.date);
        brand = findViewById(R.id.brand);
        imei1 = findViewById(R.id.imei1);
        version = findViewById(R.id.version);
        lastConnected = findViewById(R.id.lastConnected);
        // These static fields are what switchControl and snakeBar reach, so they stay tied to the
        // most recently bound screen.
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);
        sim1 = findViewById(R.id.sim1);
        sim2 = findViewById(R.id.sim2);
        contextView = findViewById(R.id.parent);
        progressBar = findViewById(R.id.progressBar13);

        back.setOnClickListener(view -> {
            onBackPressed();
        });

        lock.setOnClickListener(view -> {

            // Receives DEVICE_ID and IMEI as they are at tap time. Before the first detail load
            // finishes, both are null.
            ApexLockSheet lockSheet = new ApexLockSheet(DEVICE_ID, this, IMEI, progressBar, this);
            lockSheet.show(getSupportFragmentManager(), null);

        });
        connect.setOnClickListener(v -> {
            // CX_MOBILE is read now, so before the first load the sheet gets null.
            ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
            connectFragment.show(getSupportFragmentManager(), null);
        });

        reminder.setOnClickListener(view -> {
            sendReminder(this, this);
        });

        deviceLocation.setOnClickListener(view -> {
            // Location is stored under the device IMEI as the key. Until setData has set it, a
            // null path is not accepted, so there is no location to show yet.
            if (IMEI == null) {
                Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show();
                return;
            }
            DatabaseReference fdbRefer = FirebaseDatabase
                    .getInstance("https://device-location-db.example/")
                    .getReference(IMEI);

            // Once LAT is set, later taps reuse the cached pair and skip the Firebase read until
            // the screen is opened again.
            if (LAT != null) {
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", LAT);
                bundle.putDouble("lon", LON);
                bundle.putString("imei", IMEI);
                bundle.putString("name", DEVICE_NAME);
                bundle.putString("token", DEVICE_TOKEN);
                ZteDeviceLocationSheet deviceLocationSheet = new ZteDeviceLocationSheet();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                deviceLocationSheet.setArguments(bundle);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.add(android.R.id.content, deviceLocationSheet)     // New fragment
                        .addToBackStack(null)   // add transaction history
                        .commit();
            } else {
                fdbRefer.get().addOnSuccessListener(dataSnapshot -> {
                    // getValue maps the snapshot onto Location and gives null when nothing is
                    // stored under this IMEI.
                    Location location = dataSnapshot.getValue(Location.class);

                    if (location == null) {
                        Toast.makeText(this, "Location not available", Toast.LENGTH_SHORT).show();
                    } else {

                        // Caching the pair here sends the next tap through the branch above.
                        LAT = location.getLatitude();
                        LON = location.getLongitude();
                        Bundle bundle = new Bundle();
                        bundle.putDouble("lat", LAT);
                        bundle.putDouble("lon", LON);
                        bundle.putString("imei", IMEI);
                        bundle.putString("name", DEVICE_NAME);
                        bundle.putString("token", DEVICE_TOKEN);
                        ZteDeviceLocationSheet deviceLocationSheet = new ZteDeviceLocationSheet();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        deviceLocationSheet.setArguments(bundle);
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.add(android.R.id.content, deviceLocationSheet)     // New fragment
                                .addToBackStack(null)   // add transaction history
                                .commit();

                    }
                });

            }
        });

        removeDevice.setOnClickListener(view -> {
            // For status 1 only the explaining dialog appears, and no request is sent. For status
            // 3, setData has already replaced this listener with the delete one.
            if(status == 1){
                remeber();
            }else {
                removeDialog();
            }

        });

    }

    /**
     * A one-button dialog whose button just dismisses it. The device stays as it is.
     */
    private void remeber() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Remove Device")
                .setMessage("If You want to remove device first you need not unlock device!")
                .setPositiveButton("Okay", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    private void requestLocation() {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);

        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().ZtelocationService(bearerToken, DEVICE_TOKEN, true);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                int condition = response.body() != null ? response.body().getStatus() : 0;

                if (condition == 1) {
                    Log.d("LOCATIONSERVICE", "true");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Confirms before deletedevice runs with both IMEIs. "no" only dismisses.
     */
    void deleteDialog(String im1, String im2){

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Delete Device")
                .setMessage(getString(R.string.removeText))
                .setNeutralButton("no", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Delete Device", (dialogInterface, which) -> {
                    deletedevice(im1, im2);
                })
                .show();

    }

    private static ImageView statusIcon;
    static ConstraintLayout contextView;
    static MaterialButton lock;
    private static LayoutInflater mLayoutInflater;

    /**
     * Static so callbacks can use it without an instance. It anchors on contextView, so bindView
     * must have run. The empty action gives an OK button that only dismisses the bar.
     */
    public static void snakeBar(String msg) {
        Snackbar snackbar = Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.ok, view -> {
                });
        snackbar.show();
    }

    /**
     * Shows the spinner and posts a reminder for DEVICE_TOKEN. Status 1 gives a success snackbar;
     * any other status shows the server message in a toast.
     */
    public static void sendReminder(Context context, ApexDeviceDetailActivity activity) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = context.getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);

        // With no stored token this builds "Bearer null", because string concatenation turns null
        // into "null". The same holds in every request here.
        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().send_apex_reminder(bearerToken, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // An unsuccessful HTTP response has a null body in Retrofit, so it counts as
                // condition 0 and takes the toast branch.
                int condition = response.body() != null ? response.body().getStatus() : 0;
                if (condition == 1) {
                    progressBar.setVisibility(View.GONE);
                    snakeBar(context.getString(R.string.notificationSendSuccessfully));
                } else {
                    progressBar.setVisibility(View.GONE);
                    // With no body there is no server message, so the HTTP reason phrase is shown
                    // instead.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Confirms before removeDevice. The negative button is neutral and only dismisses.
     */
    void removeDialog(){

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(getString(R.string.re))
                .setMessage(getString(R.string.removeText))
                .setNeutralButton("no", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(R.string.remove, (dialogInterface, which) -> {
                    removeDevice();
                })
                .show();
    }
    /**
     * Asks the server to remove the device by DEVICE_TOKEN. Any outcome other than status 1,
     * including a missing body, shows the message that the EMI is not final.
     */
    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);

        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().remove_apex_device(bearerToken, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // The spinner is hidden before branching, so both outcomes clear it.
                progressBar.setVisibility(View.GONE);
                int condition = response.body() != null ? response.body().getStatus() : 0;
                if (condition == 1) {
                    snakeBar(getString(R.string.sendCommand));
                }else{
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ApexDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Loads device and EMI details by id. Only a status of 1 updates the screen. Every other
     * outcome leaves the previous values in place, hides the spinner and says why.
     */
    private void getData(int id) {
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);

        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(bearerToken, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A null body gives condition 0, so the getEmiDetail and getDeviceDetail calls
                // below run only when a body exists.
                int condition = response.body() != null ? response.body().getStatus() : 0;
                if (condition == 1) {
                    cx_id = response.body().getEmiDetail().getId();
                    // Stored both in the shared AppConstant and in this instance, for code that
                    // reads either one.
                    AppConstant.CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    // setData hides the spinner, so it ends the loading state that onCreate or a
                    // refresh started.
                    setData(response.body().getDeviceDetail(), ApexDeviceDetailActivity.this);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ApexDeviceDetailActivity.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ApexDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void simText(String text) {
        sim1.setText(String.format("Sim 1 - %s", text));
    }

    private void setData(DeviceDetail deviceDetail, Context context) {
        // The static fields are filled before switchControl runs below, because switchControl
        // reads status.
        unlockCode.setText(deviceDetail.getUnlockCode());
        ID = deviceDetail.getId();
        DEVICE_TOKEN = deviceDetail.getDeviceToken();
        DEVICE_NAME = deviceDetail.getDeviceName();
        DEVICE_ID = deviceDetail.getDeviceId();
        AppConstant.DEVICE_NAME = deviceDetail.getDeviceName();
        status = deviceDetail.getDeviceStatus();
        IMEI = deviceDetail.getImei1();
        lastUpdated = deviceDetail.getUpdatedAt();
        deviceName.setText(deviceDetail.getDeviceName());
        brand.setText("By " + deviceDetail.getBrand());
        // Label and value are joined with no separator, so an IMEI of 123 shows as "Device Id123".
        imei1.setText("Device Id" + deviceDetail.getImei1());
        version.setText("OS Version" + deviceDetail.getOsVersion());
        try {
            // Below API 26 the label keeps its layout text, since java.time is not used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lastConnected.setText(context.getString(R.string.lastConnected) + formatDate(deviceDetail.getLastConnected()));
            }
        } catch (Exception e) {
            // A null value or a string that Instant.parse rejects throws, and this writes the raw
            // value instead.
            lastConnected.setText(context.getString(R.string.lastConnected) + deviceDetail.getLastConnected());
        }
        // The listeners are rebuilt on every load and capture this deviceDetail. Non-digits are
        // stripped, so "+12 345-6" becomes "123456".
        sim1.setOnClickListener(v -> {
            if (deviceDetail.getLastMobile() != null) {
                String phoneNumber = deviceDetail.getLastMobile().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(), null);
            } else {

                // No last number was reported, so the customer mobile is read at tap time.
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(), null);

            }
        });
        sim2.setOnClickListener(v -> {
            if (deviceDetail.getLastMobile2() != null) {
                String phoneNumber = deviceDetail.getLastMobile2().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(), null);
            } else {
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(), null);
            }
        });

        // Updates the lock button and status icon for the freshly stored status.
        switchControl(context, status);
        // With no reported number the label falls back to CX_MOBILE, which getData set just before
        // this call.
        sim1.setText(deviceDetail.getLastMobile() != null ? context.getString(R.string.sim1) + deviceDetail.getLastMobile() : "Sim 1 - " + CX_MOBILE);
        sim2.setText(deviceDetail.getLastMobile2() != null ? context.getString(R.string.sim2) + deviceDetail.getLastMobile2() : "Sim 2 - not Inserted");
        progressBar.setVisibility(View.GONE);
        // Status 3 replaces the remove listener with delete, which sends both IMEIs.
        if (deviceDetail.getDeviceStatus()==3){
            removeDevice.setText("Delete Device");
            removeDevice.setOnClickListener(v -> deleteDialog(deviceDetail.getImei1(),deviceDetail.getImei2()));
        }
        // The checks are independent and compare without case. "xiaomi" and "redmi" share one
        // logo, and a brand outside the list leaves the logo as it was.
        if (deviceDetail.getBrand().equalsIgnoreCase("xiaomi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("redmi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("samsung")) {
            logo.setImageResource(R.drawable.ic_samsung_logo);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("oneplus")) {
            logo.setImageResource(R.drawable.ic_oneplus_2);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("realme")) {
            logo.setImageResource(R.drawable.ic_realme_1);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("tecno")) {
            logo.setImageResource(R.drawable.ic_techno);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("vivo")) {
            logo.setImageResource(R.drawable.ic_vivo_2);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("oppo")) {
            logo.setImageResource(R.drawable.ic_oppo_logo_2019);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("infinix")) {
            logo.setImageResource(R.drawable.ic_infinix);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("nokia")) {
            logo.setImageResource(R.drawable.ic_cib_nokia);
        }
        if (deviceDetail.getBrand().equalsIgnoreCase("honor")) {
            logo.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
        }
    }

    /**
     * Parses an ISO instant and shows it in the device's time zone on a 12-hour clock. A local
     * time of 14:05 prints as "02:05PM", followed by day-month-year.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String formatDate(String lastConnected) {
        Instant instant = Instant.parse(lastConnected);
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mma dd-MM-yyyy");
        return localDateTime.format(formatter);

    }

    /**
     * Sends both IMEIs together with AppConstant.CUSTOMERID. On status 1 it shows a toast and
     * finish() closes the screen.
     */
    private void deletedevice(String im1, String im2) {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = pref.getString("token", null);

        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().deleteDevice(bearerToken, im1, im2, AppConstant.CUSTOMERID);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                int condition = response.body() != null ? response.body().getStatus() : 0;
                if (condition == 1) {
                    progressBar.setVisibility(View.VISIBLE);
                    Toast.makeText(ApexDeviceDetailActivity.this, "Device Deleted Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                // On a network failure the spinner is hidden and the cause is only logged.
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Static, so it relies on statusIcon and lock having been bound by bindView. Status 0 gives
     * the green open icon with "unlock", 1 gives the red outline icon with the lock string, and 3
     * disables the lock button. Any other value, such as the initial 4, changes nothing.
     */
    public static void switchControl(Context context, int status) {

        if (status == 0) {

            statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_round_lock_open_24), null);
            // setCompoundDrawableTintList needs API 23. Below that, only the text colour changes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.green));
            }
            lock.setTextColor(ContextCompat.getColor(context, R.color.green));
            lock.setText("unlock");
        } else if (status == 1) {
            statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_outline_lock_24), null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.red));
            }
            lock.setTextColor(ContextCompat.getColor(context, R.color.red));
            lock.setText(R.string.lock);
        } else if (status == 3) {
            lock.setEnabled(false);
        }

    }

}
