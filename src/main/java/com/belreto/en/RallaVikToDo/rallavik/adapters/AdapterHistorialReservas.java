/*
 * Lists past reservations, each row showing one shared logo plus the reservation's code, date and
 * zone. The logo URL is given once to the constructor and reused for every row. Picasso loads it
 * with the same default drawable as both placeholder and error image. Binding also stores the
 * ReservationInfo as the row's tag.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.rallavik.model.ReservationInfo;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AdapterHistorialReservas extends RecyclerView.Adapter<AdapterHistorialReservas.ReservaViewHolder> {

    private List<ReservationInfo> reservasHistoryList;
    Context mcontext;
    /**
     * Every row uses this same logo; it is not taken from each reservation.
     */
    String logoEmpresa;

    public AdapterHistorialReservas(List<ReservationInfo> reservasHistoryList, Context mcontext,
                                    String logoEmpresa){
        this.reservasHistoryList = reservasHistoryList;
        this.mcontext = mcontext;
        this.logoEmpresa = logoEmpresa;
    }

    @Override
    public AdapterHistorialReservas.ReservaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reservas_history,parent,false);
        return new ReservaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReservaViewHolder holder, int position) {
        ReservationInfo reservationInfo = reservasHistoryList.get(position);
        holder.bind(reservationInfo);
        holder.itemView.setTag(reservationInfo);
    }


    @Override
    public int getItemCount() {
        return reservasHistoryList.size();
    }

    public class ReservaViewHolder extends RecyclerView.ViewHolder{
        ImageView logoView;
        TextView codeView;
        TextView dateView;
        TextView zoneView;

        public ReservaViewHolder(View itemView){
            super(itemView);
            logoView = itemView.findViewById(R.id.img_logo);
            codeView = itemView.findViewById(R.id.txt_codigo);
            dateView = itemView.findViewById(R.id.txt_fecha);
            zoneView = itemView.findViewById(R.id.txt_zona);
        }

        public void bind(ReservationInfo reservationInfo){
            // Picasso shows the default drawable while loading and keeps it if the load fails, and
            // loading into a recycled ImageView replaces any earlier request for that view.
            Picasso.get()
                    .load(logoEmpresa)
                    .error(R.drawable.seccion_default)
                    .placeholder(R.drawable.seccion_default)
                    .into(logoView);

            codeView.setText("Codigo de reserva: "+reservationInfo.getReservationCode());
            // The formatted date must have at least eight characters, or substring throws. The
            // first eight are split 4-2-2 with slashes, so "12345678" becomes "1234/56/78".
            dateView.setText("Fecha: "+reservationInfo.getFormattedDate().substring(0,4)+
                    "/"+reservationInfo.getFormattedDate().substring(4,6)+
                    "/"+reservationInfo.getFormattedDate().substring(6,8));
            // Every reservation in the list needs a non-null zone, because getDescription is
            // called on it directly.
            zoneView.setText("Zona: "+reservationInfo.getZone().getDescription());
        }
    }
}
