/*
 * Maps rows of the encrypted IncidenceType table to TaskItem objects and back. Reads and writes
 * each fetch a writable database from the DatabaseHelper singleton with its shared password, while
 * clear, create and migrate use the handle their caller passes in, as during schema setup. insert
 * works as an upsert: it asks isAlreadySaved, which runs get, and then either calls update or
 * inserts a new row. cursorToModel is the single place where a row becomes a TaskItem, so every
 * query shares its column-to-field mapping.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.TaskItem;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores incidence types as TaskItem rows keyed by IncidenceTypeID; every accessor except clear
 * and create opens its own writable handle from the shared DatabaseHelper.
 */
public class IncidenceTypeTable extends DatabaseTable<TaskItem> {

    /**
     * Public table name used by every query; create spells the same name as a literal, so a rename
     * must change both.
     */
    public static final String NAME = "IncidenceType";

    /**
     * Projection passed to each query; cursorToModel finds columns by name with
     * getColumnIndexOrThrow, so order here is free, but any column read there must be listed or it
     * throws.
     */
    private String allColumns[] = {
            Columns.IncidenceTypeID,
            Columns.IncidenceName,
            Columns.IncidenceDescription,
            Columns.Priority,
            Columns.IsDisabled,
            Columns.UpdatedAt,
            Columns.CreatedAt
    };

    /**
     * The where clause "1" matches every row, so count is the number deleted; an already empty
     * table deletes 0 rows and returns false even though nothing failed.
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        int count;
        boolean isCleared;

        // Delete all rows
        count = db.delete(NAME, "1", null);

        isCleared = count > 0;

        return isCleared;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // Omitted columns get Priority 3, IsDisabled 0 and timestamps 0; IF NOT EXISTS lets
        // migrate call this again without error, and the key constraint is why insert checks for
        // an existing row first.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS IncidenceType ("
                + "IncidenceTypeID  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + "IncidenceName TEXT NOT NULL,"
                + "IncidenceDescription TEXT,"
                + "Priority INTEGER NOT NULL DEFAULT 3,"
                + "IsDisabled INTEGER NOT NULL DEFAULT 0,"
                + "CreatedAt INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt INTEGER NOT NULL DEFAULT 0);");
    }

    /**
     * Column names must match those in the CREATE statement exactly, since queries and
     * ContentValues use them as written.
     */
    private interface Columns {

        String IncidenceTypeID = "IncidenceTypeID";
        String IncidenceName = "IncidenceName";
        String IncidenceDescription = "IncidenceDescription";
        String Priority = "Priority";
        String IsDisabled = "IsDisabled";
        String UpdatedAt = "UpdatedAt";
        String CreatedAt = "CreatedAt";

    }

    @Override
    public void delete(TaskItem taskItem) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        // Rows are matched on the ID alone; the other TaskItem fields are ignored, and a missing
        // row is a silent no-op.
        database.delete(NAME, Columns.IncidenceTypeID + " = ?", new String[]{taskItem.getIncidenceTypeId()});
    }

    @Override
    public TaskItem get(String id) {
        TaskItem taskItem;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = Columns.IncidenceTypeID + "= ?";
        String whereArgs[] = {id};
        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        taskItem = null;
        // moveToFirst returns false on an empty result, leaving taskItem null.
        if (cursor.moveToFirst()) {
            taskItem = cursorToModel(cursor);
        }

        cursor.close();

        return taskItem;
    }

    @Override
    public List<TaskItem> getAll() {
        List<TaskItem> taskItems = new ArrayList<>();

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            TaskItem taskItem = cursorToModel(cursor);
            taskItems.add(taskItem);
            cursor.moveToNext();
        }

        cursor.close();

        return taskItems;
    }

    /**
     * Matches the argument against IncidenceTypeID, walks all matching rows and keeps only the
     * last; because that column is the primary key there is at most one, and null is returned when
     * none match.
     */
    public TaskItem getAllByPlaceId(String placeId) {
        TaskItem taskItem = null;

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        String whereClause = Columns.IncidenceTypeID + "= ?";
        String whereArgs[] = {placeId};

        Cursor cursor = database.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            taskItem = cursorToModel(cursor);
            cursor.moveToNext();
        }

        cursor.close();

        return taskItem;
    }

    /**
     * Existence test that costs a full query and row mapping through get.
     */
    public boolean isAlreadySaved(TaskItem taskItem) {
        TaskItem instance;

        instance = get(taskItem.getIncidenceTypeId());

        return instance != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Only upgrades to version 38 create the table; every other version leaves it untouched.
        if (version == 38) {
            create(db);
        }
    }

    @Override
    public TaskItem cursorToModel(Cursor cursor) {
        TaskItem taskItem = new TaskItem();

        taskItem.setIncidenceTypeId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.IncidenceTypeID)));
        taskItem.setIncidenceName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.IncidenceName)));
        taskItem.setIncidenceDescription(cursor.getString(cursor.getColumnIndexOrThrow(Columns.IncidenceDescription)));
        taskItem.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.Priority)));
        // Any stored value other than 1, for example 2, reads back as false.
        taskItem.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IsDisabled)) == 1);
        taskItem.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.CreatedAt)));
        taskItem.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.UpdatedAt)));

        return taskItem;
    }

    @Override
    public boolean insert(TaskItem taskItem) {
        boolean isInserted;

        // An existing ID turns insert into update, so the result is update's row-count check.
        if (isAlreadySaved(taskItem)) {
            isInserted = update(taskItem);
        }
        else {
            DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
            SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();
            values.put(Columns.IncidenceTypeID, taskItem.getIncidenceTypeId());
            values.put(Columns.IncidenceName, taskItem.getIncidenceName());
            values.put(Columns.IncidenceDescription, taskItem.getIncidenceDescription());
            values.put(Columns.Priority, taskItem.getPriority());
            // Stores the boolean as 1 or 0, matching the == 1 test in cursorToModel.
            values.put(Columns.IsDisabled, taskItem.isDisabled()? 1: 0);
            values.put(Columns.CreatedAt, taskItem.getCreatedAt());
            values.put(Columns.UpdatedAt, taskItem.getUpdatedAt());

            long newRowId = database.insert(NAME, null, values);

            // SQLiteDatabase.insert returns -1 on failure, so a positive row id means success.
            isInserted = newRowId > 0;
        }

        return isInserted;
    }

    @Override
    public boolean update(TaskItem taskItem) {
        boolean isUpdated;

        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        // The ID is written back with its own value; the row is found by the selection below.
        values.put(Columns.IncidenceTypeID, taskItem.getIncidenceTypeId());
        values.put(Columns.IncidenceName, taskItem.getIncidenceName());
        values.put(Columns.IncidenceDescription, taskItem.getIncidenceDescription());
        values.put(Columns.Priority, taskItem.getPriority());
        values.put(Columns.IsDisabled, taskItem.isDisabled()? 1: 0);
        values.put(Columns.CreatedAt, taskItem.getCreatedAt());
        values.put(Columns.UpdatedAt, taskItem.getUpdatedAt());

        String selection = Columns.IncidenceTypeID + "= ?";
        String[] selectionArgs = {taskItem.getIncidenceTypeId()};

        int count = database.update(NAME, values, selection, selectionArgs);

        // No matching ID updates 0 rows and yields false; unlike insert, update never adds a row.
        isUpdated = count > 0;

        return isUpdated;
    }
}
