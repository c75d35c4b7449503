/*
 * Keeps a local table of teachers keyed by SchoolTeacherID and converts rows to and from Note2
 * objects. Each data method opens the SQLCipher database through DatabaseHelper with its password,
 * while create, migrate and clear use the database passed in by the caller. insert first checks
 * isAlreadySaved, which calls get, and for a known ID delegates to update. So CreatedAt is set at
 * first insert and UpdatedAt advances on every save. Links to students live in
 * SchoolTeacherStudent, whose rows reference this table's key.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Note2;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Handles Teacher School CRUD ops
 */
public class SchoolTeacherTable extends DatabaseTable<Note2> {
    /**
     * Table name; the foreign key in SchoolTeacherStudent points at a table with this name.
     */
    public static final String NAME = "SchoolTeacher";

    /**
     * Projection for every query. cursorToModel looks up each name, so removing one makes that
     * lookup throw.
     */
    private String[] allColumns = {"SchoolTeacherID", "UserID", "TeacherName", "TeacherDescription", "IsDisabled",
            "CreatedAt", "UpdatedAt"};

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Wipe local data
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" deletes all rows and returns how many; false means the table was
        // already empty.
        int rows = db.delete(NAME, "1", null);
        return rows > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless. Unlike SchoolStudent, UserID is NOT NULL
        // here, so a row without a user id is rejected. TeacherDescription is the only nullable
        // column.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "SchoolTeacherID TEXT PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "UserID TEXT NOT NULL, " +
                "TeacherName TEXT NOT NULL, " +
                "TeacherDescription TEXT, " +
                "IsDisabled INTEGER NOT NULL DEFAULT 0, " +
                "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP);");
    }

    /**
     * Get all items
     */
    @Override
    public List<Note2> getAll() {
        List<Note2> modelList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);
        // On an empty table the cursor starts after the end, giving an empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note2 model = cursorToModel(cursor);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    /**
     * True when a row with the model's SchoolTeacherID exists; this decides between insert and
     * update.
     */
    public boolean isAlreadySaved(Note2 model) {
        Note2 existingNote = get(model.getSchoolTeacherId());
        return (existingNote != null);
    }

    /**
     * Migrate database
     */
    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Only an upgrade from version 55 adds this table; for example, oldVersion 60 skips it.
        if (oldVersion == 55) {
            create(db);
        }
    }

    @Override
    public Note2 cursorToModel(Cursor cursor) {
        Note2 model = new Note2();
        model.setSchoolTeacherId(cursor.getString(cursor.getColumnIndexOrThrow("SchoolTeacherID")));
        model.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        model.setTeacherName(cursor.getString(cursor.getColumnIndexOrThrow("TeacherName")));
        model.setTeacherDescription(cursor.getString(cursor.getColumnIndexOrThrow("TeacherDescription")));
        // Only 1 reads as true; any other value, such as 0 or 2, gives false.
        model.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1 ? true : false);
        // REAL timestamps are read with getLong, so a fractional value is truncated.
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        model.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        return model;
    }

    @Override
    public void delete(Note2 model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by key only. When cascading foreign keys are enforced, the teacher's links in
        // SchoolTeacherStudent are deleted too.
        db.delete(NAME, "SchoolTeacherID = ?", new String[]{model.getSchoolTeacherId()});
    }

    @Override
    public Note2 get(String identifier) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Key lookup returning the single matching teacher, or null when the ID is unknown.
        Cursor cursor = db.query(NAME, allColumns, "SchoolTeacherID= ?", new String[]{identifier}, null, null, null);
        Note2 model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    @Override
    public boolean insert(Note2 model) {
        // Existing IDs are updated instead, so saving the same teacher twice does not collide on
        // the primary key.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // Both timestamps share one reading, so a new row has CreatedAt equal to UpdatedAt.
        long now = AppUtils.currentTimeMillis();
        values.put("SchoolTeacherID", model.getSchoolTeacherId());
        values.put("UserID", model.getUserId());
        values.put("TeacherName", model.getTeacherName());
        values.put("TeacherDescription", model.getTeacherDescription());
        values.put("IsDisabled", model.isDisabled());
        values.put("CreatedAt", now);
        values.put("UpdatedAt", now);
        long insertID = db.insert(NAME, null, values);
        // insert returns -1 on failure, so success needs a positive row id.
        return (insertID > 0) ? true : false;
    }

    @Override
    public boolean update(Note2 model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("SchoolTeacherID", model.getSchoolTeacherId());
        values.put("UserID", model.getUserId());
        values.put("TeacherName", model.getTeacherName());
        values.put("TeacherDescription", model.getTeacherDescription());
        values.put("IsDisabled", model.isDisabled());
        // CreatedAt comes from the model, keeping the first-save time for models read back by
        // cursorToModel, while UpdatedAt is reset to now.
        values.put("CreatedAt", model.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());
        int rowsAffected = db.update(NAME, values, "SchoolTeacherID = ?", new String[]{model.getSchoolTeacherId()});
        // Zero rows affected, as for an unsaved ID, returns false, and no row is inserted.
        return (rowsAffected > 0) ? true : false;
    }
}
