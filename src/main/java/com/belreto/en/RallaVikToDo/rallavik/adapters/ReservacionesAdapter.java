/*
 * Shows place categories as an icon with a label, for the screen type given at construction. The
 * view holder does the binding: payment screens map a few known category names to bundled
 * drawables and hide the label, while other screens load the category's icon address with Glide.
 * Every row gets a PlacesClickListener on its icon, and binding also writes a flower flag through
 * AppPreferences based on the screen type.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ReservacionesAdapter extends RecyclerView.Adapter<ReservacionesAdapter.ReservationViewHolder> {
    List<PlaceCategory> subCategoriesList;
    Context context;
    String type;
    private Location gpsLocation = null;

    public ReservacionesAdapter(Context context, List<PlaceCategory> subCategoriesList, String type) {
        this.context = context;
        this.subCategoriesList = subCategoriesList;
        this.type = type;
    }

    @Override public int getItemCount() {
        return subCategoriesList.size();
    }

    @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Replaces the list reference itself rather than copying into an existing list, so the
     * caller's list is read directly on each later bind.
     */
    public void updateSubcategories(List<PlaceCategory> subCategoriesList) {
        this.subCategoriesList = subCategoriesList;
        notifyDataSetChanged();
    }

    @Override public void onBindViewHolder(ReservationViewHolder holder, int pos) {
        holder.bind(subCategoriesList.get(pos), context, type);
        holder.itemView.setTag(subCategoriesList.get(pos));
    }

    @Override public ReservationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reservaciones, viewGroup, false);
        return new ReservationViewHolder(view);
    }

    /**
     * Each position is its own view type, so a holder is reused only for the same position.
     */
    @Override public int getItemViewType(int position) {
        return position;
    }

    public class ReservationViewHolder extends RecyclerView.ViewHolder {
        int reservationId;
        ImageView icon;
        TextView label;

        public ReservationViewHolder(View itemView) {
            super(itemView);
            this.icon = (ImageView) itemView.findViewById(R.id.imageView_reseva);
            this.label = (TextView) itemView.findViewById(R.id.title_reseva);
        }

        public void bind(final PlaceCategory category, final Context context, final String type) {
            final String connection = category.getDisplayName();
            label.setText(connection);
            // The id is parsed before the try, so a non-numeric category id throws out of
            // onBindViewHolder instead of being logged below.
            this.reservationId = Integer.parseInt(category.getCategoryId());
            try {
                // On payment screens the display name, matched exactly and case-sensitively, picks
                // one of six bundled drawables and hides the label. A name matching none of them
                // leaves the icon and label as they were.
                if (type.equals("PAGO")) {
                    AppPreferences.setPlaceFlowers(0);
                    if (connection.equals("agua")) {
                        this.icon.setImageResource(R.drawable.agua_rombo);
                        this.label.setVisibility(View.GONE);
                    } else if (connection.equals("dermatologo")) {
                        this.icon.setImageResource(R.drawable.dermatologia_rombo);
                        this.label.setVisibility(View.GONE);
                    } else if (connection.equals("electricidad")) {
                        this.icon.setImageResource(R.drawable.electricidad);
                        this.label.setVisibility(View.GONE);
                    } else if (connection.equals("farmaciass")) {
                        this.icon.setImageResource(R.drawable.farmacias_rombo);
                        this.label.setVisibility(View.GONE);
                    } else if (connection.equals("telefono")) {
                        this.icon.setImageResource(R.drawable.telefono_rombo);
                        this.label.setVisibility(View.GONE);
                    } else if (connection.equals("tiempo")) {
                        this.icon.setImageResource(R.drawable.tiempo_aire_rombo);
                        this.label.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty icon address skips Glide and shows the default section
                    // drawable. Otherwise Glide shows that same drawable while loading and a
                    // picture icon on error, and the label is shown in both cases.
                    if (category.getIcon() != null && !category.getIcon().equals("")) {
                        Glide.with(context)
                                .load(category.getIcon())
                                .apply(new RequestOptions().placeholder(R.drawable.seccion_default)
                                        .error(R.drawable.icos_phpicture))
                                .into(icon);
                        this.label.setVisibility(View.VISIBLE);
                    } else {
                        icon.setImageDrawable(context.getResources().getDrawable(R.drawable.seccion_default));
                        this.label.setVisibility(View.VISIBLE);
                    }
                }
                // Runs for every type after the branch above, so the value the payment branch
                // wrote is overwritten: 1 for flower screens, 0 otherwise.
                if(type.equals("FLWR"))
                    AppPreferences.setPlaceFlowers(1);
                else
                    AppPreferences.setPlaceFlowers(0);

                // setOnClickListener replaces any earlier listener, so a reused holder does not
                // keep a previous category's click target.
                icon.setOnClickListener(new PlacesClickListener(this, type, context, category, connection));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
