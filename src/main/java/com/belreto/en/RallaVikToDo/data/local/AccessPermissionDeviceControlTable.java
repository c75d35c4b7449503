/*
 * Keeps the link rows between access permissions and device controls, one row per pair of IDs with
 * a creation time. The table declares no primary key or unique constraint, so insert keeps pairs
 * unique by checking getByAccessPermissionIDAndDeviceControlID first and updating instead of
 * adding. Reads, deletes and updates all open the encrypted database through the DatabaseHelper
 * singleton, and reads turn rows into models with cursorToModel.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AccessPermissionDeviceControl;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AccessPermissionDeviceControlTable extends DatabaseTable<AccessPermissionDeviceControl> {

    private static final String NAME = "AccessPermissionDeviceControl";

    private String[] allColumns = {
            "AccessPermissionID", "DeviceControlID", "CreatedAt"
    };

    /**
     * Without IF EXISTS this throws when the table is absent.
     */
    private void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE AccessPermissionDeviceControl");
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // A where clause of "1" matches every row; false means the table was already empty.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // Both ID columns cascade on deletion of the referenced permission or device control.
        // CreatedAt falls back to CURRENT_TIMESTAMP only when an insert omits it, and insert below
        // always supplies it.
        String CREATE_TABLE_AccessPermissionDeviceControl_STANZA = "CREATE TABLE IF NOT EXISTS AccessPermissionDeviceControl (" +
                "AccessPermissionID TEXT NOT NULL REFERENCES AccessPermission (AccessPermissionID) ON DELETE CASCADE," +
                "DeviceControlID TEXT NOT NULL REFERENCES DeviceControl (DeviceControlID) ON DELETE CASCADE," +
                "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP);";
        DatabaseHelper.executeSql(database, CREATE_TABLE_AccessPermissionDeviceControl_STANZA);
    }

    @Override
    public List<AccessPermissionDeviceControl> getAll() {
        List<AccessPermissionDeviceControl> items = new ArrayList<>();
        Cursor cursor = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword)
                .query(NAME, allColumns, null, null, null, null, null);
        // An empty table gives an empty list; rows come in no set order.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AccessPermissionDeviceControl item = cursorToModel(cursor);
            items.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    public AccessPermissionDeviceControl getByAccessPermissionIDAndDeviceControlID(String accessPermissionID, String DeviceControlID) {
        AccessPermissionDeviceControl item = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Both IDs must match; the first such row is returned, or null.
        Cursor cursor = db.query(NAME, allColumns, "AccessPermissionID = ? AND DeviceControlID = ?", new String[]{accessPermissionID, DeviceControlID}, null, null, null);
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);
        cursor.close();
        return item;
    }

    public boolean isAlreadySaved(AccessPermissionDeviceControl item) {
        return this.getByAccessPermissionIDAndDeviceControlID(item.getAccessPermissionID(), item.getDeviceControlID()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only version 38 creates the table. The block falls through to default and returns, and
        // other versions do nothing.
        switch (version) {
            case 38: {
                create(database);
            }
            default:
                return;
        }
    }

    @Override
    public AccessPermissionDeviceControl cursorToModel(Cursor cursor) {
        AccessPermissionDeviceControl model = new AccessPermissionDeviceControl();
        model.setAccessPermissionID(cursor.getString(cursor.getColumnIndexOrThrow("AccessPermissionID")));
        model.setDeviceControlID(cursor.getString(cursor.getColumnIndexOrThrow("DeviceControlID")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return model;
    }

    @Override
    public void delete(AccessPermissionDeviceControl model) {
        // Removes the row for the model's pair; CreatedAt plays no part.
        DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword)
                .delete(NAME, "AccessPermissionID = ? AND DeviceControlID = ?", new String[]{model.getAccessPermissionID(), model.getDeviceControlID()});
    }

    @Override
    public AccessPermissionDeviceControl get(String id) {
        AccessPermissionDeviceControl model = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, "AccessPermissionID= ?", new String[]{id}, null, null, null);
        if (cursor.moveToFirst())
            model = cursorToModel(cursor);
        cursor.close();
        return model;
    }

    @Override
    public boolean insert(AccessPermissionDeviceControl item) {
        // An existing pair is updated instead, so repeated inserts never duplicate it. Since the
        // pair is the match key, that update changes only CreatedAt.
        if (isAlreadySaved(item))
            return this.update(item);

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AccessPermissionID", item.getAccessPermissionID());
        values.put("DeviceControlID", item.getDeviceControlID());
        values.put("CreatedAt", item.getCreatedAt());
        // insert returns -1 on failure, for example a null ID, which gives false.
        long result = db.insert(NAME, null, values);
        return result > 0;
    }

    @Override
    public boolean update(AccessPermissionDeviceControl item) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AccessPermissionID", item.getAccessPermissionID());
        values.put("DeviceControlID", item.getDeviceControlID());
        values.put("CreatedAt", item.getCreatedAt());
        // Returns false when the pair is not stored; it never adds a row.
        long result = db.update(NAME, values, "AccessPermissionID = ? AND DeviceControlID = ?", new String[]{item.getAccessPermissionID(), item.getDeviceControlID()});
        return result > 0;
    }
}
