/*
 * Maps rows of the Installation table to Schedule objects, keyed by InstallationID. insert is an
 * upsert driven by isAlreadySaved and get; new rows get both timestamps from
 * AppUtils.utcTimestampMinute, and update refreshes only UpdatedAt. create and clear finish with
 * updateDefaultInstallations, which deletes through a raw SQL expression and then calls
 * insertDefaultInstallations. Query methods open their own writable handle from the DatabaseHelper
 * singleton, while schema methods use the caller's handle.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Schedule;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class InstallationTable extends DatabaseTable<Schedule> {

    public static final String NAME = "Installation";

    /**
     * Projection for every query; cursorToModel reads each of these columns by name.
     */
    private String allColumns[] = {
            Columns.InstallationID,
            Columns.InstallationDescription,
            Columns.IsDisabled,
            Columns.UpdatedAt,
            Columns.CreatedAt
    };

    @Override
    public boolean clear(SQLiteDatabase db) {
        int count;
        boolean isCleared;

        // Delete all rows
        count = db.delete(NAME, "1", null);

        // The count is taken before the reset, so the result reports only the rows removed by the
        // delete.
        updateDefaultInstallations(db);

        isCleared = count > 0;

        return isCleared;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // IsDisabled defaults to 0, and IF NOT EXISTS makes repeated calls from migrate harmless.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS Installation ("
                + "InstallationID TEXT PRIMARY KEY NOT NULL UNIQUE,"
                + "InstallationDescription TEXT,"
                + "IsDisabled INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt TEXT,"
                + "CreatedAt TEXT);");

        // Runs after the CREATE so the raw DELETE inside the reset finds the table.
        updateDefaultInstallations(db);
    }

    public void deleteDefaultInstallations(SQLiteDatabase db) {
        // The value is quoted into raw SQL and run with execSQL, so no row count is available.
        String expresion = String.format(" WHERE %1$s = '%2$s'", Columns.InstallationID, "");

        db.execSQL(getDeleteExpression() + expresion);
    }

    @Override
    public void delete(Schedule v) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        // Only the ID of the Schedule is used to pick the row.
        database.delete(NAME, Columns.InstallationID + " = ?", new String[]{v.getInstallationId()});
    }

    @Override
    public Schedule get(String id) {
        Schedule installation;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = Columns.InstallationID + "= ?";
        String whereArgs[] = {id};
        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        installation = null;
        if (cursor.moveToFirst()) {
            installation = cursorToModel(cursor);
        }

        cursor.close();

        return installation;
    }

    @Override
    public List<Schedule> getAll() {
        List<Schedule> installations = new ArrayList<>();

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // The loop runs only when at least one row exists, so an empty table yields an empty list.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Schedule installation = cursorToModel(cursor);
                installations.add(installation);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return installations;
    }

    public String getDeleteExpression() {
        return String.format("DELETE FROM %1$s", NAME);
    }

    /**
     * Returns a template such as "INSERT INTO Installation (InstallationID,
     * InstallationDescription, IsDisabled, UpdatedAt, CreatedAt) VALUES ('%1$s', ... '%5$s')" that
     * needs String.format with five values in column order.
     */
    public String getInsertExpression() {
        String expresion = String.format("INSERT INTO %1$s", NAME);
        expresion += String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s)", Columns.InstallationID, Columns.InstallationDescription, Columns.IsDisabled, Columns.UpdatedAt, Columns.CreatedAt);
        expresion += " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s')";

        return expresion;
    }

    @Override
    public boolean insert(Schedule installation) {
        boolean isInserted;

        // An existing ID sends the call to update, which keeps the stored CreatedAt only if the
        // object carries it.
        if (isAlreadySaved(installation)) {
            isInserted = update(installation);
        }
        else {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();
            values.put(Columns.InstallationID, installation.getInstallationId());
            values.put(Columns.InstallationDescription, installation.getInstallationDescription());
            // The Boolean is bound as 1 or 0, which matches the == 1 test in cursorToModel.
            values.put(Columns.IsDisabled, installation.isDisabled());
            // Both timestamps come from separate calls rather than from the Schedule, so they can
            // differ if a minute boundary falls between the calls.
            values.put(Columns.UpdatedAt, AppUtils.utcTimestampMinute());
            values.put(Columns.CreatedAt, AppUtils.utcTimestampMinute());

            long newRowId = database.insert(NAME, null, values);

            isInserted = newRowId > 0;
        }

        return isInserted;
    }

    public boolean isAlreadySaved(Schedule installation) {
        Schedule instance;

        // A null result from get means the ID is not stored yet.
        instance = get(installation.getInstallationId());

        return instance != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Only the upgrade to version 41 creates the table; IF NOT EXISTS keeps a repeat call
        // harmless.
        if (version == 41) {
            create(db);
        }
    }

    @Override
    public Schedule cursorToModel(Cursor cursor) {
        Schedule installation = new Schedule();

        installation.setInstallationId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.InstallationID)));
        installation.setInstallationDescription(cursor.getString(cursor.getColumnIndexOrThrow(Columns.InstallationDescription)));
        // Any stored value other than 1 reads back as not disabled.
        installation.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IsDisabled)) == 1);
        installation.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.UpdatedAt)));
        installation.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.CreatedAt)));

        return installation;
    }

    @Override
    public boolean update(Schedule installation) {
        boolean isUpdate;

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.InstallationID, installation.getInstallationId());
        values.put(Columns.InstallationDescription, installation.getInstallationDescription());
        values.put(Columns.IsDisabled, installation.isDisabled());
        // UpdatedAt is always refreshed, but CreatedAt is copied from the object, so callers must
        // pass the stored value or it is overwritten.
        values.put(Columns.UpdatedAt, AppUtils.utcTimestampMinute());
        values.put(Columns.CreatedAt, installation.getCreatedAt());

        String selection = Columns.InstallationID + " = ?";
        String[] selectionArgs = {installation.getInstallationId()};

        int count = database.update(NAME, values, selection, selectionArgs);

        // An ID with no row updates 0 rows and returns false.
        isUpdate = count > 0;

        return isUpdate;
    }

    /**
     * Delete before insert so a reset starts from a table with the matching rows removed.
     */
    private void updateDefaultInstallations(SQLiteDatabase db) {
        deleteDefaultInstallations(db);
        insertDefaultInstallations(db);
    }

    // No default rows are written; only the inserted flag is reset
    public void insertDefaultInstallations(SQLiteDatabase db) {
        getInsertExpression();
        AppUtils.utcTimestampMinute();
        AppSettings.setDefaultsInserted(false);
    }

    /**
     * Names must match the CREATE statement, since ContentValues and queries use them verbatim.
     */
    private interface Columns {

        String InstallationID = "InstallationID";
        String InstallationDescription = "InstallationDescription";
        String IsDisabled = "IsDisabled";
        String UpdatedAt = "UpdatedAt";
        String CreatedAt = "CreatedAt";

    }
}
