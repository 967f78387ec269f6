// Stand-in for Google Maps' SupportMapFragment (play-services-maps, not served here): instead of map tiles it shows
// the camera's place and the number of markers as text.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap(this);
    private TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFFE0E0E0);
        text.setTextColor(0xFF212121);
        show(map);
        return text;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    void show(GoogleMap googleMap) {
        if (text == null) {
            return;
        }
        if (googleMap.getCameraTarget() == null) {
            text.setText("Map");
        } else {
            text.setText(String.format(Locale.US, "Map: %.4f, %.4f (zoom %.0f), %d marker(s)",
                    googleMap.getCameraTarget().latitude, googleMap.getCameraTarget().longitude,
                    googleMap.getZoom(), googleMap.getMarkers().size()));
        }
    }
}
