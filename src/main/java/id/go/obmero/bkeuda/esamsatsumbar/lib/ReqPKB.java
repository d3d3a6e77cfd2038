/*
 * Looks up a vehicle by plate number over HTTP on a background thread and routes the reply.
 * onPreExecute shows a progress dialog, and doInBackground sends a GET with the plate as the tnkb
 * parameter and returns the body. onPostExecute then closes the dialog and either opens
 * ListInfoPKB or shows an error. An AsyncTask runs only once, so each lookup needs a new instance.
 */
package id.go.obmero.bkeuda.esamsatsumbar.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import id.go.obmero.bkeuda.esamsatsumbar.ListInfoPKB;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ReqPKB extends AsyncTask<String, Void, String> {
    Activity activity;
    Context context;
    /**
     * The base address can be overridden by the samsat.pkb.url system property; the query string
     * is appended to it unchanged.
     */
    String url = System.getProperty("samsat.pkb.url", "http://203.0.113.10/pkb/info.php");
    ProgressDialog pd;

    public ReqPKB(Activity activity) {
        this.activity = activity;
        this.context = this.activity.getApplicationContext();
        pd = new ProgressDialog(this.activity);
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection conn;
        String result = "";
        String tnkb = params[0];

        try {
            // URLEncoder turns spaces into plus signs, so "BA 1234 XY" is sent as
            // "?tnkb=BA+1234+XY".
            String param = "?tnkb="+URLEncoder.encode(tnkb, "UTF-8");
            URL u = new URL(this.url+param);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.connect();

            InputStreamReader isr = new InputStreamReader(conn.getInputStream());
            BufferedReader br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops line breaks and none are added back, so a multi-line body becomes one
            // joined string.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            isr.close();
            // Any failure, including an HTTP error status that makes getInputStream throw, leaves
            // result empty.
            result = sb.toString();
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd.setMessage("Loading..");
        pd.show();
    }

    @Override
    protected void onPostExecute(String result) {
        pd.dismiss();
        // A non-empty body counts as success unless it equals the not-found text, ignoring case.
        if (!result.equalsIgnoreCase("Kendaraan Tidak Ditemukan") && !result.isEmpty()){
            Intent intent = new Intent(this.activity, ListInfoPKB.class);
            intent.putExtra("result", result);
            activity.startActivity(intent);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // An empty result is reported as a connection error; otherwise the server's text is
            // shown as is.
            String errorMessage = result.isEmpty() ? "Error koneksi ke server" : result;
            builder.setMessage(errorMessage).setTitle("Error!");
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }
}
