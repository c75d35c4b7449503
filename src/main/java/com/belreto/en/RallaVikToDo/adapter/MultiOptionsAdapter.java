/*
 * Keeps an in-memory list of option strings that grows through setOptions. Each call appends one
 * entry and redraws all rows. getOptions joins the entries into one bracketed string, and each
 * row's card gets a MultiOptionsClickListener built from the adapter alone.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class MultiOptionsAdapter extends RecyclerView.Adapter<MultiOptionsAdapter.MultiOptionsViewHolder> {

    /**
     * Starts empty for every instance, so the adapter shows no rows until setOptions is called.
     */
    List<String> options = new ArrayList<String>();
    String TAG = "MultiOptionsAdapter";


    public MultiOptionsAdapter() {
    }

    public static class MultiOptionsViewHolder extends RecyclerView.ViewHolder {

        int position;
        CardView card;
        TextView text;

        MultiOptionsViewHolder(View itemView) {
            super(itemView);

            card = (CardView) itemView.findViewById(R.id.card_view);
            text = (TextView) itemView.findViewById(R.id.txtOption);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public MultiOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_layout_option, parent, false);
        MultiOptionsViewHolder viewHolder = new MultiOptionsViewHolder(itemView);
        return viewHolder;
    }

    /**
     * Appends rather than replaces, and keeps duplicates: calling it twice with "x" gives two "x"
     * rows.
     */
    public void setOptions(String op) {
        options.add(op);
        notifyDataSetChanged();
    }

    /**
     * For "a" then "b" the result is "[a,b]"; with no options it is "[]". Entries are not quoted,
     * so an option that holds a comma cannot be told apart from two options.
     */
    public String getOptions() {
        String text = "[";
        boolean first = true;
        for (String opt : options) {
            // No comma comes before the first item.
            if (first) {
                text = text + opt;
                first = false;
            } else {
                text = text + "," + opt;
            }
        }
        text = text + "]";
        return text;
    }

    @Override
    public void onBindViewHolder(MultiOptionsViewHolder holder, int position) {
        holder.position = position;
        holder.text.setText(options.get(position));
        // The listener gets no holder or position, only the adapter.
        holder.card.setOnClickListener(new MultiOptionsClickListener(this));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

}
