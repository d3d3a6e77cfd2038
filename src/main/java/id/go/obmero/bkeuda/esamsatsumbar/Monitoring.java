/*
 * Builds the list of offices from the JSON array held in samkelday.uptd and shows it with
 * AntrianAdapter. Tapping an office opens its live queue. Each element becomes an uptd with its
 * id, a name prefixed by "UPTD SAMSAT ", its address and its phone number.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import id.go.obmero.bkeuda.esamsatsumbar.ui.home.samkelday;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Monitoring extends Fragment {
    private RecyclerView rview;
    private ArrayList<uptd> data;
    private AntrianAdapter adapter;
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_monitoring, container, false);
        rview = root.findViewById(R.id.luptd);
        // Must run before the adapter is built, because Add fills data.
        Add();
        adapter = new AntrianAdapter(data,getActivity());
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        rview.setLayoutManager(layoutmanager);
        rview.setAdapter(adapter);

        return root;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void Add() {
        try {
            // If the string is not a JSON array, data is never assigned and stays null, and
            // AntrianAdapter then reports no rows. A bad element later on stops the loop but keeps
            // the entries already added.
            JSONArray upt = new JSONArray(samkelday.uptd);
            data = new ArrayList<>();
            for (int i=0; i<upt.length();i++)
            {
                JSONObject object = upt.getJSONObject(i);
                // A namaupt of "X" shows as "UPTD SAMSAT X".
                data.add(new uptd(object.getString("idupt"), "UPTD SAMSAT "+object.getString("namaupt"), object.getString("alamatupt"),object.getString("telp")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
