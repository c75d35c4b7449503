/*
 * Receives the place's ticket header for PagoReservacionLand and stores it, with its affiliations,
 * in that activity's static fields, then hides the progress bar. On an N900 device it also
 * prepares the payment terminal and printer. It loads the ticket logo as a bitmap and takes the
 * first affiliation of type "PTP". From that affiliation it saves business data to BSDn900Wallet
 * and RedPrinter and initialises PrinterManager. On failure only the progress bar is hidden and
 * the error is shown.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UiUtils;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class PlaceInfoCallback implements CloudApi.ResultCallback {
    final PagoReservacionLand pagoActivity;

    PlaceInfoCallback(PagoReservacionLand pagoReservacionLand) {
        this.pagoActivity = pagoReservacionLand;
    }

    @Override
    public void onFinished(Object data) {
        // Static fields share this header with other code that reads
        // PagoReservacionLand.waiterModel and affiliations after this callback.
        PagoReservacionLand.waiterModel = (TicketHeader) data;
        PagoReservacionLand.affiliations = PagoReservacionLand.waiterModel.getAffiliations();
        pagoActivity.progressBar.setVisibility(View.GONE);
        if (AppUtils.isN900Device()) {
            // Glide loads the image asynchronously, so qrBitmap is set later, when onResourceReady
            // runs. It stays unchanged if the load never succeeds.
            Glide.with(pagoActivity).asBitmap().load(PagoReservacionLand.waiterModel.getTicket().getLogo()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // The image is scaled through UiUtils.scaleBitmap with 500 and 350 before it
                    // is stored.
                    PagoReservacionLand.qrBitmap = UiUtils.scaleBitmap(resource, 500, 350);
                }
            });
            // The "PTP" affiliation holds the business data for the payment terminal
            PlaceAffiliation ptp = null;
            // The break keeps the first match, so later "PTP" entries are ignored.
            for (PlaceAffiliation affiliation : PagoReservacionLand.affiliations) {
                if (affiliation.getAffiliationType().equals("PTP")) {
                    ptp = affiliation;
                    break;
                }
            }
            // With no "PTP" affiliation, nothing is saved and the printer is not initialised.
            if (ptp != null) {
                // The business name is right-aligned with spaces to at least 22 characters, so
                // "Cafe" becomes 18 spaces then "Cafe". Longer names are not cut. The next-to-last
                // argument joins business name, user name and account id with "|".
                BSDn900Wallet.saveBussinesInfo(ptp.getAffiliationNumber(), ptp.getCurrencyCode(), ptp.getFiid(), ptp.getLogicalNetwork(), String.format("%1$" + 22 + "s", ptp.getBusinessName()), ptp.getBusinessCity(), ptp.getBusinessStateCode(), ptp.getBusinessCountryCode(), ptp.getBusinessTypeCode(), AppUtils.appendCpSuffix(ptp.getPlaceId()), ptp.getBusinessName() + "|" + ProfileManager.getInstance().getUserName() + "|" + ProfileManager.getInstance().getUser().getAccount().getId(), "CAMS 2.254.0");
                RedPrinter.setBussinesInfo(pagoActivity, ptp.getBusinessName(), PagoReservacionLand.waiterModel.getStreet1(), PagoReservacionLand.waiterModel.getStreet2(), "0017");
                PrinterManager.init(pagoActivity, "1.0", "1");
                // The printer is marked not ready right after initialisation. This is the same
                // order PrintReceiptCallback uses before printing.
                TicketPrinter.printerReady = false;
            }
        }
    }

    /**
     * On failure the progress bar is hidden and the error message is shown.
     */
    @Override
    public void onFailed(String data) {
        pagoActivity.progressBar.setVisibility(View.GONE);
        Toast.makeText(pagoActivity, data, Toast.LENGTH_LONG).show();
    }
}
