/*
 * Activity that only shows R.layout.activity_jadwal; it sets up no views or data in code.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.go.obmero.bkeuda.esamsatsumbar.R;

public class JadwalActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jadwal);
    }
}
