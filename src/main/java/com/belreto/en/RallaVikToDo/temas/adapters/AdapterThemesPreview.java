/*
 * Binds a list of Theme image entries to RecyclerView rows, showing each image's name and loading
 * its URL with Glide. It uses the same row layout and view ids as the theme list adapter. The
 * holder caches the image and title views, and onBindViewHolder fills them per position from the
 * stored list.
 */
package com.belreto.en.RallaVikToDo.temas.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Theme;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Adaptador que llena la lista de imagenes de un tema
 *
 */

public class AdapterThemesPreview extends RecyclerView.Adapter<AdapterThemesPreview.ThemePreviewViewHolder> {
    private Context mContext;
    /**
     * Holds the constructor's listaUrls reference without copying it. Its size is the item count,
     * so a null list makes getItemCount throw.
     */
    private ArrayList<Theme> lista;

    public AdapterThemesPreview(Context mContext, ArrayList<Theme> listaUrls) {
        this.mContext = mContext;
        this.lista = listaUrls;
    }

    @Override
    public int getItemCount() {
        return lista.size();

    }

    @Override
    public void onBindViewHolder(ThemePreviewViewHolder holder, int position) {
        String name = lista.get(position).getImageName();
        holder.title.setText(name);
        // getImageUrl is handed straight to Glide, which loads it asynchronously into the reused
        // image view.
        Glide.with(mContext).load(lista.get(position).getImageUrl()).into(holder.logo);
    }

    @Override
    public ThemePreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_adapter_change_image, parent, false);
        return new ThemePreviewViewHolder(view);
    }


    public class ThemePreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView title;

        /**
         * Views are found once per inflated row, so later binds only set text and start an image
         * load.
         */
        public ThemePreviewViewHolder(View itemView) {
            super(itemView);

            logo = (ImageView) itemView.findViewById(R.id.fondo);
            title = (TextView) itemView.findViewById(com.belreto.bsdn900wallet.R.id.title);
        }
    }
}
