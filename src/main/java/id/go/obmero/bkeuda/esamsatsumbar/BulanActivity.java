/*
 * Lists the twelve month names. Tapping one runs ASamkel with the office id and the 1-based month
 * number to fetch that month's schedule.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class BulanActivity  extends AppCompatActivity {
    String bulan [] = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus", "September", "Oktober", "Nopember","Desember"};
    String idupt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulan);
        Intent in = getIntent();
        // Received from the starting intent and forwarded unchanged as the first path segment.
        idupt = in.getExtras().getString("idupt");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,  android.R.layout.simple_list_item_1, bulan);

        ListView listView = findViewById(R.id.lv);
        listView.setAdapter(adapter);
        final  Activity activity =this;
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is 0-based, so tapping "Maret" (position 2) sends "3" with the title
                // "Jadwal SAMKEL Bulan Maret".
                new ASamkel(activity,"Jadwal SAMKEL Bulan "+bulan[position]).execute(idupt, Integer.toString(position+1));
            }
        });
    }
}
