/*
 * Handles the business info response for the landscape ticket screen. It stores the ticket header
 * and its affiliations on the activity. On an N900 device it also loads the ticket logo into a
 * scaled bitmap and finds the first PTP affiliation, then configures the wallet, receipt printer
 * and printer manager with that business data. Failures are shown as a long toast on the UI
 * thread.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.graphics.Bitmap;
import android.widget.Toast;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class TicketBussinesInfoCallback implements CloudApi.ResultCallback{
    final TicketActivityLand activity;
    TicketBussinesInfoCallback(TicketActivityLand acitivty){
        this.activity = acitivty;
    }
    @Override
    public void onFinished(Object uncast) {
        TicketActivityLand land = activity;
        // The result must be a TicketHeader. pendingOrder and affiliations are set before the
        // device check, so every device gets them.
        land.pendingOrder = (TicketHeader) uncast;
        land.affiliations = land.pendingOrder.getAffiliations();
        if (AppUtils.isN900Device())
        {
            // The logo loads asynchronously: land.photo is set only when Glide delivers the
            // bitmap, scaled with 500 and 350, which can happen after the printer setup below.
            Glide.with(land).asBitmap().load(land.pendingOrder.getTicket().getLogo()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
                {
                    land.photo = AppUtils2.scaleBitmap(bitmap, 500, 350);
                }
            });
            PlaceAffiliation  affiliation = null;
            // Only the first affiliation whose type equals PTP is used; with none, no wallet or
            // printer setup happens.
            for (PlaceAffiliation candidate : land.affiliations)
            {
                if (candidate.getAffiliationType().equals("PTP")) {
                    affiliation = candidate;
                    break;
                }
            }
            if (affiliation != null)
            {
                // For the wallet, the business name is right-aligned to 22 characters with %1$22s.
                // For example, a 10-character name gets 12 leading spaces, and a longer name is
                // kept whole. The last text argument joins the business name, user name and
                // account id with | between them.
                BSDn900Wallet.saveBussinesInfo(
                        affiliation.getAffiliationNumber(),
                        affiliation.getCurrencyCode(),
                        affiliation.getFiid(),
                        affiliation.getLogicalNetwork(),
                        String.format("%1$" + 22 + "s", affiliation.getBusinessName()),
                        affiliation.getBusinessCity(),
                        affiliation.getBusinessStateCode(),
                        affiliation.getBusinessCountryCode(),
                        affiliation.getBusinessTypeCode(),
                        AppUtils.appendCpSuffix(affiliation.getPlaceId()),
                        affiliation.getBusinessName() + "|" + ProfileManager.getInstance().getUserName() + "|" + ProfileManager.getInstance().getUser().getAccount().getId(), "CAMS 2.254.0");

                RedPrinter.setBussinesInfo(land,
                        affiliation.getBusinessName(), land.pendingOrder.getStreet1(), land.pendingOrder.getStreet2(), "0017");

                // The printer manager is initialized only after the wallet and receipt printer
                // have the business data, and printerReady is then left false.
                PrinterManager.init(land, "1.0", "1");
                TicketPrinter.printerReady = false;
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // Posted to the UI thread so the toast can be shown even if the failure is reported from
        // another thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, error, Toast.LENGTH_LONG).show());
    }
}
