/*
 * Turns a JSON array string of schedule entries into jadwal items and shows each one as a
 * samkel_list row. The constructor does all the parsing up front, so binding only reads the
 * prepared list. For each entry it takes the regency, district, date, time range and location. An
 * entry that fails to parse is dropped on its own; a string that is not a JSON array leaves the
 * list empty.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.AgendaViewHolder> {
    /**
     * Only read inside the constructor; rows are bound from datalist.
     */
    JSONArray data;
    ArrayList<jadwal> datalist;
    public AgendaAdapter( String jadwal){
        datalist = new ArrayList<jadwal>();
        try {
            data = new JSONArray(jadwal);
            for (int i=0; i<data.length();i++)
            {
                // This inner try drops only the bad object. If three entries arrive and the second
                // lacks "jam_selesai", two rows are shown.
                try {
                    JSONObject objek = data.getJSONObject(i);
                    // Argument order must match the getters used in onBindViewHolder. The start
                    // and end times are joined, so "08:00" and "12:00" become "08:00 s/d 12:00".
                    datalist.add(new jadwal(objek.getString("nama_kabupaten"),objek.getString("kecamatan"),objek.getString("tanggal"),objek.getString("jam_awal")+" s/d "+objek.getString("jam_selesai"),objek.getString("lokasi")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @NonNull
    @Override
    public AgendaAdapter.AgendaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.samkel_list,parent,false);
        return new AgendaAdapter.AgendaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull AgendaViewHolder holder, int position) {
        holder.lkab.setText(datalist.get(position).getKabupaten());
        holder.lkec.setText(datalist.get(position).getKecamatan());
        holder.ltgl.setText(datalist.get(position).getTanggal());
        holder.ljdw.setText(datalist.get(position).getJadwal());
        holder.llok.setText(datalist.get(position).getLokasi());
    }

    @Override
    public int getItemCount() {
        // The constructor creates datalist before it parses anything, so an empty list is what
        // gives 0 here.
        return ( datalist != null) ? datalist.size() : 0;
    }
    /**
     * Looks up the five row views once per inflated row so that bindings can reuse them.
     */
    public class AgendaViewHolder extends RecyclerView.ViewHolder{
        public TextView lkab;
        public TextView lkec;
        public TextView ltgl;
        public TextView ljdw;
        public TextView llok;
        public AgendaViewHolder(View itemView){
            super(itemView);
            lkab = itemView.findViewById(R.id.lKab);
            lkec = itemView.findViewById(R.id.lKec);
            ltgl = itemView.findViewById(R.id.lTanggal);
            ljdw = itemView.findViewById(R.id.lJadwal);
            llok = itemView.findViewById(R.id.lLokasi);
        }
    }
}
