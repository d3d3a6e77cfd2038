/*
 * Checks the vehicle tax lookup. On the PKB tab, typing a number and a region code and then
 * pressing the button or the search key sends the query, and ListInfoPKB shows the result it was
 * started with. A known plate opens the detail screen, while an unknown one shows the server's
 * text in an alert. Amounts appear with a "Rp. " prefix in the default locale's NumberFormat. The
 * last test feeds ListInfoPKB a hand-made record to check what happens when an amount cannot be
 * read.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.text.NumberFormat;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class InfoPKBTest extends AppTest {

    private static MainActivity typePlate(String number, String code) {
        // Opens the app on the PKB tab through the launcher, so the request goes to this class's
        // server.
        MainActivity main = startApp(R.id.navigation_pkb);
        ((EditText) main.findViewById(R.id.eNoPlat)).setText(number);
        ((EditText) main.findViewById(R.id.eKdWil)).setText(code);
        return main;
    }

    @Test
    public void knownPlateOpensItsTaxDetails() {
        MainActivity main = typePlate("1234", "AB");
        main.findViewById(R.id.btnProses).performClick();
        Intent result = nextStarted(main);
        assertEquals(ListInfoPKB.class.getName(), result.getComponent().getClassName());
        ListInfoPKB screen = Robolectric.buildActivity(ListInfoPKB.class, result).setup().get();
        assertEquals("BA 1234 AB", text(screen, R.id.noPlat));
        assertEquals("VARIO 125", text(screen, R.id.tipe));
        assertEquals("TIDAK", text(screen, R.id.statusblokir));
        // The expected text uses the same default-locale NumberFormat, so it matches whatever
        // grouping separator the JVM uses.
        assertEquals("Rp. " + NumberFormat.getInstance().format(452000), text(screen, R.id.biayapkb));
        assertEquals("Rp. " + NumberFormat.getInstance().format(487000), text(screen, R.id.total));
    }

    @Test
    public void unknownPlateShowsTheServersText() {
        MainActivity main = typePlate("9999", "ZZ");
        main.findViewById(R.id.btnProses).performClick();
        // While the request runs, the latest dialog is the ProgressDialog. Waiting until it is
        // something else catches the result alert.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error!", shadowOf(dialog).getTitle().toString());
        assertEquals("Kendaraan Tidak Ditemukan", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void fourDigitsMoveFocusAndSearchActionSubmits() {
        MainActivity main = startApp(R.id.navigation_pkb);
        EditText number = main.findViewById(R.id.eNoPlat);
        EditText code = main.findViewById(R.id.eKdWil);
        number.requestFocus();
        // Three digits leave focus in the number field.
        number.setText("150");
        assertTrue(number.hasFocus());
        // The fourth digit moves focus to the region code.
        number.setText("1500");
        assertTrue(code.hasFocus());
        code.setText("QA");
        // The search action on the code field submits just as the button does.
        code.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListInfoPKB screen = Robolectric.buildActivity(ListInfoPKB.class, nextStarted(main)).setup().get();
        assertEquals("BA 1500 QA", text(screen, R.id.noPlat));
    }

    @Test
    public void anAmountThatIsNotANumberStopsTheFilling() {
        // PKB DENDA is "none", not a number. The amount read before it is shown, so biayapkb reads
        // Rp. 10, while sanksipkb and total keep "-".
        String record = "{\"GetDataRanmor\":[{\"TNKB\":\"BA 1 A\",\"MEREK\":\"M\",\"TIPE\":\"T\",\"TAHUN\":\"2020\","
                + "\"WARNA\":\"W\",\"TGL PAJAK\":\"P\",\"TGL STNK\":\"S\",\"STATUS BLOKIR\":\"B\",\"PKB POKOK\":\"10\","
                + "\"PKB DENDA\":\"none\",\"SWDKLLJ POKOK\":\"1\",\"SWDKLLJ DENDA\":\"1\",\"ADM TNKB\":\"1\",\"ADM STNK\":\"1\",\"JUMLAH\":\"1\"}]}";
        // ListInfoPKB is started directly with the "result" extra, with no request made.
        Intent intent = new Intent().putExtra("result", record);
        ListInfoPKB screen = Robolectric.buildActivity(ListInfoPKB.class, intent).setup().get();
        assertEquals("Rp. 10", text(screen, R.id.biayapkb));
        assertEquals("-", text(screen, R.id.sanksipkb));
        assertEquals("-", text(screen, R.id.total));
    }
}
