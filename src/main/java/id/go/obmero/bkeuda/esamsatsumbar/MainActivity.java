/*
 * Wires the bottom navigation bar to the navigation controller hosted in nav_host_fragment. Home,
 * PKB, Samkel and Monitoring are top-level destinations, so the action bar shows no up arrow on
 * any of them.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_pkb, R.id.navigation_samkel, R.id.navigation_monitoring
        ).build();
        // activity_main must contain a navigation host with this id, or the lookup throws.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Menu item ids must equal destination ids for a tap to select the matching screen.
        NavigationUI.setupWithNavController(navView, navController);
    }

}
