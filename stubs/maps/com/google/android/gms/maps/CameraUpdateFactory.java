/* Stand-in for play-services-maps' CameraUpdateFactory (see MapView): the one camera move the sheets make. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        // Both arguments are ignored.
        return new CameraUpdate();
    }
}
