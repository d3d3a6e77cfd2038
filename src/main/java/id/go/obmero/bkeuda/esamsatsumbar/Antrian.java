/*
 * Takes the office id and title from the starting intent and subscribes to that office's Firebase
 * node. Each snapshot fills the cashier panel from "kasir", fills three counters from "transaksi",
 * and rebuilds the queue list from the children of "antrian". Each queue child becomes a pajak
 * shown through MonitorAdapter. myRef and listener are kept as fields so that onDestroy can detach
 * the same subscription onCreate added.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import id.go.obmero.bkeuda.esamsatsumbar.lib.MonitorAdapter;
import id.go.obmero.bkeuda.esamsatsumbar.lib.pajak;

import java.util.ArrayList;

/**
 * Live view of one office's queue, read from the Firebase node "upt" + idupt. The screen is
 * redrawn on every change to that node until it is destroyed.
 */
public class Antrian extends AppCompatActivity {
    private RecyclerView rview;
    private MonitorAdapter adapter;
    RecyclerView.LayoutManager layoutManager;
    private DatabaseReference myRef;
    private ValueEventListener listener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antrian);
        layoutManager = new LinearLayoutManager(this);
        Intent senderintent =  getIntent();
        // The starting intent must carry extras, or getExtras() is null. AntrianAdapter supplies
        // both "idupt" and "title".
        String idupt = senderintent.getExtras().getString("idupt");
        String judul = senderintent.getExtras().getString("title");
        this.setTitle(judul);

        final TextView tTotal = findViewById(R.id.idTotal);
        final TextView tProses = findViewById(R.id.idProses);
        final TextView tSelesai = findViewById(R.id.idSelesai);
        rview= findViewById(R.id.RAntrian);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // The node name is plain concatenation, so idupt "3" reads node "upt3".
        myRef = database.getReference("upt"+idupt);
        // addValueEventListener returns the listener it registered; keeping it lets onDestroy
        // remove exactly this one.
        listener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                DataSnapshot kasir = dataSnapshot.child("kasir");
                // The views are looked up again on each change; they exist because setContentView
                // ran before the listener was added.
                TextView ntnkb = findViewById(R.id.bTNKB);
                TextView nnama = findViewById(R.id.bNama);
                TextView nrp = findViewById(R.id.bNominal);
                ntnkb.setText(kasir.child("tnkb").getValue(String.class));
                nnama.setText(kasir.child("nama").getValue(String.class));
                nrp.setText(kasir.child("nominal").getValue(String.class));

                DataSnapshot transaksi = dataSnapshot.child("transaksi");
                // getValue gives an Integer, which String.valueOf takes as an Object, so a missing
                // count prints "null" instead of being unboxed.
                tTotal.setText(String.valueOf(transaksi.child("total").getValue(int.class))+" Total");
                tProses.setText(String.valueOf(transaksi.child("proses").getValue(int.class))+" Proses");
                tSelesai.setText(String.valueOf(transaksi.child("selesai").getValue(int.class))+" Selesai");

                // Children are walked in the snapshot's key order. Each one yields pajak(tnkb,
                // nama, status) in that order.
                DataSnapshot antrian = dataSnapshot.child("antrian");
                ArrayList<pajak> data = new ArrayList<>();
                for (DataSnapshot childsnapshot: antrian.getChildren())
                {
                    data.add(new pajak(childsnapshot.child("tnkb").getValue(String.class),childsnapshot.child("nama").getValue(String.class),childsnapshot.child("status").getValue(String.class)));
                }
                // A new adapter is built on every change, so the list always mirrors the latest
                // snapshot. The layout manager is the one created in onCreate.
                adapter = new MonitorAdapter(data);
                rview.setLayoutManager(layoutManager);
                rview.setAdapter(adapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops later snapshots from writing into the views of a
        // finished activity.
        myRef.removeEventListener(listener);
        super.onDestroy();
    }
}
