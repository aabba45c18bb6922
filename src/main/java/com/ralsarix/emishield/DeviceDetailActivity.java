/*
 * Shows one managed device and the actions on it, for the device id passed in the launching
 * intent's "id" extra. onCreate binds the views into static fields, then getData fetches the
 * detail over Retrofit. On a success status, setData fills the views and stores the device token,
 * IMEI and position in static fields, and switchControl colours the lock controls. The reminder,
 * removal and location requests then read DEVICE_TOKEN from that stored state. The device's
 * position comes from the detail or from a realtime database read under IMEI, while
 * getCurrentLocation separately records this phone's own last known position.
 */
package com.ralsarix.emishield;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.bottomLayout.AppLockFragment;
import com.ralsarix.emishield.bottomLayout.AutoLockFragment;
import com.ralsarix.emishield.bottomLayout.DeviceLocationSheet;
import com.ralsarix.emishield.bottomLayout.DeviceSettingSheet;
import com.ralsarix.emishield.bottomLayout.LockSheet;
import com.ralsarix.emishield.bottomLayout.OfflineLockFragment;
import com.ralsarix.emishield.bottomLayout.SendMessageSheet;
import com.ralsarix.emishield.fragment.setting.LockSettingFragment;
import com.ralsarix.emishield.model.DeviceDetail;
import com.ralsarix.emishield.model.Location;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.emishield.utils.AppConstant;
import com.ralsarix.shield.R;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Nearly all state is static, so static methods such as getData and sendReminder can update the
 * screen without an instance. Each onCreate overwrites context, activity and the view fields, so
 * they refer to the most recently created screen.
 */
public class DeviceDetailActivity extends AppCompatActivity {

    /**
     * The userDetail preferences, set in onCreate; sendReminder reads the auth token from here.
     */
    public static SharedPreferences pref;
    public static Context context;
    public static int DeviceId;
    public static ProgressBar progressBar;
    public static String DEVICE_NAME, DEVICE_NUM;
    public static String DEVICE_TOKEN;
    public static Activity activity;
    /**
     * Lock state set by setData: 0 unlocked, 1 locked, 3 closes the screen, any other value
     * pending. It holds 4 at class load, which switchControl shows as pending.
     */
    public static int status = 4;
    public static Double EMI_AMOUNT;
    /**
     * Remaining auto-lock value from the device detail; switchControl shows the auto-lock button
     * green when it is non-zero and red when it is 0.
     */
    public static int AUTO_LOCK;
    public static String C_PHONE;
    private static final int REQUEST_READ_PHONE_STATE = 150;
    public String allDevice;
    public static String lastUpdated;
    ShimmerFrameLayout container;
    /**
     * IMEI is the key under which the realtime database holds the device's position; it is null
     * until a detail has loaded on this screen.
     */
    public static String IMEI, CX_MOBILE;
    /**
     * Taken from the top level of the detail response, unlike AUTO_LOCK, which comes from the
     * device detail itself.
     */
    public static int AUTO_LOCK_AVAILABLE;
    DatabaseReference databaseReference;
    private AnimatedVectorDrawable animation;
    static FirebaseDatabase firebaseDatabase;
    static ConstraintLayout contextView;
    static ImageView statusIcon;
    static MaterialButton autoLock;
    public static TextView brand , deviceName;
    static Button imei1;
    static Button imei2;
    static Button version;
    static Button serialNo;
    static Button sim1;
    static Button sim2;
    static TextInputEditText code;
    static Button lastConnected;
    static MaterialButton lock;
    private static ImageView logo;
    static TextView appVersion;
    private FloatingActionButton fab;
    /**
     * The device's position, taken from the detail or from a database read. latLng is this phone's
     * own last known position, set by getCurrentLocation.
     */
    public static Double LAT, LON;
    public static LatLng latLng;
    /**
     * Set when this screen opens or refreshes, so the detail loaded for this id also sends the
     * location request, with that device's token. 0 once sent.
     */
    private static int locationId;



