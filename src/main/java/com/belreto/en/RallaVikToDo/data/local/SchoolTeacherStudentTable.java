/*
 * Stores links between teachers and students as (SchoolTeacherID, SchoolStudentID) pairs, each
 * mapped to an ExternalLink, so one teacher can be tied to several students and one student to
 * several teachers. Rows have no primary key; the pair is kept unique only by insert, which checks
 * the two-ID get before writing and otherwise routes to update. Lookups come in three shapes: by
 * teacher alone (get), by student alone (getByID and getAllByID), and by the exact pair. Foreign
 * keys tie each side to the SchoolTeacher and SchoolStudent tables.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ExternalLink;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Handles Teacher-Student school CRUD ops
 * These are used to link teacher to students
 */
public class SchoolTeacherStudentTable extends DatabaseTable<ExternalLink> {
    /**
     * Table name; create declares foreign keys into SchoolTeacher and SchoolStudent, which match
     * those tables' NAME constants.
     */
    public static final String NAME = "SchoolTeacherStudent";

    /**
     * Projection for every query; cursorToModel reads all three columns by name.
     */
    private String[] allColumns = {"SchoolTeacherID", "SchoolStudentID", "CreatedAt"};

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Wipe local data
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        // The "1" where clause deletes every link and reports the count, so an empty table yields
        // false.
        int rows = db.delete(NAME, "1", null);
        return rows > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // ON DELETE CASCADE means deleting a teacher or student row removes its links, provided
        // SQLite foreign key enforcement is on for the connection. CreatedAt here, unlike in the
        // other two tables, may be null.
        DatabaseHelper.executeSql(db, " CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                "SchoolTeacherID TEXT NOT NULL REFERENCES SchoolTeacher (SchoolTeacherID) ON DELETE CASCADE, " +
                "SchoolStudentID TEXT NOT NULL REFERENCES SchoolStudent (SchoolStudentID) ON DELETE CASCADE, " +
                "CreatedAt REAL DEFAULT CURRENT_TIMESTAMP);");
    }

    /**
     * Get all items
     */
    @Override
    public List<ExternalLink> getAll() {
        List<ExternalLink> modelList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);
        // moveToFirst on an empty result leaves isAfterLast true, so an empty table yields an
        // empty list.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExternalLink model = cursorToModel(cursor);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    /**
     * Collects every link for one student, which gives all teachers linked to it. An unknown ID
     * gives an empty list, never null.
     */
    public List<ExternalLink> getAllByID(String identifier) {
        List<ExternalLink> modelList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, "SchoolStudentID= ?", new String[]{identifier}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ExternalLink model = cursorToModel(cursor);
            modelList.add(model);
            cursor.moveToNext();
        }
        cursor.close();
        return modelList;
    }

    /**
     * Uses the same student filter as getAllByID but keeps only the first matching row, with no
     * ordering. When several teachers are linked, the one returned is whichever row SQLite yields
     * first; the result is null when there is none.
     */
    public ExternalLink getByID(String identifier) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, "SchoolStudentID= ?", new String[]{identifier}, null, null, null);
        ExternalLink model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    /**
     * Matches on both IDs, so a student linked only to another teacher does not count as saved.
     */
    public boolean isAlreadySaved(ExternalLink model) {
        ExternalLink existingNote = get(model.getSchoolTeacherId(), model.getSchoolStudentId());
        return (existingNote != null);
    }

    /**
     * Migrate database
     */
    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Only an upgrade from version 55 creates this table; other old versions change nothing
        // here.
        if (oldVersion == 55) {
            create(db);
        }
    }

    @Override
    public ExternalLink cursorToModel(Cursor cursor) {
        ExternalLink model = new ExternalLink();

        // Fields are read by column name, so any projection containing these three names works.
        model.setSchoolTeacherId(cursor.getString(cursor.getColumnIndexOrThrow("SchoolTeacherID")));
        model.setSchoolStudentId(cursor.getString(cursor.getColumnIndexOrThrow("SchoolStudentID")));
        // CreatedAt is REAL but read as a long, dropping any fraction.
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return model;
    }

    @Override
    public void delete(ExternalLink model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Both IDs must match; with no key on the table, every row holding this pair is removed
        // together.
        db.delete(NAME, "SchoolTeacherID= ? AND SchoolStudentID= ?", new String[]{model.getSchoolTeacherId(), model.getSchoolStudentId()});
    }

    @Override
    public ExternalLink get(String identifier) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Filters on the teacher ID only, unlike getByID, which filters on the student ID. Returns
        // the first link of that teacher, or null.
        Cursor cursor = db.query(NAME, allColumns, "SchoolTeacherID= ?", new String[]{identifier}, null, null, null);
        ExternalLink model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    @Override
    public boolean insert(ExternalLink model) {
        // An existing pair goes to update. Since the two IDs in its SET clause equal those in its
        // WHERE clause, only CreatedAt is rewritten from the model.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("SchoolTeacherID", model.getSchoolTeacherId());
        values.put("SchoolStudentID", model.getSchoolStudentId());
        // A new link gets the current time; update later keeps whatever CreatedAt the model
        // carries.
        values.put("CreatedAt", AppUtils.currentTimeMillis());

        long insertID = db.insert(NAME, null, values);
        // A -1 from insert means failure; any positive row id means the link was written.
        return (insertID > 0) ? true : false;
    }

    @Override
    public boolean update(ExternalLink model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        values.put("SchoolTeacherID", model.getSchoolTeacherId());
        values.put("SchoolStudentID", model.getSchoolStudentId());
        values.put("CreatedAt", model.getCreatedAt());

        // Returns false when the pair is not stored; no row is created in that case.
        int rowsAffected = db.update(NAME, values, "SchoolTeacherID= ? AND SchoolStudentID= ?", new String[]{model.getSchoolTeacherId(), model.getSchoolStudentId()});
        return (rowsAffected > 0) ? true : false;
    }

    public ExternalLink get(String identifier, String identifier2) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Exact-pair lookup used by isAlreadySaved; returns the first matching row or null.
        Cursor cursor = db.query(NAME, allColumns, "SchoolTeacherID= ? AND SchoolStudentID= ?", new String[]{identifier, identifier2}, null, null, null);
        ExternalLink model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }
}
