/*
 * Stores vehicles in the encrypted EquipoVehiculo table, keyed by rlmID, and maps them to and from
 * Vehicle objects. insert checks for an existing row through get and falls back to update, so
 * callers can save the same vehicle repeatedly. Both writers fill the same column set that
 * allColumns lists and cursorToModel reads back. Every data method opens the database through the
 * DatabaseHelper singleton with its password, while create, clear and migrate work on a database
 * handed in by the caller.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.content.Context;

import com.belreto.en.RallaVikToDo.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class EquipoVehiculoTable extends DatabaseTable<Vehicle> {

    private static final String NAME = "EquipoVehiculo";


    /**
     * Column list for every query here; cursorToModel looks columns up by name, so each column it
     * reads must stay in this list.
     */
    private String[] allColumns = {"rlmID",
            "brand",
            "model",
            "color",
            "licensePlate",
            "year",
            "IsDisabled",
            "UpdatedAt",
            "CreatedAt"};


    @Override
    public boolean clear(SQLiteDatabase db) {
        // A where clause of 1 matches every row; the result is true only when at least one row
        // went, so clearing an empty table returns false.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {

        // IF NOT EXISTS lets create run again on an existing table without error.
        String query = "CREATE TABLE IF NOT EXISTS " + NAME + " (rlmID TEXT PRIMARY KEY NOT NULL UNIQUE," +
                "brand TEXT," +
                "model TEXT," +
                "color TEXT," +
                "licensePlate TEXT," +
                "year TEXT," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "UpdatedAt REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "CreatedAt REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP);";

        DatabaseHelper.executeSql(db, query);
    }


    @Override
    public void migrate(SQLiteDatabase db, int version) {

        // Only the step to version 28 does anything here, creating the table; every other version
        // leaves it untouched.
        switch (version) {
            case 28:
                create(db);
                break;
        }
    }

    public boolean isAlreadySaved(Vehicle models) {

        // A primary key lookup, so at most one row can match.
        return get(models.getVehicleID()) != null;
    }

    @Override
    public boolean insert(Vehicle model) {

        // Saving a vehicle whose rlmID is already stored turns into an update, so the insert below
        // does not meet a primary key conflict for that ID.
        if (isAlreadySaved(model)) {

            return update(model);
        }

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("rlmID", model.getVehicleID());
        contentValues.put("brand", model.getBrand());
        contentValues.put("model", model.getModel());
        contentValues.put("color", model.getColor());
        contentValues.put("licensePlate", model.getPlates());
        contentValues.put("year", model.getYear());
        contentValues.put("IsDisabled", model.isSynced() ? 1 : 0);
        contentValues.put("UpdatedAt", model.getCreatedTime());
        contentValues.put("CreatedAt", model.getUpdatedTime());

        // db.insert returns the new row ID, or -1 on failure, so the result is true only when a
        // row was added.
        long result = db.insert(NAME, null, contentValues);
        return result > 0;
    }

    @Override
    public boolean update(Vehicle model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("rlmID", model.getVehicleID());
        contentValues.put("brand", model.getBrand());
        contentValues.put("model", model.getModel());
        contentValues.put("color", model.getColor());
        contentValues.put("licensePlate", model.getPlates());
        contentValues.put("year", model.getYear());
        contentValues.put("IsDisabled", model.isSynced() ? 1 : 0);
        contentValues.put("UpdatedAt", model.getCreatedTime());
        contentValues.put("CreatedAt", model.getUpdatedTime());

        // Matching on the primary key rewrites at most one row; false means no vehicle with this
        // rlmID exists.
        String where = "rlmID= ?";
        String[] whereArgs = {model.getVehicleID()};

        int result = db.update(NAME, contentValues, where, whereArgs);
        return result > 0;
    }

    @Override
    public void delete(Vehicle model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The number of removed rows is ignored, so deleting a vehicle that isn't stored does
        // nothing and reports nothing.
        db.delete(NAME, "rlmID = ?", new String[]{model.getVehicleID()});
    }

    @Override
    public Vehicle cursorToModel(Cursor cursor) {

        // Each setter reads back the column that insert and update fill from the matching getter,
        // so a saved vehicle comes back with the same values; change this and both writers
        // together.
        Vehicle model = new Vehicle();
        model.setVehicleID(cursor.getString(cursor
                .getColumnIndexOrThrow("rlmID")));
        model.setBrand(cursor.getString(cursor
                .getColumnIndexOrThrow("brand")));

        model.setModel(cursor.getString(cursor
                .getColumnIndexOrThrow("model")));
        model.setColor(cursor.getString(cursor
                .getColumnIndexOrThrow("color")));
        model.setPlates(cursor.getString(cursor
                .getColumnIndexOrThrow("licensePlate")));
        model.setYear(cursor.getString(cursor
                .getColumnIndexOrThrow("year")));
        model.setSynced((cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1));
        model.setCreatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        model.setUpdatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return model;
    }

    @Override
    public List<Vehicle> getAll() {
        List<Vehicle> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns,

                null, null, null, null, null);
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Vehicle model = cursorToModel(cursor);
            models.add(model);
            cursor.moveToNext();
        }

        cursor.close();

        return models;
    }

    @Override
    public Vehicle get(String rmlID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String where = "rlmID= ?";
        String[] whereArgs = {rmlID};
        Cursor cursor = db.query(NAME, allColumns, where, whereArgs, null, null, null);

        Vehicle model = null;
        // No matching row leaves the model null, which isAlreadySaved treats as not stored.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();

        return model;
    }

    public Vehicle getlicensePlate(String licensePlate) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // licensePlate has no unique constraint and the query has no ORDER BY, so when several
        // vehicles share a plate, whichever row SQLite returns first is used.
        String where = "licensePlate= ?";
        String[] whereArgs = {licensePlate};
        Cursor cursor = db.query(NAME, allColumns, where, whereArgs, null, null, null);

        Vehicle model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();

        return model;
    }

    public JSONArray getJSONArray(List<Vehicle> listFiles, Context context) {

        JSONArray jsonArray = new JSONArray();

        // Items keep the list's order; an empty list gives an empty array.
        for (Vehicle user : listFiles) {

            jsonArray.put(user.getJSONObject(context));
        }

        return jsonArray;
    }

    public int getCount() {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selectCount = "SELECT COUNT(*) FROM " + NAME;

        // COUNT(*) always yields a single row, read as a long and narrowed to int.
        return (int) DatabaseUtils
                .longForQuery(db, selectCount, null);
    }
}
