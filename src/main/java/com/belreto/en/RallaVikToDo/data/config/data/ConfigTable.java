/*
 * Maps ConfigEntry objects to rows of the Config table, keyed by a UUID text column, with a Value
 * text column and two timestamp columns. Both create and clear end by deleting and re-inserting
 * one fixed default row whose Value is "false", so that row is present afterwards. Row-level
 * methods open the database through ConfigDatabase.getInstance with its key. Create, clear and
 * migrate instead work on a handle they are given. insert turns into update when a row with the
 * same UUID already exists.
 */
package com.belreto.en.RallaVikToDo.data.config.data;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.data.store.model.ConfigEntry;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class ConfigTable extends DatabaseTable<ConfigEntry> {

    public static final String NAME = "Config";

    /**
     * Columns requested by query; cursorToModel looks them up by name, so their order here does
     * not affect reading.
     */
    private String[] allColumns = {"UUID",
                                   "Value",
                                   "CreatedAt",
                                   "UpdatedAt"};

    public String getDeleteExpression() {
        return String.format("DELETE FROM %1$s", NAME);
    }

    /**
     * Only the column part is formatted here, and the VALUES part is appended afterwards, so its
     * placeholders remain for a second String.format by the caller. UpdatedAt is listed before
     * CreatedAt, so the third value fills UpdatedAt. UUID and Value are quoted as text, and the
     * timestamps are left bare as numbers.
     */
    public String getInsertExpression() {
        return String.format("INSERT INTO %1$s (%2$s, %3$s, %4$s, %5$s)",
                             NAME,
                             "UUID",
                             "Value",
                             "UpdatedAt",
                             "CreatedAt") + " VALUES ('%1$s', '%2$s', %3$s, %4$s)";
    }

    /**
     * Creates the default configs
     */
    public void insertDefaultConfigs(SQLiteDatabase database) {
        final String insert = getInsertExpression();
        // One clock read serves both columns, so the default row starts with equal created and
        // updated times.
        final long      ts  = AppUtils.currentTimeMillis();

        database.execSQL(String.format(insert,
                                       "f46107d8-ccb4-4e6f-bb25-8c1e54a04176",
                                       String.valueOf(false),
                                       ts,
                                       ts));
    }

    /**
     * Updates the default configs
     */
    private void updateDefaultConfigs(SQLiteDatabase database) {
        // Deleting first keeps the insert from hitting the unique UUID key when the default row
        // already exists.
        deleteDefaultConfigs(database);
        insertDefaultConfigs(database);
    }

    /**
     * Deletes the default configs
     */
    public void deleteDefaultConfigs(SQLiteDatabase database) {
        // Builds DELETE FROM Config WHERE UUID IN ('…') with the default row's UUID, so only that
        // row is removed.
        String builder = getDeleteExpression() + String.format(" WHERE %1$s IN ",
                                                               "UUID") +
                         String.format(" ('%1$s')", "f46107d8-ccb4-4e6f-bb25-8c1e54a04176");

        database.execSQL(builder);
    }

    @Override
    void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets create run again from migrate without failing on an existing table.
        // The timestamps are declared REAL although long values are written into them.
        String create =
                "CREATE TABLE IF NOT EXISTS %1$s (" +
                "%2$s TEXT PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "%3$s TEXT, " +
                "%4$s REAL, " +
                "%5$s REAL); ";

        create = String.format(create,
                               NAME,
                               "UUID",
                               "Value",
                               "CreatedAt",
                               "UpdatedAt");


        ConfigDatabase.execute(database, create);
        // The default row is reset each time create runs, including on a repeat call.
        updateDefaultConfigs(database);
    }

    @Override
    void migrate(SQLiteDatabase database, int version) {
        switch (version) {
            // Any version other than 1 falls through the switch and changes nothing.
            case 1:
                create(database);
                break;
        }
    }

    private void dropTemporal(SQLiteDatabase database) {
        final String tempTableName = "temp_" + NAME;
        database.execSQL("DROP TABLE IF EXISTS " + tempTableName);
    }

    /**
     * Any leftover temp_Config table is dropped first, so the rename to that name cannot collide.
     */
    private void createTemporal(SQLiteDatabase db) {
        dropTemporal(db);
        String alterSql = "ALTER TABLE " + NAME + " RENAME TO " + "temp_" + NAME;
        db.execSQL(alterSql);
    }

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Inserts a config into the table
     * @param model the config to save
     */
    @Override
    public boolean insert(ConfigEntry model) {
        // On an existing UUID, update writes the passed model's createdAt. An entry built with the
        // two-argument constructor therefore replaces the stored creation time with its own
        // construction time.
        if (isAlreadySaved(model)) {
            return update(model);
        }

        SQLiteDatabase database = ConfigDatabase.getInstance()
                                                .getWritableDatabase(ConfigDatabase.key);

        final ContentValues values = new ContentValues();
        // Both timestamps come from one clock read, so a new row starts with equal values.
        final long          ts     = AppUtils.currentTimeMillis();

        values.put("UUID",        model.getUuid());
        values.put("Value",       model.getValue());
        values.put("CreatedAt",   ts);
        values.put("UpdatedAt",   ts);

        // The insert call returns the new row id, or -1 on error, so a value greater than zero
        // means a row was added.
        return database.insert(NAME, null, values) > 0;
    }

    /**
     * Updates a config in the table
     */
    @Override
    public boolean update(ConfigEntry model) {
        // actual updating
        SQLiteDatabase database = ConfigDatabase.getInstance()
                                                .getWritableDatabase(ConfigDatabase.key);

        final ContentValues values = new ContentValues();

        values.put("UUID",        model.getUuid());
        values.put("Value",       model.getValue());
        values.put("CreatedAt",   model.getCreatedAt());
        values.put("UpdatedAt",   AppUtils.currentTimeMillis());

        // True only if at least one row with that UUID was changed.
        return database.update(NAME,
                               values,
                               "UUID = ?",
                               new String[]{String.valueOf(model.getUuid())}) > 0;
    }

    /**
     * Deletes a config from the table
     */
    @Override
    public void delete(ConfigEntry model) {
        SQLiteDatabase database = ConfigDatabase.getInstance()
                                                .getWritableDatabase(ConfigDatabase.key);

        // A UUID with no row is not an error: nothing is deleted and nothing is reported.
        database.delete(NAME, "UUID = ?",
                        new String[]{String.valueOf(model.getUuid())});
    }

    /**
     * Gets a config from the table
     * @param id the uuid of the config
     */
    @Override
    public ConfigEntry get(String id) {
        ConfigEntry            model    = null;
        // A writable handle is opened even though this method only reads.
        SQLiteDatabase         database = ConfigDatabase.getInstance()
                                                        .getWritableDatabase(ConfigDatabase.key);

        Cursor cursor = database.query(NAME,
                                       allColumns,
                                       "UUID = ?",
                                       new String[]{id},
                                       null,
                                       null,
                                       null);

        // UUID is the primary key, so at most one row matches; when none matches, model stays
        // null.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Deletes all configs from table
     * and restores the default configs
     */
    public void deleteAll() {
        SQLiteDatabase database = ConfigDatabase.getInstance()
                                                .getWritableDatabase(ConfigDatabase.key);

        // Goes through clear, so the default row is put back after every row is deleted.
        clear(database);
    }

    /**
     * Gets all configs
     */
    @Override
    public List<ConfigEntry> getAll() {
        List<ConfigEntry> configs = new ArrayList<>();

        SQLiteDatabase database = ConfigDatabase.getInstance()
                                                .getWritableDatabase(ConfigDatabase.key);

        Cursor cursor = database.query(NAME,
                                       allColumns,
                                       null, null, null, null, null);

        // An empty table skips the loop, and the method returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ConfigEntry model = cursorToModel(cursor);
                configs.add(model);
                cursor.moveToNext();
            }
        }

        cursor.close();
        return configs;
    }

    /**
     * Deletes all records and restores the defaults
     * @param database
     * the database
     */
    @Override
    boolean clear(SQLiteDatabase database) {
        boolean success = false;
        // A where clause of "1" matches every row and makes delete return the number of rows
        // removed.
        int count = database.delete(NAME, "1", null);
        // An already empty table gives false, yet the default row is still restored below.
        if (count > 0) {
            success = true;
        }

        updateDefaultConfigs(database);
        return success;
    }

    /**
     * Checks if the config already exists in the table
     */
    public boolean isAlreadySaved(ConfigEntry model) {
        // Runs a full lookup by UUID, so each insert costs one query before it writes.
        return get(String.valueOf(model.getUuid())) != null;
    }

    /**
     * Converts a cursor to a config
     */
    @Override
    ConfigEntry cursorToModel(Cursor cursor) {
        ConfigEntry model = new ConfigEntry();

        // getColumnIndex returns -1 for a column that is absent, so each column read here must be
        // among those queried.
        model.setUuid(cursor.getString(cursor.getColumnIndex("UUID")));
        model.setValue(cursor.getString(cursor.getColumnIndex("Value")));
        model.setCreatedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        model.setUpdatedAt(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));

        return model;
    }
}
