/*
 * Records links between school students and places in the encrypted SchoolStudentPlace table,
 * carried in DeviceToken objects that hold the two IDs and a creation time. A link is identified
 * by its SchoolStudentID and PlaceID pair: delete, update and the two-argument get all match both
 * columns, and insert uses the pair to choose between update and a new row. Other lookups filter
 * on one side only, by student in get(String) and by place in getAllByPlaceID.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class SchoolStudentPlaceTable extends DatabaseTable<DeviceToken> {
    public static final String NAME = "SchoolStudentPlace";
    private String[] allColumns = {"SchoolStudentID", "PlaceID", "CreatedAt"};

    @Override
    public void create(SQLiteDatabase database) {
        // No primary key or unique constraint covers the pair, so keeping one row per student and
        // place depends on insert checking first. The foreign keys declare that links are deleted
        // along with their student or place.
        DatabaseHelper.executeSql(database, " CREATE TABLE IF NOT EXISTS "
                + NAME + " (SchoolStudentID TEXT NOT NULL REFERENCES SchoolStudent (SchoolStudentID) ON DELETE CASCADE, PlaceID TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE, CreatedAt REAL DEFAULT CURRENT_TIMESTAMP);");
    }


    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // The table is created only when upgrading from version 55; IF NOT EXISTS makes a repeat
        // call harmless.
        if (oldVersion == 55) {
            create(database);
        }
    }

    @Override
    public DeviceToken cursorToModel(Cursor cursor) {
        DeviceToken deviceToken = new DeviceToken();
        deviceToken.setSchoolStudentId(cursor.getString(cursor.getColumnIndexOrThrow("SchoolStudentID")));
        deviceToken.setPlaceId(cursor.getString(cursor.getColumnIndexOrThrow("PlaceID")));
        // CreatedAt is read with getLong. insert always supplies AppUtils.currentTimeMillis(), so
        // rows written through this class never fall back to the CURRENT_TIMESTAMP default.
        deviceToken.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return deviceToken;
    }

    @Override
    public void delete(DeviceToken deviceToken) {
        // Removes every row that matches both IDs, including any duplicates of the same link.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME,
                "SchoolStudentID= ? AND PlaceID= ?", new String[]{deviceToken.getSchoolStudentId(), deviceToken.getPlaceId()});
    }

    @Override
    public DeviceToken get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Filters by student only, so when one student is linked to several places the first row
        // SQLite yields is returned; returns null when the student has no links.
        Cursor cursorAdd = db.query(NAME, allColumns, "SchoolStudentID= ?", new String[]{id}, null, null, null);
        DeviceToken deviceToken = null;
        if (cursorAdd.moveToFirst()) {
            deviceToken = cursorToModel(cursorAdd);
        }
        cursorAdd.close();
        return deviceToken;
    }

    @Override
    public boolean insert(DeviceToken deviceToken) {
        boolean isSuccess;
        // Existence is tested on the student and place pair through the two-argument get, not
        // through get(String).
        if (isAlreadySaved(deviceToken)) {
            isSuccess = update(deviceToken);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("SchoolStudentID", deviceToken.getSchoolStudentId());
            values.put("PlaceID", deviceToken.getPlaceId());
            // Each new row gets its creation time here, and any createdAt already set on the model
            // is ignored.
            values.put("CreatedAt", AppUtils.currentTimeMillis());
            isSuccess = db.insert(NAME, null, values) > 0;
        }
        return isSuccess;
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // "1" matches all rows; returns false when the table was already empty.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public boolean update(DeviceToken deviceToken) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // The pair is written back onto itself, and the model's createdAt replaces the stored
        // time, so a model built without one overwrites that time with whatever getCreatedAt
        // returns.
        values.put("SchoolStudentID", deviceToken.getSchoolStudentId());
        values.put("PlaceID", deviceToken.getPlaceId());
        values.put("CreatedAt", deviceToken.getCreatedAt());
        // True when at least one row with this pair exists; a missing link is not added.
        return db.update(NAME, values, "SchoolStudentID= ? AND PlaceID= ?",
                new String[]{deviceToken.getSchoolStudentId(), deviceToken.getPlaceId()}) > 0;
    }

    public boolean isAlreadySaved(DeviceToken deviceToken) {
        return get(deviceToken.getSchoolStudentId(), deviceToken.getPlaceId()) != null;
    }

    /**
     * Get the place details based on the student ID and place ID
     *
     * @param id      Student ID
     * @param placeID Plcea ID
     * @return DeviceToken from database
     */
    public DeviceToken get(String id, String placeID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Zero or one row is expected because insert avoids duplicates; returns null when the pair
        // is not stored.
        Cursor cursorAdd = db.query(NAME, allColumns, "SchoolStudentID= ? AND PlaceID= ?",
                new String[]{id, placeID}, null, null, null);
        DeviceToken deviceToken = null;
        if (cursorAdd.moveToFirst()) {
            deviceToken = cursorToModel(cursorAdd);
        }
        cursorAdd.close();
        return deviceToken;
    }

    /**
     * Get all student place entities
     *
     * @return List of student places
     */
    @Override
    public List<DeviceToken> getAll() {
        List<DeviceToken> entities = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursorAdd = db.query(NAME, allColumns, null, null, null, null, null);
        // An empty table leaves isAfterLast true, so an empty list is returned; with no ORDER BY,
        // rows come back in SQLite's order.
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            entities.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return entities;
    }

    private void drop(SQLiteDatabase database) {

        database.execSQL("DROP TABLE IF EXISTS SchoolStudentPlace");
    }

    /**
     * Get the student place list
     *
     * @param schoolStudentID Place ID to filter by
     * @return List of school studet place
     */
    public List<DeviceToken> getAllByPlaceID(String schoolStudentID) {
        List<DeviceToken> entities = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The argument is matched against PlaceID, so this returns every student linked to the
        // given place. SELECT * works with cursorToModel because columns are looked up by name.
        Cursor cursorAdd = db.rawQuery("select * from  SchoolStudentPlace where PlaceID= ? ",
                new String[]{schoolStudentID});
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            entities.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return entities;
    }

}
