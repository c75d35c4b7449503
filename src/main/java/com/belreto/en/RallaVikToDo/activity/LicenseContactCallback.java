/*
 * Turns a cloud user summary into a stored contact. When the summary's alarm code is non-empty,
 * onFinished maps it through ActivityRecord into a ContactEntry and inserts it into the contacts
 * table. A successful insert triggers a vCard load for the contact's jid, and a toast is queued on
 * the owning activity's UI thread.
 */
package com.belreto.en.RallaVikToDo.activity;

import app.activity.model.ActivityRecord;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.UserSummary;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.RosterManager;
import common.internal.logging.Logger2;

class LicenseContactCallback implements CloudApi.ResultCallback {
    /**
     * Owning thread; its callback chain leads to the activity that shows the toast.
     */
    final AddContactThread addContactThread;

    LicenseContactCallback(AddContactThread hilo) {
        this.addContactThread = hilo;
    }

    @Override
    public void onFinished(Object result) {
        // A null result skips everything, so no contact is stored.
        UserSummary summary = (UserSummary) result;
        if (summary != null) {
            try {
                ContactEntry contactDto = new ContactEntry();
                ActivityRecord activity = new ActivityRecord(summary);
                // The trimmed alarm code gates the whole mapping: with no alarm or a blank code,
                // nothing is saved.
                String licencia = activity.getAlarm() != null ? activity.getAlarm().getCode().trim() : "";
                if (!licencia.isEmpty()) {
                    // The last name joins location and subtitle with one space, e.g. "Ruiz" and
                    // "Gómez" give "Ruiz Gómez"; a null location with subtitle "Gómez" gives
                    // "Gómez", and the final trim removes any leftover edge space.
                    String apellidos = activity.getLocation() != null ? activity.getLocation() : "";
                    apellidos = apellidos.trim() != "" ? apellidos.trim() + " " : "";
                    apellidos = apellidos + (activity.getSubtitle() != null ? activity.getSubtitle() : "");
                    apellidos = apellidos.trim();
                    // The phone stays 0 when the code is null or not a whole number, e.g. "abc",
                    // because the parse exception is swallowed.
                    long telefono = 0;
                    try {
                        telefono = Long.parseLong(activity.getCode());
                    } catch (Exception e) {
                    }
                    contactDto.setUserId(activity.getId());
                    contactDto.setEmail(activity.getSuffix());
                    // Fields with no source in the summary are filled with empty strings.
                    contactDto.setFacebookId("");
                    contactDto.setFirstName(activity.getDescription() != null ? activity.getDescription().trim() : "");
                    contactDto.setLastName(apellidos);
                    contactDto.setLogin("");
                    contactDto.setMobilePhone(telefono);
                    contactDto.setTwitterId("");
                    contactDto.setIsEnabled(String.valueOf(activity.isEnabled()));
                    contactDto.setPushToken("");
                    contactDto.setJid(activity.getAlarm().getCode());
                    contactDto.setHasBsdapInstalled("");
                    // The modification time is stored as milliseconds in text form.
                    contactDto.setModifiedAt(String.valueOf(AppUtils.currentTimeMillis()));
                    contactDto.setCreatedBy("");
                    contactDto.setModifiedBy("");
                    contactDto.setPass("");
                    contactDto.setAvailableStatus("");
                    contactDto.setAvailable(true);
                    contactDto.setSupervisors("");
                    // The contact is kept only if it has a first name or a full name.
                    if (!contactDto.getFirstName().equals("") || !contactDto.getFullName().equals("")) {
                        // The vCard is loaded only when the insert reports success.
                        if (DatabaseHelper.getContactsTable().insert(contactDto)) {
                            RosterManager.getInstance().loadVCard(contactDto.getJid());
                        }
                        // The toast is queued even if the insert returned false, and runOnUiThread
                        // puts it on the UI thread whichever thread delivers the result.
                        this.addContactThread.callback.handler.activity.runOnUiThread(new ContactAddedToastRunnable(this));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger2.error("Hubo un error tratando de ejecutar ApiManager.getInstance().getLicenseContact: "
                        + ex.getMessage());
            }
        }
    }

    @Override
    public void onFailed(String error) {
    }
}
