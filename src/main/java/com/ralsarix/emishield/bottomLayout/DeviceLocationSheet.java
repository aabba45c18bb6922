package com.ralsarix.emishield.bottomLayout;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ralsarix.emishield.DeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Location;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialog that shows the device on a map. Turning the switch on asks the server to start the
 * device's location service and follows the Firebase node named by DeviceDetailActivity.IMEI.
 * Turning it off stops the service and returns to the last known position from
 * DeviceDetailActivity.
 */
public class DeviceLocationSheet extends DialogFragment implements OnMapReadyCallback {

    private MapView mMapView;
    GoogleMap map;
    private Marker marker;
    private SwitchMaterial mode;
    private ValueEventListener valueEventListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.device_location_layout, container, false);
        mMapView = v.findViewById(R.id.mapView);
        mode = v.findViewById(R.id.switch3);

        // Order matters. The service is asked to start first, then the listener is registered,
        // then the marker is redrawn. The off branch removes the listener reference that getdata()
        // stored.
        mode.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                locationService(true);
                getdata();
                liveMode();
            } else {
                locationService(false);
                databaseReference.removeEventListener(valueEventListener);
                lastLocation();
            }
        });

        mMapView.onCreate(savedInstanceState);

        mMapView.getMapAsync(this);
        if (firebaseDatabase == null) {
            firebaseDatabase = FirebaseDatabase.getInstance();
        }
        if (databaseReference == null) {
            // The live position is read from the child named by the device IMEI at this database
            // URL. The reference is built once per view creation and reused by getdata() and the
            // removals.
            databaseReference = FirebaseDatabase.getInstance("https://project-rtdb.example/").getReference(DeviceDetailActivity.IMEI);
        }
        // Back press and outside touches do not close the dialog. The close button is the exit,
        // and it turns the location service off before leaving.
        setCancelable(false);
        Button close = v.findViewById(R.id.close);
        close.setOnClickListener(view -> {
            locationService(false);
            requireActivity().onBackPressed();
        });
        return v;
    }

    /**
     * Replaces the device marker instead of adding a second one, at zoom 15. It needs map to be
     * set, so it runs from onMapReady or later.
     */
    private void lastLocation() {
        if (marker != null) {
            marker.remove();
        }
        marker = map.addMarker(new MarkerOptions().position(new LatLng(DeviceDetailActivity.LAT, DeviceDetailActivity.LON)).title(DeviceDetailActivity.DEVICE_NAME));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DeviceDetailActivity.LAT, DeviceDetailActivity.LON), 15f));
        marker.showInfoWindow();

    }

    private void liveMode() {
        // Before the map is ready (a switch restored on) there is nothing to move; onMapReady
        // places the marker.
        if (map == null) return;
        marker.remove();
        marker = map.addMarker(new MarkerOptions().position(new LatLng(DeviceDetailActivity.LAT, DeviceDetailActivity.LON)).title(DeviceDetailActivity.DEVICE_NAME));
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(DeviceDetailActivity.LAT, DeviceDetailActivity.LON), 15f));
        if (marker != null) {
            marker.showInfoWindow();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The server-side location service runs only while the dialog is in the foreground: it is
        // switched off here and in onPause, and back on in onResume. The Firebase listener stays
        // registered until the switch is turned off or onDestroy runs.
        if (mode.isChecked()) {
            locationService(false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView needs every host lifecycle call forwarded to it, or the map stops rendering or
        // leaks.
        mMapView.onPause();
        if (mode.isChecked()) {
            locationService(false);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mode.isChecked()) {
            locationService(false);
            databaseReference.removeEventListener(valueEventListener);
        }

    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        lastLocation();
        if (DeviceDetailActivity.latLng != null) {
            // The user's own position gets a separate "You" marker. It is not kept in `marker`, so
            // lastLocation and liveMode never remove it.
            googleMap.addMarker(new MarkerOptions().position(DeviceDetailActivity.latLng).title("You"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (mode.isChecked()) {
            locationService(true);
        }
    }

    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseReference;

    /**
     * The listener fires once with the current value, then on every change. It moves the existing
     * marker rather than adding one. An empty node, or a marker not yet placed, is ignored.
     */
    private void getdata() {
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Location location = dataSnapshot.getValue(Location.class);
                if (location != null && marker != null) {
                    marker.setPosition(new LatLng(Objects.requireNonNull(location).getLatitude(), location.getLongitude()));
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Objects.requireNonNull(location).getLatitude(), location.getLongitude()), 15f));
                    Log.d("LOCATION", "Value is: " + Objects.requireNonNull(location).getLatitude());
                }
            }

            @Override
            public void onCancelled(@NotNull DatabaseError error) {
                Log.d("LOCATION", error.getDetails());
                // Shown when the read is refused or cancelled, for example when the rules deny
                // access.
                Toast.makeText(getContext(), "Fail to get data." + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The answer is only logged. A status other than 1, a missing body or a failure leaves the
     * switch as it is.
     */
    private void locationService(boolean enabled) {

        SharedPreferences pref = getContext().getSharedPreferences("userDetail", MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        Call<Status> call = RetrofitClint.getInstance().getApi().locationService(token, DeviceDetailActivity.DEVICE_TOKEN, enabled);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                int status = response.body() != null ? response.body().getStatus() : 0;
                if (status == 1) {
                    Log.d("LOCATIONSERVICE","true");
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {

                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));

            }
        });


    }


}
