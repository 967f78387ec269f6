// Stand-in for Google Maps' MarkerOptions (play-services-maps, not served here): the map without tiles only counts
// its markers, so position and title are not kept.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }
}
