/*
 * Stores chat contacts in an encrypted table where insert, update, get and delete all match on
 * jid, and also reads group rows from the separate Groups table. insert looks the jid up through
 * isAlreadySaved and get, then either updates the profile fields of that row or adds a new one.
 * getContact builds a ContactLoader from this table, the jid and a listener and posts it to one
 * static LooperThread shared by all instances. Upgrades from version 46 rebuild the table through
 * a temporary copy.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import androidx.annotation.NonNull;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.model.ContactLoadListener;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.utils.LooperThread;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * {@code ContactsTable} provide an interface to manipulate contact information
 * data from database.
 *
 */

public class ContactsTable extends DatabaseTable<ContactEntry> {


    // Database table
    private static final String NAME = "contacts";

    /**
     * Columns read by queries; localId, facebookId and twitterId are not selected, and
     * subscription, fullName and validate are selected but cursorToModel does not copy them.
     */
    String[] allColumns = {"id",
            "jid",
            "subscription",
            "firstName",
            "lastName",
            "fullName",
            "email",
            "mobilePhone",
            "photo",
            "photoHash",
            "validate",
            "supervisors"};

    /**
     * Static, so one queue serves every ContactsTable instance; getContact posts each load request
     * here.
     */
    private static final LooperThread dispatchQueue = new LooperThread("0xc0fefe");


    private void migrateV46(SQLiteDatabase db) {
        // Dropping any leftover temp_contacts first lets the rename below succeed, since SQLite
        // refuses to rename onto a table name that already exists.
        db.execSQL("DROP TABLE IF EXISTS temp_contacts");
        String val1 = "ALTER TABLE " + NAME + " RENAME TO " + "temp_contacts";
        db.execSQL(val1);
        // Must run after the rename; before it, IF NOT EXISTS would find the old table and create
        // nothing.
        create(db);
        val1 = "INSERT INTO " + NAME + " (" +
                "localId, " +
                "id, " +
                "jid, " +
                "subscription, " +
                "firstName, " +
                "lastName, " +
                "fullName, " +
                "email, " +
                "mobilePhone, " +
                "photo, " +
                "photoHash, " +
                "validate, " +
                "facebookId, " +
                "twitterId, " +
                "supervisors)";
        // localId is copied so existing rows keep their keys, and every copied row gets an empty
        // supervisors value.
        val1 += " SELECT localId, id, jid, subscription, firstName, lastName, fullName, email, mobilePhone, photo, photoHash, validate, facebookId, twitterId, '' From temp_contacts";
        db.execSQL(val1);
        db.execSQL("DROP TABLE IF EXISTS temp_contacts");
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" matches every row; true only if at least one contact was removed.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // Only localId is a key; jid has no unique constraint, so one row per jid holds only
        // because insert checks get first.
        DatabaseHelper.executeSql(db,
                "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                        "localId  integer primary key autoincrement," +
                        "id integer," +
                        "jid TEXT," +
                        "subscription TEXT," +
                        "firstName TEXT," +
                        "lastName TEXT," +
                        "fullName TEXT," +
                        "email TEXT," +
                        "mobilePhone LONG," +
                        "photo BLOB," +
                        "photoHash TEXT," +
                        "validate TEXT," +
                        "facebookId TEXT," +
                        "twitterId TEXT," +
                        " supervisors TEXT);"
        );
    }

    public Group cursorToModelGroup(Cursor cursor) {
        Group group = new Group();
        // Maps one Groups row; every column read here must be among GroupsTable.allColumns or
        // getColumnIndexOrThrow throws IllegalArgumentException.
        String groupId = cursor.getString(cursor.getColumnIndexOrThrow("GroupsID"));
        group.setGroupId(groupId);
        String title = cursor.getString(cursor.getColumnIndexOrThrow("Title"));
        group.setTitle(title);
        String description = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
        group.setDescription(description);
        String createdAt = cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt"));
        group.setCreatedAt(createdAt);
        long createdAtTimeIntervalSince1970 = cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970"));
        group.setCreatedAtTimeIntervalSince1970(createdAtTimeIntervalSince1970);
        int isDisabled = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled"));
        // Only the stored value 1 counts as disabled; any other value gives false.
        group.setDisabled(isDisabled == 1);
        // The flag is set to true for every group read, whatever the stored row holds.
        boolean isDirtyChanges = true;
        group.setFlagged(isDirtyChanges);
        String metaData = cursor.getString(cursor.getColumnIndexOrThrow("Metadata"));
        group.setMetadata(metaData);
        int groupSource = cursor.getInt(cursor.getColumnIndexOrThrow("GroupSource"));
        group.setGroupSource(groupSource);
        String updatedAt = cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt"));
        group.setUpdatedAt(updatedAt);
        long updatedAtTimeIntervalSince1970 = cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970"));
        group.setUpdatedAtTimeIntervalSince1970(updatedAtTimeIntervalSince1970);
        return group;
    }

