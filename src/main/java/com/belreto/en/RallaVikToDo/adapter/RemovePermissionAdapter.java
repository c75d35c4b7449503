/*
 * Shows a list of PolygonControlVisits as RecyclerView rows. Each row shows the first place's
 * address and a map image drawn from all of its points. A tap on a row's title area opens a delete
 * confirmation through DeletePlaceClickListener. On success, ConfirmDeletePlaceListener dismisses
 * the dialog given to this adapter, which it reaches through the holder's adapter field. The
 * adapter stores the caller's list itself, not a copy.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class RemovePermissionAdapter extends RecyclerView.Adapter<RemovePermissionAdapter.PermissionViewHolder> {

    private List<PolygonControlVisits> polygonControlVisitsList;
    private Context context;


    /**
     * Dialog that hosts this list. It is package-private so that ConfirmDeletePlaceListener can
     * dismiss it after a delete.
     */
    Dialog dialog;

    public RemovePermissionAdapter(Context context, List<PolygonControlVisits> polygonControlVisitsList, Dialog dialog){

        this.context = context;
        this.polygonControlVisitsList = polygonControlVisitsList;

        this.dialog = dialog;

    }

    @Override
    public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_remove_permission, parent, false);



        return new PermissionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PermissionViewHolder holder, int position) {



        final PolygonControlVisits polygonControlVisits = polygonControlVisitsList.get(position);

        holder.bind(polygonControlVisits, context);
    }

    @Override
    public int getItemCount() {

        return polygonControlVisitsList.size();

    }



    public class PermissionViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, reached by the delete listeners
        final RemovePermissionAdapter adapter = RemovePermissionAdapter.this;

        public TextView titleView;
        public ImageView mapImage;
        public LinearLayout titleLayout;

        public PermissionViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.txt_title);
            mapImage = (ImageView) view.findViewById(R.id.img_mapa);
            titleLayout = (LinearLayout) view.findViewById(R.id.linearlayout_title);


        }

        public void bind(PolygonControlVisits polygonControlVisits, Context context) {


            // Builds lat,lng pairs separated by bars for every place. For example, places
            // (1.5,2.5) and (3.0,4.0) give 1.5,2.5|3.0,4.0| before the trailing bar is cut.
            String coordenadas = "";
            for (Place place:polygonControlVisits.getPlaceList()) {
                 coordenadas +=  String.valueOf(place.getLatitude()) + "," + String.valueOf(place.getLongitude()) +"|";
            }
            // Requires at least one place, because an empty place list makes get(0) throw.
            titleView.setText(polygonControlVisits.getPlaceList().get(0).getFormattedAddress());

            // Drops the final bar, so the example above becomes 1.5,2.5|3.0,4.0 when it is passed
            // to getMapPolygon.
            coordenadas = coordenadas.substring(0, coordenadas.length() - 1);

            UtilActivity.INSTANCE.getMapPolygon(coordenadas, mapImage);

            // A new listener is attached on every bind, so a recycled row always deletes the item
            // it currently shows.
            titleLayout.setOnClickListener(new DeletePlaceClickListener(this,context, polygonControlVisits));





        }

    }

}
