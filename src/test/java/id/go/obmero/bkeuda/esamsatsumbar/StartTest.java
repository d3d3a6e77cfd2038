/*
 * Robolectric tests of the app's start and of the main screen's bottom tabs. One test builds
 * SplashActivity, checks that the next activity it starts is MainActivity, and parses the JSON
 * text that samkelday.data and samkelday.uptd hold afterwards. Another makes the start request
 * fail and checks that only an error toast follows. The last clicks each tab and checks the
 * destination, title and up button.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.Navigation;

import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

    @Test
    public void startLoadsTheSharedDataAndOpensMain() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // samkelday.data holds the start answer as JSON text with the keys samkel and
        // paymentpoint, while samkelday.uptd holds the offices as a separate JSON array.
        JSONObject data = new JSONObject(samkelday.data);
        assertEquals(2, data.getJSONArray("samkel").length());
        assertEquals("Kantor Camat Koto Tangah", data.getJSONArray("samkel").getJSONObject(0).getString("lokasi"));
        assertEquals(3, data.getJSONArray("paymentpoint").length());
        assertEquals("Padang", new JSONArray(samkelday.uptd).getJSONObject(0).getString("namaupt"));
        // The splash must finish itself once it has handed over to MainActivity.
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void failedStartShowsTheErrorAndOpensNothing() {
        // The schedule address is read from a system property, so pointing it at port 1 on the
        // loopback address makes the start request fail.
        System.setProperty("samsat.schedule.url", "http://127.0.0.1:1");
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The failure shows up later rather than during setup, so the test waits until a toast
            // exists before reading its text.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Error koneksi ke server", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            // The finally block puts the base class's address back even when an assertion fails,
            // so the tests that follow still reach the normal server.
            System.setProperty("samsat.schedule.url", address);
        }
    }

    @Test
    public void tabsSwitchContentAndTitle() {
        MainActivity main = launch().setup().get();
        assertEquals("Home", String.valueOf(main.getSupportActionBar().getTitle()));
        // tabs and titles are parallel arrays, so tab i must give title i. Home comes last, so the
        // loop also checks that going back to the start tab restores its title.
        int[] tabs = {R.id.navigation_pkb, R.id.navigation_samkel, R.id.navigation_monitoring, R.id.navigation_home};
        String[] titles = {"Info PKB", "Samkel", "Monitoring", "Home"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            layout(main);
            assertEquals(tabs[i], Navigation.findNavController(main, R.id.nav_host_fragment).getCurrentDestination().getId());
            assertEquals(titles[i], String.valueOf(main.getSupportActionBar().getTitle()));
            // No tab is a child screen, so the DISPLAY_HOME_AS_UP bit must be clear on every tab,
            // Home included.
            assertEquals(0, main.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        }
    }
}
