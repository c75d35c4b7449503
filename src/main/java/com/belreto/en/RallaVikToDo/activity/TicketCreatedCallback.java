/*
 * Finishes a ticket check-in once the server returns the ticket. It records the ticket URL as a
 * local note for the current user and creates a generic activity for the place and zone. On an
 * N900 device it also prints a parking ticket with the NIP, zone, parking type and a QR code of
 * the URL. A failure shows the server message, and the progress dialog is dismissed after a
 * failure, after success, or when the QR step throws.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import app.parking.dto.PlaceTicketEntity;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.printer.ParkingTicketPrinter;
import com.belreto.en.RallaVikToDo.printer.PrinterHelper;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.google.zxing.WriterException;
import common.internal.logging.Logger2;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

class TicketCreatedCallback implements CloudApi.ResultCallback {
    final HomeTabActivity hostActivity;
    final String placeName;
    final String zoneName;

    TicketCreatedCallback(HomeTabActivity hostActivity, String placeName, String zoneName) {
        this.hostActivity = hostActivity;
        this.placeName = placeName;
        this.zoneName = zoneName;
    }

    @Override
    public void onFailed(String errorMessage) {
        Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }
    }

    @Override
    public void onFinished(Object result) {
        PlaceTicketEntity ticketData = (PlaceTicketEntity) result;
        // A null result does nothing and leaves the progress dialog open.
        if (ticketData != null) {
            try {
                HashMap<String, String> hasPhone = new HashMap<>();
                HashMap<String, String> hasEmail = new HashMap<>();
                HashMap<String, String> hasViaWhatsApp = new HashMap<>();
                // Contacts come from the first group with source 0, and each member's owner maps
                // to its source in hasViaWhatsApp. With no such group the map stays empty, and
                // hasPhone and hasEmail are passed empty in every case.
                List<Group> contactList = DatabaseHelper.getGroupsTable().getAllBySource(0);
                if (contactList.size() > 0) {
                    List<Group> contactID = DatabaseHelper.getGroupsTable().getContactsByID(contactList.get(0).getGroupId());
                    for (Group contact : contactID) {
                        hasViaWhatsApp.put(contact.getOwner(), contact.getSource());
                    }
                }

                // The note is built from placeName, the user's jid and full name, the ticket URL,
                // and the current time in three forms: ISO UTC text, milliseconds and a per-minute
                // timestamp.
                Note note = new Note("", placeName, ProfileManager.getInstance().getUser().getAccount().getJid(), "", ticketData.getUrl(), "", "", "", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D", 0.0, 0.0, ProfileManager.getInstance().getUser().getFullName(), true, 0, false, false, false, "", "", DateHelper.formatUtcIso(new Date()), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());

                // The note is inserted before the activity and printing steps, so it is stored
                // even if QR generation later throws.
                DatabaseHelper.getNoteTable().insert(note);

                // The ticket's numeric place id is passed as text, together with the zone name and
                // the host's affiliations.
                UtilActivity.INSTANCE.createActivityGenericWithoutMember("Posicion: ", "D50B6BEF-AA62-4A1D-BF6D-6A8484FCD90C", hostActivity, hasPhone, hasEmail, hasViaWhatsApp, placeName, "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F", true, hostActivity.affiliations, String.valueOf(ticketData.getPlaceId()), zoneName);


                Logger2.debug("PlaceTicketEntity: " + ticketData.toString());
                String ticketToUse;
                String url = ticketData.getUrl();
                ticketToUse = ticketData.getUrl();
                Logger2.debugWithTag("url", ticketData.getUrl());

                // Printing runs only on N900 hardware, and the printer is initialised from the
                // BSDn900Wallet device before the ticket is printed.
                if(AppUtils.isN900Device()) {
                    Bitmap qrBitmap = AppUtils.generateSmallQrBitmap(url);
                    PrinterHelper.initWithPrinter(hostActivity, "1.0", "2", BSDn900Wallet
                            .getInstance().n900Device.getPrinter());
                    ParkingTicketPrinter.printParkingTicketData(hostActivity, ticketData.getNip(), ticketToUse, zoneName, hostActivity.parkingType, qrBitmap);
                }

                if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
                    hostActivity.progressDialog.dismiss();
                }
            } catch (WriterException e) {
                // WriterException comes from QR generation. It is the only exception caught, so
                // any other exception leaves the method without dismissing the dialog.
                if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
                    hostActivity.progressDialog.dismiss();
                }
            }
        }
    }
}
