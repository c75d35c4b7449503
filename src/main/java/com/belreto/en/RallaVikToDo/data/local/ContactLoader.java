/*
 * Runnable that looks up one contact by jid in the contacts table and reports to a listener either
 * the loaded entry or that no data is available.
 */
package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.model.ContactLoadListener;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

class ContactLoader implements Runnable {
    final ContactsTable table;
    final String jid;
    final ContactLoadListener callback;

    ContactLoader(ContactsTable table, String jid, ContactLoadListener callback) {
        this.table = table;
        this.jid = jid;
        this.callback = callback;
    }

    @Override
    public void run() {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query("contacts",
                table.allColumns, "jid= ?", new String[] {
                        jid
                }, null, null, null);

        ContactEntry entry = null;
        // If several rows share the jid, only the first is turned into a model.
        if (cursor.moveToFirst()) {
            entry = table.cursorToModel(cursor);
        }
        // The cursor is closed before any callback runs, so the listener never sees an open
        // cursor.
        cursor.close();

        if (null != entry) {
            callback.onContactLoaded(entry);
            return;
        }

        callback.onDataNotAvailable();
    }
}
