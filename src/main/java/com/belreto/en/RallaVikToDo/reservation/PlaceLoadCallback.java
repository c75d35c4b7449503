/*
 * Receives the CloudApi place lookup started by PlaceLoadThread and builds the place screen from
 * it. Both outcomes hide the progress dialog, and a failure only shows the message. On success the
 * place is stored in ReservationActivity.currentPlace and in preferences. The static type then
 * picks MenuFragment for ORDN and FLWR, or the reservation toolbar with ReservarFragment
 * otherwise. Afterwards the logo is loaded and faded in, FadeOutListener chains a fade-out of the
 * top bar, and the gallery slider starts when the gallery has images.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.Galery;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.qbitsapp.todo.cams.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class PlaceLoadCallback implements CloudApi.ResultCallback {
    /**
     * The parent thread holds the activity, and FadeOutListener and HistoryReservasClickListener
     * reach that activity through parent.parent.
     */
    final PlaceLoadThread parent;

    PlaceLoadCallback(PlaceLoadThread placeLoadThread) {
        this.parent = placeLoadThread;
    }

    @Override
    public void onFailed(String msg) {
        // The dialog is hidden before the message is shown, so a failed lookup does not leave the
        // spinner up.
        parent.activity.hidePDialog();
        Toast.makeText(parent.activity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object object) {
        parent.activity.hidePDialog();
        place response = (place) object;
        // A null response changes nothing beyond hiding the dialog, and currentPlace then stays
        // null, so goReservar, infoShow and showReservar keep returning early.
        if (response != null) {
            // The place is stored before any fragment or listener is built, because
            // HistoryReservasClickListener and the activity's button handlers read this static
            // field.
            ReservationActivity.currentPlace = response;
            AppPreferences.setPayAtTheEnd(ReservationActivity.currentPlace.isPayAtTheEnd());
            AppPreferences.setNamePlace(ReservationActivity.currentPlace.getDisplayName());
            // ORDN and FLWR get the menu. It is added into fragment_place without a back-stack
            // entry, and commitAllowingStateLoss lets the commit proceed even if the activity has
            // already saved its state by the time the response arrives.
            if (ReservationActivity.type.equals("ORDN") || ReservationActivity.type.equals("FLWR")) {
                Fragment fragment = new MenuFragment();
                Bundle bundle = new Bundle();
                // The place id comes from the launching intent rather than from the response,
                // while the place object itself comes from the response.
                bundle.putString("placeId", parent.activity.getIntent().getExtras().getString("placeId"));
                bundle.putParcelable("place", ReservationActivity.currentPlace);
                bundle.putInt("origenAccess",ReservationActivity.originAccess);
                bundle.putString("type", ReservationActivity.type);
                bundle.putBoolean("isClient",parent.activity.isClient);
                fragment.setArguments(bundle);
                parent.activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_place, fragment).commitAllowingStateLoss();
            } else {
                // Every other type gets the same visual state as ReservationActivity.showReservar:
                // the reservation tab is highlighted, the clock is hidden and the reservation
                // icons are shown.
                parent.activity.infoView.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.ic_information_varian_white));
                parent.activity.servicesText.setTextColor(parent.activity.getResources().getColor(com.belreto.bsdn900wallet.R.color.white));
                parent.activity.reservarText.setTextColor(parent.activity.getResources().getColor(R.color.todo_blue_toolbar));
                parent.activity.clockView.setVisibility(View.GONE);
                parent.activity.reservarText.startAnimation(parent.activity.fadeIn);
                parent.activity.personasView.setVisibility(View.VISIBLE);
                parent.activity.zonaView.setVisibility(View.VISIBLE);
                parent.activity.fechaView.setVisibility(View.VISIBLE);
                parent.activity.historyView.setVisibility(View.VISIBLE);
                // The history icon gets its listener only here, after currentPlace has been set.
                parent.activity.historyView.setOnClickListener(new HistoryReservasClickListener(this));
                Fragment fragment = new ReservarFragment();
                Bundle bundle = new Bundle();
                bundle.putString("placeId", parent.activity.getIntent().getExtras().getString("placeId"));
                bundle.putString("coordenadas", parent.activity.getIntent().getExtras().getString("coordenadas"));
                bundle.putParcelable("place", ReservationActivity.currentPlace);
                bundle.putString("type", ReservationActivity.type);
                bundle.putString("zona", parent.activity.getIntent().getExtras().getString("zona"));
                fragment.setArguments(bundle);
                // ReservarFragment replaces whatever is in fragment_place, and the transaction is
                // added to the back stack.
                FragmentTransaction transaction = parent.activity.getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_place, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }

            // The gallery is kept on the activity for the history screen and the slider, and the
            // cast requires getGallery to return an ArrayList.
            parent.activity.galleryList = (ArrayList<Galery>) response.getGallery();
            // Cancelling any pending Picasso load into logoView keeps an earlier request from
            // later overwriting the new logo.
            Picasso.get().cancelRequest(parent.activity.logoView);
            Picasso.get().load(response.getLogo())
                    .error(R.drawable.icon_warning)
                    .into(parent.activity.logoView);

            // A separate fade-in instance is loaded so that FadeOutListener is not attached to the
            // activity's shared fadeIn, which other views also play.
            Animation fadeIn = AnimationUtils.loadAnimation(parent.activity, R.anim.fade_in);
            fadeIn.setAnimationListener(new FadeOutListener(this));
            parent.activity.logoView.startAnimation(fadeIn);
            // The slider starts only when the gallery has at least one image, and any exception
            // from starting it is ignored.
            if (parent.activity.galleryList.size() > 0) {
                try {
                    parent.activity.startSlider();
                } catch (Exception ignored) {

                }
            }
        }
    }
}
