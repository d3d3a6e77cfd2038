/*
 * Displays one vehicle's tax details from the JSON text passed in the "result" extra. It reads the
 * first object of the "GetDataRanmor" array. Identity fields are shown as strings, and each charge
 * is shown as "Rp. " followed by the number formatted for the device locale. A JSON error stops
 * filling at the failing field: views set before it keep their values, and later ones keep their
 * layout text.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListInfoPKB extends AppCompatActivity {
    private TextView noplat;
    private TextView merk;
    private TextView tipe;
    private TextView tahun;
    private TextView warna;
    private TextView tglpajak;
    private TextView tglstnk;
    private TextView statusblokir;
    private TextView biayapkb;
    private TextView sanksipkb;
    private TextView biayaswdkllj;
    private TextView sanksiswdkllj;
    private TextView admtnkb;
    private TextView admstnk;
    private TextView total;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_info_pkb);
        noplat=findViewById(R.id.noPlat);
        merk=findViewById(R.id.merk);
        tipe=findViewById(R.id.tipe);
        tahun=findViewById(R.id.tahun);
        warna=findViewById(R.id.warna);
        tglpajak=findViewById(R.id.tglpajak);
        tglstnk=findViewById(R.id.tglstnk);
        statusblokir=findViewById(R.id.statusblokir);
        biayapkb=findViewById(R.id.biayapkb);
        sanksipkb=findViewById(R.id.sanksipkb);
        biayaswdkllj=findViewById(R.id.biayaswdkllj);
        sanksiswdkllj=findViewById(R.id.sanksiswdkllj);
        admtnkb=findViewById(R.id.admtnkb);
        admstnk=findViewById(R.id.admstnk);
        total=findViewById(R.id.total);

        String result=getIntent().getStringExtra("result");

        try {
            // Uses the default locale's grouping and up to three fraction digits, so 1500000.0
            // shows as "1,500,000" in an English locale and "1.500.000" in an Indonesian one.
            NumberFormat currencyFormat = NumberFormat.getInstance();
            JSONObject obj=new JSONObject(result);
            JSONArray dataRanmor=obj.getJSONArray("GetDataRanmor");
            // Only the first vehicle is shown; an empty array throws and lands in the catch.
            JSONObject object=dataRanmor.getJSONObject(0);
            noplat.setText(object.getString("TNKB"));
            merk.setText(object.getString("MEREK"));
            tipe.setText(object.getString("TIPE"));
            tahun.setText(object.getString("TAHUN"));
            warna.setText(object.getString("WARNA"));
            tglpajak.setText(object.getString("TGL PAJAK"));
            tglstnk.setText(object.getString("TGL STNK"));
            statusblokir.setText(object.getString("STATUS BLOKIR"));
            // getDouble also accepts a numeric string, such as "150000", as well as a JSON number.
            biayapkb.setText("Rp. "+currencyFormat.format(object.getDouble("PKB POKOK")));
            sanksipkb.setText("Rp. "+currencyFormat.format(object.getDouble("PKB DENDA")));
            biayaswdkllj.setText("Rp. "+currencyFormat.format(object.getDouble("SWDKLLJ POKOK")));
            sanksiswdkllj.setText("Rp. "+currencyFormat.format(object.getDouble("SWDKLLJ DENDA")));
            admtnkb.setText("Rp. "+currencyFormat.format(object.getDouble("ADM TNKB")));
            admstnk.setText("Rp. "+currencyFormat.format(object.getDouble("ADM STNK")));
            total.setText("Rp. "+currencyFormat.format(object.getDouble("JUMLAH")));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