    @Override
    public List<ContactEntry> getAll() {
        List<ContactEntry> contacts = new ArrayList<>();
        // Sorted by first name ascending; SQLite puts rows with a NULL firstName first.
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME, allColumns, null, null, null, null, "firstName ASC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ContactEntry contact = cursorToModel(cursor);
            contacts.add(contact);
            cursor.moveToNext();
        }
        cursor.close();
        return contacts;
    }

    public List<Group> getAllGroups() {
        List<Group> groups = new ArrayList<>();
        // Reads the Groups table with GroupsTable's column list and maps each row with
        // cursorToModelGroup.
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query("Groups", GroupsTable.allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Group group = cursorToModelGroup(cursor);
            groups.add(group);
            cursor.moveToNext();
        }
        cursor.close();
        return groups;
    }

    public void getContact(@NonNull String jid, ContactLoadListener listener) {
        // Both checks throw NullPointerException before anything is posted, so a null jid or
        // listener never reaches the queue.
        Preconditions.checkNotNull(jid);
        Preconditions.checkNotNull(listener, "Callback must not be null");
        ContactLoader contactLoader = new ContactLoader(this, jid, listener);
        dispatchQueue.post(contactLoader);
    }

    /**
     * Takes a jid, not an entry; true when get finds a row with it.
     */
    public boolean isAlreadySaved(String contactEntry) {
        ContactEntry recordedModel = get(contactEntry);
        if (recordedModel == null)
            return false;
        else
            return true;

    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {

        // Only upgrades from version 46 change this table.
        switch (oldVersion) {
            case 46:
                migrateV46(db);
                break;
        }
    }

    @Override
    public ContactEntry cursorToModel(Cursor cursor) {
        ContactEntry cursorEntry = new ContactEntry();
        // The id column is fetched as text and parsed, so a NULL or non-numeric id throws
        // NumberFormatException.
        cursorEntry.setUserId(Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
        cursorEntry.setJid(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
        cursorEntry.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow("firstName")));
        cursorEntry.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("lastName")));
        cursorEntry.setMobilePhone(cursor.getLong(cursor.getColumnIndexOrThrow("mobilePhone")));
        cursorEntry.setPhoto(cursor.getBlob(cursor.getColumnIndexOrThrow("photo")));
        cursorEntry.setPhotoHash(cursor.getString(cursor.getColumnIndexOrThrow("photoHash")));
        cursorEntry.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        cursorEntry.setSupervisors(cursor.getString(cursor.getColumnIndexOrThrow("supervisors")));
        return cursorEntry;
    }

    @Override
    public void delete(ContactEntry entry) {
        // Deleting single contact
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes every row with this jid, not only one.
        db.delete(NAME, "jid = ?",
                new String[]{entry.getJid()});
    }

    // Getting single contact
    @Override
    public ContactEntry get(String name) {
        // The parameter is matched against jid; the first matching row is returned, or null if
        // none.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = {name};
        Cursor cursor = db.query(NAME, allColumns,
                "jid= ?",
                selectionArgs, null, null, null);
        ContactEntry entry = null;
        if (cursor.moveToFirst()) {
            entry = cursorToModel(cursor);
        }
        cursor.close();
        return entry;
    }

    @Override
    public boolean insert(ContactEntry entry) {
        // Upsert by jid: for a stored jid "a" with id 5, inserting an entry with jid "a" and id 9
        // takes the update path, which leaves id and jid as they were and rewrites only the
        // profile fields.
        if (isAlreadySaved(entry.getJid())) {
            return update(entry);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            // subscription and validate are not set here, so new rows hold NULL in them.
            values.put("id", (long) entry.getUserId());
            values.put("jid", entry.getJid());
            values.put("firstName", entry.getFirstName());
            values.put("lastName", entry.getLastName());
            values.put("fullName", entry.getFullName());
            values.put("email", entry.getEmail());
            values.put("mobilePhone", entry.getMobilePhone());
            values.put("photo", entry.getPhoto());
            values.put("photoHash", entry.getPhotoHash());
            values.put("supervisors", entry.getSupervisors());
            // Insert Row
            return db.insert(NAME, null, values) > 0;
        }

    }

    @Override
    public boolean update(ContactEntry entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("firstName", entry.getFirstName());
        values.put("lastName", entry.getLastName());
        values.put("fullName", entry.getFullName());
        values.put("email", entry.getEmail());
        values.put("mobilePhone", entry.getMobilePhone());
        values.put("photo", entry.getPhoto());
        values.put("photoHash", entry.getPhotoHash());
        values.put("supervisors", entry.getSupervisors());
        // Returns true when at least one row with this jid was changed; an unknown jid gives false
        // and adds nothing.
        return db.update(NAME, values, "jid = ?",
                new String[]{entry.getJid()}) > 0;
    }
}
