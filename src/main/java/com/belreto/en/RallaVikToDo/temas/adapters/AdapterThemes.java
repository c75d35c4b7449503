/*
 * Binds a list of ThemeResponse items to RecyclerView rows, each showing a theme's name as text
 * and its logo loaded by Glide. onCreateViewHolder inflates the row layout and wraps it in a
 * ThemeViewHolder, which looks up the image and title views once per row. onBindViewHolder then
 * fills those cached views from the shared list at the given position.
 */
package com.belreto.en.RallaVikToDo.temas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.temas.events.ThemeResponse;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Adaptador que llena la lista de temas
 *
 */

public class AdapterThemes extends RecyclerView.Adapter<AdapterThemes.ThemeViewHolder> {

    /**
     * Stored as the caller passed it, not copied. getItemCount reads its size, so a null list
     * throws as soon as the RecyclerView asks for a count.
     */
    ArrayList<ThemeResponse> lista;
    private Context mContext;

    public AdapterThemes(Context mContext,ArrayList<ThemeResponse> lista) {
        this.mContext = mContext;
        this.lista = lista;
    }

    @Override
    public int getItemCount() {
        return lista.size();

    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        String name = lista.get(position).getThemeName();
        holder.title.setText(name);
        // Glide loads the logo asynchronously into the reused image view, and the request is tied
        // to mContext rather than to the row.
        Glide.with(mContext).load(lista.get(position).getThemeLogo()).into(holder.logo);
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_adapter_change_image,parent,false);
        return new ThemeViewHolder(view);
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;

        /**
         * The view lookups run once here, so binding a recycled row does no further findViewById
         * calls.
         */
        public ThemeViewHolder(View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(R.id.fondo);
            title = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
        }
    }
}
