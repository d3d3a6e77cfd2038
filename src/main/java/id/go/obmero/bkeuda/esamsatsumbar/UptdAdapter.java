/*
 * Shows a list of uptd records as cards in a RecyclerView, each with name, address and phone, and
 * opens BulanActivity for the tapped card. The caller supplies the list and the Activity.
 * onCreateViewHolder inflates R.layout.uptd, and onBindViewHolder fills the texts and sets the
 * click listener. Tapping a card passes that record's id as the "idupt" extra.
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

public class UptdAdapter extends RecyclerView.Adapter<UptdAdapter.UptdViewHolder> {
    private Activity activity;
    /**
     * Held by reference, not copied, so the caller's later changes to this list appear once the
     * adapter is notified.
     */
    private ArrayList<uptd> Uptd;

    public UptdAdapter(ArrayList<uptd> Uptd, Activity activity) {
        this.Uptd = Uptd;
        this.activity = activity;
    }

    public class UptdViewHolder extends  RecyclerView.ViewHolder{
        public TextView UptdNama;
        public TextView UptdAlamat;
        public TextView Uptdtelp;
        public String idupt;
        public CardView cv;

        public UptdViewHolder(View itemView) {
            super(itemView);
            UptdNama = itemView.findViewById(R.id.UPTDNama);
            UptdAlamat = itemView.findViewById(R.id.UPTDAlamat);
            Uptdtelp = itemView.findViewById(R.id.UPTDTelp);
            cv = itemView.findViewById(R.id.CUptd);

        }
    }

    @Override
    public UptdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.uptd, parent, false);
        return new UptdViewHolder(vw);
    }

    @Override
    public void onBindViewHolder(UptdViewHolder holder, final int position) {
        holder.UptdNama.setText(this.Uptd.get(position).getNamaupt());
        holder.UptdAlamat.setText(this.Uptd.get(position).getAlamatupt());
        holder.Uptdtelp.setText(this.Uptd.get(position).getTelp());
        holder.idupt = this.Uptd.get(position).getIdupt();
        //mendeteksi event click kartu
        holder.cv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BulanActivity.class);
                // The id comes from the list at the position given to this bind, so the extra
                // belongs to the card as it was bound.
                intent.putExtra("idupt", Uptd.get(position).getIdupt() );
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so RecyclerView never calls onBindViewHolder, which
        // would dereference it.
        return (this.Uptd != null) ? this.Uptd.size() : 0;
    }
}
