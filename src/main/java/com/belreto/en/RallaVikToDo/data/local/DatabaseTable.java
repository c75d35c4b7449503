/*
 * Common contract for each table class: create, migrate and clear receive an explicit database,
 * while reads and writes receive only a model or an id string.
 */
package com.belreto.en.RallaVikToDo.data.local;

import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public abstract class DatabaseTable<C> {
    public abstract C cursorToModel(Cursor cursor);

    public abstract void create(SQLiteDatabase db);

    public abstract void migrate(SQLiteDatabase db, int oldVersion);

    public abstract boolean clear(SQLiteDatabase database);

    public abstract List<C> getAll();

    public abstract C get(String s);

    public abstract void delete(C c);

    public abstract boolean insert(C c);

    public abstract boolean update(C c);
}
