/*
 * Builds the UPTD office list from the JSON array text in samkelday.uptd. onCreateView inflates
 * the layout, calls Add to parse that text into uptd objects, then hands the list to a UptdAdapter
 * shown through a vertical LinearLayoutManager. Add must run first, because the adapter is built
 * from whatever list data holds at that moment.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.obmero.bkeuda.esamsatsumbar.R;
import id.go.obmero.bkeuda.esamsatsumbar.UptdAdapter;
import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;
import id.go.obmero.bkeuda.esamsatsumbar.uptd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Samkel extends Fragment {
    private RecyclerView rview;
    private UptdAdapter adapter;
    private ArrayList<uptd> data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_samkel, container, false);
        rview = view.findViewById(R.id.idUPTD);
        Add();
        adapter = new UptdAdapter(data,getActivity());
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rview.setLayoutManager(llm);
        rview.setAdapter(adapter);
        return view;
    }

    /**
     * Parses idupt, namaupt, alamatupt and telp from each element into a uptd, with "UPTD SAMSAT "
     * put in front of the name. A JSONException is only printed: a bad element ends the loop but
     * keeps the entries before it, and text that does not parse leaves data unchanged.
     */
    private void Add(){
        try {
            JSONArray jarray = new JSONArray(samkelday.uptd);
            data = new ArrayList<>();
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject jObjUptd =  jarray.getJSONObject(i);
                data.add(new uptd(jObjUptd.getString("idupt"),"UPTD SAMSAT "+jObjUptd.getString("namaupt"),jObjUptd.getString("alamatupt"),jObjUptd.getString("telp")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
