/* Stand-in for play-services-maps' CameraUpdate (see MapView): a camera move, which the stand-in does not draw. */
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
