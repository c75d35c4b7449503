/*
 * Keeps Jid models in the encrypted license database's Jid table, with one row per JidID. Each
 * public method opens the writable database from the LicenseDatabase singleton and runs one query
 * or write. Reads turn rows back into models through cursorToModel, which reads the same columns
 * that allColumns selects and that insert writes. insert works as an upsert: it asks get whether
 * the JidID is already stored and sends known rows to update, so saving the same model twice does
 * not fail. migrate creates the table at version 2 and rebuilds it empty at version 4.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.Jid;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Maps rows of the Jid table to Jid models; every row belongs to one User and is removed with
 * it through the ON DELETE CASCADE on UserID.
 */
public class JidTable extends DatabaseTable<Jid> {

    public static final String NAME = "Jid";

    /**
     * Columns selected by every query here; cursorToModel looks each one up by name, so a column
     * added to create must also be listed here before it can be read.
     */
    private String[] allColumns = {
            "JidID",
            "Jid",
            "JidOrigin",
            "UserID",
            "OrganizationID",
            "PlaceID",
            "LoggedOnDevice",
            "RallaVikModulesID",
            "CreatedAt",
            "UpdatedAt"
    };

    /**
     * Moves the live table aside as temp_Jid, dropping any leftover temp table first because a
     * rename onto a name that already exists fails.
     */
    private void createTemporal(SQLiteDatabase realm) {
        String temporary = "temp_Jid";

        dropTemporal(realm);

        realm.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporary);
    }

    private void drop(SQLiteDatabase realm) {
        realm.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void dropTemporal(SQLiteDatabase realm) {
        realm.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    /**
     * Drop, then create: every stored Jid row is discarded and the table comes back with create's
     * current columns.
     */
    private void migrateV4(SQLiteDatabase realm) {
        drop(realm);

        create(realm);
    }

    /**
     * Empties the table and returns true only when at least one row was removed, so an empty table
     * gives false. Foreign key enforcement is on only for this delete, so ON DELETE actions
     * declared against Jid take effect, and it is switched off again on both the normal path and
     * the exception path; the exception itself is swallowed.
     */
    @Override
    boolean clear(SQLiteDatabase sqLiteDatabase) {
        boolean cleared = false;
        try {
            sqLiteDatabase.execSQL("PRAGMA foreign_keys = ON;");
            // The where clause "1" is true for every row, and delete returns how many rows it
            // removed.
            if (sqLiteDatabase.delete(NAME, "1", null) > 0) {
                cleared = true;
            }
            sqLiteDatabase.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception e) {
            sqLiteDatabase.execSQL("PRAGMA foreign_keys = OFF;");
        }
        return cleared;
    }

    /**
     * CREATE TABLE IF NOT EXISTS does nothing when the table exists, so migrate can call this
     * without checking first. While foreign keys are enforced, UserID must name an existing User
     * row, and deleting that User removes its Jid rows.
     */
    @Override
    void create(SQLiteDatabase sqLiteDatabase) {
        String create = "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "JidID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "Jid TEXT, " +
                "JidOrigin TEXT, " +
                "UserID INTEGER NOT NULL REFERENCES User (UserID) ON DELETE CASCADE, " +
                "OrganizationID INTEGER, " +
                "PlaceID INTEGER, " +
                "LoggedOnDevice INTEGER DEFAULT 0, " +
                "RallaVikModulesID INTEGER, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL" +
                ");";

        LicenseDatabase.execRaw(sqLiteDatabase,create);
    }

    /**
     * Opens the database and calls clear; the boolean that clear returns is dropped.
     */
    public void deleteAll() {
        SQLiteDatabase sqLiteDatabase = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);
        clear(sqLiteDatabase);
    }

    /**
     * Unfiltered and unordered, so rows come back in whatever order SQLite returns them; an empty
     * table gives an empty list, not null.
     */
    @Override
    public List<Jid> getAll() {
        List<Jid> jids = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        null, null, null, null, null
                );

        // moveToFirst is false on an empty result, so the loop runs only when there is a row, and
        // isAfterLast ends it after the last one.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Jid section = cursorToModel(cursor);
                jids.add(section);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return jids;
    }

    /**
     * Same walk as getAll, but only rows whose UserID equals the bound parameter; for example 7L
     * is bound as "7" and matches UserID 7.
     */
    public List<Jid> getAllByUserID(Long userID) {
        List<Jid> jids = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        "UserID = ?",
                        new String[]{String.valueOf(userID)},
                        null, null, null
                );

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Jid section = cursorToModel(cursor);
                jids.add(section);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return jids;
    }

    /**
     * "Saved" means get finds the model's JidID; the other fields are not compared.
     */
    public boolean isAlreadySaved(Jid section) {
        return get(String.valueOf(section.getJidId())) != null;
    }

    /**
     * Runs the step for one schema version; any version other than 2 or 4 leaves this table
     * unchanged.
     */
    @Override
    void migrate(SQLiteDatabase sqLiteDatabase, int version) {
        switch (version) {
            case 2:
                create(sqLiteDatabase);
                break;
            case 4:
                migrateV4(sqLiteDatabase);
                break;
        }
    }

    /**
     * Builds a Jid from the row the cursor is on without moving the cursor; the callers advance
     * it.
     */
    @Override
    Jid cursorToModel(Cursor cursor) {
        Jid section = new Jid();
        section.setJidId(cursor.getLong(cursor.getColumnIndex("JidID")));
        section.setJid(cursor.getString(cursor.getColumnIndex("Jid")));
        section.setJidOrigin(cursor.getString(cursor.getColumnIndex("JidOrigin")));
        section.setUserId(cursor.getLong(cursor.getColumnIndex("UserID")));
        section.setOrganizationId(cursor.getLong(cursor.getColumnIndex("OrganizationID")));
        section.setPlaceId(cursor.getLong(cursor.getColumnIndex("PlaceID")));
        // insert stores the Boolean as 1 or 0, so a stored 1 gives true and 0 gives false.
        section.setLoggedOnDevice(cursor.getInt(cursor.getColumnIndex("LoggedOnDevice")) == 1);
        section.setRallaVikModulesId(cursor.getLong(cursor.getColumnIndex("RallaVikModulesID")));
        section.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        section.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return section;
    }

    /**
     * Matches on JidID only; when no row has that id nothing changes and nothing is reported.
     */
    @Override
    public void delete(Jid value) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        sqLiteDatabase.delete(
                NAME,
                "JidID = ?",
                new String[]{String.valueOf(value.getJidId())}
        );
    }

    /**
     * The text key is compared with the INTEGER JidID column, so get("17") returns the row with
     * JidID 17, or null when there is none.
     */
    @Override
    public Jid get(String key) {
        Jid model = null;

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        "JidID = ?",
                        new String[]{key},
                        null,
                        null,
                        null
                );

        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();

        return model;
    }

    /**
     * A JidID that is already stored goes to update; a new row gets CreatedAt and UpdatedAt from
     * the same clock reading, and the model's own timestamps are not written.
     */
    @Override
    public boolean insert(Jid section) {
        if (isAlreadySaved(section))
            return update(section);

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        long time = AppUtils.currentTimeMillis();

        cv.put("JidID", section.getJidId());
        cv.put("Jid", section.getJid());
        cv.put("JidOrigin", section.getJidOrigin());
        cv.put("UserID", section.getUserId());
        cv.put("OrganizationID", section.getOrganizationId());
        cv.put("PlaceID", section.getPlaceId());
        cv.put("LoggedOnDevice", section.isLoggedOnDevice());
        cv.put("RallaVikModulesID", section.getRallaVikModulesId());
        cv.put("CreatedAt", time);
        cv.put("UpdatedAt", time);

        // insert returns the new rowid, which for an INTEGER PRIMARY KEY column is the JidID
        // itself, or -1 on failure.
        long res = sqLiteDatabase.insert(NAME, null, cv);

        return (res > 0);
    }

    /**
     * Rewrites the row that has the model's JidID and returns false when no row has that id.
     */
    @Override
    public boolean update(Jid value) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        cv.put("JidID", value.getJidId());
        cv.put("Jid", value.getJid());
        cv.put("JidOrigin", value.getJidOrigin());
        cv.put("UserID", value.getUserId());
        cv.put("OrganizationID", value.getOrganizationId());
        cv.put("PlaceID", value.getPlaceId());
        cv.put("LoggedOnDevice", value.isLoggedOnDevice());
        cv.put("RallaVikModulesID", value.getRallaVikModulesId());
        // CreatedAt is not written, so the stored creation time stays; the model's value never
        // replaces it.
        cv.put("UpdatedAt", AppUtils.currentTimeMillis());

        int rows = sqLiteDatabase.update(
                NAME,
                cv,
                "JidID = ?",
                new String[]{String.valueOf(value.getJidId())}
        );

        return rows > 0;
    }
}
