/*
 * Stand-in for play-services-maps' GoogleMap (see MapView): holds the markers and shows them in its
 * MapView as text. There is no drawn map, so the camera has nothing to move.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, this::show);
        markers.add(marker);
        show();
        return marker;
    }

    /**
     * Does nothing here; the library moves the camera.
     */
    public void animateCamera(CameraUpdate update) {
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Marker m : markers) {
            text.append(text.length() == 0 ? "" : "\n").append(m);
        }
        view.setText(text);
    }
}
