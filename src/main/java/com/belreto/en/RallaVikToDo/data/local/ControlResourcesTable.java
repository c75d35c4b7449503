/*
 * Stores ControlResources records in an encrypted SQLCipher table keyed by ControlResourcesID,
 * with nine free-text resource slots per row. create builds the schema, and migrate calls it when
 * the upgrade reaches version 53. Every method except clear opens the writable database through
 * the DatabaseHelper singleton with its shared password. Reads pass each cursor row through
 * cursorToModel. insert first calls get through isAlreadySaved and hands existing ids to update,
 * so callers can use it as an upsert. Rows can also be fetched or deleted in groups by TypeID and
 * TypeItemID.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import app.resources.ControlResources;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class ControlResourcesTable extends DatabaseTable<ControlResources> {

    /**
     * Table name shared by the DDL and by every query, delete, insert and update in this class.
     */
    public static final String NAME = "ControlResources";

    /**
     * Projection passed to query() by getAll, get and getByResourceID. cursorToModel looks each
     * column up by name, so the order here does not matter. Every name it reads must still appear
     * in this list, or getColumnIndexOrThrow throws.
     */
    private String[] allColumns = {"ControlResourcesID", "TypeID", "TypeItemID", "Name", "Description", "ResourceOrder", "Resource1", "Resource2",
            "Resource3", "Resource4", "Resource5", "Resource6", "Resource7", "Resource8", "Resource9", "Version", "CreatedAt",  "UpdatedAt" };

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run again on a database that already has the table without
        // failing. ResourceOrder defaults to 0 and both timestamps default to CURRENT_TIMESTAMP
        // only when an insert omits them, and insert here always supplies them from the entity.
        DatabaseHelper.executeSql(database, String.format("CREATE TABLE IF NOT EXISTS %1$s ", NAME) +
                "(ControlResourcesID TEXT PRIMARY KEY NOT NULL UNIQUE, " +
                "TypeID TEXT, " +
                "TypeItemID TEXT, " +
                "Name TEXT, " +
                "Description TEXT, " +
                "ResourceOrder INTEGER NOT NULL DEFAULT 0, " +
                "Resource1 TEXT, " +
                "Resource2 TEXT, " +
                "Resource3 TEXT, " +
                "Resource4 TEXT, " +
                "Resource5 TEXT, " +
                "Resource6 TEXT, " +
                "Resource7 TEXT, " +
                "Resource8 TEXT, " +
                "Resource9 TEXT, " +
                "Version TEXT, " +
                "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP, " +
                "CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP);");
    }

    /**
     * True when a row with the entity's ControlResourcesID exists. It runs a full get and discards
     * the mapped row, and insert relies on it to choose between inserting and updating.
     */
    public boolean isAlreadySaved(final ControlResources entity) {
        return get(entity.getControlResourcesId()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only the step to schema version 53 touches this table, by creating it. Any other version
        // number matches no case and does nothing.
        switch (version) {
            case 53:
                create(database);
                break;
        }
    }

    @Override
    public ControlResources cursorToModel(Cursor cursor) {
        // Reads columns by name rather than by position, so it works both for the allColumns
        // projection and for the SELECT * in getByResourceSkinPreview. The REAL timestamp columns
        // are read back with getLong, so any fractional part is dropped.
        ControlResources entity = new ControlResources();
        entity.setControlResourcesId(cursor.getString(cursor.getColumnIndexOrThrow("ControlResourcesID")));
        entity.setTypeId(cursor.getString(cursor.getColumnIndexOrThrow("TypeID")));
        entity.setTypeItemId(cursor.getString(cursor.getColumnIndexOrThrow("TypeItemID")));
        entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        entity.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
        entity.setResourceOrder(cursor.getInt(cursor.getColumnIndexOrThrow("ResourceOrder")));
        entity.setResource1(cursor.getString(cursor.getColumnIndexOrThrow("Resource1")));
        entity.setResource2(cursor.getString(cursor.getColumnIndexOrThrow("Resource2")));
        entity.setResource3(cursor.getString(cursor.getColumnIndexOrThrow("Resource3")));
        entity.setResource4(cursor.getString(cursor.getColumnIndexOrThrow("Resource4")));
        entity.setResource5(cursor.getString(cursor.getColumnIndexOrThrow("Resource5")));
        entity.setResource6(cursor.getString(cursor.getColumnIndexOrThrow("Resource6")));
        entity.setResource7(cursor.getString(cursor.getColumnIndexOrThrow("Resource7")));
        entity.setResource8(cursor.getString(cursor.getColumnIndexOrThrow("Resource8")));
        entity.setResource9(cursor.getString(cursor.getColumnIndexOrThrow("Resource9")));
        entity.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("Version")));
        entity.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        entity.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        return entity;
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // A where clause of "1" matches every row, so this empties the table. It returns false
        // when the table was already empty, because no rows were removed. Unlike the other
        // methods, it works on the database passed in rather than the helper's.
        int value = database.delete(NAME, "1", null);
        return value > 0;
    }

    @Override
    public void delete(ControlResources entity) {
        // Deletes by primary key. An id that is not stored removes nothing, and no result is
        // reported back.
        SQLiteDatabase writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        writableDatabase.delete(NAME, "ControlResourcesID = ?", new String[] { entity.getControlResourcesId()});
    }

    @Override
    public List<ControlResources> getAll() {
        List<ControlResources> comments = new ArrayList<>();

        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Selection, grouping and ordering are all null, so every row comes back in whatever order
        // SQLite returns it.
        Cursor cursor = writableDatabase.query(NAME,
                allColumns, null, null, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ControlResources menuEntity = cursorToModel(cursor);
            comments.add(menuEntity);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return comments;
    }

    @Override
    public ControlResources get(String ControlResourcesID) {
        // Stays null when no row has this id, which is the case isAlreadySaved tests for.
        ControlResources model = null;
        SQLiteDatabase writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = new String[]{ControlResourcesID};
        Cursor cursor = writableDatabase.query(NAME, allColumns, "ControlResourcesID= ?", selectionArgs, null, null, null);
        // Only the first row is mapped. ControlResourcesID is the primary key, so at most one row
        // can match.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }
    /**
     * Filters on the TypeID column and returns every match sorted by Name ascending. When nothing
     * matches, the result is an empty list, not null.
     */
    public List<ControlResources> getByResourceID(String typeID) {
        List<ControlResources> list = new ArrayList<>();
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] selectionArgs = new String[]{typeID};
        Cursor cursor = writableDatabase.query(NAME, allColumns, "TypeID= ? ", selectionArgs, null, null, "Name ASC");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ControlResources model = cursorToModel(cursor);
                list.add(model);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return list;
    }
    /**
     * Narrows to rows matching both TypeItemID and TypeID, sorted by Name. Arguments bind in
     * placeholder order, typeItemID to the first ? and typeID to the second, so swapping them
     * selects different rows.
     */
    public List<ControlResources> getByResourceSkinPreview(String typeItemID,String typeID) {
        List<ControlResources> list = new ArrayList<>();
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Uses SELECT * rather than allColumns. cursorToModel still works because it finds columns
        // by name.
        String sql = "SELECT * FROM " +NAME+ " " +
                " WHERE TypeItemID = ? " +
                " AND TypeID = ? " +
                " Order By Name ASC " ;
        Cursor cursor = writableDatabase.rawQuery(sql, new String[] {typeItemID,typeID});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ControlResources model = cursorToModel(cursor);
                list.add(model);
                cursor.moveToNext();
            }

        }
        cursor.close();
        return list;
    }
    /**
     * Removes every row sharing this TypeItemID and returns how many were deleted, 0 when none
     * matched.
     */
    public int deleteSkinPreviewID(String TypeItemID) {
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        return writableDatabase.delete(NAME, "TypeItemID = ?", new String[] { TypeItemID});
    }
    /**
     * Removes every row whose TypeID equals the argument and returns the count deleted.
     */
    public int deleteBySkinID(String SkinID) {
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        return writableDatabase.delete(NAME, "TypeID = ?", new String[] { SkinID});
    }
    /**
     * Same TypeID delete as deleteBySkinID, also returning the number of rows removed.
     */
    public int deleteAll(String typeID) {
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        return writableDatabase.delete(NAME, "TypeID = ?", new String[] { typeID});
    }
    @Override
    public boolean insert(ControlResources entity) {
        // Upsert: an existing id is routed to update, so inserting the same entity twice leaves
        // one row instead of hitting the primary-key constraint.
        if (isAlreadySaved(entity)) {
            return update(entity);
        }
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Every column is set explicitly, so the schema defaults for ResourceOrder and the
        // timestamps are not used on this path.
        ContentValues values = new ContentValues();
        values.put("ControlResourcesID", entity.getControlResourcesId());
        values.put("TypeID", entity.getTypeId());
        values.put("TypeItemID", entity.getTypeItemId() );
        values.put("Name", entity.getName());
        values.put("Description", entity.getDescription());
        values.put("ResourceOrder", entity.getResourceOrder());
        values.put("Resource1", entity.getResource1());
        values.put("Resource2", entity.getResource2());
        values.put("Resource3", entity.getResource3());
        values.put("Resource4", entity.getResource4());
        values.put("Resource5", entity.getResource5());
        values.put("Resource6", entity.getResource6());
        values.put("Resource7", entity.getResource7());
        values.put("Resource8", entity.getResource8());
        values.put("Resource9", entity.getResource9());
        values.put("Version", entity.getVersion());
        values.put("CreatedAt", entity.getCreatedAt());
        values.put("UpdatedAt", entity.getUpdatedAt());
        // SQLite's insert returns the new rowid, or -1 on failure, so the > 0 test turns that into
        // success or failure.
        return writableDatabase.insert(NAME, null, values) > 0;
    }

    @Override
    public boolean update(ControlResources entity) {
        SQLiteDatabase  writableDatabase =  DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Writes all columns, including the primary key. Its value equals the where argument, so
        // the key itself stays unchanged.
        ContentValues values = new ContentValues();
        values.put("ControlResourcesID", entity.getControlResourcesId());
        values.put("TypeID", entity.getTypeId());
        values.put("TypeItemID", entity.getTypeItemId() );
        values.put("Name", entity.getName());
        values.put("Description", entity.getDescription());
        values.put("ResourceOrder", entity.getResourceOrder());
        values.put("Resource1", entity.getResource1());
        values.put("Resource2", entity.getResource2());
        values.put("Resource3", entity.getResource3());
        values.put("Resource4", entity.getResource4());
        values.put("Resource5", entity.getResource5());
        values.put("Resource6", entity.getResource6());
        values.put("Resource7", entity.getResource7());
        values.put("Resource8", entity.getResource8());
        values.put("Resource9", entity.getResource9());
        values.put("Version", entity.getVersion());
        values.put("CreatedAt", entity.getCreatedAt());
        values.put("UpdatedAt", entity.getUpdatedAt());

        // Returns false when no row had this id, since 0 rows are affected. Unlike insert, it
        // never falls back to creating the row.
        return writableDatabase.update(NAME, values, "ControlResourcesID = ?",
                new String[]{entity.getControlResourcesId()}) > 0;
    }
}
