/*
 * Fetches one JSON document from the schedule server on a background thread while a progress
 * dialog shows. Back on the main thread, it stores that document in samkelday's static fields and
 * hands over to MainActivity. The whole answer goes to samkelday.data, and its uptd array, written
 * out again as text, goes to samkelday.uptd. A failed request, or an answer that is not a JSON
 * object with a uptd array, leaves both fields as they were, shows a toast and keeps the launcher
 * open.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Loads today's samkel, the payment points and the offices from the schedule server
 * into samkelday.data and samkelday.uptd, then opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Muat(this).execute();
    }

    /**
     * Static, so the task refers to the activity only through its own field.
     */
    static class Muat extends AsyncTask<Void, Void, String> {
        Activity activity;
        ProgressDialog pb;

        Muat(Activity activity) {
            this.activity = activity;
            pb = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            pb.setMessage("Loading...");
            pb.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Every failure ends in the catch and gives "". That includes a bad URL, a connect
                // or read taking over 15 s, and an error status, for which getInputStream throws.
                HttpURLConnection con = (HttpURLConnection) new URL(ASamkel.server() + "/api/samkel").openConnection();
                con.setRequestMethod("GET");
                con.setReadTimeout(15000);
                con.setConnectTimeout(15000);
                BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                // Lines are joined without separators, which JSON parsing does not need.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                return sb.toString();
            } catch (Exception e) {
                // The empty string signals failure. new JSONObject("") throws in onPostExecute,
                // which then shows the connection toast.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first, so the dialog closes on both the success and the error path.
            pb.dismiss();
            try {
                // The answer is {"samkel": [...], "paymentpoint": [...], "uptd": [...]}.
                samkelday.uptd = new JSONObject(result).getJSONArray("uptd").toString();
                // data is set only after uptd has parsed, so a partial answer never reaches
                // MainActivity.
                samkelday.data = result;
                activity.startActivity(new Intent(activity, MainActivity.class));
                // finish removes the launcher, so going back from MainActivity does not return to
                // it.
                activity.finish();
            } catch (JSONException e) {
                Toast.makeText(activity, "Error koneksi ke server", Toast.LENGTH_LONG).show();
            }
        }
    }
}
