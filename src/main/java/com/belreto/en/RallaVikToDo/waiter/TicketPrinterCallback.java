/*
 * Receives the ticket header loaded through CloudApi and stores it and its affiliations on the
 * TicketActivity. On N900 devices it also prepares printing: it loads the logo in the background,
 * picks the first affiliation of type "PTP", and passes that affiliation's business data to the
 * wallet and printer libraries. A failure shows its message, and the activity keeps whatever it
 * had before.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.printer.RedPrinter;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.PrinterManager;
import com.belreto.en.RallaVikToDo.printer.TicketPrinter;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.TicketHeader;
import com.bumptech.glide.Glide;

class TicketPrinterCallback implements CloudApi.ResultCallback {

    final TicketActivity activity;

    @Override
    public void onFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

    TicketPrinterCallback(TicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object data) {
        // The cast assumes the request was made for a TicketHeader; any other type throws
        // ClassCastException.
        this.activity.ticketSummary = (TicketHeader) data;
        this.activity.affiliations = this.activity.ticketSummary.getAffiliations();

        if(AppUtils.isN900Device()) {
            Glide.with(activity).asBitmap()
                    .load(this.activity.ticketSummary.getTicket().getLogo())
                    .into(new TicketLogoTarget(this));

            // The first match wins and the loop stops there; if no affiliation matches, no wallet
            // or printer setup happens.
            PlaceAffiliation selectedAfiliation = null;
            for (PlaceAffiliation afiliation : this.activity.affiliations) {
                if (afiliation.getAffiliationType().equals("PTP")) {
                    selectedAfiliation = afiliation;
                    break;
                }
            }

            if (selectedAfiliation != null) {
                // The "%1$22s" format left-pads the business name with spaces to 22 characters, so
                // "Cafe" becomes 18 spaces followed by "Cafe"; longer names pass through uncut.
                // The second-to-last argument joins the business name, the user name and the
                // profile id with "|".
                BSDn900Wallet.saveBussinesInfo(selectedAfiliation.getAffiliationNumber(),
                        selectedAfiliation.getCurrencyCode(), // CurrencyCode
                        selectedAfiliation.getFiid(),
                        selectedAfiliation.getLogicalNetwork(),
                        String.format("%1$" + 22 + "s", selectedAfiliation.getBusinessName()),
                        selectedAfiliation.getBusinessCity(),
                        selectedAfiliation.getBusinessStateCode(),
                        selectedAfiliation.getBusinessCountryCode(),
                        selectedAfiliation.getBusinessTypeCode(),
                        AppUtils.appendCpSuffix(selectedAfiliation.getPlaceId()),
                        selectedAfiliation.getBusinessName() + "|" + ProfileManager.getInstance().getUserName() + "|" + ProfileManager.getInstance().getUser().getAccount().getId(),
                        "CAMS 2.254.0");
                RedPrinter.setBussinesInfo(this.activity, selectedAfiliation.getBusinessName(), this.activity.ticketSummary.getStreet1(), this.activity.ticketSummary.getStreet2(), "0017");

                // Printer setup runs only after the business info is saved, and
                // TicketPrinter.printerReady is cleared right after init.
                PrinterManager.init(this.activity, "1.0", "1");
                TicketPrinter.printerReady = false;
            }
        }
    }
}
