/*
 * Binds a list of places to RecyclerView cards showing logo, name, distance, phone, address,
 * rating and three suggested times. Taps on a card or its phone field go to listener classes that
 * call back into this adapter; marcar places the phone call. refreshRoster and setFilter both swap
 * the shown data and redraw every row, but differ in whether the list given to the constructor is
 * mutated.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.multimedia.ScaleBitmapTransformation;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ProductosAdapter extends RecyclerView.Adapter<ProductosAdapter.ProductViewHolder> {
     Context mContext;
    private List<PlacesApiResponse> categoriesList;
    String type;

    public ProductosAdapter(Context mContext,List<PlacesApiResponse>
            categoriesList,
                                                                       String type) {

        this.mContext = mContext;
        this.categoriesList = categoriesList;
        this.type=type;

    }

    /**
     * Returns the live list, so callers see later changes and their edits affect what is shown.
     */
    public List<PlacesApiResponse> getCategoriesList(){ return this.categoriesList;}

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }
    //Agregar metodo de llamada
    public void marcar(PlacesApiResponse place){
        // Without CALL_PHONE granted, no call is attempted; the user is sent to this app's system
        // settings page to grant it.
        if( ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
        {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
            intent.setData(uri);
            mContext.startActivity(intent);
        }
        else
        {
            // Strips parentheses and all whitespace before dialing; for example "(55) 1234 5678"
            // becomes "tel:5512345678".
            String telefono = place.getPhone().toString().replaceAll("[()]", "").replaceAll("\\s+", "").trim();
            System.out.println("telefono "+telefono);
            String uri = "tel:" + telefono;
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse(uri));

            mContext.startActivity(intent);

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Clears and refills the existing list in place, so the list passed to the constructor is
     * mutated too.
     */
    public void refreshRoster(List<PlacesApiResponse> roster) {
        categoriesList.clear();
        categoriesList.addAll(roster);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new copy instead, leaving the constructor's list untouched; later refreshRoster
     * calls then mutate this copy.
     */
    public void setFilter(List<PlacesApiResponse> countryModels) {
        categoriesList = new ArrayList<>();
        categoriesList.addAll(countryModels);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Any exception, such as a null phone or a non-numeric rating, is caught and printed,
        // leaving that row partly bound instead of crashing the list. A positive rating is shown
        // as given; zero or negative shows as 0.
        try {
            final PlacesApiResponse categories = categoriesList.get(position);

            Picasso.get()
                    .load(categories.getLogo())
                    .transform(new ScaleBitmapTransformation(80, 82)).resize(80, 82)
                    .error(R.drawable.icos_phpicture)
                    .into(holder.thumbnail);

            holder.title.setText(categories.getPlaceDisplayName());
            // The distance is divided by 1000 and labelled km.
            holder.distanceView.setText(" "+categories.getDistance() / 1000 + " km");
            //Telefono
            String phone=categories.getPhone().toString();
            phone=  phone.replaceAll("[()]","").replaceAll("\\s+","").trim();
            // Unlike the dialed number, only parentheses are removed here, so the displayed phone
            // keeps its spaces.
            holder.phoneView.setText(" "+categories.getPhone().toString().replaceAll("[()]","").trim());

            holder.phoneView.setOnClickListener(new ProductMarkClickListener(this, categories));
            holder.addressView.setText(categories.getAddress() + "");

            //Obtiene el primer horario y dos posteriores
            String[] representativeTimes = categories.getAvailable().split(",");
            SimpleDateFormat hourformat=new SimpleDateFormat("HH:mm");
            // Splitting an empty string still yields one empty element, so the isEmpty test is
            // what routes an empty availability string to the fixed fallback times.
            if( representativeTimes!=null  && representativeTimes.length>0 && !representativeTimes[0].isEmpty()){
                // The first entry is parsed as epoch milliseconds; a non-numeric entry throws and
                // is caught below.
                Date date1=new Date(Long.parseLong( representativeTimes[0]+""));
                holder.firstTime.setText(hourformat.format(date1)+"");

                // The second and third times are the first time plus 30 and 60 minutes, so a first
                // slot of 11:00 shows 11:00, 11:30 and 12:00.
                Date date2 = DateUtils.addMinutes(date1,30);
                holder.secondTime.setText(hourformat.format(date2)+"");
                Date date3 = DateUtils.addMinutes(date1,60);
                holder.thirdTime.setText(hourformat.format(date3)+"");

            }
            else{
                // Fixed placeholder times shown when no availability is given.
                holder.firstTime.setText("11:30");
                holder.secondTime.setText("12:30");
                holder.thirdTime.setText("1:00");
            }


            holder.zoneView.setText(" Zona");
            holder.viewsCount.setText(" 0 Vistas");
            holder.reserveView.setText(" Reservar");

            //Rating
            if( Float.parseFloat(categories.getRating())>0)
                holder.ratingBar.setRating(Float.parseFloat(categories.getRating()));
            else
                holder.ratingBar.setRating(0);

            // The listener gets the bound position, which stays correct only because every data
            // change calls notifyDataSetChanged and rebinds all rows.
            holder.rootView.setOnClickListener(new ProductOpenClickListener(this, categories, position));
            holder.itemView.setTag(categories);
        }
        catch (Exception ex){

            ex.printStackTrace();
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_pagos, parent, false);
        return new ProductViewHolder(itemView);
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is only reused
     * for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Looks up every child view once at creation, so binding only sets values; rootView is the
     * whole card, used as the card's click target.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView title,phoneView,addressView,firstTime,secondTime,thirdTime,distanceView,zoneView,viewsCount,reserveView;
        public RatingBar ratingBar;


        public ImageView thumbnail;
        public View rootView;


        public ProductViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnailheader);
            phoneView = (TextView) view.findViewById(R.id.telefono);
            addressView=(TextView)view.findViewById(R.id.description);
            firstTime=(TextView)view.findViewById(R.id.primero);
            secondTime=(TextView)view.findViewById(R.id.segundo);
            thirdTime=(TextView)view.findViewById(R.id.tercero);
            distanceView=(TextView)view.findViewById(R.id.distancia);
            zoneView=(TextView)view.findViewById(R.id.zona);
            viewsCount=(TextView)view.findViewById(R.id.vistas);
            reserveView=(TextView)view.findViewById(R.id.reservas);
            ratingBar=(RatingBar)view.findViewById(R.id.rating);

            rootView=view;
        }
    }
}
