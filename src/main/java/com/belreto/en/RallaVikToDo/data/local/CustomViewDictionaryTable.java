/*
 * Keeps key/value entries attached to a CustomView in the encrypted database, carried in the
 * SyncItem model. id holds CustomViewDictionaryID, name the CustomViewID, phone the Key and email
 * the Value. create and migrate build the table, and insertDefaultCustomViewDictionary seeds fixed
 * rows with raw SQL built from getInitialInsertExpression. The other methods read and write
 * through DatabaseHelper's writable database. insert checks isAlreadySaved, which calls get, and
 * hands existing ids to update, so it acts as an upsert.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SyncItem;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CustomViewDictionaryTable extends DatabaseTable<SyncItem> {

    /**
     * Private, unlike the other tables' names. create spells the table name out literally instead
     * of using this constant.
     */
    private static final String NAME ="CustomViewDictionary";

    /**
     * Projection for get, getAll and getAllByCustomVIew. Every name cursorToModel looks up must be
     * here, or getColumnIndexOrThrow throws.
     */
    private String[] allColumns = {"CustomViewDictionaryID","CustomViewID", "Key","Value","IsDisabled","UpdatedAt","CreatedAt"};

    /**
     * True when a row exists whose CustomViewDictionaryID equals the SyncItem's id. insert uses
     * this to choose update.
     */
    public boolean isAlreadySaved(final SyncItem entity) {
        return get(entity.getId()) != null;
    }
    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only the upgrade to version 27 creates the table. With a single case no break is needed,
        // and other versions do nothing.
        switch (version) {
            case 27:
                create(database);
        }
    }
    @Override
    public void create(SQLiteDatabase database) {
        // Key is wrapped in brackets to quote it as a column name in the DDL. CustomViewID must
        // reference an existing CustomView row, and rows cascade away with their view when
        // foreign-key enforcement is on.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS CustomViewDictionary (" +
                " CustomViewDictionaryID TEXT    PRIMARY KEY NOT NULL  UNIQUE," +
                "  CustomViewID           TEXT    NOT NULL REFERENCES CustomView (CustomViewID) ON DELETE CASCADE," +
                "  [Key]                  TEXT    NOT NULL,"+
                "  Value                  TEXT    NOT NULL,"+
                "  IsDisabled             INTEGER NOT NULL DEFAULT 0," +
                "  UpdatedAt              REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "  CreatedAt              REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP );");
    }
    @Override
    public SyncItem cursorToModel(Cursor cursor) {
        // The column-to-field pairing must match insert and update. The writers store createdAt in
        // UpdatedAt and updatedAt in CreatedAt, and this reads them back the same way, so the
        // values round-trip.
        SyncItem entity = new SyncItem();
        entity.setId(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewDictionaryID")));
        entity.setName(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewID")));
        entity.setPhone(cursor.getString(cursor.getColumnIndexOrThrow("Key")));
        entity.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("Value")));
        // Stored as 1 or 0. Any other value reads as not deleted.
        entity.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        entity.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        entity.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));

        return entity;
    }
    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" condition deletes every row. The result is false if the table was already empty.
        int value = database.delete(NAME, "1", null);
        return value > 0;
    }
    @Override
    public void delete(SyncItem entity) {

        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes the single row with this id. An unknown id removes nothing.
        writableDatabase.delete(NAME, "CustomViewDictionaryID = ?", new String[]{entity.getId()});
    }
    @Override
    public SyncItem get(String id) {
        SyncItem syncItem = null;
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = new String[]{id};
        // Looks up by the primary key CustomViewDictionaryID, returning the matching row or null
        // when none match.
        Cursor cursor = writableDatabase.query(NAME, allColumns, "CustomViewDictionaryID= ?", selectionArgs, null, null, null);
        if (cursor.moveToFirst()) {
            syncItem = cursorToModel(cursor);
        }
        cursor.close();
        return syncItem;
    }
    @Override
    public List<SyncItem> getAll() {
        List<SyncItem> syncItems = new ArrayList<>();

        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = writableDatabase.query(NAME,
                allColumns, null, null, null, null, null);

        // On an empty result isAfterLast is already true after moveToFirst, so an empty list comes
        // back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SyncItem syncItem = cursorToModel(cursor);
            syncItems.add(syncItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return syncItems;
    }
    /**
     * Returns all entries of one CustomView in no particular order, or an empty list when the view
     * has none.
     */
    public List<SyncItem> getAllByCustomVIew(String customViewID) {
        List<SyncItem> syncItems = new ArrayList<>();

        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = new String[]{customViewID};
        Cursor cursor = writableDatabase.query(NAME,
                allColumns, "CustomViewID= ?", selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SyncItem syncItem = cursorToModel(cursor);
            syncItems.add(syncItem);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return syncItems;
    }
    /**
     * Builds only the column part, INSERT INTO CustomViewDictionary (CustomViewDictionaryID,
     * CustomViewID, Key, Value, IsDisabled, UpdatedAt, CreatedAt), with no VALUES clause. The
     * caller appends one whose seven placeholders follow this order.
     */
    public  String getInitialInsertExpression() {
        String query = String.format("INSERT INTO %1$s", NAME);
        query += String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s)",
                "CustomViewDictionaryID","CustomViewID", "Key", "Value", "IsDisabled","UpdatedAt", "CreatedAt");
        return query;
    }
    /**
     * Seeds six fixed rows, three for each of two CustomViewID values, by formatting literal SQL
     * and running it with execSQL on the given database. Values are spliced into the text rather
     * than bound, so each text value must not contain a single quote. Plain INSERT is used, so
     * seeding a table that already holds these ids fails on the primary key.
     */
    public  void insertDefaultCustomViewDictionary(SQLiteDatabase database) {

        // Placeholders 1 to 4 are single-quoted as text. Placeholders 5 to 7 are left bare as
        // numbers for IsDisabled and the two timestamps.
        String query = getInitialInsertExpression() + " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', %5$s, %6$s, %7$s)";
        String finalQuery;

        finalQuery = String.format(query, "019D288C-4D2B-11E7-B114-B2F933D5FE66","852EA076-7CC7-438B-A357-38AFCD303044",  "","Casa 1", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

        finalQuery = String.format(query, "225AFD7E-4D2B-11E7-B114-B2F933D5EF66","852EA076-7CC7-438B-A357-38AFCD303044",  "","Casa 2", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

        finalQuery = String.format(query, "C501C8E0-4d2c-11E7-B114-B2F933D5FE66","852EA076-7CC7-438B-A357-38AFCD303044",  "","Casa 3", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

        finalQuery = String.format(query, "0C4D91B0-37F5-4405-9DD4-DAFF0E2B770C","487C5F78-33F4-4910-B351-316D80DA2DBB",  "","Puerta 1", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

        finalQuery = String.format(query, "C650F2F4-B33C-4687-B9CB-D9BD5555E8C4","487C5F78-33F4-4910-B351-316D80DA2DBB",  "","Puerta 2", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

        finalQuery = String.format(query, "3EC1F97A-75D4-4942-82E8-9AC828CAB82E","487C5F78-33F4-4910-B351-316D80DA2DBB",  "","Puerta 3", 0, 1481231832, 1481231832);
        database.execSQL(finalQuery);

    }
    private void insertAllDefaultCustomViewsDictionary(SQLiteDatabase database) {
        insertDefaultCustomViewDictionary(database);
    }
    @Override
    public boolean insert(SyncItem entity) {
        // Upsert: a known id is updated rather than inserted again.
        if (isAlreadySaved(entity)) {
            return update(entity);
        }
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewDictionaryID", entity.getId());
        values.put("CustomViewID", entity.getName());
        values.put("Key", entity.getPhone());
        values.put("Value", entity.getEmail());
        values.put("IsDisabled", entity.isDeleted() ? 1 : 0);
        values.put("UpdatedAt", entity.getCreatedAt());
        values.put("CreatedAt", entity.getUpdatedAt());
        // Returns the new rowid or -1 on failure, for example when a NOT NULL column such as Value
        // is null.
        return writableDatabase.insert(NAME, null, values) > 0;
    }
    @Override
    public boolean update(SyncItem entity) {
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewDictionaryID", entity.getId());
        values.put("CustomViewID", entity.getName());
        values.put("Key", entity.getPhone());
        values.put("Value", entity.getEmail());
        values.put("IsDisabled", entity.isDeleted() ? 1 : 0);
        values.put("UpdatedAt", entity.getCreatedAt());
        values.put("CreatedAt", entity.getUpdatedAt());
        // False when the id is not stored, because update never inserts.
        return writableDatabase.update(NAME, values, "CustomViewDictionaryID= ?", new String[]{entity.getId()}) > 0;
    }
}
