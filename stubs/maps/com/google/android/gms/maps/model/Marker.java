/*
 * Stand-in for play-services-maps' Marker (see ../MapView): one marker of a map, shown as the line
 * "title lat, lon". Every change shows the map's markers again.
 */
package com.google.android.gms.maps.model;

import java.util.List;
import java.util.Locale;

public final class Marker {

    private final String title;
    private LatLng position;
    private final List<Marker> map;
    private final Runnable show;

    /** Made by GoogleMap.addMarker: the map's marker list and how it shows them. */
    public Marker(MarkerOptions options, List<Marker> map, Runnable show) {
        this.title = options.title;
        this.position = options.position;
        this.map = map;
        this.show = show;
    }

    public void remove() {
        map.remove(this);
        show.run();
    }

    public void setPosition(LatLng position) {
        this.position = position;
        show.run();
    }

    /** The title is always listed, so there is no info window to open. */
    public void showInfoWindow() {
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s %.5f, %.5f", title, position.latitude, position.longitude);
    }
}
