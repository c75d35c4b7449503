/*
 * Persists CardDetails models in an encrypted SQLCipher table named Design, turning each model
 * field into a column and back. Rows form a tree through DesignIdKey, which points at another
 * row's DesignId. getAllByDesignId reads one level of children, and delete removes a row together
 * with its descendants. Each data method opens the database through the DatabaseHelper singleton
 * with its shared password. insert is an upsert keyed on DesignId: it hands off to update when get
 * already finds the row.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.CardDetails;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class DesignTable extends DatabaseTable<CardDetails> {
    private static final String NAME = "Design";
    /**
     * Column list passed to every query. cursorToModel looks columns up by name, so this order
     * need not match the CREATE TABLE order, where isPhoto sits elsewhere. Any column that
     * cursorToModel reads must be listed here, or getColumnIndexOrThrow fails.
     */
    private String[] allColumns = {
            "DesignId",
            "ByteImage",
            "A_Width",
            "A_Height",
            "B_Width",
            "B_Height",
            "C_Width",
            "C_Height",
            "D_Width",
            "D_Height",
            "isPhoto",
            "Position_x",
            "Posotion_y",
            "Scale",
            "Rotation",
            "isFlipped",
            "DesignIdKey",
            "isBackground",
            "Background",
            "UpdatedAt",
            "CreatedAt"
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" condition matches every row and makes the call return how many rows were
        // removed. clear therefore reports true only when the table held at least one row.
        int result = database.delete(NAME, "1", null);
        return result > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets this run on a database that already has the table. DesignIdKey
        // references DesignId in the same table, so a row's parent is another Design row. REAL and
        // INTEGER columns default to 0 when an insert omits them, though insert and update here
        // always supply every column.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS Design (" +
                        "DesignId TEXT PRIMARY KEY  NOT NULL UNIQUE," +
                        "ByteImage BLOB," +
                        "A_Width REAL NOT NULL DEFAULT 0, " +
                        "A_Height REAL NOT NULL DEFAULT 0, " +
                        "B_Width REAL NOT NULL DEFAULT 0, " +
                        "B_Height REAL NOT NULL DEFAULT 0, " +
                        "C_Width REAL NOT NULL DEFAULT 0, " +
                        "C_Height REAL NOT NULL DEFAULT 0, " +
                        "D_Width REAL NOT NULL DEFAULT 0, " +
                        "D_Height REAL NOT NULL DEFAULT 0, " +
                        "Position_x REAL NOT NULL DEFAULT 0, " +
                        "Posotion_y REAL NOT NULL DEFAULT 0, " +
                        "Scale REAL NOT NULL DEFAULT 0, " +
                        "Rotation REAL NOT NULL DEFAULT 0, " +
                        "isFlipped INTEGER NOT NULL DEFAULT 0," +
                        "isPhoto INTEGER NOT NULL DEFAULT 0," +
                        "DesignIdKey TEXT REFERENCES Design (DesignId) ON DELETE CASCADE," +
                        "isBackground INTEGER NOT NULL DEFAULT 0," +
                        "Background TEXT," +
                        "UpdatedAt  REAL NOT NULL  DEFAULT CURRENT_TIMESTAMP," +
                        "CreatedAt TEXT)");
    }

    @Override
    public CardDetails cursorToModel(Cursor cursor) {
        CardDetails d = new CardDetails();
        d.setDesignId(cursor.getString(cursor.getColumnIndexOrThrow("DesignId")));
        d.setByteImage(cursor.getBlob(cursor.getColumnIndexOrThrow("ByteImage")));
        d.setAWidth(cursor.getFloat(cursor.getColumnIndexOrThrow("A_Width")));
        d.setAHeight(cursor.getFloat(cursor.getColumnIndexOrThrow("A_Height")));
        d.setBWidth(cursor.getFloat(cursor.getColumnIndexOrThrow("B_Width")));
        d.setBHeight(cursor.getFloat(cursor.getColumnIndexOrThrow("B_Height")));
        d.setCWidth(cursor.getFloat(cursor.getColumnIndexOrThrow("C_Width")));
        d.setCHeight(cursor.getFloat(cursor.getColumnIndexOrThrow("C_Height")));
        d.setDWidth(cursor.getFloat(cursor.getColumnIndexOrThrow("D_Width")));
        d.setDHeight(cursor.getFloat(cursor.getColumnIndexOrThrow("D_Height")));
        // Flags are stored as INTEGER 0 or 1; only 1 reads back as true, and any other number
        // reads as false.
        int photo = cursor.getInt(cursor.getColumnIndexOrThrow("isPhoto"));
        d.setPhoto(photo == 1);
        d.setPositionX(cursor.getFloat(cursor.getColumnIndexOrThrow("Position_x")));
        // The y position column is spelled Posotion_y in the schema, the column list, this reader
        // and both writers, so a rename must touch all of them together.
        d.setPositionY(cursor.getFloat(cursor.getColumnIndexOrThrow("Posotion_y")));
        d.setScale(cursor.getFloat(cursor.getColumnIndexOrThrow("Scale")));
        d.setRotation(cursor.getFloat(cursor.getColumnIndexOrThrow("Rotation")));
        int flag = cursor.getInt(cursor.getColumnIndexOrThrow("isFlipped"));
        d.setFlipped(flag == 1);
        d.setDesignIdKey(cursor.getString(cursor.getColumnIndexOrThrow("DesignIdKey")));
        int backGround = cursor.getInt(cursor.getColumnIndexOrThrow("isBackground"));
        d.setIsBackground(backGround == 1);
        d.setBackground(cursor.getString(cursor.getColumnIndexOrThrow("Background")));
        d.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));
        d.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        return d;
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // Only an upgrade from version 43 creates this table; every other old version leaves it
        // untouched here. IF NOT EXISTS in create makes the step harmless if the table is already
        // there.
        switch (oldVersion) {
            case 43:
                create(database);
                break;
        }
    }

    @Override
    public List<CardDetails> getAll() {
        List<CardDetails> result = new ArrayList<>();
        // getWritableDatabase takes the SQLCipher passphrase. Every method of this class opens the
        // database the same way.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor c = db.query(NAME, allColumns, null, null, null, null, null);
        // On an empty result the cursor already reports isAfterLast, so the loop body never runs
        // and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
            CardDetails d = cursorToModel(c);
            result.add(d);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    @Override
    public void delete(CardDetails modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try {
            // Foreign keys are switched on only around this delete so the cascade on DesignIdKey
            // fires, and switched off again afterwards, also when the delete throws; that error
            // then reaches the caller.
            db.execSQL("PRAGMA foreign_keys = ON;");
            // Removes the row whose DesignId matches this model and the rows whose DesignIdKey
            // equals it, that is its children.
            db.delete(NAME, "DesignId = ? OR DesignIdKey = ?", new String[]{modelo.getDesignId(), modelo.getDesignId()});
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }catch (Exception e){
            db.execSQL("PRAGMA foreign_keys = OFF;");
            throw e;
        }
    }

    @Override
    public CardDetails get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // DesignId is the primary key, so at most one row matches. When none does, null is
        // returned, which isAlreadySaved relies on.
        Cursor c = db.query(NAME, allColumns, "DesignId= ?", new String[]{id}, null, null, null);
        CardDetails d = null;
        if (c.moveToFirst()) {
            d = cursorToModel(c);
        }
        c.close();
        return d;
    }

    @Override
    public boolean insert(CardDetails modelo) {
        // An existing DesignId routes the save to update, and update's result is returned in place
        // of an insert result.
        if (isAlreadySaved(modelo)) {
            return update(modelo);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("DesignId", modelo.getDesignId());
            values.put("ByteImage", modelo.getByteImage());
            values.put("A_Width", modelo.getAWidth());
            values.put("A_Height", modelo.getAHeight());
            values.put("B_Width", modelo.getBWidth());
            values.put("B_Height", modelo.getBHeight());
            values.put("C_Width", modelo.getCWidth());
            values.put("C_Height", modelo.getCHeight());
            values.put("D_Width", modelo.getDWidth());
            values.put("D_Height", modelo.getDHeight());
            int isPhoto = modelo.isPhoto() ? 1 : 0;
            values.put("isPhoto", isPhoto);
            values.put("Position_x", modelo.getPositionX());
            values.put("Posotion_y", modelo.getPositionY());
            values.put("Scale", modelo.getScale());
            values.put("Rotation", modelo.getRotation());
            int isFlipped = modelo.isFlipped() ? 1 : 0;
            values.put("isFlipped", isFlipped);
            values.put("DesignIdKey", modelo.getDesignIdKey());
            int background = modelo.isBackground() ? 1 : 0;
            values.put("isBackground", background);
            values.put("Background", modelo.getBackground());
            values.put("UpdatedAt", modelo.getUpdatedAt());
            values.put("CreatedAt", modelo.getCreatedAt());
            // db.insert returns the new rowid, or -1 when the insert fails, so the result is true
            // only on success.
            return db.insert(NAME, null, values) > 0;
        }
    }

    @Override
    public boolean update(CardDetails modelo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // DesignId is rewritten with the same value it is matched on, so the key never changes.
        // CreatedAt is overwritten from the model as well, so a model with no CreatedAt sets the
        // column to NULL.
        values.put("DesignId", modelo.getDesignId());
        values.put("ByteImage", modelo.getByteImage());
        values.put("A_Width", modelo.getAWidth());
        values.put("A_Height", modelo.getAHeight());
        values.put("B_Width", modelo.getBWidth());
        values.put("B_Height", modelo.getBHeight());
        values.put("C_Width", modelo.getCWidth());
        values.put("C_Height", modelo.getCHeight());
        values.put("D_Width", modelo.getDWidth());
        values.put("D_Height", modelo.getDHeight());
        int isPhoto = modelo.isPhoto() ? 1 : 0;
        values.put("isPhoto", isPhoto);
        values.put("Position_x", modelo.getPositionX());
        values.put("Posotion_y", modelo.getPositionY());
        values.put("Scale", modelo.getScale());
        values.put("Rotation", modelo.getRotation());
        int isFlipped = modelo.isFlipped() ? 1 : 0;
        values.put("isFlipped", isFlipped);
        values.put("DesignIdKey", modelo.getDesignIdKey());
        int background = modelo.isBackground() ? 1 : 0;
        values.put("isBackground", background);
        values.put("Background", modelo.getBackground());
        values.put("UpdatedAt", modelo.getUpdatedAt());
        values.put("CreatedAt", modelo.getCreatedAt());
        // True only when a row with this DesignId existed; an unknown id updates nothing and gives
        // false.
        int result = db.update(NAME, values, "DesignId= ?", new String[]{modelo.getDesignId()});
        return result > 0;
    }

    public List<CardDetails> getAllByDesignId(String id) {
        List<CardDetails> result = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Matches on DesignIdKey, so this returns the direct children of the given id, not the row
        // itself. An id with no children gives an empty list.
        Cursor c = db.query(NAME, allColumns, "DesignIdKey= ?", new String[]{id}, null, null, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            CardDetails d = cursorToModel(c);
            result.add(d);
            c.moveToNext();
        }
        c.close();
        return result;
    }

    public boolean isAlreadySaved(CardDetails modelo) {
        // Reads a full row through get only to test for existence; the model's other fields play
        // no part.
        CardDetails t = get(modelo.getDesignId());
        return t != null;
    }

}
