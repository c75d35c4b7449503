/*
 * Stores links between a place and an incidence type in the PlaceIncidenceType table, carried in
 * Lookup objects: the label holds the PlaceID, the code holds the IncidenceTypeID and the sort
 * order is kept in CreatedAt. A link is identified by the pair of both IDs, which isAlreadySaved,
 * delete and update match on, while get and getAllByPlaceID filter on PlaceID only. insert checks
 * the pair first and calls update when it exists, so inserting a stored pair again adds no row.
 * Query and write methods open the shared DatabaseHelper instance; create, clear and migrate use
 * the database they are given.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Lookup;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class PlaceIncidenceTypeTable extends DatabaseTable<Lookup> {
    /**
     * Public, so the table name can be read from outside this class.
     */
    public static final String NAME = "PlaceIncidenceType";

    private String[] allColumns = { Columns.placeID, Columns.incidenceTypeID, Columns.createdAt
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // Both IDs are NOT NULL foreign keys declared ON DELETE CASCADE; CreatedAt is an INTEGER
        // defaulting to 0 and is read back as the lookup's sort order.
        String sql =
                "CREATE TABLE IF NOT EXISTS " +
                        NAME +
                        " (" +
                        Columns.placeID+ " TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE," +
                        Columns.incidenceTypeID + " " +
                        " TEXT NOT NULL" +
                         " REFERENCES " +
                        "IncidenceType"+
                        " (IncidenceTypeID) ON DELETE CASCADE,"+

                        Columns.createdAt + " INTEGER NOT NULL DEFAULT 0"  +
                        ");";
        DatabaseHelper.executeSql(database, sql);
    }

    @Override
    public List<Lookup> getAll() {
        List<Lookup> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Lookup type = cursorToModel(cursor);
            list.add(type);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public List<Lookup> getAllByPlaceID(String placeID) {
        List<Lookup> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // Returns every incidence type linked to the place, in the order SQLite returns them; a
        // place with no links gives an empty list.
        String selection = Columns.placeID+ "= ?";
        String[] selectionArgs = {placeID};

        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Lookup badge = cursorToModel(cursor);
            list.add(badge);
            cursor.moveToNext();
        }

        cursor.close();
        return list;
    }

    public boolean isAlreadySaved(Lookup item) {
        // A row counts as saved when both its PlaceID and its IncidenceTypeID match the item.
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // The parameter order matches the WHERE clause: label for PlaceID, then code for
        // IncidenceTypeID.
        Cursor cursor = database.query(
                NAME, allColumns, Columns.placeID + "= ? AND " + Columns.incidenceTypeID + "= ?",
                new String[]{item.getLabel(), item.getCode()}, null, null, null);
        // moveToFirst is true only when at least one row matches, so no column is read before the
        // cursor is closed.
        boolean saved = cursor.moveToFirst();
        cursor.close();
        return saved;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only version 38 creates the table; other versions change nothing.
        switch (version) {
            case 38:
                this.create(database);

                break;
        }
    }

    @Override
    public Lookup cursorToModel(Cursor cursor) {
        Lookup lookup = new Lookup();
        lookup.setCode(cursor.getString(cursor.getColumnIndexOrThrow(Columns.incidenceTypeID)));
        lookup.setLabel(cursor.getString(cursor.getColumnIndexOrThrow(Columns.placeID)));
        // CreatedAt comes back through setSortOrder, the same value insert stores from
        // getSortOrder.
        lookup.setSortOrder(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.createdAt)));

        return lookup;
    }

    @Override
    public void delete(Lookup item) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes only the row for this exact pair, so other incidence types of the same place
        // stay; the code comes first here to match the IncidenceTypeID placeholder.
        database.delete(NAME,Columns.incidenceTypeID + " = ? AND " + Columns.placeID + " = ?",
                new String[] { item.getCode(), item.getLabel() });
    }

    @Override
    public Lookup get(String id) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        // Filters on PlaceID only, so for a place with several incidence types it returns
        // whichever row the cursor puts first, or null when the place has none.
        String selection = Columns.placeID+ "= ?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(
                NAME, allColumns, selection, selectionArgs, null, null, null);
        Lookup item = null;

        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();

        return item;
    }

    @Override
    public boolean insert(Lookup item) {
        // The check uses both IDs, so linking the same incidence type to a second place adds a new
        // row rather than updating the first.
        if (isAlreadySaved(item))
            return update(item);

        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.incidenceTypeID, item.getCode());
        contentValues.put(Columns.placeID, item.getLabel());
        contentValues.put(Columns.createdAt, item.getSortOrder());

        // A positive row id means success; insert returns -1 on error.
        success = database.insert(NAME, null, contentValues) > 0;
        return success;
    }

    @Override
    public boolean update(Lookup item) {
        boolean success;
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put(Columns.incidenceTypeID, item.getCode());
        // CreatedAt is not written, so an update keeps the stored sort order. Rows match on
        // both IncidenceTypeID and PlaceID, so only this place's link is rewritten.
        contentValues.put(Columns.placeID, item.getLabel());

        // True when at least one row holds this pair; false when the pair is not stored.
        success = database.update(
                NAME, contentValues, Columns.incidenceTypeID + "= ? AND " + Columns.placeID + "= ?",
                new String[]{item.getCode(), item.getLabel()}) > 0;

        return success;
    }

    /**
     * Column names used by the schema, the queries and the ContentValues in this class.
     */
    private static class Columns {
        static final String placeID = "PlaceID";
        static final String incidenceTypeID = "IncidenceTypeID";
        static final String createdAt = "CreatedAt";
    }
}
