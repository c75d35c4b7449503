/*
 * Shows one image per Service2, loading each through Glide from the value that getCount returns.
 * It falls back to a fixed drawable while loading and on error. The adapter keeps the caller's
 * list itself, so after the caller changes that list it must call a notify method. Rows have no
 * click handling.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Service2;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ServiciosHomeAdapter extends RecyclerView.Adapter<ServiciosHomeAdapter.ServiceViewHolder> {

    /**
     * Held by reference; the adapter does not copy the caller's list.
     */
    List<Service2> placesNotesList;
    Context context;

    public ServiciosHomeAdapter(Context context, List<Service2> placesNotesList){

        this.context = context;
        this.placesNotesList = placesNotesList;

    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_servicios, parent, false);



        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, int position) {



        final Service2 service = placesNotesList.get(position);

        holder.bind(service, context);
    }

    @Override
    public int getItemCount() {

        return placesNotesList.size();

    }




    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ServiceViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.url);
        }

        public void bind(final Service2 service, final Context context) {

            // Glide ties the request to the context's lifecycle and replaces any earlier load into
            // a recycled imageView. AUTOMATIC lets Glide choose which data it caches on disk.
            Glide.with(context)
                    .load(service.getCount())
                    .apply(new RequestOptions()
                            .apply(
                                    new RequestOptions())
                            .placeholder(R.drawable.servicio_domicilio).error(R.drawable.servicio_domicilio).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);


        }

    }


}
