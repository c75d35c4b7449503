/*
 * Records which design each activity id belongs to in the DesignActivity table, with
 * DesignActivityModel carrying the activity id, design id and an UpdatedAt number. Lookups,
 * updates and deletes are all keyed by ActivityId; insert checks for an existing row by that id
 * and falls back to update, so writes made through insert keep one row per activity. The table
 * appears at schema version 43, and in this class only delete switches SQLite foreign-key
 * enforcement on, for the length of its statement.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.DesignActivityModel;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DesignActivityTable extends DatabaseTable<DesignActivityModel> {
    private static final String NAME = "DesignActivity";
    private String[] allColumns = { "ActivityId", "DesignId", "UpdatedAt" };

    @Override
    public boolean clear(SQLiteDatabase database) {
        return database.delete(DesignActivityTable.NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // DesignId cascades from Design, so removing a design drops its activity links when
        // foreign keys are enforced; ActivityId has no unique constraint, so one row per activity
        // depends on insert's lookup.
        String cmd = "CREATE TABLE IF NOT EXISTS DesignActivity (" + "ActivityId TEXT NOT NULL ," +
                "\n" + "DesignId  TEXT NOT NULL  REFERENCES Design (DesignId) ON DELETE CASCADE,"
                + "\n" + "UpdatedAt  REAL NOT NULL  DEFAULT CURRENT_TIMESTAMP" + ");";
        DatabaseHelper.executeSql(database, cmd);
    }

    @Override
    public List<DesignActivityModel> getAll() {
        List<DesignActivityModel> result = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(DesignActivityTable.NAME, allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DesignActivityModel itemModel = cursorToModel(cursor);
            result.add(itemModel);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public boolean isAlreadySaved(DesignActivityModel itemModel) {
        // Reuses get, so only the activity id decides existence; the same activity under another
        // design counts as present.
        DesignActivityModel result = get(itemModel.getActivityId());

        return result != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        switch (version) {
            // Created at version 43, other versions leave it alone, and IF NOT EXISTS makes a
            // repeated call do nothing.
            case 43:
                create(database);
                break;
        }
    }

    @Override
    public DesignActivityModel cursorToModel(Cursor cursor) {
        DesignActivityModel result = new DesignActivityModel();
        result.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityId")));
        result.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("DesignId")));
        // UpdatedAt is read as a long, the same number insert and update write from getUpdatedAt.
        result.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        return result;
    }

    @Override
    public void delete(DesignActivityModel itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        try
        {
            // Enforcement is switched on only around this delete, and the connection is left with
            // it off afterwards.
            db.execSQL("PRAGMA foreign_keys = ON;");
            db.delete(DesignActivityTable.NAME, "ActivityId = ?", new String[]{itemModel.getActivityId()});
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
        catch (Exception ex)
        {
            // On any exception enforcement is still turned off and the error is not rethrown, so
            // callers cannot tell whether the row was removed.
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
    }

    @Override
    public DesignActivityModel get(String id) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "ActivityId= ?";
        String[] selectionArgs = { id };
        Cursor cursor = db.query(DesignActivityTable.NAME, allColumns, selection, selectionArgs,
                null,
                null, null);
        DesignActivityModel itemModel = null;
        // Returns the first row with that activity id, or null when there is none.
        if (cursor.moveToFirst()) {
            itemModel = cursorToModel(cursor);
        }
        cursor.close();
        return itemModel;
    }

    @Override
    public boolean insert(DesignActivityModel itemModel) {
        boolean isExist = isAlreadySaved(itemModel);
        if (isExist) {
            return update(itemModel);
        }
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("ActivityId", itemModel.getActivityId());
        values.put("DesignId", itemModel.getDesignId());
        values.put("UpdatedAt", itemModel.getUpdatedAt());
        long id = db.insert(DesignActivityTable.NAME, null, values);
        // SQLite returns -1 on failure, so true means the row was added.
        return id > 0;
    }

    @Override
    public boolean update(DesignActivityModel itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("ActivityId", itemModel.getActivityId());
        values.put("DesignId", itemModel.getDesignId());
        values.put("UpdatedAt", itemModel.getUpdatedAt());
        // Updates every row with the activity id, which can also move it to another design; true
        // when at least one row changed.
        int id = db.update(DesignActivityTable.NAME, values, "ActivityId= ?",
                new String[] { itemModel.getActivityId() });
        return id > 0;
    }

}
