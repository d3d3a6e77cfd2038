/*
 * Activity that shows a schedule list. It reads the "jadwal" string and "title" from the launching
 * Intent and uses the title as the screen title. It hands the raw string to AgendaAdapter for a
 * vertical RecyclerView.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class agenda extends AppCompatActivity {
    private AgendaAdapter agendaAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);
        RecyclerView rv = findViewById(R.id.dftsmkl);
        Intent intent = getIntent();
        // The launching Intent must carry extras; getExtras() returns null otherwise and this line
        // throws.
        String arrayJadwal = intent.getExtras().getString("jadwal");
        String title = intent.getExtras().getString("title");
        setTitle(title);
        agendaAdapter = new AgendaAdapter(arrayJadwal);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(this);
        rv.setLayoutManager(lm);
        rv.setAdapter(agendaAdapter);
    }
}
