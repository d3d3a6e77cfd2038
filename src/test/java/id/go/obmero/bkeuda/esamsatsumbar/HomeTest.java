/*
 * Checks the Home tab. Its list of today's samkel opens a location's map, or shows a toast when
 * coordinates are missing. Its payment point map needs the location permission answered before the
 * map is asked for. The Google Maps types are Mockito mocks, and a fragment factory swaps in a
 * spied SupportMapFragment so the test can see whether getMapAsync was called. CameraUpdateFactory
 * and BitmapDescriptorFactory are mocked statically only inside try blocks, because they need the
 * maps library initialised.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import id.go.obmero.bkeuda.esamsatsumbar.ui.GisFragment;
import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;

import java.util.List;

import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    @Test
    public void aSamkelWithCoordinatesOpensItsMap() {
        MainActivity main = startApp(R.id.navigation_home);
        // In the server's data for the fixed day, position 0 has coordinates and position 1 has
        // none.
        View first = row(main, R.id.rSamkelDay, 0);
        assertEquals("Kota Padang", text(first, R.id.lKab));
        assertEquals("Koto Tangah", text(first, R.id.lKec));
        assertEquals("2026-12-16", text(first, R.id.lTanggal));
        assertEquals("08:00 s/d 12:00", text(first, R.id.lJadwal));
        first.performClick();
        Intent intent = nextStarted(main);
        assertEquals(Peta.class.getName(), intent.getComponent().getClassName());
        // A delta of 0 is an exact comparison, so the coordinate must pass through the intent
        // unchanged.
        assertEquals(-0.8867, intent.getDoubleExtra("latitude", 0), 0);

        Peta peta = Robolectric.buildActivity(Peta.class, intent).setup().get();
        GoogleMap map = mock(GoogleMap.class);
        // Inside the try, the mocked newLatLngZoom returns null, so moveCamera on the mocked map
        // receives null.
        try (MockedStatic<CameraUpdateFactory> camera = mockStatic(CameraUpdateFactory.class)) {
            peta.onMapReady(map);
            // Checks zoom 15 and the intent's coordinates, latitude first.
            camera.verify(() -> CameraUpdateFactory.newLatLngZoom(new LatLng(-0.8867, 100.3486), 15));
        }
        ArgumentCaptor<MarkerOptions> marker = ArgumentCaptor.forClass(MarkerOptions.class);
        verify(map).addMarker(marker.capture());
        assertEquals(new LatLng(-0.8867, 100.3486), marker.getValue().getPosition());
        // Title and snippet come from the intent's lokasi and jadwal extras, which hold the row's
        // location and hours.
        assertEquals("Kantor Camat Koto Tangah", marker.getValue().getTitle());
        assertEquals("08:00 s/d 12:00", marker.getValue().getSnippet());
    }

    @Test
    public void aSamkelWithoutCoordinatesShowsTheMessage() {
        MainActivity main = startApp(R.id.navigation_home);
        row(main, R.id.rSamkelDay, 1).performClick();
        assertEquals("Koordinat lokasi Samkel tidak ada!", ShadowToast.getTextOfLatestToast());
        // Null means the click started nothing, not even a map at 0,0.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Opens Home with its payment point map, answers the permission request, gives the map fragment. */
    private static SupportMapFragment paymentPoints(int answer, GisFragment[] gis) {
        SupportMapFragment[] map = new SupportMapFragment[1];
        ActivityController<MainActivity> controller = launch();
        // The factory must be set before setup creates the fragments, which is why launch returns
        // a controller that is not yet set up.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (className.equals(SupportMapFragment.class.getName())) {
                    // useConstructor with CALLS_REAL_METHODS gives a working fragment whose calls
                    // Mockito still records, so verify can check getMapAsync.
                    return map[0] = mock(SupportMapFragment.class, withSettings().useConstructor().defaultAnswer(CALLS_REAL_METHODS));
                }
                return super.instantiate(classLoader, className);
            }
        });
        MainActivity main = controller.setup().get();
        // Home is the NavHostFragment's primary navigation fragment, and the GisFragment is Home's
        // child with the id gis.
        Fragment home = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        gis[0] = (GisFragment) home.getChildFragmentManager().findFragmentById(R.id.gis);
        PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The answer goes straight to MainActivity with the request code Home used during setup.
        // Two result entries are given, one for each of two requested permissions.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer, answer});
        layout(main);
        return map[0];
    }

    @Test
    public void allowedLocationStartsThePaymentPointMap() {
        GisFragment[] gis = new GisFragment[1];
        SupportMapFragment mapFragment = paymentPoints(PackageManager.PERMISSION_GRANTED, gis);
        // getMapAsync must be called with the GisFragment itself as the callback.
        verify(mapFragment).getMapAsync(gis[0]);

        GoogleMap map = mock(GoogleMap.class);
        ArgumentCaptor<Bitmap> icons = ArgumentCaptor.forClass(Bitmap.class);
        try (MockedStatic<BitmapDescriptorFactory> factory = mockStatic(BitmapDescriptorFactory.class)) {
            gis[0].onMapReady(map);
            // One icon is built per marker, and the icons are captured in marker order.
            factory.verify(() -> BitmapDescriptorFactory.fromBitmap(icons.capture()), times(3));
        }
        verify(map).setMyLocationEnabled(true);
        ArgumentCaptor<MarkerOptions> markers = ArgumentCaptor.forClass(MarkerOptions.class);
        verify(map, times(3)).addMarker(markers.capture());
        // The second marker added is the atm one.
        MarkerOptions atm = markers.getAllValues().get(1);
        assertEquals(new LatLng(-0.9492, 100.3543), atm.getPosition());
        assertEquals("ATM Bank Nagari", atm.getTitle());
        assertEquals("ATM Samsat", atm.getSnippet());
        // Types 1, 5 and 9: the uptd, atm and samkel icons, scaled to 200x200.
        List<Bitmap> bitmaps = icons.getAllValues();
        assertEquals(200, bitmaps.get(1).getWidth());
        // Pixel 100,100 is the centre of a 200x200 icon.
        assertEquals(0xFF1565C0, bitmaps.get(0).getPixel(100, 100));
        assertEquals(0xFFC62828, bitmaps.get(1).getPixel(100, 100));
        assertEquals(0xFFF9A825, bitmaps.get(2).getPixel(100, 100));
    }

    @Test
    public void refusedLocationLeavesTheMapUnasked() {
        SupportMapFragment mapFragment = paymentPoints(PackageManager.PERMISSION_DENIED, new GisFragment[1]);
        // A denied answer must never ask for the map. any() matches every callback, null included.
        verify(mapFragment, never()).getMapAsync(any());
    }

    @Test
    public void dataWithoutPaymentPointsGivesAMapWithoutMarkers() {
        // A document with a samkel array and no paymentpoint key, set directly without the
        // launcher. The fragment is hosted in a bare FragmentActivity instead of MainActivity.
        samkelday.data = "{\"samkel\": []}";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GisFragment gis = new GisFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gis).commitNow();
        GoogleMap map = mock(GoogleMap.class);
        gis.onMapReady(map);
        // onMapReady must return without throwing and add no marker.
        verify(map, never()).addMarker(any());
    }
}
