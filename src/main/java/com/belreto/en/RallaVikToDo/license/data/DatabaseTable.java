/*
 * Declares what every license table class provides for its model type C: creating, clearing and
 * migrating its schema, converting cursor rows to C, and reading and writing models.
 */
package com.belreto.en.RallaVikToDo.license.data;

import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public abstract class DatabaseTable<C> {

    abstract boolean clear(SQLiteDatabase db);
    abstract void create(SQLiteDatabase db);
    abstract void migrate(SQLiteDatabase db, int migrateToVersion);

    abstract List<C> getAll();
    abstract C cursorToModel(Cursor cursor);
    abstract C get(String id);
    abstract void delete(C model);
    abstract boolean insert(C model);
    abstract boolean update(C model);
}
