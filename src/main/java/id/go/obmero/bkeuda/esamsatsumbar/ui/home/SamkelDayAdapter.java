/*
 * Binds samkelday items to samkel_list cards, and a click on a card starts the Peta activity for
 * its location. onCreateViewHolder inflates a card, and SamkelViewHolder looks up the card's views
 * once. onBindViewHolder fills in the text, stores the item's coordinates on the holder and sets a
 * click listener that reads them. The adapter keeps the list and the Activity it was given, and
 * uses that Activity both for toasts and for starting Peta.
 */
package id.go.obmero.bkeuda.esamsatsumbar.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import id.go.obmero.bkeuda.esamsatsumbar.Peta;
import id.go.obmero.bkeuda.esamsatsumbar.R;

import java.util.ArrayList;

public class SamkelDayAdapter extends RecyclerView.Adapter<SamkelDayAdapter.SamkelViewHolder> {

    private ArrayList<samkelday> data;
    private Activity activity;


    public SamkelDayAdapter(ArrayList<samkelday> data, Activity act){
        this.data = data;
        this.activity = act;
    }

    @NonNull
    @Override
    public SamkelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.samkel_list,parent,false);
        return new SamkelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SamkelViewHolder holder, int position) {
        // Holders are reused across positions, so every field, including lat, lon and the
        // listener, is set again on each bind.
        holder.kab.setText(this.data.get(position).getKabupaten());
        holder.kec.setText(this.data.get(position).getKecamatan());
        holder.tgl.setText(this.data.get(position).getTanggal());
        holder.jam.setText(this.data.get(position).getJadwal());
        holder.lok.setText(this.data.get(position).getLokasi());
        holder.lat = this.data.get(position).getLatitude();
        holder.lon = this.data.get(position).getLongitude();
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only latitude is tested. A latitude of exactly 0 shows the missing-coordinate
                // toast whatever the longitude is, so an entry with latitude 0.0 and longitude
                // 100.3 never starts Peta.
                if(holder.lat == 0){
                    Toast.makeText(activity, "Koordinat lokasi Samkel tidak ada!", Toast.LENGTH_LONG).show();
                }
                else {
                    Intent intent = new Intent(activity, Peta.class);
                    intent.putExtra("latitude", holder.lat);
                    intent.putExtra("longitude", holder.lon);
                    // lokasi and jadwal are read back from the bound TextViews and passed as
                    // CharSequence extras, not taken from the data list.
                    intent.putExtra("lokasi", holder.lok.getText());
                    intent.putExtra("jadwal",holder.jam.getText());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so an adapter built with a null list shows nothing
        // instead of failing.
        int count = 0;
        if(this.data != null){
            count = data.size();
        }
        return count;
    }

    public  class SamkelViewHolder extends RecyclerView.ViewHolder{
        public TextView kab;
        public TextView kec;
        public TextView tgl;
        public TextView jam;
        public TextView lok;
        public CardView cv;
        public double lat;
        public double lon;

        public SamkelViewHolder(@NonNull View itemView) {
            super(itemView);
            kab = itemView.findViewById(R.id.lKab);
            kec = itemView.findViewById(R.id.lKec);
            tgl = itemView.findViewById(R.id.lTanggal);
            jam = itemView.findViewById(R.id.lJadwal);
            lok = itemView.findViewById(R.id.lLokasi);
            cv = itemView.findViewById(R.id.cSamkelDay);

        }
    }
}
