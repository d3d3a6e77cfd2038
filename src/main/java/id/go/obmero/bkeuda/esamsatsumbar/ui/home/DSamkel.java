/*
 * Displays one Samkel entry (kabupaten, kecamatan, tanggal, jadwal, lokasi) in the samkel_home
 * layout. onSaveInstanceState packs the five public strings into a single array under "dsamkel",
 * and onCreate unpacks it whenever there is a saved state, so the values survive when the
 * framework rebuilds the fragment. onCreateView then copies them into the five TextViews.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import id.go.obmero.bkeuda.esamsatsumbar.R;

/**
 * Shows one schedule entry from the values passed to the constructor. The values are kept in the
 * saved state, so the framework can rebuild the fragment through the no-argument constructor.
 */
public class DSamkel extends Fragment {
    private TextView kab;
    private TextView kec;
    private TextView tgl;
    private TextView jad;
    private TextView lok;
    public String kabupaten;
    public String kecamatan;
    public String jadwal;
    public  String tanggal;
    public  String lokasi;
    public DSamkel() {
    }
    /**
     * The parameters come in the order kabupaten, kecamatan, tanggal, jadwal, lokasi, which is the
     * same order the saved array uses.
     */
    public DSamkel(String kab, String kec, String tgl, String jwl, String lokasi) {
        this.kabupaten = kab;
        this.kecamatan = kec;
        this.tanggal = tgl;
        this.jadwal = jwl;
        this.lokasi = lokasi;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The indices must match the order written in onSaveInstanceState: 0 kabupaten, 1
            // kecamatan, 2 tanggal, 3 jadwal, 4 lokasi. Reordering either side swaps fields after
            // a rebuild.
            String[] values = savedInstanceState.getStringArray("dsamkel");
            kabupaten = values[0];
            kecamatan = values[1];
            tanggal = values[2];
            jadwal = values[3];
            lokasi = values[4];
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("dsamkel", new String[] {kabupaten, kecamatan, tanggal, jadwal, lokasi});
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.samkel_home, container, false);
        kab = view.findViewById(R.id.idKab);
        kec = view.findViewById(R.id.idKec);
        jad = view.findViewById(R.id.idJadwal);
        lok = view.findViewById(R.id.idLokasi);
        tgl = view.findViewById(R.id.idTgl);

        // This runs after onCreate, so any restored values are already in the fields when the text
        // is set.
        kab.setText(this.kabupaten);
        kec.setText(this.kecamatan);
        tgl.setText(this.tanggal);
        jad.setText(this.jadwal);
        lok.setText(this.lokasi);
        return view;
    }
}
