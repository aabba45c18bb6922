/*
 * Stand-in for the MapView of play-services-maps, whose map is drawn by Google Play services (not
 * on any machine here). Not the library: a plain text view with the members the location sheets
 * call. It draws no map and fetches nothing; it lists its markers, one line each: "title lat, lon".
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapView extends TextView {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to restore: the sheets add their markers again once the map is ready. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** Nothing to pause or release: the stand-in draws no map and holds no resources. */
    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hands the map to the callback on the main thread, as the library does once it is loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
