/*
 * Base class for the app's Robolectric tests. Each test class starts one server that serves a
 * fixed data file with a fixed current day, and the three URL properties point at it before any
 * test runs. The helpers start the app as a user does: the launcher first, then MainActivity from
 * the intent the launcher started, then a tab. waitFor, nextStarted and layout pump the main
 * looper while background loads finish, so that tests can read views after asynchronous work.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.nio.file.Path;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Runs the app against the stubs server, started on a free port with 2026-12-16 as today. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StubServer server;
    static String address;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the server choose a free port. The value that start returns is then used as
        // the port in the address.
        server = new StubServer(0, Path.of("stubs/data.json"), LocalDate.parse("2026-12-16"));
        address = "http://127.0.0.1:" + server.start();
        System.setProperty("samsat.schedule.url", address);
        System.setProperty("samsat.pkb.url", address + "/pkb/info.php");
        System.setProperty("samsat.firebase.url", address);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the launcher until it has loaded the shared data; gives MainActivity, not yet created. */
    static ActivityController<MainActivity> launch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to 10 s for the launcher to start MainActivity. If nothing was started,
        // nextStarted gives null.
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash));
    }

    /** The app as a user starts it, on the tab with the given menu id. */
    static MainActivity startApp(int tab) {
        MainActivity main = launch().setup().get();
        // Home asks for the location permission: that request is not what the tests look for.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // Clicking the bottom navigation item switches the tab. layout then binds the new tab's
        // lists so that row can find their view holders.
        main.findViewById(tab).performClick();
        layout(main);
        return main;
    }

    static Intent nextStarted(Activity from) {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it polled. getNextStartedActivity removes what
        // it returns, so a second poll would lose it.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Lets background work and the main looper run until done, for at most 10 s. */
    static void waitFor(BooleanSupplier done) {
        // The condition is checked before each sleep, so one that is already true returns at once.
        // After 1000 passes of 10 ms the method returns without error, and the caller's assertion
        // reports the failure.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Idling runs the work that background threads post to the main thread, such as
            // AsyncTask.onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void layout(Activity activity) {
        // Idling first applies the fragment transactions and adapter updates posted by a click
        // before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static View row(Activity activity, int list, int position) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so callers run
        // layout before calling row.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }
}
