/*
 * Receives the reply to the token validation started by ScanResultHandler and decides whether the
 * scanned user may be added. It compares the scanned jid with the signed-in profile and with each
 * roster contact. A match shows a toast; otherwise an AddContactThread starts the server-side
 * existence check.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.scanner.model.ScanUserJid;
import com.belreto.en.RallaVikToDo.xmpp.RosterManager;

import java.util.ArrayList;

class AddContactCallback implements CloudApi.ResultCallback {
    final ScanResultHandler handler;
    AddContactCallback(ScanResultHandler handler) {
        this.handler = handler;
    }
    public void onFailed(String message) {
        Toast.makeText(handler.activity, message, Toast.LENGTH_SHORT).show();
    }
    public void onFinished(Object result) {
        // The result is cast without a check, so the caller must deliver a ScanUserJid here.
        final ScanUserJid scanResult = (ScanUserJid) result;
        boolean exists = false;
        ArrayList<ContactEntry> roster = RosterManager.getInstance().getContacts();
        // With no entries, only the own-profile comparison runs.
        boolean add = roster.size() > 0;
        if (add) {
            for (ContactEntry user : roster) {
                if (ProfileManager.getInstance().getUser().getJid().equals(scanResult.getJid().getValue())) {
                    exists = true;
                }
                if (user.getJid().equals(scanResult.getJid().getValue())) {
                    exists = true;
                }
            }
        } else {
            if (ProfileManager.getInstance().getUser().getJid().equals(scanResult.getJid().getValue())) {
                exists = true;
            }
        }
        // A match with the own profile or with any roster contact blocks the add; for example,
        // scanning one's own code ends at the toast.
        if (exists) {
            Toast.makeText(handler.activity, "El usuario ya existe", Toast.LENGTH_SHORT).show();
        } else
            try {
                AddContactThread addContactThread = new AddContactThread(this, scanResult);
                addContactThread.start();
            } catch (Exception e) {
            }
    }
}