    /**
     * Order matters: context and activity are set before any static call reads them, and bindView
     * runs before getData so setData has views to fill. pref is also set before sendReminder can
     * use it.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail);
        context = DeviceDetailActivity.this;
        activity = DeviceDetailActivity.this;
        bindView();
        // Nothing of a device seen before is kept: IMEI waits for this device's load, and its
        // position comes from that load or is looked up again.
        IMEI = null;
        LAT = null;
        LON = null;
        Button back = findViewById(R.id.back);
        progressBar = findViewById(R.id.progressBar13);
        fab = findViewById(R.id.fab2);
        pref = getSharedPreferences("userDetail", MODE_PRIVATE);

        // onBackPressed first pops a location sheet that was added to the back stack, and only
        // then leaves the screen.
        back.setOnClickListener(view -> onBackPressed());

        // Refresh button: animate the icon and reload device details and locations
        fab.setOnClickListener(view -> {
            // The cast needs the FAB's drawable to be an AnimatedVectorDrawable; any other
            // drawable throws ClassCastException.
            animation = (AnimatedVectorDrawable) fab.getDrawable();
            animation.start();
            // The "id" extra must be a decimal string such as "42". A missing or non-numeric extra
            // makes parseInt throw NumberFormatException.
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
            // getLocation sends DEVICE_TOKEN, which getData sets only when its response arrives,
            // so getData sends it then.
            locationId = Integer.parseInt(getIntent().getStringExtra("id"));
            // getCurrentLocation runs at once and does not wait for getData's reply.
            getCurrentLocation();
        });


        contextView = findViewById(R.id.parent);

        // Without extras no load starts, so nothing ever hides the progress bar and the views keep
        // their layout text.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The id goes into AppConstant.DEVICE_ID as well as DeviceId, so both hold the device
            // opened last.
            AppConstant.DEVICE_ID = Integer.parseInt(getIntent().getStringExtra("id"));
            DeviceId = Integer.parseInt(getIntent().getStringExtra("id"));
            getData(Integer.parseInt(getIntent().getStringExtra("id")));
            locationId = DeviceId;
            getCurrentLocation();
        }

    }

    /**
     * Maps status to icon, colour and button text: 0 gives green unlock, 1 red lock, 3 finishes
     * the activity, and any other value, such as the initial 4, gives yellow pending. It then
     * refreshes the auto-lock button from AUTO_LOCK, even in the status 3 case.
     */
    private static void switchControl(Context context) {
        if (status == 0) {
            statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_round_lock_open_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.green));
            lock.setTextColor((ContextCompat.getColor(context, R.color.green)));
            lock.setText(R.string.unlock);
        } else if (status == 1) {
            statusIcon.setImageResource(R.drawable.ic_outline_lock_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.red));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_outline_lock_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.red));
            lock.setTextColor((ContextCompat.getColor(context, R.color.red)));
            lock.setText(R.string.lock);
        } else if (status == 3) {
            activity.finish();
        } else {
            statusIcon.setImageResource(R.drawable.ic_baseline_history_24);
            lock.setText(R.string.pending);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.yellow));
            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_baseline_history_24), null);
            lock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.yellow));
            lock.setTextColor((ContextCompat.getColor(context, R.color.yellow)));
        }
        autoEnable(AUTO_LOCK != 0, context);
    }

    /**
     * Only the right-hand drawable and its tint change. A true flag shows a green check icon;
     * false shows the do-not-disturb icon in red.
     */
    public static void autoEnable(boolean flag, Context context) {

        if (flag) {
            autoLock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_round_check_circle_outline_24), null);
            autoLock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.green));
        } else {
            autoLock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_outline_do_disturb_alt_24), null);
            autoLock.setCompoundDrawableTintList(ContextCompat.getColorStateList(context, R.color.red));
        }
    }

    /**
     * The token is read from the userDetail preferences on each call, so a missing token gives the
     * header "Bearer null". A null body counts as status 0, so an error reply or an empty body
     * leaves the screen untouched.
     */
    public static void getData(int id) {
        SharedPreferences pref = context.getSharedPreferences("userDetail", MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        // One Status reply carries the device detail, the EMI detail and the auto-lock flag.
        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(authHeader, id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1) {
                    // Set before setData, because the SIM 1 fallback text there reads CX_MOBILE.
                    // getEmiDetail() is not null-checked here. A success response without EMI
                    // detail throws before the screen is filled.
                    CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    setData(response.body().getDeviceDetail(), context);
                    AUTO_LOCK_AVAILABLE = response.body().getAutoLock();
                    // Clearing locationId before calling getLocation means only the first
                    // successful load after an open or refresh sends a location request. Later
                    // loads for the same id, and loads for any other id, send none.
                    if (id == locationId) {
                        locationId = 0;
                        getLocation();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                // Failures are only logged; the progress bar and the views stay as they were.
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Stores the detail in static fields first, then writes the view text, then applies the
     * status. This order lets switchControl see the new status and AUTO_LOCK.
     */
    private static void setData(DeviceDetail deviceDetail, Context context) {
        DEVICE_TOKEN = deviceDetail.getDeviceToken();
        DEVICE_NAME = deviceDetail.getDeviceName();
        AppConstant.DEVICE_NAME = deviceDetail.getDeviceName();
        status = deviceDetail.getDeviceStatus();
        AUTO_LOCK = deviceDetail.getAutoLockRemin();
        C_PHONE = deviceDetail.getLastMobile();
        IMEI = deviceDetail.getImei1();
        DEVICE_NUM = deviceDetail.getLastMobile();
        lastUpdated = deviceDetail.getUpdatedAt();
        // LockSettingFragment receives the id as text through its static field, not as an
        // argument.
        LockSettingFragment.deviceId = deviceDetail.getId().toString();

        if (deviceDetail.getLat() != null) {
            // When lat is null, LAT keeps the value of a lookup made on this screen, or null.
            LAT = (double) Float.valueOf(deviceDetail.getLat());
            LON = (double) Float.valueOf(deviceDetail.getLong());
        }

        deviceName.setText(deviceDetail.getDeviceName());
        // Label strings are prefixed to the raw values by string concatenation, so a null value
        // prints as the word null. imei2, sim1 and sim2 avoid this with their fallbacks.
        brand.setText(context.getString(R.string.by) + deviceDetail.getBrand());
        imei1.setText(context.getString(R.string.imei1) + deviceDetail.getImei1());

        if (deviceDetail.getImei2() != null) {
            imei2.setText(context.getString(R.string.imie2) + deviceDetail.getImei2());
        } else {
            imei2.setText(R.string.imei2not);
        }
        appVersion.setText(context.getString(R.string.installAppVersion) + deviceDetail.getApp_version());
        serialNo.setText(context.getString(R.string.serialNo) + deviceDetail.getSerialNo());
        // When the SIM 1 number is null, the customer mobile from the EMI detail stands in, with a
        // fixed "Sim 1 - " prefix instead of the string resource.
        sim1.setText(deviceDetail.getLastMobile() != null ? context.getString(R.string.sim1) + deviceDetail.getLastMobile() : "Sim 1 - " + CX_MOBILE);
        sim2.setText(deviceDetail.getLastMobile2() != null ? context.getString(R.string.sim2) + deviceDetail.getLastMobile2() : context.getString(R.string.sim2Not));
        version.setText(context.getString(R.string.osVersion) + deviceDetail.getOsVersion());
        lastConnected.setText(context.getString(R.string.lastConnected) + deviceDetail.getLastConnected());
        // Differing codes show both; for example, unlock 1234 and temp 5678 give "1234 or 5678".
        // Equal codes, including both null, show the unlock code alone.
        code.setText(!Objects.equals(deviceDetail.getUnlockCode(), deviceDetail.getTempCode()) ? deviceDetail.getUnlockCode() + " or " + deviceDetail.getTempCode() : deviceDetail.getUnlockCode());
        // switchControl runs after every view is filled; for status 3 it finishes the activity.
        switchControl(context);
        // A failed or non-success load never reaches this line, so the progress bar keeps showing.
        progressBar.setVisibility(View.GONE);
        if (firebaseDatabase == null) {
            firebaseDatabase = FirebaseDatabase.getInstance();
        }
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://device-rtdb.example/");
        DatabaseReference fdbRefer = firebaseDatabase.getReference(IMEI);


        // The brand is lower-cased and compared with fixed names, and two of the names share one
        // logo. A brand that matches none leaves the current image in place.
        if (deviceDetail.getBrand().toLowerCase().equals("xiaomi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("redmi")) {
            logo.setImageResource(R.drawable.ic_xiaomi_logo_2021);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("samsung")) {
            logo.setImageResource(R.drawable.ic_samsung_logo);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("oneplus")) {
            logo.setImageResource(R.drawable.ic_oneplus_2);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("realme")) {
            logo.setImageResource(R.drawable.ic_realme_1);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("tecno")) {
            logo.setImageResource(R.drawable.ic_techno);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("vivo")) {
            logo.setImageResource(R.drawable.ic_vivo_2);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("oppo")) {
            logo.setImageResource(R.drawable.ic_oppo_logo_2019);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("infinix")) {
            logo.setImageResource(R.drawable.ic_infinix);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("nokia")) {
            logo.setImageResource(R.drawable.ic_cib_nokia);
        }

        if (deviceDetail.getBrand().toLowerCase().equals("honor")) {
            logo.setImageResource(R.drawable.ic_huawei_honor_seeklogo_com);
        }

    }

    /**
     * Looks up the views into static fields and wires each button. The sheets it opens get no
     * arguments, except AppLockFragment, which receives IMEI.
     */
    private void bindView() {
        Button deviceSetting = findViewById(R.id.deviceSettings);
        Button deviceLocation = findViewById(R.id.deviceLocation);
        Button reminder = findViewById(R.id.sendReminder);
        Button removeDevice = findViewById(R.id.removedDevice);
        Button appLock = findViewById(R.id.appLock);
        autoLock = findViewById(R.id.autoLock);
        logo = findViewById(R.id.logo);
        MaterialButton offlineLock = findViewById(R.id.offlineLock);

        deviceName = findViewById(R.id.date);
        brand = findViewById(R.id.brand);
        imei1 = findViewById(R.id.imei1);
        imei2 = findViewById(R.id.imei2);
        appVersion = findViewById(R.id.textView22);
        serialNo = findViewById(R.id.serialNo);
        version = findViewById(R.id.version);
        sim1 = findViewById(R.id.sim1);
        sim2 = findViewById(R.id.sim2);
        lastConnected = findViewById(R.id.lastConnected);
        code = findViewById(R.id.emiPeriod);
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);


        deviceSetting.setOnClickListener(view -> {
            DeviceSettingSheet deviceSettingSheet = new DeviceSettingSheet();
            deviceSettingSheet.show(getSupportFragmentManager(), null);
        });

        appLock.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            // IMEI is copied at the moment of the tap, so before a load has finished the argument
            // is null.
            bundle.putString("imei", DeviceDetailActivity.IMEI);
            AppLockFragment appLockFragment = new AppLockFragment();
            appLockFragment.setArguments(bundle);
            appLockFragment.show(getSupportFragmentManager(), null);

        });


        lock.setOnClickListener(view -> {
            LockSheet lockSheet = new LockSheet();
            lockSheet.show(getSupportFragmentManager(), null);
        });

        autoLock.setOnClickListener(view -> {
            AutoLockFragment autoLockFragment = new AutoLockFragment();
            autoLockFragment.show(getSupportFragmentManager(), null);
        });

        offlineLock.setOnClickListener(view -> {
            OfflineLockFragment offlineLockFragment = new OfflineLockFragment();
            offlineLockFragment.show(getSupportFragmentManager(), null);
        });

        // Use the known coordinates if present, otherwise read them from Firebase first
        deviceLocation.setOnClickListener(view -> {
            // Until setData has set IMEI there is no key to read the location under.
            if (IMEI == null) {
                Toast.makeText(DeviceDetailActivity.this, "Location not available", Toast.LENGTH_SHORT).show();
                return;
            }
            FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance("https://device-rtdb.example/");
            DatabaseReference fdbRefer = firebaseDatabase.getReference(IMEI);
            // A position from the detail or from an earlier read opens the sheet at once.
            // Otherwise one database read is made, and a missing node shows the toast.
            if (LAT != null) {
                DeviceLocationSheet deviceLocationSheet = new DeviceLocationSheet();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The sheet is added over android.R.id.content and pushed on the back stack, so
                // Back removes the sheet rather than closing the screen.
                fragmentTransaction.add(android.R.id.content, deviceLocationSheet).addToBackStack(null).commit();
            } else {
                fdbRefer.get().addOnSuccessListener(dataSnapshot -> {
                    Location location = dataSnapshot.getValue(Location.class);
                    if (location == null) {
                        Toast.makeText(DeviceDetailActivity.this, "Location not available", Toast.LENGTH_SHORT).show();
                    } else {
                        // LAT and LON are stored before the sheet is added and stay set, so the
                        // next tap skips the database read.
                        LAT = location.getLatitude();
                        LON = location.getLongitude();
                        DeviceLocationSheet deviceLocationSheet = new DeviceLocationSheet();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        fragmentTransaction.add(android.R.id.content, deviceLocationSheet).addToBackStack(null).commit();
                    }
                });
            }

        });


        reminder.setOnClickListener(view -> {
            SendMessageSheet sendMessageSheet = new SendMessageSheet();
            sendMessageSheet.show(getSupportFragmentManager(), null);
        });

        // Removal always goes through the confirmation dialog first.
        removeDevice.setOnClickListener(view -> removeDialog());
    }


    /**
     * Sends the device token to ask the server for a location update. It is called only from
     * getData, after setData has set DEVICE_TOKEN.
     */
    private static void getLocation() {
        SharedPreferences pref = context.getSharedPreferences("userDetail", MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_location(authHeader, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
            }
        });

    }


    /**
     * Asks the server to notify the device. The progress bar is hidden when the status is 1 or the
     * request fails. On any other status it stays visible.
     */
    public static void sendReminder() {
        progressBar.setVisibility(View.VISIBLE);
        // Uses the static pref from onCreate, whereas getData reads preferences through context on
        // each call; both use the userDetail file.
        String authHeader = "Bearer " + pref.getString("token", null);
        // DEVICE_TOKEN is whatever the last successful load stored, and null before any load.
        Call<Status> call = RetrofitClint.getInstance().getApi().sendReminder(authHeader, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1) {
                    progressBar.setVisibility(View.GONE);
                    snakeBar(context.getString(R.string.notificationSendSuccessfully));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows msg on the root ConstraintLayout for LENGTH_LONG. The OK action does nothing beyond
     * dismissing the snackbar.
     */
    public static void snakeBar(String msg) {
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG).setAction(R.string.ok, view -> {
        }).show();
    }

    /**
     * The neutral button only dismisses the dialog; only the positive button starts removeDevice.
     */
    void removeDialog() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(R.string.re)
                .setMessage(R.string.removeText)
                .setNeutralButton(R.string.no, (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton(R.string.remove, (dialogInterface, i) -> removeDevice())
                .show();
    }


    /**
     * Every reply hides the progress bar first. Any status other than 1, including an empty body
     * counted as 0, shows the EMI message.
     */
    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences pref = getSharedPreferences("userDetail", MODE_PRIVATE);
        String authHeader = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().remove_device(authHeader, DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NonNull Call<Status> call, @NonNull Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                if (status == 1) {
                    // Status 1 only reports that the command was sent; the screen is not reloaded.
                    snakeBar(getString(R.string.sendCommand));
                } else {
                    snakeBar("You can not remove this device because customer EMI not final.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Status> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds a dialog whose custom view is a padded layout holding one checkbox.
     * setCancelable(false) stops Back and outside taps from closing it, so only its buttons
     * dismiss it.
     */
    void autoLockReminder() {
        MaterialCheckBox input = new MaterialCheckBox(this);

        LinearLayout linearLayout = new LinearLayout(this);

        input.setText("Apply all devices");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        lp.gravity = Gravity.CENTER;
        linearLayout.addView(input);
        // Padding is in raw pixels, so its width on screen varies with display density.
        linearLayout.setPadding(60, 0, 60, 0);
        input.setLayoutParams(lp);
        if (!input.isChecked()) {
            allDevice = null;
        } else {
            allDevice = "on";
        }
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_round_auto_mode_24)
                .setTitle("Auto Lock")
                .setCancelable(false)
                .setView(linearLayout)
                .setMessage("If you enable the auto lock system, the device will be auto locked on EMI time. and daily send reminders 5 days before the EMI date")
                .setNeutralButton("cancel", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("Enable", (dialogInterface, i) -> {
                }).show();
    }


    /**
     * Goes ahead if either fine or coarse location permission is held. With neither, it asks for
     * fine location only, with request code 44, and returns. Otherwise it reads the last known
     * fix, which may be null, and only a non-null fix replaces latLng.
     */
    public static void getCurrentLocation() {
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls this method again when
            // the permission is granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 44);
            return;
        }
        // getLastLocation returns a cached fix and does not ask for a new one.
        Task<android.location.Location> task = client.getLastLocation();
        task.addOnSuccessListener(location -> {
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 44) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation();
            }
        }
    }

}
