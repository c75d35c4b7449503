/*
 * Handles a tap on a place category. After a network check, type "PAGO" shows a placeholder
 * dialog. A category with children posts a CodeTextHolder so subscribers can show the next level.
 * A leaf category requests one location fix before places open. That last step hands this listener
 * and its progress dialog to LocationReadyListener, which reads the stored context, holder, item,
 * name and type.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.rallavik.events.CodeTextHolder;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceCategory;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

class PlacesClickListener implements View.OnClickListener {
    final Context context;
    final ReservacionesAdapter.ReservationViewHolder holder;
    final PlaceCategory item;
    final String name;
    final String type;

    PlacesClickListener(ReservacionesAdapter.ReservationViewHolder reservationViewHolder, String type, Context context, PlaceCategory category, String name) {
        this.holder = reservationViewHolder;
        this.type = type;
        this.context = context;
        this.item = category;
        this.name = name;
    }

    public void onClick(View view) {
        if (!AppUtils.isNetworkAvailable(view.getContext())) {
            Toast.makeText(view.getContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        // equals is called on type, so type must not be null.
        if (this.type.equals("PAGO")) {
            // The cast requires the stored context to be an Activity on this path.
            UtilActivity.INSTANCE.showDialog((Activity) this.context, "En construcci\u00f3n", 1);
        } else if (this.item.isHasChildren()) {
            EventBus.getDefault().post(new CodeTextHolder(this.holder.reservationId, this.type));
        } else {
            ProgressDialog progressDialog = new ProgressDialog(this.context);
            progressDialog.setMessage(this.context.getResources().getString(R.string.getubicacion));
            // Back and outside taps cannot close the dialog; LocationReadyListener dismisses it
            // once a fix arrives.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            io.nlopez.smartlocation.SmartLocation.LocationControl syncRequest = io.nlopez.smartlocation.SmartLocation.with(this.context).location();
            // oneFix() is called on the request before the callback is attached; keep this order.
            syncRequest.oneFix();
            syncRequest.start(new LocationReadyListener(this, progressDialog));
        }
    }
}
