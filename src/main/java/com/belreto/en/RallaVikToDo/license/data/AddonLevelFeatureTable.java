/*
 * Records which FeatureID belongs to which AddonLevelID in the encrypted AddonLevelFeature table,
 * with a CreatedAt stamp per link, and converts rows to LessonLink objects where accountId is the
 * AddonLevelID, lessonId the FeatureID and syncedAt the CreatedAt. Each public method obtains the
 * writable database from the LicenseDatabase singleton using its key. The two-id get underpins
 * isAlreadySaved, which insert consults so that a known pair is updated rather than added twice.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.LessonLink;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonLevelFeatureTable extends DatabaseTable<LessonLink> {
    public static final String NAME = "AddonLevelFeature";

    /**
     * cursorToModel looks columns up by name, so every query must request this full list.
     */
    private String[] allColumns = {
            "AddonLevelID",
            "FeatureID",
            "CreatedAt"
    };

    @Override
    void create(SQLiteDatabase database) {
        // Both ids are NOT NULL references to the AddonLevel and Feature tables; no constraint
        // stops a pair from appearing twice, so uniqueness depends on insert going through
        // isAlreadySaved.
        LicenseDatabase.execRaw(database, "CREATE TABLE IF NOT EXISTS AddonLevelFeature (AddonLevelID INTEGER NOT NULL REFERENCES AddonLevel (AddonLevelID), " +
                "FeatureID INTEGER NOT NULL REFERENCES Feature (FeatureID), " +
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
        // The table first appears at version 4; every other version leaves it untouched.
        switch (version) {
            case 4:
                create(database);
                break;
            default:
                break;
        }
    }

    @Override
    LessonLink cursorToModel(Cursor cursor) {
        LessonLink model = new LessonLink();
        model.setAccountId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        model.setLessonId(cursor.getLong(cursor.getColumnIndex("FeatureID")));
        // CreatedAt is a REAL column filled with AppUtils.currentTimeMillis(), so getLong recovers
        // the whole milliseconds.
        model.setSyncedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        return model;
    }

    @Override
    public void delete(LessonLink lessonLink) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // Arguments follow the where clause order: AddonLevelID from accountId, then FeatureID
        // from lessonId.
        database.delete(NAME, "AddonLevelID = ? AND FeatureID = ?", new String[]{String.valueOf(lessonLink.getAccountId()), String.valueOf(lessonLink.getLessonId())});
    }

    public LessonLink get(long accountId, long lessonId) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(NAME, allColumns, "AddonLevelID = ? AND FeatureID = ?", new String[]{String.valueOf(accountId), String.valueOf(lessonId)}, null, null, null);

        LessonLink model = null;

        // Only the first matching row is read; with no match null is returned.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    @Override
    public LessonLink get(String column) {
        return null;
    }

    @Override
    public boolean insert(LessonLink lessonLink) {
        // A link already present goes to update, which sets CreatedAt from the object's syncedAt.
        if (isAlreadySaved(lessonLink)) {
            return update(lessonLink);
        }

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        contentValues.put("AddonLevelID", lessonLink.getAccountId());
        contentValues.put("FeatureID", lessonLink.getLessonId());
        // New links are stamped with the current time, not with the object's syncedAt.
        contentValues.put("CreatedAt", AppUtils.currentTimeMillis());

        long insertId = database.insert(NAME, null, contentValues);

        // A failed insert yields -1, so false means nothing was written.
        return insertId > 0;
    }

    @Override
    public boolean update(LessonLink lessonLink) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        contentValues.put("AddonLevelID", lessonLink.getAccountId());
        contentValues.put("FeatureID", lessonLink.getLessonId());
        contentValues.put("CreatedAt", lessonLink.getSyncedAt());

        int count = database.update(
                NAME,
                contentValues,
                "AddonLevelID = ? AND FeatureID = ?",
                new String[]{String.valueOf(lessonLink.getAccountId()), String.valueOf(lessonLink.getLessonId())}
        );

        // Zero matched rows means the pair is not stored and gives false.
        return count > 0;
    }

    public void deleteAll() {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        clear(database);
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        // Passing "1" as the where clause deletes all rows while letting delete report how many;
        // false if the table was already empty.
        int count = database.delete(NAME, "1", null);

        return count > 0;
    }

    @Override
    public List<LessonLink> getAll() {
        List<LessonLink> model = new ArrayList<>();

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // Rows are read in the order the query returns them; an empty table yields an empty list,
        // never null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                LessonLink post = cursorToModel(cursor);

                model.add(post);

                cursor.moveToNext();
            }
        }

        cursor.close();

        return model;
    }

    public boolean isAlreadySaved(LessonLink post) {
        LessonLink dbModel = get(post.getAccountId(), post.getLessonId());

        return !(dbModel == null);
    }
}
