/*
 * Keeps Computer models in an encrypted EquipoComputo table keyed by rlmID, with brand, model,
 * serial number, a hardware type number and a disabled flag. Reading turns the stored hardware
 * type number into a Spanish display name through nameType, while writing stores whatever
 * getHardwareType returns. Duplicate detection goes by serial number, not by rlmID. insert returns
 * false when getByNumero finds the trimmed serial already stored, and it does not fall back to
 * update. getCount gives the row total, and getJSONArray turns a list of models into a JSONArray.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.content.Context;

import com.belreto.en.RallaVikToDo.model.Computer;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class EquipoComputoTable extends DatabaseTable<Computer> {

    private static final String NAME = "EquipoComputo";
    /**
     * Column list for every query; it must include each name cursorToModel looks up.
     */
    private String[] allColumns = {
            "rlmID",
            "brand",
            "model",
            "serialNumber",
            "hardwareType",
            "IsDisabled",
            "UpdatedAt",
            "CreatedAt"};

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" condition deletes all rows and returns their count, so true means at least one
        // row existed.
        int result = database.delete(NAME, "1", null);
        return result > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // rlmID is the primary key. hardwareType defaults to 0, which has no flag bit set, so
        // nameType turns it into its final fallback name.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS EquipoComputo (" +
                        "rlmID TEXT PRIMARY KEY NOT NULL UNIQUE," +
                        "brand TEXT," +
                        "model TEXT," +
                        "serialNumber TEXT," +
                        "hardwareType INTEGER NOT NULL DEFAULT 0," +
                        "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                        "UpdatedAt REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                        "CreatedAt REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP);"
        );
    }

    @Override
    public Computer cursorToModel(Cursor cursor) {
        Computer d = new Computer();
        d.setComputerID(cursor.getString(cursor.getColumnIndexOrThrow("rlmID")));
        d.setBrand(cursor.getString(cursor.getColumnIndexOrThrow("brand")));
        d.setModel(cursor.getString(cursor.getColumnIndexOrThrow("model")));
        d.setSerialNumber(cursor.getString(cursor.getColumnIndexOrThrow("serialNumber")));
        // The stored number is replaced by its name, so a model read from here carries the name,
        // not the number.
        int hardwareType = cursor.getInt(cursor.getColumnIndexOrThrow("hardwareType"));
        d.setHardwareType(nameType(hardwareType));
        int disabled = cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled"));
        d.setDisabled(disabled == 1);
        d.setUpdatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        d.setCreatedTime(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        return d;
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        switch (oldVersion) {
            // Only an upgrade from version 28 creates the table; other versions leave it as it is.
            case 28:
                create(database);
                break;
        }
    }

    @Override
    public List<Computer> getAll() {
        List<Computer> result = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor c = db.query(NAME, allColumns, null, null, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            Computer d = cursorToModel(c);
            result.add(d);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    @Override
    public void delete(Computer modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by rlmID, not by serial number, so removal uses a different key from the one
        // insert checks.
        db.delete(NAME, "rlmID = ?", new String[]{modelo.getComputerID()});
    }

    @Override
    public Computer get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // rlmID is the primary key, so at most one row matches; null is returned when none does.
        Cursor c = db.query(NAME, allColumns, "rlmID= ?", new String[]{id}, null, null, null);
        Computer d = null;
        if (c.moveToFirst()) {
            d = cursorToModel(c);
        }
        c.close();
        return d;
    }

    @Override
    public boolean insert(Computer modelo) {
        // A serial that is already stored makes insert return false with nothing written. Changing
        // an existing row needs an explicit call to update.
        if (isAlreadySaved(modelo)) {
            return false;
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("rlmID", modelo.getComputerID());
            values.put("brand", modelo.getBrand());
            values.put("model", modelo.getModel());
            values.put("serialNumber", modelo.getSerialNumber());
            values.put("hardwareType", modelo.getHardwareType());
            int disabled = modelo.isDisabled() ? 1 : 0;
            values.put("IsDisabled", disabled);
            values.put("UpdatedAt", modelo.getUpdatedTime());
            values.put("CreatedAt", modelo.getCreatedTime());
            // Also gives false if the rlmID is already taken by a row with a different serial,
            // since rlmID is the primary key.
            return db.insert(NAME, null, values) > 0;
        }
    }

    @Override
    public boolean update(Computer modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("rlmID", modelo.getComputerID());
        values.put("brand", modelo.getBrand());
        values.put("model", modelo.getModel());
        values.put("serialNumber", modelo.getSerialNumber());
        values.put("hardwareType", modelo.getHardwareType());
        int disabled = modelo.isDisabled() ? 1 : 0;
        values.put("IsDisabled", disabled);
        values.put("UpdatedAt", modelo.getUpdatedTime());
        values.put("CreatedAt", modelo.getCreatedTime());
        // Matches by rlmID, so the serial number can be changed here. True only when that rlmID
        // exists.
        int result = db.update(NAME, values, "rlmID= ?", new String[]{modelo.getComputerID()});
        return result > 0;
    }

    /**
     * Returns the first row with this exact serial, or null. serialNumber is not unique in the
     * schema, so several rows may match, and only one is used.
     */
    public Computer getByNumero(String serial) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor c = db.query(NAME, allColumns, "serialNumber= ?", new String[]{serial}, null, null, null);
        Computer d = null;
        if (c.moveToFirst()) {
            d = cursorToModel(c);
        }
        c.close();
        return d;

    }

    public boolean isAlreadySaved(Computer modelo) {
        // getSerialNumber must be non-null here, because trim is called on it. The lookup uses the
        // serial without leading or trailing whitespace.
        Computer t = getByNumero(modelo.getSerialNumber().trim());
        return t != null;
    }

    public int getCount() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "SELECT COUNT(*) FROM EquipoComputo";
        // longForQuery reads the single COUNT(*) value. The cast to int holds while the table has
        // fewer than about 2.1 billion rows.
        return (int) DatabaseUtils.longForQuery(db, sqlQuery, null);
    }

    public JSONArray getJSONArray(List<Computer> lista, Context context) {
        // Keeps the list's order, and each element is what getJSONObject builds for that item with
        // the given context. An empty list gives an empty array.
        JSONArray array = new JSONArray();
        for (Computer item : lista) {
            array.put(item.getJSONObject(context));
        }
        return array;
    }

    // Maps the hardware type bit flags to a display name; the lowest set flag wins.
    private String nameType(int n) {
        // For example, n = 6 (bits 2 and 4) gives "Computadora de escritorio" and n = 12 (bits 4
        // and 8) gives "Computadora portatil". n = 0, or a value with only bits above 0x40, falls
        // through to "Disco duro externo".
        if ((n & 1) == 1) {
            return "Otro";
        } else if ((n & 2) == 2) {
            return "Computadora de escritorio";
        } else if ((n & 4) == 4) {
            return "Computadora portatil";
        } else if ((n & 8) == 8) {
            return "Rat\u00f3n";
        } else if ((n & 0x10) == 16) {
            return "Cargador computadora portatil";
        } else if ((n & 0x20) == 32) {
            return "Teclado";
        } else if ((n & 0x40) == 64) {
            return "Tableta";
        } else {
            return "Disco duro externo";
        }
    }


}
