/*
 * Hosts a MapView directly, so the fragment forwards map lifecycle calls itself. onViewCreated
 * creates and resumes the view and requests the map, and onDestroyView pauses and destroys it.
 * When the map arrives, onMapReady centres the camera on the first location fix and adds a marker.
 * It shows the my-location layer only if fine location was already granted.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.go.obmero.bkeuda.esamsatsumbar.R;

public class PaymentPoint extends Fragment implements OnMapReadyCallback {
    private MapView peta;
    private GoogleMap map;
    /**
     * Both start at 0.0 and also serve as a not-yet-centred flag for the location listener.
     */
    private double lat, lon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_point, container, false);
        peta = view.findViewById(R.id.mPayment);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (peta != null) {
            // The MapView is created without a saved Bundle, so no map state is restored when the
            // fragment is recreated.
            peta.onCreate(null);
            peta.onResume();
            peta.getMapAsync(this);
        }

    }

    @Override
    public void onDestroyView() {
        if (peta != null) {
            // Reverses the setup in onViewCreated, pausing and then destroying the map before the
            // fragment's view is released.
            peta.onPause();
            peta.onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        MapsInitializer.initialize(getContext());
        map = googleMap;
        map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Only the first fix moves the camera, to zoom 12, and later fixes leave the view
                // where the user put it; a fix at exactly 0,0 keeps both at zero, so the next fix
                // centres again.
                if (lat == 0 && lon == 0) {
                    lat = location.getLatitude();
                    lon = location.getLongitude();
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), 12));
                }
            }
        });
        // Permission is only checked here, never requested; without it the my-location layer stays
        // off and the listener above receives no fixes.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.addMarker(new MarkerOptions()
                .position(new LatLng(0, 100))
                .title("Test")
                .snippet("test"));
    }
}
