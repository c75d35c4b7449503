/*
 * Lookup callback used when importing roster entries on the first load: if the contacts table has
 * no contact for the entry, one is built from the roster entry and, unless both its first and full
 * names are empty, stored, then its licence is requested and its vCard loaded through the
 * RosterManager.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smack.roster.RosterEntry;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.model.ContactLoadListener;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;

import common.internal.logging.Logger2;

class RosterContactImporter implements ContactLoadListener {
    final RosterEntry entry;
    final RosterManager manager;

    RosterContactImporter(RosterManager manager, RosterEntry entry) {
        this.manager = manager;
        this.entry = entry;
    }

    /**
     * When the contact is already stored, nothing is imported.
     */
    @Override
    public void onContactLoaded(ContactEntry contactEntry) {
    }

    @Override
    public void onDataNotAvailable() {
        try {
            ContactEntry entry = ContactEntry.buildFromRosterEntry(this.entry);
            // An entry whose first and full names are both empty is neither stored nor looked up
            // further.
            if (!(entry.getFirstName().equals("") && entry.getFullName().equals(""))) {
                DatabaseHelper.getContactsTable().insert(entry);
                this.manager.fetchLicense(entry);
                this.manager.loadVCard(this.entry.getJid().toString());
            }
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from any step is only logged, so a bad entry stores
            // nothing and no exception leaves the callback.
            Logger2.error(e.getMessage());
        }
    }
}
