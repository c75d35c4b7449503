/*
 * Keeps Plan models in the encrypted license database's License table, keyed by the plan's server
 * id in LicenseID. Each public method opens the writable database from the LicenseDatabase
 * singleton. Reads go through cursorToModel, and insert first asks get whether the LicenseID
 * exists, sending existing rows to update instead. cursorToModel, insert and update pair the Plan
 * fields with the columns in the same way, so a Plan written and read back has the same field
 * values apart from the timestamps set here. migrate creates the table at version 1 and drops and
 * recreates it, empty, at version 2.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.Plan;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class LicenseTable extends DatabaseTable<Plan> {

    public static final String NAME = "License";

    /**
     * Columns every query selects; cursorToModel reads each one by name, so this list and that
     * mapping have to change together.
     */
    private String[] allColumns = {
            "LicenseID",
            "UUID",
            "Active",
            "Assigned",
            "LicenseStatusID",
            "LicensePoolID",
            "OrganizationID",
            "AssignedUserID",
            "ModifiedAt",
            "CreatedAt",
            "UpdatedAt"
    };

    /**
     * Renames the live table to temp_License after dropping any earlier table of that name, since
     * a rename onto an existing name fails.
     */
    private void createTemporal(SQLiteDatabase realm) {
        String temporary = "temp_" + NAME;

        dropTemporal(realm);

        realm.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporary);
    }

    private void drop(SQLiteDatabase realm) {
        realm.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void dropTemporal(SQLiteDatabase realm) {
        String drop = "DROP TABLE IF EXISTS " + ("temp_" + NAME);
        realm.execSQL(drop);
    }

    /**
     * Drop, then create: all stored licenses are discarded and the table gets create's current
     * columns.
     */
    private void migrateV2(SQLiteDatabase realm) {
        drop(realm);

        create(realm);
    }

    /**
     * Empties the table with foreign key enforcement on for the delete, so actions that tables
     * referencing License declare take effect, and switches it off again on both exit paths.
     * Returns true only when rows were deleted; an empty table, or an exception before the delete
     * completes, gives false.
     */
    @Override
    boolean clear(SQLiteDatabase sqLiteDatabase) {
        boolean cleared = false;
        try {
            sqLiteDatabase.execSQL("PRAGMA foreign_keys = ON;");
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
     * While foreign keys are enforced, AssignedUserID must name an existing User row, and deleting
     * that User removes the license; IF NOT EXISTS lets version 1 run this on a database that
     * already has the table.
     */
    @Override
    void create(SQLiteDatabase sqLiteDatabase) {
        String create = "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "LicenseID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "UUID TEXT, " +
                "Active INTEGER DEFAULT 0, " +
                "Assigned INTEGER DEFAULT 0, " +
                "LicenseStatusID INTEGER, " +
                "LicensePoolID INTEGER, " +
                "OrganizationID INTEGER, " +
                "AssignedUserID INTEGER NOT NULL REFERENCES User (UserID) ON DELETE CASCADE, " +
                "ModifiedAt REAL, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL" +
                ");";

        LicenseDatabase.execRaw(sqLiteDatabase,create);
    }

    public void deleteAll() {
        SQLiteDatabase sqLiteDatabase = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);
        clear(sqLiteDatabase);
    }

    /**
     * Reads every row with no filter or ordering; an empty table gives an empty list.
     */
    @Override
    public List<Plan> getAll() {
        List<Plan> licenses = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        null, null, null, null, null
                );

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Plan plan = cursorToModel(cursor);
                licenses.add(plan);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return licenses;
    }

    /**
     * "Saved" means a row has the plan's server id as its LicenseID; no other field is compared.
     */
    public boolean isAlreadySaved(Plan plan) {
        return get(String.valueOf(plan.getServerId())) != null;
    }

    /**
     * Only versions 1 and 2 touch this table; any other version leaves it as it is.
     */
    @Override
    void migrate(SQLiteDatabase sqLiteDatabase, int version) {
        switch (version) {
            case 1:
                create(sqLiteDatabase);
                break;
            case 2:
                migrateV2(sqLiteDatabase);
                break;
        }
    }

    /**
     * Reads the current row without moving the cursor. Active and Assigned hold the 1 or 0 that
     * insert stored from Booleans, so only 1 gives true; for example Assigned = 1 sets archived to
     * true.
     */
    @Override
    Plan cursorToModel(Cursor cursor) {
        Plan plan = new Plan();

        plan.setServerId(cursor.getLong(cursor.getColumnIndex("LicenseID")));
        plan.setName(cursor.getString(cursor.getColumnIndex("UUID")));
        plan.setActive(cursor.getInt(cursor.getColumnIndex("Active")) == 1);
        plan.setArchived(cursor.getInt(cursor.getColumnIndex("Assigned")) == 1);
        plan.setStartTime(cursor.getLong(cursor.getColumnIndex("LicenseStatusID")));
        plan.setEndTime(cursor.getLong(cursor.getColumnIndex("LicensePoolID")));
        plan.setSequence(cursor.getLong(cursor.getColumnIndex("OrganizationID")));
        plan.setAssignedUserId(cursor.getLong(cursor.getColumnIndex("AssignedUserID")));
        plan.setLastSeen(cursor.getLong(cursor.getColumnIndex("ModifiedAt")));
        plan.setCreatedTime(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        plan.setUpdatedTime(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return plan;
    }

    /**
     * Deletes by LicenseID only; a plan with no stored row changes nothing, and no result is
     * returned.
     */
    @Override
    public void delete(Plan plan) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        sqLiteDatabase.delete(
                NAME,
                "LicenseID = ?",
                new String[]{String.valueOf(plan.getServerId())}
        );
    }

    /**
     * The text key is compared with the INTEGER LicenseID column, so get("42") finds LicenseID 42;
     * it returns null when there is no such row.
     */
    @Override
    public Plan get(final String key) {
        Plan model = null;

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor =
                sqLiteDatabase.query(
                        NAME,
                        allColumns,
                        "LicenseID = ?",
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
     * A new row gets CreatedAt and UpdatedAt from one clock reading, so the plan's own created and
     * updated times are not written on this path.
     */
    @Override
    public boolean insert(Plan plan) {
        if (isAlreadySaved(plan))
            return update(plan);

        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        long time = AppUtils.currentTimeMillis();

        cv.put("LicenseID", plan.getServerId());
        cv.put("UUID", plan.getName());
        cv.put("Active", plan.isActive());
        cv.put("Assigned", plan.isArchived());
        cv.put("LicenseStatusID", plan.getStartTime());
        cv.put("LicensePoolID", plan.getEndTime());
        cv.put("OrganizationID", plan.getSequence());
        cv.put("AssignedUserID", plan.getAssignedUserId());
        cv.put("ModifiedAt", plan.getLastSeen());
        cv.put("CreatedAt", time);
        cv.put("UpdatedAt", time);

        // insert returns the new rowid, which for this INTEGER PRIMARY KEY is the LicenseID, or -1
        // when the insert fails.
        long res = sqLiteDatabase.insert(NAME, null, cv);

        return (res > 0);
    }

    /**
     * Unlike insert, this writes CreatedAt from the plan, so the stored creation time becomes
     * whatever the plan holds, including when insert sends an existing LicenseID here; a plan read
     * through get holds the stored value. UpdatedAt is set to the current time, and the result is
     * false when no row has the plan's LicenseID.
     */
    @Override
    public boolean update(Plan plan) {
        SQLiteDatabase sqLiteDatabase =
                LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues cv = new ContentValues();

        cv.put("LicenseID", plan.getServerId());
        cv.put("UUID", plan.getName());
        cv.put("Active", plan.isActive());
        cv.put("Assigned", plan.isArchived());
        cv.put("LicenseStatusID", plan.getStartTime());
        cv.put("LicensePoolID", plan.getEndTime());
        cv.put("OrganizationID", plan.getSequence());
        cv.put("AssignedUserID", plan.getAssignedUserId());
        cv.put("ModifiedAt", plan.getLastSeen());
        cv.put("CreatedAt", plan.getCreatedTime());
        cv.put("UpdatedAt", AppUtils.currentTimeMillis());

        int rows = sqLiteDatabase.update(
                NAME,
                cv,
                "LicenseID = ?",
                new String[]{String.valueOf(plan.getServerId())}
        );

        return rows > 0;
    }
}
