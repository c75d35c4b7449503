/*
 * Holds one match card's views, found by id once when the holder is built so each bind only sets
 * values. AdapterSectionRecycler fills these package-private fields in onBindChildViewHolder.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

public class MatchViewHolder extends RecyclerView.ViewHolder {
    TextView date,  day, round;
    ImageView  homeImage, awayImage;
    CardView cardView;

    /**
     * Each field is null if its id is absent from the inflated layout.
     */
    public MatchViewHolder(View view) {
        super(view);
        date = view.findViewById(R.id.fecha);
        day = view.findViewById(R.id.dia);
        round=view.findViewById(R.id.jornada);
        homeImage =view.findViewById(R.id.local);
        awayImage =view.findViewById(R.id.visitante);
        cardView = view.findViewById(R.id.card_view);
    }
}
