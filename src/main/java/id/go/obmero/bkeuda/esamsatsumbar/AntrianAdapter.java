/*
 * Shows a list of uptd offices as cards, each with its name, address and phone number. Tapping a
 * card opens Antrian for that office and passes its id and displayed name as extras. The holder
 * keeps the bound office id, so the click handler always uses the office currently shown in that
 * recycled row.
 */
package id.go.obmero.bkeuda.esamsatsumbar;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AntrianAdapter extends RecyclerView.Adapter<AntrianAdapter.AntrianViewHolder> {
    private ArrayList<uptd> Uptd;
    private Activity activity;
    public class AntrianViewHolder extends RecyclerView.ViewHolder {
        public TextView UptdNama;
        public TextView UptdAlamat;
        public TextView Uptdtelp;
        public CardView cv;
        /**
         * Rewritten on every bind, so a recycled holder never keeps the previous office's id.
         */
        public String idupt;
        public AntrianViewHolder(View view) {
            super(view);
            UptdNama = view.findViewById(R.id.UPTDNama);
            UptdAlamat = view.findViewById(R.id.UPTDAlamat);
            Uptdtelp = view.findViewById(R.id.UPTDTelp);
            cv = view.findViewById(R.id.CUptd);
        }
    }

    public AntrianAdapter(ArrayList<uptd> Uptd, Activity activity) {
        this.Uptd = Uptd;
        this.activity = activity;
    }

    @Override
    public AntrianViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.uptd, parent, false);

        return new AntrianViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AntrianViewHolder holder, int position) {
        holder.UptdNama.setText(Uptd.get(position).getNamaupt());
        holder.UptdAlamat.setText(Uptd.get(position).getAlamatupt());
        holder.Uptdtelp.setText(Uptd.get(position).getTelp());
        holder.idupt = Uptd.get(position).getIdupt();
        // Each bind replaces the card's listener. The listener reads holder.idupt when clicked
        // instead of capturing position.
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, Antrian.class);
                i.putExtra("idupt",holder.idupt);
                // Sends the name as displayed, which already includes the "UPTD SAMSAT " prefix
                // that Monitoring adds.
                i.putExtra("title",holder.UptdNama.getText());
                activity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return ( Uptd != null) ? Uptd.size() : 0;
    }
}
