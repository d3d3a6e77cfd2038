/*
 * Starts the launcher under Robolectric against a server that is already running on the local
 * machine. It waits until the launcher has either started the next screen or shown a toast. It
 * then lays out MainActivity and prints the Home list's title, its item count and the five fields
 * of each row that is on screen.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start, not one of the tests: runs the launcher in Robolectric, the app's host here,
 * against the stubs server already running on 127.0.0.1 (port from -Dstub.port, else 8080), then
 * opens the MainActivity that it started and prints what the Home tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        // The port comes from -Dstub.port and defaults to 8080. All three properties are set
        // before SplashActivity is built, because its load begins in onCreate.
        String server = "http://127.0.0.1:" + System.getProperty("stub.port", "8080");
        System.setProperty("samsat.schedule.url", server);
        System.setProperty("samsat.pkb.url", server + "/pkb/info.php");
        System.setProperty("samsat.firebase.url", server);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = null;
        // Polls at most 1000 times with a 10 ms sleep each, about 10 s in all. Each pass idles the
        // main looper so the load's onPostExecute can run. The loop stops once an intent has been
        // started or any toast has appeared.
        for (int i = 0; i < 1000 && main == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            main = shadowOf(splash).getNextStartedActivity();
        }
        // No started intent means the load failed or the wait ran out. The toast text is printed
        // instead, and it is null when the wait ran out.
        if (main == null) {
            System.out.println("The start showed: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        View root = home.getWindow().getDecorView();
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its rows. Until then
        // getChildCount has nothing to report.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = home.findViewById(R.id.rSamkelDay);
        System.out.println(home.getSupportActionBar().getTitle() + ": " + list.getAdapter().getItemCount() + " samkel today");
        int[] ids = {R.id.lKab, R.id.lKec, R.id.lTanggal, R.id.lJadwal, R.id.lLokasi};
        // Only attached children are printed, so the adapter may hold more items than the rows
        // shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) {
                // The first field gets a "- " prefix and each later one " | ". For example: "-
                // Kota Padang | Koto Tangah | …".
                row.append(row.length() == 0 ? "- " : " | ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            System.out.println(row);
        }
    }
}
