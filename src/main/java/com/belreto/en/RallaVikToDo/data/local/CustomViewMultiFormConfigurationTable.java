/*
 * Stores links between a custom view id and a multi-form configuration id in an encrypted SQLite
 * table, carried in the Balance model: label holds the custom view id, code holds the
 * configuration id and amount holds the UpdatedAt value. Rows are keyed by the configuration id
 * throughout, because get, delete, update and the existence check all match on
 * MultiFormConfigurationID. insert looks the code up first and becomes update when a row exists,
 * so writes made through insert keep one row per configuration id.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Balance;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CustomViewMultiFormConfigurationTable extends DatabaseTable<Balance> {

    public static final String NAME = "CustomViewMultiFormConfiguration";
    private String[] allColumns = { "CustomViewID", "MultiFormConfigurationID", "UpdatedAt" };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" where clause matches every row, so delete returns the number removed and the
        // result is true only when the table held at least one row.
        return database.delete(CustomViewMultiFormConfigurationTable.NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets migrate call this again without failing; no primary key is declared,
        // so uniqueness of the configuration id rests on insert's lookup.
        String cmd = "CREATE TABLE IF NOT EXISTS CustomViewMultiFormConfiguration " + "("
                + "CustomViewID TEXT NOT NULL REFERENCES CustomView (CustomViewID),"
                + "MultiFormConfigurationID TEXT NOT NULL REFERENCES MultiFormConfiguration (MultiFormConfigurationID),"
                + "UpdatedAt REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP" + ");";
        DatabaseHelper.executeSql(database, cmd);
    }

    @Override
    public List<Balance> getAll() {
        List<Balance> result = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        // All columns and rows, unfiltered and unordered; an empty table gives an empty list
        // because the cursor then reports isAfterLast straight away.
        Cursor cursor = db.query(CustomViewMultiFormConfigurationTable.NAME, allColumns, null, null, null, null,
                null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Balance itemModel = cursorToModel(cursor);
            result.add(itemModel);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public boolean isAlreadySaved(Balance itemModel) {
        // Looks up by code, the configuration id, so a link with the same configuration id under a
        // different custom view counts as already saved.
        Balance result = get(itemModel.getCode());
        return result != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // The table appears at schema version 23; every other version leaves it untouched.
        switch (version) {
            case 23:
                create(database);
                break;
        }
    }

    @Override
    public Balance cursorToModel(Cursor cursor) {
        Balance result = new Balance();
        result.setLabel(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewID")));
        result.setCode(cursor.getString(cursor.getColumnIndexOrThrow("MultiFormConfigurationID")));
        // UpdatedAt is read as a float into amount, and insert and update write amount back
        // unchanged.
        result.setAmount(cursor.getFloat(cursor.getColumnIndexOrThrow("UpdatedAt")));
        return result;
    }

    @Override
    public void delete(Balance itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes every row with the item's configuration id, whatever its custom view id.
        db.delete(CustomViewMultiFormConfigurationTable.NAME, "MultiFormConfigurationID = ?",
                new String[] { itemModel.getCode() });
    }

    @Override
    public Balance get(String id) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "MultiFormConfigurationID= ?";
        String[] selectionArgs = { id };
        Cursor cursor = db.query(CustomViewMultiFormConfigurationTable.NAME, allColumns, selection, selectionArgs,
                null, null, null);
        Balance itemModel = null;
        // Only the first matching row is returned; null when none match.
        if (cursor.moveToFirst()) {
            itemModel = cursorToModel(cursor);
        }
        cursor.close();
        return itemModel;
    }

    @Override
    public boolean insert(Balance itemModel) {
        boolean isExist = isAlreadySaved(itemModel);
        if (isExist) {
            return update(itemModel);
        }
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewID", itemModel.getLabel());
        values.put("MultiFormConfigurationID", itemModel.getCode());
        values.put("UpdatedAt", itemModel.getAmount());
        long id = db.insert(CustomViewMultiFormConfigurationTable.NAME, null, values);
        // SQLite returns -1 from insert on failure, so true means a row was added.
        return id > 0;
    }

    @Override
    public boolean update(Balance itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewID", itemModel.getLabel());
        values.put("MultiFormConfigurationID", itemModel.getCode());
        values.put("UpdatedAt", itemModel.getAmount());
        // Matches by configuration id, so a model whose code changed targets a different row; true
        // when at least one row changed.
        int id = db.update(CustomViewMultiFormConfigurationTable.NAME, values, "MultiFormConfigurationID= ?",
                new String[] { itemModel.getCode() });
        return id > 0;
    }

}
