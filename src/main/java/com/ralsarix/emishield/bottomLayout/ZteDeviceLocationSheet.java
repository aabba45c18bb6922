/*
 * Shows a dialog with a map of one device's position and a switch for live tracking. The arguments
 * give the starting coordinates plus the device's imei, name and token, with static fields of
 * ZteDeviceDetailActivity as fallbacks. When the map is ready, lastLocation places the device
 * marker at the passed-in position, and a "You" marker is added if the detail activity holds a
 * position. Turning the switch on asks the server through locationService to start reporting and
 * adds a Firebase Realtime Database listener on the node named by the imei, which moves the marker
 * on each change. Lifecycle callbacks forward to the MapView, stop reporting on pause or stop, and
 * restart it on resume while the switch is on.
 */
package com.ralsarix.emishield.bottomLayout;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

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
import com.ralsarix.emishield.ZteDeviceDetailActivity;
import com.ralsarix.emishield.api.RetrofitClint;
import com.ralsarix.emishield.model.Location;
import com.ralsarix.emishield.model.Status;
import com.ralsarix.shield.R;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZteDeviceLocationSheet extends DialogFragment implements OnMapReadyCallback {

    DatabaseReference databaseReference;
    FirebaseDatabase firebaseDatabase;
    /**
     * Null until onMapReady runs.
     */
    GoogleMap map;
    /**
     * The device marker; lastLocation and liveMode replace it, and database updates move it in
     * place.
     */
    private Marker marker;
    private MapView mMapView;
    /**
     * Starting coordinates read once from the arguments; the marker returns to them when live mode
     * is switched off.
     */
    private Double LAT;
    private Double LON;
    private SwitchMaterial mode;
    /**
     * Kept so that the same listener can be removed when the switch is turned off or the dialog is
     * destroyed.
     */
    private ValueEventListener valueEventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_location_layout, container, false);
        // Expects "lat"/"lon" (0.0 if missing) and "imei"/"name"/"token" (else the ZTE screen's).
        LAT = getArguments().getDouble("lat");
        LON = getArguments().getDouble("lon");
        mMapView = view.findViewById(R.id.mapView);
        mode = view.findViewById(R.id.switch3);
        // Switching on asks the server to start location reporting and subscribes to updates.
        // Switching off stops reporting, unsubscribes and moves the marker back to the passed-in
        // position.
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
        // MapView needs the fragment's lifecycle calls forwarded, starting with onCreate and the
        // saved state. getMapAsync then calls onMapReady later.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        if (firebaseDatabase == null) {
            firebaseDatabase = FirebaseDatabase.getInstance();
        }
        if (databaseReference == null) {
            // The reference points at the child of the database root named by the imei argument,
            // with the activity's IMEI as fallback. It is created only once per instance.
            databaseReference = FirebaseDatabase
                    .getInstance("https://app-database.example/")
                    .getReference(getArguments().getString("imei", ZteDeviceDetailActivity.IMEI));
        }
        // Back press and outside touches are ignored, so the close button is the way out.
        setCancelable(false);
        Button close = view.findViewById(R.id.close);
        close.setOnClickListener(view1 -> {
            // Reporting is switched off before leaving, whether or not live mode was on.
            locationService(false);
            requireActivity().onBackPressed();
        });
        return view;
    }

    /**
     * The map must already be set. Any earlier device marker is removed first, so at most one
     * device marker is shown.
     */
    private void lastLocation() {
        if (marker != null) {
            marker.remove();
        }
        marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(LAT, LON))
                .title(getArguments().getString("name", ZteDeviceDetailActivity.DEVICE_NAME)));
        // Zoom level 15, centred on the passed-in coordinates.
        map.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(LAT, LON), 15));
        // Opens the marker's title bubble without waiting for a tap.
        marker.showInfoWindow();
    }

    private void liveMode() {
        // Before the map is ready (a switch restored on) there is nothing to move; onMapReady
        // places the marker.
        if (map == null) return;
        marker.remove();
        marker = map.addMarker(new MarkerOptions()
                .position(new LatLng(LAT, LON))
                .title(getArguments().getString("name", ZteDeviceDetailActivity.DEVICE_NAME)));
        map.animateCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(LAT, LON), 15));
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running live mode needs its server-side reporting stopped.
        if (mode.isChecked()) {
            locationService(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause also stops reporting, so leaving the screen sends the stop request from both
        // onPause and onStop. The database listener stays attached until the switch is turned off
        // or the dialog is destroyed.
        mMapView.onPause();
        if (mode.isChecked()) {
            locationService(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // When the switch is off, its handler has already removed the listener, so removal is only
        // needed here while it is on.
        if (mode.isChecked()) {
            locationService(false);
            databaseReference.removeEventListener(valueEventListener);
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Forwarded so that the MapView can restore its own state on recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The device marker goes in the marker field. The "You" marker is not kept in a field, so
        // lastLocation and liveMode never remove it.
        lastLocation();
        if (ZteDeviceDetailActivity.latLng != null) {
            googleMap.addMarker(new MarkerOptions()
                    .position(ZteDeviceDetailActivity.latLng)
                    .title("You"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // Resuming with the switch still on asks the server to start reporting again.
        if (mode.isChecked()) {
            locationService(true);
        }
    }

    /**
     * Every change under the IMEI node moves the existing marker and recentres the camera. The
     * listener is added when the switch is turned on and removed when it is turned off or the
     * dialog is destroyed.
     */
    private void getdata() {
        valueEventListener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot snapshot) {
                // The snapshot is mapped onto the Location model; a snapshot that does not fit
                // yields null.
                Location location = snapshot.getValue(Location.class);
                // Snapshots that do not map to a Location, or that come before the map is ready,
                // are ignored.
                if (location != null && marker != null) {
                    // The existing marker is moved rather than replaced, so its info window and
                    // title stay.
                    marker.setPosition(new LatLng(Objects.requireNonNull(location).getLatitude(), location.getLongitude()));
                    map.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(Objects.requireNonNull(location).getLatitude(), location.getLongitude()), 15));
                    Log.d("LOCATION", "Value is: " + Objects.requireNonNull(location).getLatitude());
                }
            }

            @Override
            public void onCancelled(@NotNull DatabaseError error) {
                Log.d("LOCATION", error.getDetails());
                // Read failures are logged and shown to the user.
                Toast.makeText(getContext(), "Fail to get data." + error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the enabled flag with the viewer's bearer token and the device token. The result is
     * only logged; the user sees no message.
     */
    private void locationService(boolean enabled) {
        SharedPreferences pref = requireContext().getSharedPreferences("userDetail", Context.MODE_PRIVATE);
        String token = "Bearer " + pref.getString("token", null);
        // The device token comes from the "token" argument, or
        // ZteDeviceDetailActivity.DEVICE_TOKEN when that argument is absent.
        Call<Status> call = RetrofitClint.getInstance().getApi().ZtelocationService(token, getArguments().getString("token", ZteDeviceDetailActivity.DEVICE_TOKEN), enabled);
        call.enqueue(new Callback<Status>() {
            @Override
            public void onResponse(@NotNull Call<Status> call, @NotNull Response<Status> response) {
                int status = 0;
                if (response.body() != null) {
                    status = response.body().getStatus();
                }
                // Only a reply status of 1 is logged; other replies and missing bodies are
                // ignored.
                if (status == 1) {
                    Log.d("LOCATIONSERVICE", "true");
                }
            }

            @Override
            public void onFailure(@NotNull Call<Status> call, @NotNull Throwable t) {
                Log.d("DEVICE", String.valueOf(t.getLocalizedMessage()));
            }
        });
    }
}
