/*
 * Checks screens that the tabs do not open, each hosted on its own: MapsActivity, the PaymentPoint
 * fragment, DSamkel and JadwalActivity. host puts a fragment into a bare FragmentActivity's
 * content view. GoogleMap is a Mockito mock and CameraUpdateFactory is mocked statically, so
 * onMapReady can be called directly and its calls inspected. No server is started.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.go.obmero.bkeuda.esamsatsumbar.ui.JadwalActivity;
import id.go.obmero.bkeuda.esamsatsumbar.ui.PaymentPoint;
import id.go.obmero.bkeuda.esamsatsumbar.ui.home.DSamkel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The screens that no job of the tabs opens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static MarkerOptions onlyMarker(GoogleMap map) {
        ArgumentCaptor<MarkerOptions> marker = ArgumentCaptor.forClass(MarkerOptions.class);
        // verify without times requires exactly one addMarker call, so onlyMarker also checks that
        // there is just one.
        verify(map).addMarker(marker.capture());
        return marker.getValue();
    }

    @Test
    public void mapsActivityMarksItsPoint() {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        GoogleMap map = mock(GoogleMap.class);
        try (MockedStatic<CameraUpdateFactory> camera = mockStatic(CameraUpdateFactory.class)) {
            activity.onMapReady(map);
            // MapsActivity marks a fixed point and moves there with newLatLng, without a zoom.
            camera.verify(() -> CameraUpdateFactory.newLatLng(new LatLng(-34, 151)));
        }
        assertEquals(new LatLng(-34, 151), onlyMarker(map).getPosition());
    }

    @Test
    public void paymentPointMovesToTheFirstLocationFixAndShowsItOnceAllowed() {
        PaymentPoint fragment = host(new PaymentPoint());
        GoogleMap map = mock(GoogleMap.class);
        // As the real map does before the location permission is granted.
        doThrow(new SecurityException("no location permission")).when(map).setMyLocationEnabled(true);
        // onMapReady must survive that exception and still register the location listener.
        ArgumentCaptor<GoogleMap.OnMyLocationChangeListener> listener = ArgumentCaptor.forClass(GoogleMap.OnMyLocationChangeListener.class);
        try (MockedStatic<CameraUpdateFactory> camera = mockStatic(CameraUpdateFactory.class)) {
            fragment.onMapReady(map);
            assertEquals("Test", onlyMarker(map).getTitle());
            assertEquals(new LatLng(0, 100), onlyMarker(map).getPosition());
            verify(map).setOnMyLocationChangeListener(listener.capture());
            Location fix = new Location("gps");
            fix.setLatitude(-0.9);
            fix.setLongitude(100.3);
            // The first fix moves the camera to it at zoom 12.
            listener.getValue().onMyLocationChange(fix);
            fix.setLatitude(-0.5);
            listener.getValue().onMyLocationChange(fix);
            // The second fix, 0.4 degrees away, must not move the camera again. times(1) over any
            // arguments counts every call.
            camera.verify(() -> CameraUpdateFactory.newLatLngZoom(any(LatLng.class), any(Float.class)), times(1));
            camera.verify(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(-0.9, 100.3), 12));
        }
        // Grants fine location to the application, then calls onMapReady again on a fresh mock to
        // check that the permitted path enables the location layer.
        shadowOf(fragment.requireActivity().getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GoogleMap allowed = mock(GoogleMap.class);
        fragment.onMapReady(allowed);
        verify(allowed).setMyLocationEnabled(true);
    }

    @Test
    public void dSamkelShowsItsFiveValuesAfterARotation() {
        // setup brings the activity to resumed, so the fragment can be committed at once.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DSamkel("Kab", "Kec", "Tgl", "Jam", "Lok")).commitNow();
        // recreate destroys and rebuilds the activity, and the FragmentManager restores the
        // fragment. The five values must survive through what the fragment saves, not through the
        // constructor call.
        controller.recreate();
        // The restored fragment is a new instance, found again by its container id.
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        int[] ids = {R.id.idKab, R.id.idKec, R.id.idTgl, R.id.idJadwal, R.id.idLokasi};
        String[] values = {"Kab", "Kec", "Tgl", "Jam", "Lok"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(values[i], ((TextView) fragment.requireView().findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void jadwalActivityOpensItsLayout() {
        Activity activity = Robolectric.buildActivity(JadwalActivity.class).setup().get();
        // Passes when the first child of the content view is a FrameLayout, which shows that the
        // activity's layout was inflated.
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof FrameLayout);
    }
}
