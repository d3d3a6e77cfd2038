/*
 * Binds a list of pajak records to rows of R.layout.pengunjung in a RecyclerView, putting each
 * record's tnkb, nama and status into three TextViews. The list is held by reference and read
 * again on every bind. A null list shows as empty.
 */
package id.go.obmero.bkeuda.esamsatsumbar.lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import id.go.obmero.bkeuda.esamsatsumbar.R;

import java.util.ArrayList;

public class MonitorAdapter extends RecyclerView.Adapter<MonitorAdapter.MonitorViewHolder> {
    private ArrayList<pajak> data;

    public MonitorAdapter(ArrayList<pajak> data) {
        this.data = data;
    }

    public class MonitorViewHolder extends  RecyclerView.ViewHolder{
        public TextView tnkb;
        public TextView nama;
        public TextView status;

        /**
         * Views are looked up once per holder, so rebinding a recycled row only sets text.
         */
        public MonitorViewHolder(View view) {
            super(view);
            tnkb = view.findViewById(R.id.jTnkb);
            nama = view.findViewById(R.id.jNama);
            status = view.findViewById(R.id.jStatus);
        }
    }

    @Override
    public MonitorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vw = LayoutInflater.from(parent.getContext()).inflate(R.layout.pengunjung, parent, false);
        return new MonitorViewHolder(vw);
    }

    @Override
    public void onBindViewHolder(MonitorViewHolder holder, int position) {
        holder.tnkb.setText(this.data.get(position).getTnkb());
        holder.nama.setText(this.data.get(position).getNama());
        holder.status.setText(this.data.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from calling onBindViewHolder, which
        // would dereference it.
        return (this.data != null) ? this.data.size() : 0;
    }
}
