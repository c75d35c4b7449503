package com.belreto.en.RallaVikToDo.multimedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

/**
 * Rows of the media grid's add sheet, one title each; taps are routed by position
 * (GridItemActionListener).
 */
class MediaOptionsAdapter extends RecyclerView.Adapter<MediaOptionsAdapter.OptionHolder> {
    final Context context;
    final String[] titles;

    MediaOptionsAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_media_option, parent, false));
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        holder.title.setText(titles[position]);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        OptionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_option);
        }
    }
}
