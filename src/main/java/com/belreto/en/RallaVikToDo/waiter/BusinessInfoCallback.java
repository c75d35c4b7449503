/*
 * Handles the business info response for the reservation screen. It stores the TicketHeader and
 * its affiliations in PagoReservacion's static fields and hides the progress bar. Only when
 * AppUtils.isN900Device() is true does it go on: it loads the logo through Glide, picks the first
 * PTP affiliation, saves its data to the wallet library and the printer header, and then
 * initialises the printer manager. On failure the progress bar is hidden and the error message is
 * shown.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;

class BusinessInfoCallback implements CloudApi.ResultCallback {

    final PagoReservacion reservation;

    BusinessInfoCallback(PagoReservacion reservation) {
        this.reservation = reservation;
    }
    @Override
    public void onFinished(Object meResult) {
        // The cast expects a TicketHeader; any other result type throws ClassCastException before
        // the progress bar is hidden.
        PagoReservacion.waiterModel = (TicketHeader)meResult;
        PagoReservacion.affiliations = PagoReservacion.waiterModel.getAffiliations();
        reservation.progressBar.setVisibility(View.GONE);

        if(AppUtils.isN900Device()){
            // Scaling to 500 by 350 runs later in Glide's callback, so logoBitmap may still be
            // unset when the code below runs.
            Glide.with(reservation)
                    .asBitmap()
                    .load(PagoReservacion.waiterModel.getTicket().getLogo())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            PagoReservacion.logoBitmap = AppUtils2.scaleBitmap(resource, 500, 350);
                        }
                    });

            PlaceAffiliation paffiliation = null;
            // Only the first affiliation of type PTP is used; when none matches, nothing is saved
            // and the printer is not initialised.
            for (PlaceAffiliation affiliation : PagoReservacion.affiliations) {
                if(affiliation.getAffiliationType().equals("PTP")){
                    paffiliation = affiliation;
                    break;
                }
            }

            // The format "%1$22s" pads the business name on the left to 22 characters, so "Cafe"
            // becomes 18 spaces followed by Cafe, and longer names are kept whole. The
            // next-to-last field joins business name, user name and user identifier with "|".
            if(paffiliation != null){
                /** Carga al N900 los datos del negocio */
                BSDn900Wallet.saveBussinesInfo(
                        paffiliation.getAffiliationNumber(),
                        paffiliation.getCurrencyCode(),
                        paffiliation.getFiid(),
                        paffiliation.getLogicalNetwork(),
                        String.format("%1$" + 22 + "s", paffiliation.getBusinessName()),
                        paffiliation.getBusinessCity(),
                        paffiliation.getBusinessStateCode(),
                        paffiliation.getBusinessCountryCode(),
                        paffiliation.getBusinessTypeCode(),
                        AppUtils.appendCpSuffix(paffiliation.getPlaceId()),
                        paffiliation.getBusinessName() + "|" + ProfileManager.getInstance().getUserName() + "|" + ProfileManager.getInstance().getUser().getAccount().getId(),
                        "CAMS 2.254.0"
                );

                // The printer header takes the business name and both street lines from the stored
                // ticket header.
                RedPrinter.setBussinesInfo(
                        reservation,
                        paffiliation.getBusinessName(),
                        PagoReservacion.waiterModel.getStreet1(),
                        PagoReservacion.waiterModel.getStreet2(),
                        "0017");

                // The printer ready flag is cleared right after init, in the same order
                // TicketPrintCallback uses.
                PrinterManager.init(reservation, "2.0", "2");
                TicketPrinter.printerReady = false;
            }
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        reservation.progressBar.setVisibility(View.GONE);
        Toast.makeText(reservation, errorMessage, Toast.LENGTH_LONG).show();
    }
}
