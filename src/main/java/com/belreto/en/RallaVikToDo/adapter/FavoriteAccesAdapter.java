/*
 * Lists favorite entries. For each PlaceDeviceControl it looks up an Activity2 by device control
 * id in the database helper's device control table. It shows the activity's title with a yellow
 * star when it is completed, or an outline star otherwise. Each row's view gets a
 * FavoriteClickListener built from the holder, the activity, the context and the position.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/** Este FavoriteAccesAdapter muestra el titulo y la estrella de cada objeto de tipo activity. */
public class FavoriteAccesAdapter extends RecyclerView.Adapter<FavoriteAccesAdapter.FavoriteViewHolder>{

    List<PlaceDeviceControl> placeDeviceControls;
    Context context;
    /**
     * Set to 1 when a completed activity is bound; nothing in this class sets it back to 0.
     */
    int contador = 0;

    public FavoriteAccesAdapter(Context context, List<PlaceDeviceControl> placeDeviceControls ) {
        this.context = context;
        this.placeDeviceControls = placeDeviceControls;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_access, parent, false);

        return new FavoriteViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        PlaceDeviceControl deviceControl =  placeDeviceControls.get(position);
        // The lookup runs on every bind, so a row reflects the table as it is when the row is
        // bound.
        Activity2 activity = DatabaseHelper.getDeviceControlTable().get(deviceControl.getDeviceControlID()) ;

        holder.bind(activity,position,context);
    }

    @Override
    public int getItemCount() {
        return placeDeviceControls.size();
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Explicit handle on the outer adapter, so code given only the holder can reach the
         * adapter.
         */
        final FavoriteAccesAdapter adapter = FavoriteAccesAdapter.this;


        TextView favoriteNameText;
        ImageView favoriteIcon;
        View itemView;

        public FavoriteViewHolder(View itemView) {
            super(itemView);
            favoriteNameText = itemView.findViewById(R.id.txt_favotire_id);
            favoriteIcon = itemView.findViewById(R.id.img_favorite);
            this.itemView = itemView;
        }

        public void bind(Activity2 activity, int position, Context context){

            favoriteNameText.setText(activity.getTitle());

            // Both branches set the icon, so a recycled row never keeps the star from its previous
            // item.
            if (activity.isCompleted()){
                contador =1;
                Drawable drawable
                        = context.getResources().getDrawable(R.drawable.ic_star_yellow);
                favoriteIcon.setImageDrawable(drawable);
            }else{
                Drawable drawable
                        = context.getResources().getDrawable(R.drawable.ic_star_outline_white);
                favoriteIcon.setImageDrawable(drawable);
            }

            // A new listener per bind captures the activity and position this row shows now.
            itemView.setOnClickListener(new FavoriteClickListener(this, activity, context, position));
        }
    }
}
