/*
 * Presents Options as a checklist and keeps the checked ones in listPosiciones, which
 * getListPosiciones returns directly so the caller reads the live selection. Each bind labels the
 * box with the option's first value and any note. It then derives the check state from
 * listPosiciones and attaches a PreorderCheckedListener for that holder and option.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.Options;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterPreorderPedidos extends RecyclerView.Adapter<AdapterPreorderPedidos.PreorderViewHolder> {

    List<Options> tituloslist;
    Context context;
    /**
     * Kept separate from tituloslist; membership here, tested with contains and so with the
     * Options equals method, is what marks a row as checked.
     */
    List<Options> listPosiciones = new ArrayList<>();

    public AdapterPreorderPedidos(List<Options> tituloslist, Context context) {
        this.tituloslist = tituloslist;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return tituloslist.size();
    }

    public List<Options> getListPosiciones() {
        return listPosiciones;
    }

    @Override
    public void onBindViewHolder(PreorderViewHolder holder, int position) {

        Options titulo = tituloslist.get(position);
        holder.bindPreorder(titulo,position);
        // The row is tagged with its own view rather than with the Options item.
        holder.itemView.setTag(holder.itemView);
    }

    @Override
    public PreorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ckeck_preorden, parent, false);

        return new PreorderViewHolder(view);
    }

    public class PreorderViewHolder extends RecyclerView.ViewHolder{
        // The listeners reach the adapter through this reference.
        final AdapterPreorderPedidos adapter = AdapterPreorderPedidos.this;

        CheckBox checkBox;

        public PreorderViewHolder(View view) {
            super(view);
            checkBox = (CheckBox)view.findViewById(R.id.check_preorden);
        }

        public void bindPreorder(Options option,int position){
            // A non-empty note goes on a second line, so first value "Tacos" with note "sin
            // cebolla" gives "Tacos\nsin cebolla"; a null or empty note adds nothing.
            String notas = (option.getNote()!=null && !option.getNote().isEmpty()) ? "\n"+option.getNote() : "";
            checkBox.setText(option.getFirstValue()+notas);
            // The check state follows listPosiciones; the previous listener is removed first so
            // setting it on a recycled view does not fire that listener.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(adapter.listPosiciones.contains(option));
            checkBox.setOnCheckedChangeListener(new PreorderCheckedListener(this,option));
        }

    }

}
