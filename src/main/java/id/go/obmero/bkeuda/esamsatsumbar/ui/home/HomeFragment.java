/*
 * Shows the Samkel schedule list on the home screen. onCreateView gives the RecyclerView a
 * vertical layout manager, then addSamkelDay parses samkelday.data into samkelday objects and
 * attaches a SamkelDayAdapter over them. That text is a JSON object whose "samkel" array holds one
 * schedule per element.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.obmero.bkeuda.esamsatsumbar.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private RecyclerView rv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        rv = view.findViewById(R.id.rSamkelDay);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(llm);
        addSamkelDay();
        return view;
    }

    private void addSamkelDay(){
        try {
            JSONObject obj = new JSONObject(samkelday.data);
            JSONArray jArray = obj.getJSONArray("samkel");
            ArrayList<samkelday> dat = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++){
                JSONObject jObj =  jArray.getJSONObject(i);

                // The jadwal text joins the start and end times. For example, jam_awal "08:00" and
                // jam_selesai "12:00" give "08:00 s/d 12:00". Latitude and longitude are passed on
                // to the adapter for its click action.
                dat.add(new samkelday(jObj.getString("kabupaten"), jObj.getString("kecamatan"),
                        jObj.getString("tanggal"), jObj.getString("jam_awal")+" s/d "+jObj.getString("jam_selesai"),
                        jObj.getString("lokasi"),
                        jObj.getDouble("latitude"),
                        jObj.getDouble("longitude")));
            }
            // The adapter is attached only after every element has parsed. Any JSONException skips
            // this step, so the list stays empty.
            SamkelDayAdapter adapterSD = new SamkelDayAdapter(dat, getActivity());
            rv.setAdapter(adapterSD);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
