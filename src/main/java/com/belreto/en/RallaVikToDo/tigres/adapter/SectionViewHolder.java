/*
 * Holds a calendar section header's title text and image. Both are looked up once at creation so
 * AdapterSectionRecycler can set them on every header bind.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView image;

    public SectionViewHolder(View view) {
        super(view);
        title = view.findViewById(com.belreto.bsdn900wallet.R.id.title);
        image = view.findViewById(R.id.img);
    }
}
