/*
 * Places one marker for the samkel location given in the starting intent and centres the map on it
 * at zoom 15. onMapReady does not call MapsActivity's version, so that marker is never added.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of one samkel location, opened by SamkelDayAdapter with "latitude", "longitude",
 * "lokasi" and "jadwal". It is MapsActivity with its own marker.
 */
public class Peta extends MapsActivity {

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intent intent = getIntent();
        // Missing coordinates default to 0, so an intent without them marks 0,0 instead of
        // failing.
        LatLng lokasi = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
        googleMap.addMarker(new MarkerOptions().position(lokasi)
                .title(String.valueOf(intent.getCharSequenceExtra("lokasi")))
                .snippet(String.valueOf(intent.getCharSequenceExtra("jadwal"))));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lokasi, 15));
    }
}
