package com.belreto.en.RallaVikToDo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class VisitasAdapter extends RecyclerView.Adapter<VisitasAdapter.VisitHolder> {
    List<com.belreto.en.RallaVikToDo.model.Computer> tituloslist;
    Context context;

    /**
     * Holds one checkbox per computer row, labelled with the brand.
     */
    public class VisitHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        public VisitHolder(View view) {
            super(view);
            this.checkBox = (CheckBox) view.findViewById(R.id.check_preorden);
        }

        public void bind(com.belreto.en.RallaVikToDo.model.Computer computer, int position) {
            this.checkBox.setText(computer.getBrand());
            // Only ever sets the box to checked; a recycled holder that was checked stays checked
            // when bound to a disabled item.
            if (computer.isEnabled()) {
                this.checkBox.setChecked(true);
            }
            // A new checked-change listener replaces the old one on every bind, so it always
            // refers to the current computer.
            this.checkBox.setOnCheckedChangeListener(new VisitCheckedListener(this, computer));
        }
    }

    public VisitasAdapter(List<com.belreto.en.RallaVikToDo.model.Computer> tituloslist, Context context) {
        this.tituloslist = tituloslist;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.tituloslist.size();
    }

    @Override
    public void onBindViewHolder(VisitHolder visitHolder, int position) {
        visitHolder.bind(this.tituloslist.get(position), position);
        // Tags the row view with itself.
        visitHolder.itemView.setTag(visitHolder.itemView);
    }

    @Override
    public VisitHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VisitHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ckeck_preorden, viewGroup, false));
    }
}
