/*
 * Shows one enrolled device's details and sends remote commands for it through Retrofit calls,
 * each authorised with a bearer token read from the "userDetail" preferences. onCreate binds views
 * and click handlers first. Then getData fetches the record for the intent's "id" extra, and
 * setData copies it into fields that the handlers, sheets and static helpers read later. Many of
 * those fields are static, so they outlive this instance and hold the previous device's values or
 * their defaults until the fetch answers. Locating a device chains requestLocation, a three-second
 * timer, checkGps, a dialog and viewMap.
 */
package com.ralsarix.emishield;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralsarix.emishield.api.ManagementClint;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.bottomLayout.ActionFragment;
import com.ralsarix.emishield.bottomLayout.ConnectFragment;
import com.ralsarix.emishield.bottomLayout.CustomerSheet;
import com.ralsarix.emishield.bottomLayout.ZteDeviceLocationSheet;
import com.ralsarix.emishield.bottomLayout.ZteLockSheet;
import com.ralsarix.emishield.bottomLayout.ZteSendMessageSheet;
import com.ralsarix.emishield.customer.AgreementActivity;
import com.ralsarix.emishield.fragment.setting.ZteDisplayMessageFragment;
import com.ralsarix.emishield.model.AdditionalInfo;
import com.ralsarix.emishield.model.DeviceDetail;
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

public class ZteDeviceDetailActivity extends AppCompatActivity {

    /**
     * Static, so it is shared across instances. setData sets it from imei1, and it is passed to
     * the action, lock and reminder sheets and used by checkGps and removeDevice.
     */
    public static String IMEI;

    private TextView deviceName,brand,appVersion;
    private static LayoutInflater mLayoutInflater;
    private  Button info,sim1,sim2,
            manufacture,model,hardware,
            baseband,api,ram,
            rom,newVersion,imei1,mac,
            serialNo,version,
            report,time,posture,
            tokenData;
    Button removeDevice;
    private MaterialButton state;
    public static Button lastConnected;
    public static String unlockCode;
    public static String lastUpdated;
    /**
     * Device status from the record, read by the remove button and by switchControl. The default 4
     * matches none of switchControl's cases (0, 1, 3), so until data arrives a remove tap opens
     * removeDialog.
     */
    public static  int status=4;
    public static LatLng latLng;
    /**
     * Parsed from the record's lat and long text in setData, and null when absent. viewMap reads
     * them; the GPS check does not refresh them.
     */
    public static Double LAT;
    public static Double LON;

    /**
     * Static, like statusIcon and contextView, so the static switchControl and snakeBar can reach
     * them. They point at the views of the most recently created instance.
     */
    static MaterialButton lock;

    /**
     * Null until setData runs, so the action, lock and info handlers pass null if tapped before
     * the record loads.
     */
    private String DEVICE_ID;
    public static String DEVICE_TOKEN;
    public static String DEVICE_NAME;
    public static int ID;
    public static int cx_id;

    private static ImageView statusIcon;
    private ImageView logo,photo;

    private ProgressBar progressBar,pb,stateProgress;

    private FloatingActionButton fab;
    private AnimatedVectorDrawable animation;
    private LinearLayout extraText,ly;

    private ImageView imageView;
    /**
     * True means the next info tap shows the extra panel and loads it. toggleTextExpansion flips
     * it after each tap.
     */
    private boolean isExpanded = true;
    static ConstraintLayout contextView;

