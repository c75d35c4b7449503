/*
 * Binds home items to card rows that show a title and a message. Items are read by position from
 * the list given at construction, so the adapter shows whatever that list holds when a row is
 * bound.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.HomeItem;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/** Adapter para la lista de mensajes
 *
 */
public class ClientHomeAdapter extends RecyclerView.Adapter<ClientHomeAdapter.HomeViewHolder> {

    /**
     * Kept by reference, not copied; changes the caller makes show only after a notify call on
     * this adapter.
     */
    List<HomeItem> placesNotesList ;
    Context context;

    public ClientHomeAdapter(Context context, List<HomeItem> placesNotesList) {
        this.context = context;
        this.placesNotesList = placesNotesList;
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_homeclient, parent, false);
        return new HomeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeItem homeItem = placesNotesList.get(position);
        holder.bind(homeItem,context);
    }

    @Override
    public int getItemCount() {
        return placesNotesList.size();
    }


    /**
     * Inner, not static, so each holder keeps a link to its adapter instance.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView messageText;

        public HomeViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.txtview_title);
            messageText = itemView.findViewById(R.id.txtview_message);


        }

        /**
         * Sets only the two texts, so a recycled row is fully overwritten on each bind.
         */
        public void bind(HomeItem item, Context context){
            titleText.setText(item.getTitle());
            messageText.setText(item.getMessage());

        }
    }
}
