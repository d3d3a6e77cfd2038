/*
 * Checks the Samkel tab's path: the office list, then BulanActivity with the twelve months, then
 * agenda with that office's schedule for the chosen month. agenda is also started directly with a
 * hand-made jadwal JSON to check that an entry lacking a field is dropped. The unreachable-server
 * test points samsat.schedule.url at a port with nothing listening and restores it afterwards,
 * because the property is JVM-wide.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SamkelTest extends AppTest {

    /** The Samkel tab, the first office's card and its month list, as a user goes there. */
    private static BulanActivity openOffice() {
        MainActivity main = startApp(R.id.navigation_samkel);
        // Card 1 is read and card 0 is clicked. Both come from the uptd data that the launcher
        // loaded.
        assertEquals("UPTD SAMSAT Bukittinggi", text(row(main, R.id.idUPTD, 1), R.id.UPTDNama));
        assertEquals("0752-200002", text(row(main, R.id.idUPTD, 1), R.id.UPTDTelp));
        row(main, R.id.idUPTD, 0).performClick();
        Intent bulan = nextStarted(main);
        assertEquals(BulanActivity.class.getName(), bulan.getComponent().getClassName());
        // The first office's id travels as the string extra idupt.
        assertEquals("1", bulan.getStringExtra("idupt"));
        return Robolectric.buildActivity(BulanActivity.class, bulan).setup().get();
    }

    @Test
    public void aMonthOpensTheOfficesScheduleForIt() {
        BulanActivity bulan = openOffice();
        ListView months = bulan.findViewById(R.id.lv);
        assertEquals(12, months.getCount());
        // Position 11 is the twelfth month, which the agenda title then names.
        shadowOf(months).performItemClick(11);
        Activity agenda = Robolectric.buildActivity(agenda.class, nextStarted(bulan)).setup().get();
        layout(agenda);
        assertEquals("Jadwal SAMKEL Bulan Desember", agenda.getTitle().toString());
        // The server's data has two entries for this office in that month.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) agenda.findViewById(R.id.dftsmkl)).getAdapter().getItemCount());
        android.view.View first = row(agenda, R.id.dftsmkl, 0);
        assertEquals("Kota Padang", text(first, R.id.lKab));
        assertEquals("Koto Tangah", text(first, R.id.lKec));
        assertEquals("2026-12-16", text(first, R.id.lTanggal));
        assertEquals("08:00 s/d 12:00", text(first, R.id.lJadwal));
        assertEquals("Kantor Camat Koto Tangah", text(first, R.id.lLokasi));
    }

    @Test
    public void anEntryLackingAKeyIsLeftOut() {
        // The first entry lacks lokasi, and the second has all six keys.
        String jadwal = "[{\"nama_kabupaten\":\"A\",\"kecamatan\":\"B\",\"tanggal\":\"C\",\"jam_awal\":\"D\",\"jam_selesai\":\"E\"},"
                + "{\"nama_kabupaten\":\"F\",\"kecamatan\":\"G\",\"tanggal\":\"H\",\"jam_awal\":\"I\",\"jam_selesai\":\"J\",\"lokasi\":\"K\"}]";
        Intent intent = new Intent().putExtra("jadwal", jadwal).putExtra("title", "t");
        Activity agenda = Robolectric.buildActivity(agenda.class, intent).setup().get();
        layout(agenda);
        // Only the complete entry remains, at position 0.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) agenda.findViewById(R.id.dftsmkl)).getAdapter().getItemCount());
        assertEquals("K", text(row(agenda, R.id.dftsmkl, 0), R.id.lLokasi));
    }

    @Test
    public void anUnreachableServerShowsTheError() {
        BulanActivity bulan = openOffice();
        // Nothing listens on port 1, so the month's request cannot connect.
        System.setProperty("samsat.schedule.url", "http://127.0.0.1:1");
        try {
            shadowOf((ListView) bulan.findViewById(R.id.lv)).performItemClick(2);
            // The toast is the only sign of failure, and nothing is started.
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Error koneksi ke server", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(bulan).getNextStartedActivity());
        } finally {
            // Restored in finally, otherwise later tests in this class would keep the unreachable
            // address.
            System.setProperty("samsat.schedule.url", address);
        }
    }
}
