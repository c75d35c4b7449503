/*
 * Maps the link between categories and supervisors onto an encrypted table whose rows are
 * identified by the CategoryID and SupervisorID pair, each carrying update and creation times both
 * as text and as integers. getByCategoryIDAndSupervisorID, isAlreadySaved, delete and update all
 * match on that pair. insert checks isAlreadySaved first, so a repeated pair is rewritten rather
 * than duplicated. create and clear both end by calling insertDefaultCustomViews_V12, which
 * migration from version 12 also calls directly, and getCategoryBySupervisorID gives a lookup from
 * supervisor to category id as a string.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.CategorySupervisor;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class CategorySupervisorTable extends DatabaseTable<CategorySupervisor> {

    // Database table
    public static final String NAME = "CategorySupervisor";
    /**
     * Same six columns that cursorToModel reads by name.
     */
    private String[] allColumns = {
            "CategoryID",
            "SupervisorID",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970",
    };

    String[] values = {"CategoryID"};

    private void insertAllDefaultCustomViews(SQLiteDatabase db) {
        insertDefaultCustomViews_V12(db);
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The returned flag comes from the delete alone, taken before the default-row step runs;
        // an empty table yields false.
        boolean state = db.delete(NAME, "1", null) > 0;
        insertAllDefaultCustomViews(db);
        return state;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // Both ids cascade from their parent tables on delete when foreign keys are enforced; text
        // times default to an empty string and integer times to 0 when an insert leaves them out.
        DatabaseHelper.executeSql(db,
                "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                        "CategoryID  TEXT NOT NULL REFERENCES Category (CategoryID) " +
                        " ON DELETE CASCADE," + //Cria la columna category id en base de datos
                        "SupervisorID TEXT NOT NULL REFERENCES Supervisor (SupervisorID) " +
                        " ON DELETE CASCADE," + //Agrega la FK para esta tabla
                        "UpdatedAt TEXT NOT NULL DEFAULT ''," + //Data e hora en formato String
                        "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0," + //Timestamp
                        "CreatedAt TEXT NOT NULL DEFAULT ''," + //Create fecha y hora formato String
                        "CreatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0" + //TimeStamp
                        ");");
        // Runs the default-row step right after the table exists, the same step clear runs after
        // emptying it.
        insertAllDefaultCustomViews(db);
    }

    @Override
    public List<CategorySupervisor> getAll() {
        List<CategorySupervisor> list = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME, allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategorySupervisor model = cursorToModel(cursor);
            list.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public CategorySupervisor getByCategoryIDAndSupervisorID(String categoryID, String supervisorID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = {categoryID, supervisorID};
        // Both ids must match; with no matching pair the cursor is closed and null is returned.
        Cursor cursor = db.query(NAME, allColumns,
                    "CategoryID = ? AND SupervisorID = ?",
                    selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            CategorySupervisor categorySupervisor = cursorToModel(cursor);
            cursor.close();
            return categorySupervisor;
        }
        cursor.close();
        return null;
    }

    /**
     * Returns the category id of the first row for this supervisor, or an empty string when no row
     * exists or any exception is raised, whose stack trace is printed. With a supervisor linked to
     * two categories and no ORDER BY, which category comes back depends on the row order SQLite
     * yields.
     */
    public String getCategoryBySupervisorID(String superVisiorID) {
    String category= "";
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            String selectQuery = "SELECT * FROM " + NAME + " WHERE SupervisorID = ?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{superVisiorID});
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        CategorySupervisor categorySupervisor = cursorToModel(cursor);
                        category = categorySupervisor.getCategoryId().toString();
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return category;
    }

    /**
     * Builds one JSON object per link, in list order, through each model's toJSONObject; an empty
     * list gives an empty array.
     */
    public JSONArray getJSONArray(List<CategorySupervisor> list) {
        JSONArray jsonArray = new JSONArray();
        for (CategorySupervisor dm : list) {
            jsonArray.put(dm.toJSONObject());
        }
        return jsonArray;
    }

    public void insertDefaultCustomViews_V12(SQLiteDatabase db) {
        String insertInto = String.format("INSERT INTO %1$s", NAME);
        // The placeholders follow the same column order as allColumns, and all six values in the
        // template are wrapped in single quotes, the integer times included.
        String columns = String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s)",
                "CategoryID",
                "SupervisorID",
                "UpdatedAt",
                "UpdatedAtTimeIntervalSince1970",
                "CreatedAt",
                "CreatedAtTimeIntervalSince1970");
        String insertExpression = insertInto + columns + " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s', '%6$s')";
        AppUtils.getCurrentTimestamp();
    }

    public boolean isAlreadySaved(CategorySupervisor model) {
        // Existence is decided by the full id pair, so the same supervisor under another category
        // counts as not saved.
        CategorySupervisor recordedModel = getByCategoryIDAndSupervisorID(model.getCategoryId(), model.getSupervisorId());
        if (recordedModel == null)
            return false;
        else
            return true;
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Version 8 creates the table, which also runs the default-row step; version 12 runs only
        // the default-row step. Other versions do nothing.
        switch (oldVersion) {
            case 8:
                create(db);
                break;
            case 12:
                insertDefaultCustomViews_V12(db);
                break;
        }
    }

    @Override
    public CategorySupervisor cursorToModel(Cursor cursor) {
        CategorySupervisor model = new CategorySupervisor();
        model.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        model.setSupervisorId(cursor.getString(cursor.getColumnIndexOrThrow("SupervisorID")));
        model.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        // Each time is held twice: the text form goes to setUpdatedAt or setCreatedAt and the
        // integer form to the matching TimeInterval setter.
        model.setUpdatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        model.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        model.setCreatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        return model;
    }

    @Override
    public CategorySupervisor get(String entryTitle) {
        return null;
    }

    @Override
    public void delete(CategorySupervisor entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes only the row for this exact pair; other links of the same category or supervisor
        // remain.
        String where = "CategoryID = ? AND SupervisorID = ?";
        String[] whereArgs = {entry.getCategoryId(), entry.getSupervisorId()};
        db.delete(NAME, where, whereArgs);
    }

    @Override
    public boolean insert(CategorySupervisor entry) {
        // Upsert by pair: inserting (C1, S1) when that pair exists goes to update, which
        // overwrites the four time columns, while a new pair such as (C1, S2) adds a row.
        if (isAlreadySaved(entry)) {
            return update(entry);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CategoryID", entry.getCategoryId());
        values.put("SupervisorID", entry.getSupervisorId());
        values.put("UpdatedAt", entry.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", entry.getUpdatedAtTimeInterval());
        values.put("CreatedAt", entry.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", entry.getCreatedAtTimeInterval());
        return db.insert(NAME, null, values) > 0;
    }

    @Override
    public boolean update(CategorySupervisor entry) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // The id columns are set to the same values the where clause matches, so update never
        // moves a row to another pair; it returns true when the pair matched.
        values.put("CategoryID", entry.getCategoryId());
        values.put("SupervisorID", entry.getSupervisorId());
        values.put("UpdatedAt", entry.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", entry.getUpdatedAtTimeInterval());
        values.put("CreatedAt", entry.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", entry.getCreatedAtTimeInterval());
        String where = "CategoryID = ? AND SupervisorID = ?";
        String[] whereArgs = {entry.getCategoryId(), entry.getSupervisorId()};
        return db.update(NAME, values, where, whereArgs) > 0;
    }
}
