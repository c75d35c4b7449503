/*
 * Shows Service2 images the same way ServiciosHomeAdapter does, except that each image is
 * clickable. The holder attaches a ServiceClickListener carrying its position, and goTo opens a
 * URL with an ACTION_VIEW intent from the adapter's context. The holder exposes the outer adapter
 * in its adapter field, so code given the holder can reach goTo.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class ServiciosWebHomeAdapter extends RecyclerView.Adapter<ServiciosWebHomeAdapter.WebServiceViewHolder> {

    List<Service2> placesNotesList;
    Context context;

    public ServiciosWebHomeAdapter(Context context, List<Service2> placesNotesList){

        this.context = context;
        this.placesNotesList = placesNotesList;

    }

    @Override
    public WebServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_servicios_web, parent, false);



        return new WebServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WebServiceViewHolder holder, int position) {



        final Service2 service = placesNotesList.get(position);

        holder.bind(service, context, position);
    }

    @Override
    public int getItemCount() {

        return placesNotesList.size();

    }

    /**
     * The stored context must be able to start activities. From a non-Activity context without
     * FLAG_ACTIVITY_NEW_TASK this call throws, and it also throws when no app handles the URL.
     */
    final void goTo(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


    public class WebServiceViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer adapter reference, reachable by any listener that is given this holder.
         */
        final ServiciosWebHomeAdapter adapter = ServiciosWebHomeAdapter.this;

        public ImageView imageView;

        public WebServiceViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.url);
        }

        public void bind(final Service2 service, final Context context, final int position) {

            Glide.with(context)
                    .load(service.getCount())
                    .apply(new RequestOptions()
                            .apply(
                                    new RequestOptions())
                            .placeholder(R.drawable.servicio_domicilio).error(R.drawable.servicio_domicilio).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(imageView);


            // Uses the position passed at bind time. A new listener is set on each bind, so a
            // recycled view never keeps an old position.
            imageView.setOnClickListener(new ServiceClickListener(this, position));
        }

    }


}
