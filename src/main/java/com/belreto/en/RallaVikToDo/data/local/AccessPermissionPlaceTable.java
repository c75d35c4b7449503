/*
 * Stores links between access permissions and places in the AccessPermissionPlace table of the
 * encrypted database, and maps its rows to AccessPermissionPlace models. Runtime reads and writes
 * take the database from the DatabaseHelper singleton, opened with its stored password, while
 * create, clear and migrate work on a database the caller hands in. Rows have no primary key. The
 * pair of AccessPermissionID and PlaceID identifies a link, and insert looks that pair up first,
 * so saving the same pair again becomes an update of the stored row.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AccessPermissionPlace;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AccessPermissionPlaceTable extends DatabaseTable<AccessPermissionPlace> {

    private static final String NAME = "AccessPermissionPlace";

    /**
     * Columns fetched by every query here; cursorToModel looks each one up by name and throws if
     * one is left out of this list.
     */
    private String[] allColumns = {"AccessPermissionID",
            "PlaceID",
            "CreatedAt"
    };

    private void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE " + NAME);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        boolean isDeleted = false;

        // The where clause "1" matches every row, so all links are removed. An already empty table
        // gives a count of 0, and the method then returns false even though nothing failed.
        int count = database.delete(NAME, "1", null);

        if (count > 0) isDeleted = true;

        return isDeleted;
    }

    @Override
    public void create(SQLiteDatabase database) {

        // IF NOT EXISTS makes repeated calls harmless. Both ID columns cascade on delete, so
        // removing a permission or a place also removes its links wherever the database enforces
        // foreign keys. CreatedAt falls back to the current timestamp when no value is supplied.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + "AccessPermissionPlace" + " ("
                + "AccessPermissionID TEXT NOT NULL REFERENCES AccessPermission (AccessPermissionID) ON DELETE CASCADE,"
                + "PlaceID TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE,"
                + "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP);");
    }

    @Override
    public List<AccessPermissionPlace> getAll() {

        List<AccessPermissionPlace> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            AccessPermissionPlace model = cursorToModel(cursor);

            list.add(model);

            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Looks a link up by both IDs, the only combination that identifies a single row here; returns
     * null when the pair is not stored.
     */
    public AccessPermissionPlace getByAccessPermissionIDAndPlaceID(String accessPermissionID, String placeID) {

        AccessPermissionPlace model = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "AccessPermissionID = ? AND PlaceID = ?";
        String[] selectionArgs = {accessPermissionID, placeID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) model = cursorToModel(cursor);

        cursor.close();

        return model;

    }

    /**
     * Only the two IDs are compared, so a model whose CreatedAt differs from the stored row still
     * counts as saved.
     */
    public boolean isAlreadySaved(AccessPermissionPlace model) {

        return getByAccessPermissionIDAndPlaceID(model.getAccessPermissionID(), model.getPlaceID()) != null;

    }

    @Override
    public void migrate(SQLiteDatabase database, int newVersion) {

        // The table is created only on the upgrade to version 38; any other version leaves it
        // untouched.
        if (newVersion == 38) {

            create(database);

        }
    }

    @Override
    public AccessPermissionPlace cursorToModel(Cursor cursor) {

        AccessPermissionPlace model = new AccessPermissionPlace();

        model.setAccessPermissionID(cursor.getString(cursor.getColumnIndexOrThrow("AccessPermissionID")));
        model.setPlaceID(cursor.getString(cursor.getColumnIndexOrThrow("PlaceID")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));

        return model;

    }

    @Override
    public void delete(AccessPermissionPlace model) {

        // Both IDs are matched, so only this one link is removed and other places under the same
        // permission stay.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "AccessPermissionID = ? AND PlaceID = ?", new String[]{model.getAccessPermissionID(), model.getPlaceID()});

    }

    @Override
    public AccessPermissionPlace get(String id) {

        AccessPermissionPlace model = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Matches on the permission ID alone, and several rows can share it, so this returns
        // whichever matching row the cursor delivers first, or null when there is none.
        String selection = "AccessPermissionID= ?";
        String[] selectionArgs = {id};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) model = cursorToModel(cursor);

        cursor.close();

        return model;

    }

    @Override
    public boolean insert(AccessPermissionPlace model) {

        // A stored pair is rewritten instead of inserted again, because the table itself has no
        // key that would reject a duplicate.
        if (isAlreadySaved(model)) {

            return update(model);

        }

        boolean isActivityInserted = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("AccessPermissionID", model.getAccessPermissionID());
        values.put("PlaceID", model.getPlaceID());
        values.put("CreatedAt", model.getCreatedAt());

        // SQLite returns the new row ID, or -1 on failure, so only a positive value counts as
        // success.
        long insertId = db.insert(NAME, null, values);

        if (insertId > 0)
            isActivityInserted = true;

        return isActivityInserted;
    }

    @Override
    public boolean update(AccessPermissionPlace model) {

        boolean isActivityUpdated = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("AccessPermissionID", model.getAccessPermissionID());
        values.put("PlaceID", model.getPlaceID());
        values.put("CreatedAt", model.getCreatedAt());

        // All three columns are rewritten for the row with this pair. The result is true only when
        // at least one row changed.
        long insertId = db.update(NAME, values, "AccessPermissionID = ? AND PlaceID = ?", new String[]{model.getAccessPermissionID(), model.getPlaceID()});

        if (insertId > 0)
            isActivityUpdated = true;

        return isActivityUpdated;

    }


}
