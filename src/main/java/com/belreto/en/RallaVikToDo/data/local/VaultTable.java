/*
 * Keeps vault entries in a SQLCipher-encrypted table and maps them onto the generic SyncEntry
 * model. The entry's name is stored as Servicename, its phone as Accountname and its email as
 * Password. Every operation opens the writable database through DatabaseHelper with the shared
 * password, and every read turns rows into models through cursorToModel. insert works as an
 * upsert: it looks the id up first and hands existing rows to update, carrying over the stored
 * creation time. The table is created when migrating to version 56.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class VaultTable extends DatabaseTable<SyncEntry> {

    public static final String NAME = "Vault";

    /**
     * The schema defaults CreatedAt and UpdatedAt to CURRENT_TIMESTAMP, but insert and update
     * always write epoch milliseconds, and cursorToModel reads them back as longs.
     */
    private static final String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + NAME +
            " (VaultID TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
            "Servicename TEXT NOT NULL," +
            "Accountname TEXT NOT NULL," +
            "Password TEXT NOT NULL," +
            "IsDisabled INTEGER NOT NULL DEFAULT 0," +
            "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP," +
            "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP" +
            ");";

    /**
     * Column list shared by every query here, so a new column must be added both to the schema and
     * to this array before cursorToModel can read it.
     */
    private String[] allColumns = new String[]{
            "VaultID",
            "Servicename",
            "Accountname",
            "Password",
            "IsDisabled",
            "CreatedAt",
            "UpdatedAt"};

    @Override
    public void create(SQLiteDatabase db) {
        DatabaseHelper.executeSql(db, CREATE_SQL);
    }

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Any leftover temp_Vault table is dropped first, because renaming onto an existing table name
     * would fail.
     */
    private void createTemporal(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME);
    }

    private void dropTemporal(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    @Override
    public void migrate(SQLiteDatabase db, int newVersion) {
        // Only a migration to exactly version 56 creates the table; other versions do nothing.
        // create uses IF NOT EXISTS, so running it on an existing table is harmless.
        if (newVersion == 56) {
            create(db);
        }
    }

    /**
     * Deletes every vault row through clear.
     */
    public void deleteAll(){
        final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        clear(db);
    }

    public void deleteByServiceName(final String serviceName) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes every account stored under the given service name.
        database.delete(NAME, "Servicename = ?", new String[]{serviceName});
    }

    @Override
    public boolean insert(final SyncEntry item) {
        // Upsert path: if the id already exists, the call becomes an update that keeps the
        // original CreatedAt, so repeated inserts never reset the creation time.
        final SyncEntry saved = get(String.valueOf(item.getId()));
        if (saved != null) {
            item.setCreatedAt(saved.getCreatedAt());
            return update(item);
        }

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        // A new row gets one timestamp for both CreatedAt and UpdatedAt, so the two are equal
        // until its first update.
        long timeStamp = AppUtils.currentTimeMillis();
        values.put("VaultID", item.getId());
        values.put("Servicename", item.getName());
        values.put("Accountname", item.getPhone());
        values.put("Password", item.getEmail());
        // The boolean is stored as 1 or 0, which cursorToModel turns back into a boolean by
        // comparing with 1.
        values.put("IsDisabled", item.isDeleted());
        values.put("CreatedAt", timeStamp);
        values.put("UpdatedAt", timeStamp);
        final long insertId = database.insert(NAME, null, values);

        // SQLite returns -1 when the insert fails and a positive row id otherwise, so this is true
        // only for a newly written row.
        return insertId > 0;
    }

    @Override
    public boolean update(final SyncEntry item) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("VaultID", item.getId());
        values.put("Servicename", item.getName());
        values.put("Accountname", item.getPhone());
        values.put("Password", item.getEmail());
        values.put("IsDisabled", item.isDeleted());
        // CreatedAt comes from the item, so a direct caller must set the original creation time on
        // it or the stored value is overwritten; UpdatedAt is always set to the current time.
        values.put("CreatedAt", item.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());
        String selection = "VaultID = ?";
        String[] selectionArgs = {String.valueOf(item.getId())};
        int count = database.update(
                NAME,
                values,
                selection,
                selectionArgs);

        // False when no row has this VaultID, in which case nothing is written.
        return count > 0;
    }

    public boolean isAlreadySaved(final SyncEntry item) {
        final SyncEntry reminderEntry = get(String.valueOf(item.getId()));
        return reminderEntry != null;
    }

    @Override
    public SyncEntry cursorToModel(final Cursor cursor) {
        final SyncEntry entry = new SyncEntry();

        entry.setId(cursor.getString(cursor.getColumnIndex("VaultID")));
        entry.setName(cursor.getString(cursor.getColumnIndex("Servicename")));
        entry.setPhone(cursor.getString(cursor.getColumnIndex("Accountname")));
        entry.setEmail(cursor.getString(cursor.getColumnIndex("Password")));
        // Any stored value other than 1 counts as not disabled.
        entry.setDeleted(1 == cursor.getInt(cursor.getColumnIndex("IsDisabled")));
        entry.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        entry.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return entry;
    }

    @Override
    public void delete(SyncEntry model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        database.delete(NAME, "VaultID = ?", new String[]{String.valueOf(model.getId())});
    }

    @Override
    public SyncEntry get(final String entryId) {
        SyncEntry item = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, "VaultID = ?", new String[]{
                entryId
        }, null, null, null);

        // VaultID is unique, so at most one row can match; no match returns null.
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();

        return item;
    }

    public SyncEntry getAccountName(final String serviceName, final String accountname) {
        SyncEntry item = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // A service and account pair is not unique in the schema, so when several rows match, the
        // first one the query returns is used.
        Cursor cursor = database.query(NAME, allColumns, "Servicename = ? and Accountname = ?", new String[]{
                serviceName,accountname
        }, null, null, null);

        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();

        return item;
    }

    @Override
    public List<SyncEntry> getAll() {
        List<SyncEntry> entries = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME,
                allColumns, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                SyncEntry entry = cursorToModel(cursor);
                entries.add(entry);
                cursor.moveToNext();
            }
        }

        cursor.close();
        return entries;
    }

    public List<SyncEntry> getServiceName(final String serviceName) {
        List<SyncEntry> entries = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME,
                allColumns, "Servicename = ?", new String[] {
                        serviceName
                }, null, null, "CreatedAt");

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                SyncEntry entry = cursorToModel(cursor);
                entries.add(entry);
                cursor.moveToNext();
            }
        }

        cursor.close();
        return entries;
    }

    @Override
    public boolean clear(SQLiteDatabase readableDatabase) {
        // Passing "1" as the where clause deletes every row and still returns how many were
        // removed, so clearing an empty table returns false.
        int deletedRows = readableDatabase.delete(NAME, "1", null);
        return deletedRows > 0;
    }
}
