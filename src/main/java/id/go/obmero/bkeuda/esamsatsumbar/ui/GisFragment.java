/*
 * Shows payment points on a Google map with icons chosen by type, and centres on the device when
 * location is allowed. onCreateView first parses the points from samkelday.data into paymentpoint,
 * then checks location permission. Only when fine and coarse are both granted, either at once or
 * later in onRequestPermissionsResult, does initMap ask the child SupportMapFragment for the map.
 * onMapReady stores the map, moves the camera to the last known location, turns on the my-location
 * layer and adds one marker per point. mLocationPermissionGranted carries the permission outcome
 * from those checks into onMapReady.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import id.go.obmero.bkeuda.esamsatsumbar.R;
import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GisFragment extends Fragment implements OnMapReadyCallback {
    private static final String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Sent with the permission request and matched in onRequestPermissionsResult; results with any
     * other code are ignored.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1234;

    private FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Zoom level used when centring on the device's last known location.
     */
    private static final float DEFAULT_ZOOM = 14f;

    private Boolean mLocationPermissionGranted = false;
    private GoogleMap map;
    private SupportMapFragment mapFragment;
    /**
     * Starts empty, so if parsing fails onMapReady simply adds no markers.
     */
    private JSONArray paymentpoint = new JSONArray();

    public GisFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gis, container, false);
        // The points are parsed before any map work starts, so paymentpoint is filled by the time
        // onMapReady reads it.
        getData();
        getLocationPermission();
        return view;
    }

    private void getData() {
        try {
            // samkelday.data must hold a JSON object with a "paymentpoint" array; otherwise the
            // exception is printed and the empty array stays.
            paymentpoint = new JSONObject(samkelday.data).getJSONArray("paymentpoint");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initMap() {
        // The map fragment is looked up among child fragments; if it is absent, getMapAsync is
        // never called and onMapReady never runs.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.paymentpoint);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void getDeviceLocation() {
        // Called only from onMapReady after map is assigned, so moveCamera always has a map to
        // move.
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getActivity());

        try{
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    // A failed task shows a toast; a successful one may still carry no location,
                    // which is handled below.
                    if(task.isSuccessful()){
                        Location currentLocation = (Location) task.getResult();
                        // no last known location yet
                        if (currentLocation == null) {
                            return;
                        }
                        LatLng ll = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
                        moveCamera(ll,
                                DEFAULT_ZOOM);

                    } else{
                        Toast.makeText(getActivity(), "Gagal request data lokasi perangkat", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }catch (SecurityException e){

        }
    }


    private void moveCamera(LatLng latLng, float zoom){
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void getLocationPermission() {
        String[] permissions = {
                FINE_LOCATION,
                COARSE_LOCATION
        };

        // Both permissions must be granted before the map loads; if either is missing, both are
        // requested together and loading waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this.getContext(),
                FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                    COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationPermissionGranted = true;
                initMap();
            } else {
                requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
            }
        } else {
            requestPermissions(permissions, LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reset first, so a denial or an unrecognised request code leaves the flag false.
        mLocationPermissionGranted = false;
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE: {
                // An empty result array means the request was cancelled; nothing happens and the
                // map is not loaded.
                if (grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) {
                        // One denial is enough to stop: results {GRANTED, DENIED} return at index
                        // 1 without calling initMap.
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            mLocationPermissionGranted = false;
                            return;
                        }
                    }
                    mLocationPermissionGranted = true;
                    initMap();
                }
            }
        }

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // initMap is reached only after the flag is set true, so here it confirms the grant that
        // getDeviceLocation and setMyLocationEnabled need.
        if (mLocationPermissionGranted) {
            getDeviceLocation();
            map.setMyLocationEnabled(true);
        }

        // Each point is handled on its own; a point with a missing or malformed field throws
        // JSONException, is skipped, and the loop continues.
        for (int i = 0; i < paymentpoint.length(); i++) {
            try {
                JSONObject paymentPoint = paymentpoint.getJSONObject(i);
                Bitmap iconMarker;
                // The integer "tipe" picks the icon drawable: for example 5 loads R.drawable.atm,
                // and any value outside 1 to 9 falls back to R.drawable.marker. A missing or
                // non-numeric tipe skips the point.
                switch (paymentPoint.getInt("tipe")){
                    case 1 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.uptd);
                        break;
                    case 2 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.drivethru);
                        break;
                    case 3 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.gerai);
                        break;
                    case 4 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.samolnas);
                        break;
                    case 5 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.atm);
                        break;
                    case 6 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.samnag);
                        break;
                    case 7 :
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.cfd);
                        break;
                    case 8:
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.mall);
                        break;
                    case 9:
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.samkel);
                        break;
                    default:
                        iconMarker = BitmapFactory.decodeResource(this.getResources(),
                                R.drawable.marker);
                        break;
                }
                // Every icon is scaled to 200 by 200 pixels, whatever its source size or the
                // screen density.
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(iconMarker, 200, 200, true);
                // latitude and longitude must be numbers; deskripsi becomes the marker title and
                // nama the snippet shown under it.
                MarkerOptions marker = new MarkerOptions()
                        .position(
                                new LatLng(paymentPoint.getDouble("latitude"),
                                        paymentPoint.getDouble("longitude")))
                        .title(paymentPoint.getString("deskripsi"))
                        .icon(BitmapDescriptorFactory.fromBitmap(resizedBitmap))
                        .snippet(paymentPoint.getString("nama"));
                map.addMarker(marker);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
