/* Stand-in for play-services-maps' OnMapReadyCallback (see MapView): called with the map once it is ready. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
