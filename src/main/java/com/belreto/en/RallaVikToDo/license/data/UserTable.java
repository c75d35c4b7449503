/*
 * Stores an ActivityRecord as one row of the User table in the license database and reads it back,
 * reusing the record's generic fields (name, description, location and so on) for the user's
 * columns. LicenseDatabase calls create and migrate while building or upgrading the schema. The
 * remaining methods each open the writable database through the LicenseDatabase singleton and its
 * key. UserID is the lookup key, and insert turns into update when a row with that id already
 * exists, so the same record can be saved repeatedly.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.ActivityRecord;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class UserTable extends DatabaseTable<ActivityRecord> {

    public static final String NAME = "User";
    /**
     * Lists all 21 columns in table order; every query here passes this array, so cursorToModel
     * can find each column by name.
     */
    private String[] allColumns = {"UserID", "UUID", "FirstName" , "LastName", "SecondLastName", "CellPhoneNumber",
                                    "Email", "JidID", "PublicKey", "PrivateKey", "OrganizationID", "RoleID", "UserStatusID",
                                    "activationMethod", "Enabled", "HasLicense", "LicenseID", "LoginToken", "ModifiedAt", "CreatedAt",
                                    "UpdatedAt"};

    @Override
    void create (SQLiteDatabase db) {
        // IF NOT EXISTS leaves an existing table unchanged, which is why migrateV4 drops the table
        // first. Declaring UserID as INTEGER PRIMARY KEY makes the id the SQLite row id.
        LicenseDatabase.execRaw(db, "CREATE TABLE IF NOT EXISTS User (UserID INTEGER PRIMARY KEY ASC " + "NOT NULL " +
                "UNIQUE, " +
                "UUID TEXT, " +
                "FirstName TEXT, " +
                "LastName TEXT, " +
                "SecondLastName TEXT, " +
                "CellPhoneNumber TEXT, " +
                "Email TEXT, " +
                "JidID INTEGER, " +
                "PublicKey TEXT, " +
                "PrivateKey TEXT, " +
                "OrganizationID INTEGER, " +
                "RoleID INTEGER, " +
                "UserStatusID INTEGER, " +
                "activationMethod TEXT, " +
                "Enabled INTEGER DEFAULT 0, " +
                "HasLicense INTEGER DEFAULT 0, " +
                "LicenseID INTEGER, " +
                "LoginToken TEXT, " +
                "ModifiedAt TEXT, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL" + ");");
    }

    private void drop (SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + UserTable.NAME);
    }

    /**
     * Moves the current rows aside by renaming User to temp_User, after removing any leftover
     * temp_User so the rename cannot clash. create must follow to bring back a User table.
     */
    private void createTemporal (SQLiteDatabase db) {
        String TEMP_NAME = "temp_" + UserTable.NAME;
        db.execSQL("DROP TABLE IF EXISTS " + TEMP_NAME);

        String sql = "ALTER TABLE " + UserTable.NAME + " RENAME TO " + TEMP_NAME;
        db.execSQL(sql);
    }

    private void dropTemporal (SQLiteDatabase db) {
        String TEMP_NAME = "temp_" + UserTable.NAME;
        db.execSQL("DROP TABLE IF EXISTS " + TEMP_NAME);
    }

    /**
     * Discards all user rows: the table is dropped and rebuilt empty with the current layout.
     */
    private void migrateV4 (SQLiteDatabase db) {
        drop(db);
        create(db);
    }

    // Rebuilds the table and copies the old rows back with an empty LoginToken.
    private void migrateV5 (SQLiteDatabase db) {
        createTemporal(db);
        create(db);

        String TEMP_NAME = "temp_" + UserTable.NAME;
        String SQL = " INSERT INTO %1$s (UserID, UUID, FirstName, LastName, SecondLastName, CellPhoneNumber, Email, JidID, " +
                "PublicKey, PrivateKey, OrganizationID, RoleID, UserStatusID, activationMethod, Enabled, HasLicense, " +
                "LicenseID, LoginToken, ModifiedAt, CreatedAt, UpdatedAt) ";
        // Fills the %1$s placeholder with the table name, giving INSERT INTO User (...).
        SQL = String.format(SQL, UserTable.NAME);
        // The SELECT never reads a LoginToken column from temp_User, so the copy works whether or
        // not the old table had one.
        SQL += " SELECT UserID, UUID, FirstName, LastName, SecondLastName, CellPhoneNumber, Email, JidID, " +
                "PublicKey, PrivateKey, OrganizationID, RoleID, UserStatusID, activationMethod, Enabled, HasLicense, " +
                "LicenseID, '', ModifiedAt, CreatedAt, UpdatedAt " +
                "FROM " + TEMP_NAME + " ";
        db.execSQL(SQL);

        // This line is reached only if the copy statement did not throw, so the old rows stay in
        // temp_User when the copy fails.
        dropTemporal(db);
    }

    @Override
    boolean clear (SQLiteDatabase db) {
        // The where clause 1 matches every row. The result is true only when at least one row was
        // removed, so an already empty table gives false.
        return db.delete(UserTable.NAME, "1", null) > 0;
    }

    @Override
    void migrate (SQLiteDatabase db, int version) {
        // Versions without a case do nothing. Upgrading from 3 to 6 runs case 4, which empties the
        // table, and then case 6, which rebuilds it from those zero rows.
        switch (version) {
            case 1: {
                create(db);
                break;
            }
            case 4: {
                migrateV4(db);
                break;
            }
            case 6: {
                migrateV5(db);
                break;
            }
        }
    }

    @Override
    ActivityRecord cursorToModel(Cursor cursor) {
        ActivityRecord model = new ActivityRecord();

        // Column indexes are looked up by name, so here only the presence of each name in the
        // query matters, not the order of allColumns.
        model.setId(cursor.getInt(cursor.getColumnIndex("UserID")));
        model.setName(cursor.getString(cursor.getColumnIndex("UUID")));
        // FirstName is read into description and LastName into location, matching what insert and
        // update write, so a save after a load round-trips these fields; LastName also fills
        // location2.
        model.setDescription(cursor.getString(cursor.getColumnIndex("FirstName")));
        model.setLocation(cursor.getString(cursor.getColumnIndex("LastName")));
        model.setLocation2(cursor.getString(cursor.getColumnIndex("LastName")));
        model.setSubtitle(cursor.getString(cursor.getColumnIndex("SecondLastName")));
        model.setCode(cursor.getString(cursor.getColumnIndex("CellPhoneNumber")));
        model.setSuffix(cursor.getString(cursor.getColumnIndex("Email")));
        model.setSequence(cursor.getLong(cursor.getColumnIndex("JidID")));
        model.setStatus(cursor.getString(cursor.getColumnIndex("PublicKey")));
        model.setKind(cursor.getString(cursor.getColumnIndex("PrivateKey")));
        model.setCount(cursor.getInt(cursor.getColumnIndex("OrganizationID")));
        model.setTimestamp(cursor.getInt(cursor.getColumnIndex("RoleID")));
        model.setRevision(cursor.getInt(cursor.getColumnIndex("UserStatusID")));
        model.setUuid(cursor.getString(cursor.getColumnIndex("activationMethod")));
        // Only a stored value of exactly 1 counts as true; 0, null and any other number read as
        // false.
        model.setEnabled(cursor.getInt(cursor.getColumnIndex("Enabled"))==1);
        model.setVisible(cursor.getInt(cursor.getColumnIndex("HasLicense"))==1);
        model.setPriority(cursor.getInt(cursor.getColumnIndex("LicenseID")));
        model.setExtra(cursor.getString(cursor.getColumnIndex("LoginToken")));
        model.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("ModifiedAt")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        model.setSyncedAt(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return model;
    }

    @Override
    public void delete(ActivityRecord model) {
        Long UserID = model.getId();
        // Deletes by the record's id only; finding no matching row is not treated as an error, and
        // nothing is returned.
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);
        database.delete(UserTable.NAME, "UserID = ?", new String[]{String.valueOf(UserID) });
    }

    @Override
    public ActivityRecord get(String PK) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // PK is bound as the UserID argument. Only the first row is mapped, null is returned when
        // none matches, and the cursor is closed in both cases.
        Cursor cursor = database.query(UserTable.NAME, allColumns, "UserID = ?", new String[]{PK}, null, null, null);

        ActivityRecord model = null;
        if (cursor.moveToFirst())
            model = cursorToModel(cursor);
        cursor.close();

        return model;
    }

    @Override
    public List<ActivityRecord> getAll() {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // Stays empty, never null, when the table has no rows.
        List<ActivityRecord> outcome = new ArrayList<>();

        Cursor cursor = database.query(UserTable.NAME, allColumns, null, null, null, null, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ActivityRecord model = cursorToModel(cursor);
                outcome.add(model);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return outcome;
    }

    @Override
    public boolean insert(ActivityRecord model) {
        // An existing row with the same id is updated instead, so this returns update's result and
        // the stored CreatedAt comes from the record.
        if (isAlreadySaved(model)) {
            return update(model);
        }

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues values = new ContentValues();
        // One timestamp fills both CreatedAt and UpdatedAt, so a freshly inserted row has the two
        // equal; the record's own createdAt is not used.
        long now = AppUtils.currentTimeMillis();

        values.put("UserID", model.getId());
        values.put("UUID", model.getName());
        values.put("FirstName", model.getDescription());
        values.put("LastName", model.getLocation());
        values.put("SecondLastName", model.getSubtitle());
        values.put("CellPhoneNumber", model.getCode());
        values.put("Email", model.getSuffix());
        values.put("JidID", model.getSequence());
        values.put("PublicKey", model.getStatus());
        values.put("PrivateKey", model.getKind());
        values.put("OrganizationID", model.getCount());
        values.put("RoleID", model.getTimestamp());
        values.put("UserStatusID", model.getRevision());
        values.put("activationMethod", model.getUuid());
        // The booleans are stored as 1 or 0, which matches the ==1 test in cursorToModel.
        values.put("Enabled", model.isEnabled());
        values.put("HasLicense", model.isVisible());
        values.put("LicenseID", model.getPriority());
        values.put("LoginToken", model.getExtra());
        values.put("ModifiedAt", model.getUpdatedAt());
        values.put("CreatedAt", now);
        values.put("UpdatedAt", now);

        // The database insert yields the new row id, or -1 when it fails, which becomes false.
        return database.insert(UserTable.NAME, null, values) > 0;
    }

    @Override
    public boolean update(ActivityRecord model) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues values = new ContentValues();

        values.put("UserID", model.getId());
        values.put("UUID", model.getName());
        values.put("FirstName", model.getDescription());
        values.put("LastName", model.getLocation());
        values.put("SecondLastName", model.getSubtitle());
        values.put("CellPhoneNumber", model.getCode());
        values.put("Email", model.getSuffix());
        values.put("JidID", model.getSequence());
        values.put("PublicKey", model.getStatus());
        values.put("PrivateKey", model.getKind());
        values.put("OrganizationID", model.getCount());
        values.put("RoleID", model.getTimestamp());
        values.put("UserStatusID", model.getRevision());
        values.put("activationMethod", model.getUuid());
        values.put("Enabled", model.isEnabled());
        values.put("HasLicense", model.isVisible());
        values.put("LicenseID", model.getPriority());
        values.put("LoginToken", model.getExtra());
        values.put("ModifiedAt", model.getUpdatedAt());
        // CreatedAt is taken back from the record, so a record loaded through cursorToModel keeps
        // its original value, while UpdatedAt is restamped on every update.
        values.put("CreatedAt", model.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());

        // True when a row with the record's id was changed; a missing row gives false and nothing
        // is inserted.
        return database.update(UserTable.NAME, values,
                "UserID = ?", new String[]{String.valueOf(model.getId())}) > 0;
    }

    /**
     * Returns whichever row the unordered query yields first, or null on an empty table.
     */
    public ActivityRecord get() {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(UserTable.NAME, allColumns, null, null, null, null, null);

        ActivityRecord model = null;
        if (cursor.moveToFirst())
            model = cursorToModel(cursor);
        cursor.close();

        return model;
    }

    /**
     * Runs a full query by id, so each insert costs one extra lookup before it writes.
     */
    public boolean isAlreadySaved (ActivityRecord model) {
        return get(String.valueOf(model.getId())) != null;
    }

    public ActivityRecord getByUserIDAndUUID(Long UserID, String UUID) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // The id and the UUID must both match the same row; a row with the right id but a
        // different UUID yields null.
        Cursor cursor = database.query(UserTable.NAME, allColumns, "UserID = ? AND UUID = ?", new String[]{String.valueOf(UserID), UUID}, null, null, null);

        ActivityRecord model = null;
        if (cursor.moveToFirst())
            model = cursorToModel(cursor);
        cursor.close();

        return model;
    }

    /**
     * True only when getByUserIDAndUUID finds a row matching both values.
     */
    public boolean isAlreadySaved (Long UserID, String UUID) {
        return getByUserIDAndUUID(UserID, UUID) != null;

    }
}
