/*
 * Shows a horizontal list of icons for Bounds items, like AdapterItemFlowers but with its own
 * layout and a click listener keyed by position. Each item's upper value is the drawable resource
 * id, and the item goes into the row's tag. updateAdapter swaps the contents of the caller's list
 * in place, then does a full refresh.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.Bounds;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class AdapterItemFlowersCustom extends  RecyclerView.Adapter<AdapterItemFlowersCustom.FlowerCustomViewHolder>   {
    List<Bounds> itemFlowersList;
    Context context;

    public AdapterItemFlowersCustom(Context context, List<Bounds> itemFlowersList) {
        this.itemFlowersList = itemFlowersList;
        this.context = context;
    }

    @Override
    public AdapterItemFlowersCustom.FlowerCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_item_flowers, parent, false);
        return new AdapterItemFlowersCustom.FlowerCustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterItemFlowersCustom.FlowerCustomViewHolder holder, int position) {
        final Bounds bounds = itemFlowersList.get(position);
        holder.bind(bounds, position);
        holder.itemView.setTag(bounds);
    }

    @Override
    public int getItemCount() {
        return itemFlowersList.size();
    }

    public void updateAdapter(List<Bounds> updList) {
        itemFlowersList.clear();
        itemFlowersList.addAll(updList);
        // A full refresh is used because the new list may differ in size and order from the old
        // one.
        notifyDataSetChanged();
    }

    public class FlowerCustomViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        View rootView;

        public FlowerCustomViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.img_if_categoria);
            this.rootView = v;
        }

        public void bind(Bounds bounds, int pos) {
            iconView.setImageResource(bounds.getUpper());
            // The listener gets the position from this bind rather than the Bounds itself. After
            // updateAdapter, the full refresh rebinds the rows, so the stored positions match the
            // new list.
            rootView.setOnClickListener(new FlowerCustomClickListener(this,pos));
        }
    }
}
