/*
 * Fetches a month's schedule from the schedule server on a background thread and opens the agenda
 * screen with the raw response. onPreExecute shows a progress dialog, and doInBackground sends a
 * GET request and buffers the body into result. onPostExecute closes the dialog and either shows
 * an error toast or starts agenda with the body and title as extras. The result field is the only
 * state passed from the worker thread to the UI thread.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class ASamkel extends AsyncTask<String, String, Void> {
    Activity activity;
    ProgressDialog pb;
    String judul;
    /**
     * Starts empty, and any exception resets it to empty, so onPostExecute handles a failed
     * request and an empty body the same way.
     */
    String result = "";
    /** The schedule server's address, from the setting "samsat.schedule.url". */
    static String server() {
        return System.getProperty("samsat.schedule.url", "https://schedule.example");
    }
    public ASamkel(Activity activity, String judul){
        this.activity = activity;
        pb= new ProgressDialog(this.activity);
        this.judul = judul;
    }
    @Override
    protected Void doInBackground(String... strings) {
        // The call needs at least two arguments, and this line runs outside the try. BulanActivity
        // passes idupt and a month, so "7" and "3" give server()+"/api/jadwal/7/3".
        String link =  server()+"/api/jadwal/"+strings[0]+"/"+strings[1];
        try {
            URL url = new URL(link);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            con.setRequestMethod("GET");
            // Both limits are 15 seconds. A connect or read timeout throws into the catch below
            // and leaves result empty.
            con.setReadTimeout(15000);
            con.setConnectTimeout(15000);
            con.connect();

            InputStreamReader isr = new InputStreamReader(con.getInputStream());
            BufferedReader reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine drops line terminators, so a body spread over several lines is joined
                // without newlines.
                sb.append(line);
            }
            reader.close();
            isr.close();
            result = sb.toString();


        } catch (Exception e) {
            result="";
        }

        return null;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pb.setMessage("Loading...");
        pb.show();
    }
    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        pb.dismiss();
        if  (result.equalsIgnoreCase("")){
            Toast.makeText(activity, "Error koneksi ke server",Toast.LENGTH_LONG).show();
        }
        else{

            // The body is passed on unparsed; judul becomes the screen title.
            Intent i = new Intent(activity,agenda.class);
            i.putExtra("jadwal", result);
            i.putExtra("title", judul);
            activity.startActivity(i);
        }
    }
}
