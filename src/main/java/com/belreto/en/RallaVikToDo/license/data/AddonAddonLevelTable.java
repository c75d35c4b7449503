/*
 * Keeps links between an AddonID and an AddonLevelID in the encrypted AddonAddonLevel table, each
 * stamped with CreatedAt, and maps each row to an Enrollment: courseId carries AddonID, accountId
 * carries AddonLevelID and syncedAt carries CreatedAt. Every public method opens the writable
 * database from the LicenseDatabase singleton with its key. insert first asks isAlreadySaved,
 * which runs the two-id get, and hands existing pairs to update, so insert acts as an upsert.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.Enrollment;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonAddonLevelTable extends DatabaseTable<Enrollment> {
    public static final String NAME = "AddonAddonLevel";

    /**
     * All queries use this projection, so cursorToModel can find each column by name.
     */
    private String[] allColumns = {
            "AddonID",
            "AddonLevelID",
            "CreatedAt"
    };

    @Override
    void create(SQLiteDatabase database) {
        // The schema does not make the id pair unique; insert keeps duplicates out by checking
        // isAlreadySaved first.
        LicenseDatabase.execRaw(database, "CREATE TABLE IF NOT EXISTS AddonAddonLevel (AddonID INTEGER NOT NULL REFERENCES Addon (AddonID), " +
                "AddonLevelID INTEGER NOT NULL REFERENCES AddonLevel (AddonLevelID), " +
                "CreatedAt REAL); ");
    }

    private void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void createTemporal(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME);
    }

    private void dropTemporal(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    @Override
    void migrate(SQLiteDatabase database, int version) {
        // Only version 4 creates the table; IF NOT EXISTS makes a repeat run leave stored rows
        // alone.
        switch (version) {
            case 4:
                create(database);
                break;
            default:
                break;
        }
    }

    @Override
    Enrollment cursorToModel(Cursor cursor) {
        Enrollment model = new Enrollment();
        model.setCourseId(cursor.getLong(cursor.getColumnIndex("AddonID")));
        model.setAccountId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        // CreatedAt is declared REAL but holds the millisecond count written by insert, so it is
        // read back as a long.
        model.setSyncedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        return model;
    }

    @Override
    public void delete(Enrollment enrollment) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // Both ids must match, so other links that share just one of the ids stay.
        database.delete(NAME, "AddonID = ? AND AddonLevelID = ?", new String[]{String.valueOf(enrollment.getCourseId()), String.valueOf(enrollment.getAccountId())});
    }

    public Enrollment get(long courseId, long accountId) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(NAME, allColumns, "AddonID = ? AND AddonLevelID = ?", new String[]{String.valueOf(courseId), String.valueOf(accountId)}, null, null, null);

        Enrollment model = null;

        // No matching pair leaves the cursor empty and returns null, which isAlreadySaved treats
        // as not stored.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    @Override
    public Enrollment get(String column) {
        return null;
    }

    @Override
    public boolean insert(Enrollment model) {
        // For a stored pair, update writes the model's syncedAt into CreatedAt instead of the
        // current time.
        if (isAlreadySaved(model)) {
            return update(model);
        }

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        contentValues.put("AddonLevelID", model.getAccountId());
        contentValues.put("AddonID", model.getCourseId());

        long createdAt = AppUtils.currentTimeMillis();
        contentValues.put("CreatedAt", createdAt);

        long insertId = database.insert(NAME, null, contentValues);

        // SQLite returns -1 on failure, otherwise the new row id, which starts at 1.
        return insertId > 0;
    }

    @Override
    public boolean update(Enrollment model) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        contentValues.put("AddonLevelID", model.getAccountId());
        contentValues.put("AddonID", model.getCourseId());
        // A model read through cursorToModel carries its original CreatedAt here, so the timestamp
        // survives the update.
        contentValues.put("CreatedAt", model.getSyncedAt());

        int count = database.update(
                NAME,
                contentValues,
                "AddonID = ? AND AddonLevelID = ?",
                new String[]{String.valueOf(model.getCourseId()), String.valueOf(model.getAccountId())}
        );

        return count > 0;
    }

    public void deleteAll() {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        clear(database);
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        // The where clause "1" removes every row and still makes delete return the count; an empty
        // table gives false.
        int count = database.delete(NAME, "1", null);

        return count > 0;
    }

    @Override
    public List<Enrollment> getAll() {
        List<Enrollment> model = new ArrayList<>();

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // An empty table makes moveToFirst false and the list comes back empty.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Enrollment post = cursorToModel(cursor);

                model.add(post);

                cursor.moveToNext();
            }
        }

        cursor.close();

        return model;
    }

    public boolean isAlreadySaved(Enrollment post) {
        Enrollment dbModel = get(post.getCourseId(), post.getAccountId());

        return !(dbModel == null);
    }
}
