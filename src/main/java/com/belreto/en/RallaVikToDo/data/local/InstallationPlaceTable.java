/*
 * Stores links between an installation and a place as Tag objects, with each link identified by
 * the pair of IDs rather than by one key. getByID, delete, update and isAlreadySaved all match on
 * both IDs, and insert uses isAlreadySaved to choose between update and a new row. create and
 * clear both end with updateDefaultInstallationPlace, which runs a raw DELETE built from
 * getDeleteExpression and then insertDefaultInstallationPlace. The list queries filter on one side
 * of the pair and map rows through cursorToModel.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Tag;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class InstallationPlaceTable extends DatabaseTable<Tag> {

    /**
     * Table name shared by the queries and by the raw DELETE and INSERT expression builders.
     */
    private static final String NAME = "InstallationPlace";

    /**
     * Projection used by every query here; it must cover each column cursorToModel reads.
     */
    private String allColumns[] = {
            Columns.InstallationID,
            Columns.PlaceID,
            Columns.CreatedAt,
    };

    @Override
    public void create(SQLiteDatabase db) {
        // The schema has no primary key or unique constraint on the pair, so duplicates are
        // avoided only by insert checking first. ON DELETE CASCADE removes links only while SQLite
        // foreign key enforcement is on, and SQLite leaves it off by default.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS InstallationPlace ("
                + "InstallationID TEXT NOT NULL REFERENCES Installation (InstallationID) ON DELETE CASCADE,"
                + "PlaceID TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE,"
                + "CreatedAt REAL DEFAULT CURRENT_TIMESTAMP);");

        // Runs after the CREATE so the delete inside the reset finds the table.
        updateDefaultInstallationPlace(db);
    }

    private interface Columns {

        String InstallationID = "InstallationID";
        String PlaceID = "PlaceID";
        String CreatedAt = "CreatedAt";

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        int count;
        boolean isCleared;

        // Delete all rows
        count = db.delete(NAME, "1", null);

        // The reset runs after the full delete, but the return value reflects only the rows
        // deleted above it.
        updateDefaultInstallationPlace(db);

        isCleared = count > 0;

        return isCleared;
    }

    public void deleteDefaultInstallationPlace(SQLiteDatabase db) {
        // The value is formatted inside single quotes into raw SQL rather than bound, and execSQL
        // returns no count.
        String expresion = String.format(" WHERE %1$s = '%2$s'", Columns.InstallationID, "");

        db.execSQL(getDeleteExpression() + expresion);
    }

    @Override
    public void delete(Tag v) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        // Both IDs must match; any duplicate rows with the same pair are all removed.
        database.delete(NAME, Columns.InstallationID + " = ? AND " + Columns.PlaceID + " = ?", new String[]{v.getInstallationId(), v.getPlaceId()});
    }

    @Override
    public Tag get(String id) {
        Tag tag = null;

        return tag;
    }

    /**
     * Looks up one link by both IDs and returns the first match, or null when none exists.
     */
    public Tag getByID(String installationID, String placeID) {
        Tag tag;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = Columns.InstallationID + " = ? AND " + Columns.PlaceID + " = ?";
        String whereArgs[] = {installationID, placeID};
        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        tag = null;
        if (cursor.moveToFirst()) {
            tag = cursorToModel(cursor);
        }

        cursor.close();

        return tag;
    }

    @Override
    public List<Tag> getAll() {
        List<Tag> tags = new ArrayList<>();

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Tag tag = cursorToModel(cursor);
            tags.add(tag);
            cursor.moveToNext();
        }

        cursor.close();

        return tags;
    }

    /**
     * Returns all links for one installation, or an empty list when it has none.
     */
    public List<Tag> getAllByInstallationId(String installationId) {
        List<Tag> tags = new ArrayList<>();

        String whereClause = Columns.InstallationID + "= ?";
        String whereArgs[] = {installationId};

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Tag tag = cursorToModel(cursor);
            tags.add(tag);
            cursor.moveToNext();
        }

        cursor.close();

        return tags;
    }

    /**
     * Returns all links for one place; an empty list means no installation references it.
     */
    public List<Tag> getAllByPlaceId(String placeId) {
        List<Tag> tags = new ArrayList<>();

        String whereClause = Columns.PlaceID + "= ?";
        String whereArgs[] = {placeId};

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Tag tag = cursorToModel(cursor);
            tags.add(tag);
            cursor.moveToNext();
        }

        cursor.close();

        return tags;
    }

    /**
     * Yields "DELETE FROM InstallationPlace"; run alone it would empty the table, so callers
     * append a WHERE clause.
     */
    public String getDeleteExpression() {
        return String.format("DELETE FROM %1$s", NAME);
    }

    /**
     * Yields "INSERT INTO InstallationPlace (InstallationID, PlaceID, CreatedAt) " with a trailing
     * space, so a SELECT or VALUES clause can be appended directly.
     */
    public String getInsertExpression() {
        String expresion = String.format("INSERT INTO %1$s", NAME);
        expresion += String.format(" (%1$s, %2$s, %3$s) ", Columns.InstallationID, Columns.PlaceID, Columns.CreatedAt);

        return expresion;
    }

    public boolean isAlreadySaved(Tag tag) {
        Tag instance;

        instance = getByID(tag.getInstallationId(), tag.getPlaceId());

        return instance != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Created on the upgrade to version 41, the same version at which InstallationTable
        // creates the table these rows reference.
        if (version == 41) {
            create(db);
        }
    }

    @Override
    public Tag cursorToModel(Cursor cursor) {
        Tag tag = new Tag();

        // Create InstallationPlace from cursor object
        tag.setInstallationId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.InstallationID)));
        tag.setPlaceId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.PlaceID)));
        // CreatedAt is read as a long, whatever affinity the stored value has.
        tag.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.CreatedAt)));

        return tag;
    }

    @Override
    public boolean insert(Tag tag) {
        boolean result;

        // An existing pair is updated in place instead of inserted again.
        if (isAlreadySaved(tag)) {
            result = update(tag);
        }
        else {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();
            values.put(Columns.InstallationID, tag.getInstallationId());
            values.put(Columns.PlaceID, tag.getPlaceId());
            values.put(Columns.CreatedAt, tag.getCreatedAt());

            long newRowId = database.insert(NAME, null, values);

            result = newRowId > 0;
        }

        return result;
    }

    @Override
    public boolean update(Tag tag) {
        boolean result;

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.InstallationID, tag.getInstallationId());
        values.put(Columns.PlaceID, tag.getPlaceId());
        // The selection uses the same pair that is written, so in effect only CreatedAt can
        // change.
        values.put(Columns.CreatedAt, tag.getCreatedAt());

        String selection = Columns.InstallationID + " = ? AND " + Columns.PlaceID + " = ?";
        String[] selectionArgs = {tag.getInstallationId(), tag.getPlaceId()};

        int count = database.update(NAME, values, selection, selectionArgs);

        result = count > 0;

        return result;
    }

    /**
     * Delete runs before insert so the reset never leaves an older default row next to a new one.
     */
    private void updateDefaultInstallationPlace(SQLiteDatabase db) {
        deleteDefaultInstallationPlace(db);
        insertDefaultInstallationPlace(db);
    }

    // Builds the default insert statement but does not execute it
    public void insertDefaultInstallationPlace(SQLiteDatabase db) {
        String date = AppUtils.utcTimestampMinute(),
                expresion = getInsertExpression() + "SELECT PlaceID, '%1$s', '%2$s' FROM Place ";

        expresion += "WHERE PlaceID IN (SELECT DISTINCT AnchorPointID FROM Place)";
    }
}
