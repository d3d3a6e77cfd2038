/*
 * Checks the Monitoring tab. Each office card opens Antrian, that office's live queue, which fills
 * its header, its counts and the RAntrian list asynchronously. The tests wait for the name field
 * to fill before reading anything. One test checks that an Antrian destroyed before its data
 * arrives never shows it.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MonitoringTest extends AppTest {

    private static String rowText(Activity activity, int position, int id) {
        // Reads a field of one queue row in Antrian's RAntrian list.
        return text(row(activity, R.id.RAntrian, position), id);
    }

    /** The Monitoring tab's card at position, and the live queue that it opens. */
    private static Activity openQueue(int position) {
        MainActivity main = startApp(R.id.navigation_monitoring);
        // The card's position picks the office, and its id and title go to Antrian in the intent.
        row(main, R.id.luptd, position).performClick();
        Intent intent = nextStarted(main);
        assertEquals(Antrian.class.getName(), intent.getComponent().getClassName());
        Activity antrian = Robolectric.buildActivity(Antrian.class, intent).setup().get();
        // An empty bNama means the queue data has not arrived. The layout after it lets the
        // RAntrian rows exist before rowText reads them.
        waitFor(() -> text(antrian, R.id.bNama).length() > 0);
        layout(antrian);
        return antrian;
    }

    @Test
    public void aCardShowsThatOfficesQueue() {
        Activity antrian = openQueue(0);
        assertEquals("UPTD SAMSAT Padang", antrian.getTitle().toString());
        assertEquals("BA 1234 AB", text(antrian, R.id.bTNKB));
        assertEquals("Andi", text(antrian, R.id.bNama));
        assertEquals("Rp. 487.000", text(antrian, R.id.bNominal));
        // Each count is shown with its label after it, for example 12 followed by " Total".
        assertEquals("12 Total", text(antrian, R.id.idTotal));
        assertEquals("3 Proses", text(antrian, R.id.idProses));
        assertEquals("9 Selesai", text(antrian, R.id.idSelesai));
        assertEquals("Budi", rowText(antrian, 0, R.id.jNama));
        assertEquals("BA 7777 KL", rowText(antrian, 1, R.id.jTnkb));
        assertEquals("Menunggu", rowText(antrian, 1, R.id.jStatus));
    }

    @Test
    public void aNodeWithoutCountsShowsNullAndTheRest() {
        Activity antrian = openQueue(1);
        assertEquals("UPTD SAMSAT Bukittinggi", antrian.getTitle().toString());
        // When the node lacks the counts, the text "null" appears before the label, and the name
        // and queue still fill.
        assertEquals("null Total", text(antrian, R.id.idTotal));
        assertEquals("Dewi", text(antrian, R.id.bNama));
        assertEquals("Eka", rowText(antrian, 0, R.id.jNama));
    }

    @Test
    public void aClosedQueueIsNoLongerUpdated() {
        Intent intent = new Intent().putExtra("idupt", "1").putExtra("title", "UPTD SAMSAT Padang");
        // create then destroy, with no start. The open instance with the same idupt gets data, and
        // waiting for it gives the closed one the same time to receive any.
        Activity closed = Robolectric.buildActivity(Antrian.class, intent).create().destroy().get();
        Activity open = Robolectric.buildActivity(Antrian.class, intent).setup().get();
        waitFor(() -> text(open, R.id.bNama).length() > 0);
        // Still empty, so nothing arrived after destroy was applied to the closed screen.
        assertEquals("", text(closed, R.id.bNama));
    }
}
