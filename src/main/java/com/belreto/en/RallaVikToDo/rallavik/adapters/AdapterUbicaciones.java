/*
 * Lists places from PlacesApiResponse entries, showing name, address, logo and a heart that marks
 * whether the place is in the local restaurants table. A row is filled only when its geolocation
 * text is non-empty. The origen string picks the detail level: "nativo" hides the zone, views,
 * bookings and three schedule views. Any other value shows them, fills the times from the
 * available field and sets the distance. The model's favourite flag is rewritten on every bind
 * from the database lookup, and the row click gets an AcceptClickListener for the holder.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AdapterUbicaciones extends RecyclerView.Adapter<AdapterUbicaciones.PlaceViewHolder> {

    Context context;
    private List<PlacesApiResponse> categoriesList;
    /**
     * Compared against "nativo" on every bind; it is the same for every row of one adapter.
     */
    String origen;

    public AdapterUbicaciones(Context context,List<PlacesApiResponse> categoriesList, String origen) {
        this.context = context;
        this.categoriesList = categoriesList;
        this.origen = origen;
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }

    @Override
    public void onBindViewHolder(PlaceViewHolder holder, int position) {

        PlacesApiResponse placeProfile = categoriesList.get(position);
        holder.bindPlace(placeProfile,context,position,origen);
        holder.itemView.setTag(placeProfile);
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_pagos, parent, false);

        return new PlaceViewHolder(view);

    }

    /**
     * Each position has its own view type, so a holder is only ever rebound at the same position
     * and never shows another row's leftover state.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class PlaceViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public TextView distanceView;
        public TextView subtitleView;
        public TextView addressView;
        public TextView firstSchedule;
        public TextView secondSchedule;
        public TextView thirdSchedule;
        public TextView zoneView;
        public TextView viewsView;
        public TextView bookingsView;
        public RatingBar ratingBar;
        public ImageView logoView;
        public ImageView favoriteIcon;
        public LinearLayout iconsLayout;

        View rootView;
        int position;

        public PlaceViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            logoView = (ImageView)view.findViewById(R.id.thumbnailheader);
            subtitleView = (TextView)view.findViewById(R.id.telefono);
            addressView = (TextView)view.findViewById(R.id.description);
            firstSchedule = (TextView)view.findViewById(R.id.primero);
            secondSchedule = (TextView)view.findViewById(R.id.segundo);
            thirdSchedule = (TextView)view.findViewById(R.id.tercero);
            distanceView = (TextView)view.findViewById(R.id.distancia);
            zoneView = (TextView)view.findViewById(R.id.zona);
            viewsView = (TextView)view.findViewById(R.id.vistas);
            bookingsView = (TextView)view.findViewById(R.id.reservas);
            ratingBar = (RatingBar)view.findViewById(R.id.rating);
            iconsLayout = (LinearLayout)view.findViewById(R.id.layout_iconos);
            favoriteIcon = (ImageView)view.findViewById(R.id.imgfavoritos);

            rootView = view;
        }

        public void bindPlace(PlacesApiResponse placeProfile,Context context, int index ,String origen){

                // Both tests reject only the empty string; a row with empty geolocation keeps
                // whatever the holder already shows, with no text, images or click listener set
                // here.
                if(!placeProfile.getGeolocation().equals("") && !placeProfile.getGeolocation().isEmpty()){
                    // The optional views start hidden so the nativo origin ends with them gone;
                    // the branch below makes them visible again for other origins.
                    zoneView.setVisibility(View.GONE);
                    zoneView.setVisibility(View.GONE);
                    viewsView.setVisibility(View.GONE);
                    bookingsView.setVisibility(View.GONE);
                    firstSchedule.setVisibility(View.GONE);
                    secondSchedule.setVisibility(View.GONE);
                    thirdSchedule.setVisibility(View.GONE);

                    if(!origen.equals("nativo")){
                        zoneView.setVisibility(View.VISIBLE);
                        viewsView.setVisibility(View.VISIBLE);
                        bookingsView.setVisibility(View.VISIBLE);
                        firstSchedule.setVisibility(View.VISIBLE);
                        secondSchedule.setVisibility(View.VISIBLE);
                        thirdSchedule.setVisibility(View.VISIBLE);

                        try {
                            // A null available string skips the schedules and only fills in the
                            // distance.
                            if(placeProfile.getAvailable() != null){
                                subtitleView.setText(placeProfile.getPhone());
                                // The phone is written to the subtitle, but the subtitle is then
                                // hidden, so it is not shown.
                                subtitleView.setVisibility(View.GONE);
                                // True for any non-empty string; an empty one skips both the
                                // schedule times and the distance.
                                if(!placeProfile.getAvailable().equals("")||!placeProfile.getAvailable().isEmpty()){
                                    // available holds three comma-separated timestamps in milliseconds
                                    String[] schedules = placeProfile.getAvailable().split(",");
                                    // Formats as 24-hour time in the default time zone; with a UTC
                                    // zone, "0,3600000,52200000" shows 00:00, 01:00 and 14:30.
                                    Format formatter = new SimpleDateFormat("HH:mm");
                                    firstSchedule.setText(""+ formatter.format(new Date(Long.parseLong(schedules[0]))));
                                    secondSchedule.setText(""+ formatter.format(new Date(Long.parseLong(schedules[1]))));
                                    thirdSchedule.setText(""+ formatter.format(new Date(Long.parseLong(schedules[2]))));
                                    // Distance is in metres: 1500 shows " 1.5 km".
                                    distanceView.setText(" "+ placeProfile.getDistance() / 1000f + " km");
                                }

                            } else {
                                distanceView.setText(" "+ placeProfile.getDistance() / 1000f + " km");
                            }

                            }catch(Exception e){
                                e.printStackTrace();
                                firstSchedule.setVisibility(View.GONE);
                                secondSchedule.setVisibility(View.GONE);
                                thirdSchedule.setVisibility(View.GONE);
                                distanceView.setVisibility(View.GONE);
                            }

                        // Fixed labels, the same for every place; nothing here reads a zone, view
                        // count or booking count from the model.
                        zoneView.setText(" Zona");
                        viewsView.setText(" 0 Vistas");
                        bookingsView.setText(" Reservas");
                    }

                    String placeId = placeProfile.getPlaceId();
                    // A non-null value for the place id in the restaurants table marks the place
                    // as a favourite. The result is written back to the model, so isFavorito
                    // matches the table at every bind.
                    if(DatabaseHelper.getRestaurantesTable().get(placeId) != null){
                        placeProfile.setFavorito(true);
                    }else{
                        placeProfile.setFavorito(false);
                    }

                    if(placeProfile.isFavorito()){
                        favoriteIcon.setImageResource(R.drawable.heart);
                    }else{
                        favoriteIcon.setImageResource(R.drawable.heart_outline);
                    }

                    position = index;
                    // Picasso loads the logo asynchronously and shows icos_phpicture if the load
                    // fails; no placeholder is set.
                    Picasso.get().load(placeProfile.getLogo())
                            .error(R.drawable.icos_phpicture)
                            .into(logoView);

                    titleView.setText(placeProfile.getPlaceDisplayName());
                    addressView.setText(placeProfile.getAddress());

                    // A new listener is attached on each bind; it receives the holder, whose
                    // position field was just set to this row's index.
                    rootView.setOnClickListener(new AcceptClickListener(this));

                }

            }

    }
}