    /**
     * Customer mobile from the EMI detail. It is also the fallback number for the sim buttons when
     * the device reports none.
     */
    private String CX_MOBILE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zte_device_detail);
        mLayoutInflater = this.getLayoutInflater();

        bindView();
        // The "id" extra arrives as text, and Integer.parseInt throws NumberFormatException if it
        // is missing or not a whole number. bindView must run first because getData's callbacks
        // write into the views it finds.
        getData(Integer.parseInt(getIntent().getStringExtra("id")));

    }

    /**
     * Handlers attached here read fields such as DEVICE_ID, IMEI and DEVICE_TOKEN when tapped, not
     * when attached, so they see whatever setData stored last.
     */
    private void bindView() {
        removeDevice = findViewById(R.id.removedDevice);

        Button msg = findViewById(R.id.msg);
        logo = findViewById(R.id.logo);
        state = findViewById(R.id.state);
        photo = findViewById(R.id.imageView6);
        posture = findViewById(R.id.devicePosture);
        time = findViewById(R.id.enrollTime);
        report = findViewById(R.id.report);
        mac = findViewById(R.id.mac);
        baseband = findViewById(R.id.baseband);
        stateProgress = findViewById(R.id.stateProgress);
        tokenData = findViewById(R.id.token);
        ly = findViewById(R.id.ly);
        manufacture = findViewById(R.id.manufacture);
        model = findViewById(R.id.model);
        hardware = findViewById(R.id.hardware);
        ram = findViewById(R.id.ram);
        rom = findViewById(R.id.rom);
        api = findViewById(R.id.api);
        newVersion = findViewById(R.id.newVersion);
        Button back = findViewById(R.id.back);
        Button reminder = findViewById(R.id.sendReminder);
        Button emi = findViewById(R.id.emiDetails);
        Button cx = findViewById(R.id.cxDetails);
        Button connect = findViewById(R.id.connect);
        Button deviceLocation = findViewById(R.id.deviceLocation);
        Button locationRequest = findViewById(R.id.locationRequest);
        Button agreement = findViewById(R.id.agreement);
        Button action = findViewById(R.id.action);
        info = findViewById(R.id.info);
        imageView = findViewById(R.id.imageView33);
        extraText = findViewById(R.id.extraText);
        pb = findViewById(R.id.progressBar39);
        fab = findViewById(R.id.fab3);

        info.setOnClickListener((view)->{
            toggleTextExpansion();
        });

        // The fab drawable must be an AnimatedVectorDrawable or the cast throws. The button is
        // disabled so the refresh cannot be sent twice, and it is enabled again when recreate
        // builds a fresh screen or the refresh fails.
        fab.setOnClickListener(view -> {
            animation = (AnimatedVectorDrawable) fab.getDrawable();
            animation.start();
            fab.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            // Parses the same "id" extra that onCreate used, so the refresh targets the device on
            // screen.
            getNumber(Integer.parseInt(getIntent().getStringExtra("id")));
        });



        action.setOnClickListener(v -> {
            ActionFragment actionFragment = new ActionFragment(DEVICE_ID,IMEI);
            actionFragment.show(getSupportFragmentManager(),null);
        });

        agreement.setOnClickListener(v -> {
            openPdf(cx_id);
        });

        deviceName = findViewById(R.id.date);
        brand = findViewById(R.id.brand);
        imei1 = findViewById(R.id.imei1);
        serialNo = findViewById(R.id.serialNo);
        version = findViewById(R.id.version);
        lastConnected = findViewById(R.id.lastConnected);
        lock = findViewById(R.id.lockDevice);
        statusIcon = findViewById(R.id.statusIcon);
        sim1 = findViewById(R.id.sim1);
        sim2 = findViewById(R.id.sim2);
        contextView =findViewById(R.id.parent);
        // Assigned after the fab and lock handlers that use it. This works because those handlers
        // only read the field when tapped.
        progressBar = findViewById(R.id.progressBar13);

        back.setOnClickListener(view -> onBackPressed());

        // The location-request and device-location buttons both start the same requestLocation
        // chain.
        locationRequest.setOnClickListener(v -> requestLocation());

        lock.setOnClickListener(view -> {
            ZteLockSheet lockSheet = new ZteLockSheet(DEVICE_ID,this,IMEI,progressBar,this);
            lockSheet.show(getSupportFragmentManager(),null);
        });

      msg.setOnClickListener(v -> {
          ZteDisplayMessageFragment zteDisplayMessageFragment= new ZteDisplayMessageFragment(ID,DEVICE_TOKEN);
          zteDisplayMessageFragment.show(getSupportFragmentManager(),null);
      });

        connect.setOnClickListener(v -> {
            ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
            connectFragment.show(getSupportFragmentManager(),null);
        });
        reminder.setOnClickListener(view -> {
            ZteSendMessageSheet sendMessageSheet = new ZteSendMessageSheet(DEVICE_TOKEN,this,IMEI,progressBar,this);
            sendMessageSheet.show(getSupportFragmentManager(),null);
        });

        emi.setOnClickListener(view -> {
            EmiDetailFragment sendMessageSheet = new EmiDetailFragment(cx_id);
            sendMessageSheet.show(getSupportFragmentManager(),null);
        });

        cx.setOnClickListener(view -> {
            // CustomerSheet gets the literal 1 and the static record id ID, which holds the
            // previous device's id, or 0, until setData runs.
            CustomerSheet userInfoSheet = new CustomerSheet(1,ID);
            userInfoSheet.show(getSupportFragmentManager(),null);
        });

        deviceLocation.setOnClickListener(view -> requestLocation());

        removeDevice.setOnClickListener(view -> {
            // While status is 1 (the locked case in switchControl), removal is refused with a
            // notice, and every other status goes to the confirmation dialog. For status 3,
            // setData replaces this whole listener with the delete dialog.
            if (status==1){
                remeber();
            }else {
                removeDialog();
            }
        });




    }

    /**
     * Notice-only dialog. Its single button just dismisses it, so no request is sent.
     */
    private void remeber() {
        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Remove Device")
                .setMessage("If You want to remove device first you need not unlock device!")
                .setPositiveButton("Okay", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).show();


    }

    /**
     * Expanding also fires getInfo, so each expansion reloads the extra details from the server.
     * Collapsing only hides the views.
     */
    private void toggleTextExpansion() {
        if (isExpanded) {
            getInfo(DEVICE_ID);
           extraText.setVisibility(View.VISIBLE);
           ly.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.round_keyboard_arrow_right_24);
        } else {
            ly.setVisibility(View.GONE);
            extraText.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.round_keyboard_arrow_right_24);
        }
        isExpanded = !isExpanded;
    }

    private void getInfo(String device_id) {
        Call<AdditionalInfo> call = RetrofitClint.getInstance().getApi().get_d("YOUR_API_KEY",device_id);
        call.enqueue(new Callback<AdditionalInfo>() {
            @Override
            public void onResponse(Call<AdditionalInfo> call, Response<AdditionalInfo> response) {
                if (response.isSuccessful()){
                    // The server's "ACTIVE" state is shown as "Applications Lock - Deactivated",
                    // and any other state as Activated. changeState reads this exact text to
                    // decide what to request, so the strings in both methods must change together.
                    // getState must not be null here.
                    if(response.body().getState().equals("ACTIVE")){
                        state.setText("Applications Lock - Deactivated");
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    }else {
                        state.setText("Applications Lock - Activated");
                        state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                    }

                    // Reattached on every successful load, replacing the previous listener. It
                    // reads the label at tap time, not the state at load time.
                    state.setOnClickListener(v -> {
                        changeState(device_id, state.getText().toString());

                    });

                    // Each getter chain below assumes the body and its nested security, network,
                    // hardware and memory objects are non-null.
                    posture.setText(String.format("Device Posture - %s", response.body().getSecurityPosture().getDevicePosture()));
                    time.setText(String.format("Enrollment Time - %s", formatDate(response.body().getEnrollmentTime())));
                    report.setText(String.format("Last Status Report - %s", formatDate(response.body().getLastStatusReportTime())));
                    mac.setText(String.format("WifiMacAddress - %s", response.body().getNetworkInfo().getWifiMacAddress()));
                    manufacture.setText(String.format("Manufacture - %s", response.body().getHardwareInfo().getManufacturer()));
                    model.setText(String.format("Model - %s", response.body().getHardwareInfo().getModel()));
                    hardware.setText(String.format("Hardware - %s", response.body().getHardwareInfo().getHardware()));
                    baseband.setText(String.format("Baseband - %s", response.body().getHardwareInfo().getDeviceBasebandVersion()));
                    tokenData.setText(String.format("Server - %s", response.body().getEnrollmentTokenData()));
                    newVersion.setText("Application Version - Updated");
                    api.setText(String.format("API Level - %s", response.body().getApiLevel()));

                    // pb is hidden only on this success path.
                    pb.setVisibility(View.GONE);

                    // Sizes arrive as text and are parsed as double, so a value with a fraction or
                    // an exponent still reads. The cast to long drops any fraction.
                    long ramBytes = (long) Double.parseDouble(response.body().getMemoryInfo().getTotalRam());
                    long storageBytes = (long) Double.parseDouble(response.body().getMemoryInfo().getTotalInternalStorage());


                    // byte counts converted to whole GB
                    double totalRamInGb = (int) (ramBytes / (1024 * 1024 * 1024));
                    // Shifting right by 30 divides by 1024³ and floors, e.g. 68719476736 bytes >>
                    // 30 = 64.
                    long totalStorageInGb = (storageBytes >> 30);

                    // totalRamInGb holds a whole number in a double, so it prints with a decimal.
                    // 4294967296 bytes / 1073741824 = 4, shown as "RAM - 4.0 GB". A byte count
                    // worth 3.9 GB floors to 3.0.
                    ram.setText(String.format("RAM - %s GB", totalRamInGb));
                    rom.setText(String.format("Internal Storage - %s GB", totalStorageInGb));
                }else {
                    // Runs the toggle logic again. Because toggleTextExpansion already flipped
                    // isExpanded to false, this normally takes the else branch: it hides the panel
                    // and sets isExpanded back to true, so the next tap retries.
                    if (isExpanded) {
                        getInfo(DEVICE_ID);
                        extraText.setVisibility(View.VISIBLE);
                        ly.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.drawable.round_keyboard_arrow_right_24);
                    } else {
                        ly.setVisibility(View.GONE);
                        extraText.setVisibility(View.GONE);
                        imageView.setImageResource(R.drawable.round_keyboard_arrow_right_24);
                    }
                    isExpanded = !isExpanded;
                }
            }

            @Override
            public void onFailure(Call<AdditionalInfo> call, Throwable t) {
             // A failed call only logs, leaving pb, the panel and the labels as they are.
             Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
            }
        });
    }

    /**
     * Disables the button and shows stateProgress while the request runs. Each of the three
     * outcomes below undoes both.
     */
    private void changeState(String device_id,String label) {
        state.setEnabled(false);
        stateProgress.setVisibility(View.VISIBLE);
        String requestedState;
        // The request is the opposite of what the label shows. The label "Deactivated" (server
        // ACTIVE) asks for DISABLED, and any other label asks for ACTIVE.
        if (label.equals("Applications Lock - Deactivated")){
            requestedState = "DISABLED";
        }else {
            requestedState = "ACTIVE";
        }
        Call<Status> call = ManagementClint.getInstance().getApi().state("YOUR_API_KEY",device_id,requestedState);
     call.enqueue(new Callback<Status>() {
         @Override
         public void onResponse(Call<Status> call, Response<Status> response) {
             // Only a body code of 200 changes the label. Any other answer, including an error
             // with no body, hides the spinner and re-enables the button as it was.
             if (response.body() != null && response.body().getCode() == 200){
                 stateProgress.setVisibility(View.GONE);
                 state.setEnabled(true);
                 // On success the label follows the requested state with the same mapping getInfo
                 // uses, so ACTIVE shows as Deactivated.
                 if (requestedState.equals("ACTIVE")){
                     state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                     state.setText("Applications Lock - Deactivated");
                     Toast.makeText(ZteDeviceDetailActivity.this, "Deactivated", Toast.LENGTH_SHORT).show();
                 }else {
                     state.setText("Applications Lock - Activated");
                     state.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.red)));
                     Toast.makeText(ZteDeviceDetailActivity.this, "Activated", Toast.LENGTH_SHORT).show();

                 }
             } else {
                 stateProgress.setVisibility(View.GONE);
                 state.setEnabled(true);
                 snakeBar("Something Wrong");
             }
         }

         @Override
         public void onFailure(Call<Status> call, Throwable t) {
             stateProgress.setVisibility(View.GONE);
             state.setEnabled(true);
             Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
         }
     });
    }

    private void getNumber(int id) {
        SharedPreferences preferences = getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        // getString returns null when no token is stored, and the concatenation then yields
        // "Bearer null". The other requests build their header the same way.
        String token = preferences.getString("token", null);
        String bearerToken = "Bearer " + token;

        Call<Status> call = RetrofitClint.getInstance().getApi().refresh(bearerToken,id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // A null body counts as code 0. Only code 1 calls recreate, which runs onCreate
                // again and reloads the details with the same intent; any other code gives the
                // button back.
                int code = response.body() != null ? response.body().getCode():0;
                if (code ==1){
                    recreate();
                } else {
                    progressBar.setVisibility(View.GONE);
                    fab.setEnabled(true);
                    snakeBar("Something Wrong");
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {

                Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                fab.setEnabled(true);
                Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows progressBar, then asks the server to reach the device by DEVICE_TOKEN. Only status 1
     * continues the chain; any other status leaves progressBar showing and does nothing else.
     */
    private void requestLocation() {

        SharedPreferences preferences = getSharedPreferences("userDetail",MODE_PRIVATE);

        progressBar.setVisibility(View.VISIBLE);
        String token = "Bearer " + preferences.getString("token",null);
        Call<Status> call = RetrofitClint.getInstance().getApi().get_zte_location(token,DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                // This local status shadows the static status field, so the device status stays
                // untouched.
                int status = response.body() != null ? response.body().getStatus() : 0;

                if(status==1){

                    snakeBar("Connecting...");
                    setTimer();
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                    Log.d("ERROR",String.valueOf(t.getLocalizedMessage()));
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void setTimer() {
        progressBar.setVisibility(View.VISIBLE);

        // 3000 ms in total with ticks every 1000 ms. onTick is empty, so only onFinish matters,
        // and it calls checkGps once, about three seconds after the request was accepted.
        CountDownTimer countDownTimer = new CountDownTimer(3000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                checkGps();
            }
        };

        countDownTimer.start();
    }



    /**
     * Queries by IMEI, while requestLocation used DEVICE_TOKEN. A null body counts as GPS
     * disabled. Either way the dialog opens and still offers View Map.
     */
    private void checkGps() {

        SharedPreferences preferences = getSharedPreferences("userDetail",MODE_PRIVATE);
        String token = "Bearer " + preferences.getString("token",null);


        Call<Status> call = RetrofitClint.getInstance().getApi().getGps(token,IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                boolean isGpsEnabled = false;

                if(response.body() !=null){
                    isGpsEnabled = response.body().getCode()==1;

                }

                String text;

                if(isGpsEnabled){
                    text = "Customer Device GPS is enabled, and you can see the current location of the device.";
                }else {
                    text = "Customer Device GPS is disabled, and you can't see the current location of the device.";
                }

                locationDialog(text,isGpsEnabled);
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * isEnable only picks the title. Both versions keep the View Map button, and viewMap decides
     * from LAT whether there is anything to show.
     */
    void locationDialog(String text, Boolean isEnable){

        String title;

        if(isEnable){
            title = "GPS is Enable";


        }else {
            title = "GPS is Disable";

        }

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_online_prediction_24)
                .setTitle(title)
                .setMessage(text)

                .setNeutralButton("Cancel", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton("View Map", (dialogInterface, i) -> {
                    viewMap();

                }).show();
    }

    private void viewMap() {

        // putDouble unboxes LON as well, so LON must be non-null whenever LAT is.
        if (LAT != null) {
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", LAT);
                bundle.putDouble("lon",LON);

                ZteDeviceLocationSheet deviceLocationSheet = new ZteDeviceLocationSheet();
                deviceLocationSheet.setArguments(bundle);

            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The sheet is added over android.R.id.content and put on the back stack, so Back
            // removes it before leaving the activity.
            transaction.add(android.R.id.content, deviceLocationSheet).addToBackStack(null).commit();

        }else {
            snakeBar("Location not available!");
        }
    }

    /**
     * The positive button runs removeDevice; the neutral one only dismisses.
     */
    void removeDialog(){

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle(getString(R.string.re))
                .setMessage(getString(R.string.removeText))
                .setNeutralButton("no", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton(R.string.remove, (dialogInterface, i) -> removeDevice()).show();

    }

    /**
     * Used instead of removeDialog once setData sees status 3. Confirming passes both IMEIs
     * captured at load time to deletedevice.
     */
    void deleteDialog(String im1,String im2){

        new MaterialAlertDialogBuilder(this)
                .setIcon(R.drawable.ic_baseline_delete_forever_24)
                .setTitle("Delete Device")
                .setMessage(getString(R.string.removeText))
                .setNeutralButton("no", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .setPositiveButton("Delete Device", (dialogInterface, i) -> deletedevice(im1,im2)).show();

    }


    /**
     * Static, so callbacks and other classes can post messages. It anchors to the static
     * contextView, so bindView must have run, and the message shows on the most recently bound
     * screen.
     */
    public static void snakeBar(String msg){
        Snackbar.make(contextView, msg, Snackbar.LENGTH_LONG)
                .setAction(R.string.ok, view -> {

                }).show();
    }

    /**
     * Static so sheets can call it. The activity is passed in to reach its progress bar, which is
     * hidden when the status is 1 or the request fails.
     */
    public static void sendReminder(Context context,ZteDeviceDetailActivity activity) {
        // Reaches the activity's private progressBar, which the language allows because this
        // static method belongs to the same class.
        activity.progressBar.setVisibility(View.VISIBLE);
        SharedPreferences preferences = context.getSharedPreferences("userDetail",MODE_PRIVATE);
        String token = "Bearer " + preferences.getString("token",null);


        // Uses the static DEVICE_TOKEN, so it targets whichever device setData loaded last.
        Call<Status> call = RetrofitClint.getInstance().getApi().send_reminder_zte(token,DEVICE_TOKEN);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus():0;


                if (status ==1){
                    activity.progressBar.setVisibility(View.GONE);
                    snakeBar(context.getString(R.string.notificationSendSuccessfully));
                }

            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                activity.progressBar.setVisibility(View.GONE);
                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the policy removal for DEVICE_ID and IMEI. Code 200 restarts this screen. Another code
     * shows an error. A null body only hides progressBar.
     */
    private void removeDevice() {
        progressBar.setVisibility(View.VISIBLE);
        SharedPreferences preferences = getSharedPreferences("userDetail", MODE_PRIVATE);

        String token = "Bearer " + preferences.getString("token", null);

        Call<Status> call = RetrofitClint.getInstance().getApi().removePolicy(token,DEVICE_ID,IMEI);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                progressBar.setVisibility(View.GONE);
                if(response.body()!=null){
                    int code = response.body().getCode();
                        if(code==200){

                            ZteDeviceDetailActivity.snakeBar(getString(R.string.sendCommand));
                            Intent intent = getIntent();
                            // finish followed by startActivity with the old intent rebuilds the
                            // screen. The "id" extra inside that intent fetches the same device
                            // again.
                            finish();
                            startActivity(intent);
                        }else {
                            snakeBar("Something Wrong");
                        }

                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Only status 1 fills the screen. Any other status leaves progressBar and the fields as they
     * are; only a network failure hides progressBar and shows a toast.
     */
    private void getData(int id) {
        SharedPreferences preferences = getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + preferences.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().getDeviceDetail(token,id);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(Call<Status> call, Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;

                if (status == 1) {
                    // cx_id and CX_MOBILE are set before setData, which uses CX_MOBILE as the sim
                    // 1 fallback text. AppConstant.CX_MOBILE shares the number app-wide.
                    cx_id = response.body().getEmiDetail().getId();
                    AppConstant.CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    CX_MOBILE = response.body().getEmiDetail().getCxMobile();
                    setData(response.body().getDeviceDetail(),ZteDeviceDetailActivity.this);
                }
            }

            @Override
            public void onFailure(Call<Status> call, Throwable t) {
                Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ZteDeviceDetailActivity.this, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void simText(String text) {

        sim1.setText(String.format("Sim 1 - %s", text));

    }

    /**
     * Copies the record into fields first, then fills the views, then swaps in click handlers that
     * depend on the record.
     */
    private void setData(DeviceDetail deviceDetail, Context context) {

        unlockCode = deviceDetail.getUnlockCode();
        ID = deviceDetail.getId();

        DEVICE_TOKEN = deviceDetail.getDeviceToken();
        DEVICE_NAME = deviceDetail.getDeviceName();
        DEVICE_ID = deviceDetail.getDeviceId();
        AppConstant.DEVICE_NAME = deviceDetail.getDeviceName();

        status = deviceDetail.getDeviceStatus();
         IMEI = deviceDetail.getImei1();
        lastUpdated = deviceDetail.getUpdatedAt();
        // Lat and long arrive as text. Double.valueOf throws NumberFormatException on text that is
        // not a number, and absent values become null, which viewMap treats as no location.
        LAT = deviceDetail.getLat() != null ? Double.valueOf(deviceDetail.getLat()) : null;
        LON = deviceDetail.getLong() != null ? Double.valueOf(deviceDetail.getLong()) : null;


        deviceName.setText(deviceDetail.getDeviceName());
        brand.setText(context.getString(R.string.by) + deviceDetail.getBrand());
        imei1.setText(context.getString(R.string.imei1) + deviceDetail.getImei1());
        serialNo.setText(context.getString(R.string.serialNo) + deviceDetail.getSerialNo());
        version.setText(context.getString(R.string.osVersion) + deviceDetail.getOsVersion());
        try {

            // java.time arrives in API 26 (O), so below it the label stays unset. A null or
            // non-ISO date makes formatDate throw, and the catch falls back to the raw string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                lastConnected.setText(context.getString(R.string.lastConnected) + formatDate(deviceDetail.getLastConnected()));
            }
        }catch (Exception e){
            lastConnected.setText(context.getString(R.string.lastConnected) + deviceDetail.getLastConnected());
        }

        // Each sim handler captures this deviceDetail, so it keeps using this record until setData
        // runs again.
        sim1.setOnClickListener(v -> {

            if ((deviceDetail.getLastMobile()!=null)) {
                // Keeps only the digits before handing the number to ConnectFragment, e.g. "+1
                // 555-0100" becomes "15550100".
                String phoneNumber = deviceDetail.getLastMobile().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(),null);
            }else {
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(),null);
            }
        });

        sim2.setOnClickListener(v -> {
            if ((deviceDetail.getLastMobile2()!=null)) {
                String phoneNumber = deviceDetail.getLastMobile2().replaceAll("[^0-9]", "");
                ConnectFragment connectFragment = new ConnectFragment(phoneNumber);
                connectFragment.show(getSupportFragmentManager(),null);
            }else {
                ConnectFragment connectFragment = new ConnectFragment(CX_MOBILE);
                connectFragment.show(getSupportFragmentManager(),null);
            }
        });

        // Applies the lock visuals for the status just stored. switchControl is public and static,
        // so it can be called without an instance.
        switchControl(context,status);
        // Without a reported number, sim 1 falls back to the customer mobile and sim 2 to a fixed
        // "not Inserted" label.
        sim1.setText(deviceDetail.getLastMobile() != null ? context.getString(R.string.sim1) + deviceDetail.getLastMobile() : "Sim 1 - "+CX_MOBILE);
        sim2.setText(deviceDetail.getLastMobile2() != null ? context.getString(R.string.sim2) + deviceDetail.getLastMobile2() : "Sim 2 - not Inserted");

        progressBar.setVisibility(View.GONE);

        // Status 3 swaps removal for deletion. The label and listener change here, after bindView
        // set the first listener, and switchControl has already disabled the lock button.
        if (deviceDetail.getDeviceStatus()==3){
            removeDevice.setText("Delete Device");
            removeDevice.setOnClickListener(v -> deleteDialog(deviceDetail.getImei1(),deviceDetail.getImei2()));
        }
        // Each brand check stands alone and compares case-insensitively. xiaomi and redmi share
        // one logo, and an unlisted brand leaves the logo unchanged. getBrand must not be null.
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
     * Parses an ISO-8601 UTC instant with Instant.parse, shifts it to the phone's time zone, and
     * prints 12-hour time with an AM/PM marker, then day-month-year. Other text throws
     * DateTimeParseException.
     */
    private String formatDate(String lastConnected) {
        Instant instant = Instant.parse(lastConnected);
        LocalDateTime localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("hh:mma dd-MM-yyyy");
        return localDateTime.format(formatter);
    }

    /**
     * Deletes by both IMEIs plus AppConstant.CUSTOMERID. Status 1 shows a toast and closes this
     * screen. Other statuses do nothing, and a failure only logs and hides progressBar.
     */
    private void deletedevice(String im1,String im2) {
    progressBar.setVisibility(View.VISIBLE);

        SharedPreferences preferences = getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + preferences.getString("token", null);

      Call<Status> call = RetrofitClint.getInstance().getApi().deleteDevice(token,im1,im2,AppConstant.CUSTOMERID);

      call.enqueue(new Callback<Status>() {
          @Override
          public void onResponse(Call<Status> call, Response<Status> response) {
              int status = response.body() != null ? response.body().getStatus() : 0;

              if (status==1){
                  progressBar.setVisibility(View.VISIBLE);
                  Toast.makeText(ZteDeviceDetailActivity.this, "Device Deleted Successfully", Toast.LENGTH_SHORT).show();
                  finish();
              }
          }

          @Override
          public void onFailure(Call<Status> call, Throwable t) {
              Log.d("DEVICE",String.valueOf(t.getLocalizedMessage()));
              progressBar.setVisibility(View.GONE);

          }
      });


    }


    /**
     * Paints statusIcon and the lock button. 0 gives an open green lock labelled "unlock", 1 a
     * closed red lock with the lock string, 3 disables the button, and any other value changes
     * nothing.
     */
    public static void switchControl(Context context,int status ) {
        if (status == 0) {
            statusIcon.setImageResource(R.drawable.ic_round_lock_open_24);
            statusIcon.setColorFilter(ContextCompat.getColor(context, R.color.green));

            lock.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.ic_round_lock_open_24), null);
            // Compound-drawable tinting needs API 23 (M). Older devices keep the drawable's own
            // colour while the text still turns green.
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

        }else if (status == 3){
            lock.setEnabled(false);
        }
    }


    /**
     * Starts AgreementActivity with an intent that carries no extras.
     */
    private void openPdf(int cx_id) {
        startActivity(new Intent(this, AgreementActivity.class));
    }
}
