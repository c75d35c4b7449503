/*
 * Keeps a local table of students, one row per SchoolStudentID, and maps each row to and from a
 * SyncInfo object. Reads and writes open the database through the shared DatabaseHelper with its
 * password, while create, migrate and clear work on a database handed in by the caller. insert
 * acts as an upsert: it looks the ID up with get and passes existing rows to update. As a result,
 * CreatedAt is stamped once and UpdatedAt is refreshed on each write.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Handles Student School CRUD ops
 */
public class SchoolStudentTable extends DatabaseTable<SyncInfo> {
    /**
     * Table name used in every statement; the foreign key declared in SchoolTeacherStudent refers
     * to a table of this name.
     */
    public static final String NAME = "SchoolStudent";

    /**
     * Projection for every query here. cursorToModel looks up each of these names, so a name
     * dropped from this list makes that lookup throw.
     */
    private String[] allColumns = {"SchoolStudentID", "UserID", "StudentName", "IsTemporary", "PickUpStartDate",
            "PickUpEndDate", "IsDisabled", "CreatedAt", "UpdatedAt"};

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Wipe local data
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" matches every row, so the table is emptied and the count of deleted
        // rows comes back; an already empty table gives 0 and so false.
        int rows = db.delete(NAME, "1", null);
        return rows > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // IF NOT EXISTS lets create run again, from migrate or a fresh install, without failing on
        // an existing table. The key is the text ID supplied by the model, not generated here.
        // UserID and the two pick-up dates are the only nullable columns.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "SchoolStudentID TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "UserID TEXT," +
                "StudentName TEXT NOT NULL," +
                "IsTemporary INTEGER NOT NULL DEFAULT 0," +
                "PickUpStartDate REAL," +
                "PickUpEndDate REAL," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAM);");
    }

    /**
     * Get all items
     */
    @Override
    public List<SyncInfo> getAll() {
        List<SyncInfo> modelList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);
        // On an empty table moveToFirst leaves the cursor past the end, so the loop body never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SyncInfo model = cursorToModel(cursor);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    /**
     * True when get finds a row with the model's SchoolStudentID; insert uses this to choose
     * between inserting and updating.
     */
    public boolean isAlreadySaved(SyncInfo model) {
        SyncInfo existingNote = get(model.getSchoolStudentId());
        return (existingNote != null);
    }

    /**
     * Migrate database
     */
    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Only an upgrade from version 55 adds this table; for example, oldVersion 54 or 56 leaves
        // the schema untouched here.
        if (oldVersion == 55) {
            create(db);
        }
    }

    @Override
    public SyncInfo cursorToModel(Cursor cursor) {
        SyncInfo model = new SyncInfo();
        // Columns are found by name rather than position, so their order in allColumns does not
        // matter, but each name must be in the cursor's projection.
        model.setSchoolStudentId(cursor.getString(cursor.getColumnIndexOrThrow("SchoolStudentID")));
        model.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        model.setStudentName(cursor.getString(cursor.getColumnIndexOrThrow("StudentName")));
        // Only a stored 1 counts as true; 0, or any other number such as 2, reads back as false.
        model.setTemporary(cursor.getInt(cursor.getColumnIndexOrThrow("IsTemporary")) == 1 ? true : false);
        // The date columns are declared REAL but read with getLong, so any fractional part is
        // dropped.
        model.setPickUpStartDate(cursor.getLong(cursor.getColumnIndexOrThrow("PickUpStartDate")));
        model.setPickUpEndDate(cursor.getLong(cursor.getColumnIndexOrThrow("PickUpEndDate")));
        model.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1 ? true : false);
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        model.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        return model;
    }

    @Override
    public void delete(SyncInfo model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes the row whose key equals the model's ID; the model's other fields are ignored,
        // and an unknown ID deletes nothing.
        db.delete(NAME, "SchoolStudentID = ?", new String[]{model.getSchoolStudentId()});
    }

    @Override
    public SyncInfo get(String identifier) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The ID is bound to the ? parameter. Since the column is the primary key, at most one row
        // matches, and null is returned when none does.
        Cursor cursor = db.query(NAME, allColumns, "SchoolStudentID= ?", new String[]{identifier}, null, null, null);
        SyncInfo model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    /**
     * Create or update cached
     *
     * @param model to save
     * @return true if the row was inserted or updated
     */
    @Override
    public boolean insert(SyncInfo model) {
        // Upsert: an ID already stored is routed to update, so this call returns update's result
        // and a second save of the same student is not rejected by the primary key.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // One timestamp is read and used for both columns, so a new row starts with CreatedAt
        // equal to UpdatedAt.
        long now = AppUtils.currentTimeMillis();
        values.put("SchoolStudentID", model.getSchoolStudentId());
        values.put("UserID", model.getUserId());
        values.put("StudentName", model.getStudentName());
        values.put("IsTemporary", model.isTemporary());
        values.put("PickUpStartDate", model.getPickUpStartDate());
        values.put("PickUpEndDate", model.getPickUpEndDate());
        values.put("IsDisabled", model.isDisabled());
        values.put("CreatedAt", now);
        values.put("UpdatedAt", now);
        long insertID = db.insert(NAME, null, values);
        // insert returns the new row id, or -1 on failure, so only a positive id counts as
        // success.
        return (insertID > 0);
    }

    @Override
    public boolean update(SyncInfo model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // The key is written back with the same value it is matched on below, so the row keeps its
        // identity.
        values.put("SchoolStudentID", model.getSchoolStudentId());
        values.put("UserID", model.getUserId());
        values.put("StudentName", model.getStudentName());
        values.put("IsTemporary", model.isTemporary());
        values.put("PickUpStartDate", model.getPickUpStartDate());
        values.put("PickUpEndDate", model.getPickUpEndDate());
        values.put("IsDisabled", model.isDisabled());
        // CreatedAt is taken from the model, so a model read back through cursorToModel keeps its
        // original time while UpdatedAt moves to now.
        values.put("CreatedAt", model.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());
        // rowsAffected is 0 when no row has this ID, so updating an unsaved student returns false
        // without inserting it.
        int rowsAffected = db.update(NAME, values, "SchoolStudentID = ?", new String[]{model.getSchoolStudentId()});
        return (rowsAffected > 0) ? true : false;
    }
}
