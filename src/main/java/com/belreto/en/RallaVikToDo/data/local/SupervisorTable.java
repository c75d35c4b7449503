/*
 * Stores Supervisor models in the Supervisor table of the SQLCipher database: getAll and get read
 * rows through cursorToModel, and insert picks between inserting and updating with a primary key
 * lookup. create and clear both call insertAllDefaultCustomViews after their own statement, and it
 * forwards to insertDefaultCustomViews_V12, which migrate also calls directly for version 12.
 * Methods other than create, clear and migrate open their own writable handle from the
 * DatabaseHelper singleton with the shared password.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Supervisor;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class SupervisorTable extends DatabaseTable<Supervisor> {
    private static final String NAME = "Supervisor";
    /**
     * cursorToModel looks up each of these seven names, so every query must project all of them.
     */
    private String[] allColumns = {"SupervisorID",
            "FullName",
            "UserID",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970"};

    /**
     * The single hook through which create and clear run the version 12 default step.
     */
    private void insertAllDefaultCustomViews(SQLiteDatabase database) {
        insertDefaultCustomViews_V12(database);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" clause matches every row; the default step then runs on the same handle.
        int rows = database.delete(NAME, "1", null);
        insertAllDefaultCustomViews(database);
        // The result reflects only the delete, so an already empty table reports false whatever
        // the default step does.
        return rows > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // SupervisorID is the text primary key and FullName the only required text column, while
        // both time-interval columns default to 0. IF NOT EXISTS lets create run more than once,
        // and the default step after it runs on every call.
        String sb = "CREATE TABLE IF NOT EXISTS "
                + NAME
                + " ("
                + "SupervisorID"
                + " TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + "FullName"
                + " TEXT NOT NULL,"
                + "UserID"
                + " TEXT,"
                + "UpdatedAt"
                + " TEXT,"
                + "UpdatedAtTimeIntervalSince1970"
                + " "
                + " INTEGER NOT NULL DEFAULT 0,"
                + "CreatedAt"
                + " TEXT,"
                + "CreatedAtTimeIntervalSince1970"
                + " INTEGER NOT NULL DEFAULT 0"
                + ");";
        DatabaseHelper.executeSql(database, sb);
        insertAllDefaultCustomViews(database);
    }

    @Override
    public List<Supervisor> getAll() {
        List<Supervisor> sharedActivities = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME, allColumns, null, null,
                null, null, null);

        // A new cursor sits before the first row, so moveToNext both advances and ends the loop;
        // an empty table gives an empty list.
        while (cursor.moveToNext()) {
            sharedActivities.add(cursorToModel(cursor));
        }
        cursor.close();
        return sharedActivities;
    }

    /**
     * Takes no category and applies no filter, so it returns the same rows as getAll.
     */
    public List<Supervisor> getByCategoryID() {
        List<Supervisor> sharedActivities = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME, allColumns, null, null,
                null, null, null);

        while (cursor.moveToNext()) {
            sharedActivities.add(cursorToModel(cursor));
        }
        cursor.close();
        return sharedActivities;
    }

    public JSONArray getJSONArray(List<Supervisor> list) {
        JSONArray array = new JSONArray();
        for (Supervisor supervisor : list) {
            array.put(supervisor.toJSONObject());
        }
        return array;
    }

    public void insertDefaultCustomViews_V12(SQLiteDatabase database) {
        // Seven positional placeholders follow the column list; the first six are quoted as SQL
        // text and the seventh is left bare for the integer CreatedAtTimeIntervalSince1970.
        String sqlFormat = String.format("INSERT INTO %1$s", NAME) +
                String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s)",
                        "SupervisorID",
                        "FullName",
                        "UserID",
                        "UpdatedAt",
                        "UpdatedAtTimeIntervalSince1970",
                        "CreatedAt",
                        "CreatedAtTimeIntervalSince1970"
                ) +
                " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s', '%6$s', %7$s)";
        String appleUUID = AppUtils.randomUuid();
    }

    /**
     * Existence is decided by primary key through get, so a null return means not saved.
     */
    public boolean isAlreadySaved(Supervisor supervisor) {
        return get(supervisor.getSupervisorId()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Version 8 creates the table, which also runs the default step, and version 12 runs only
        // the default step; any other version does nothing here.
        switch (version) {
            case 8: {
                create(db);
            }
            break;
            case 12: {
                insertDefaultCustomViews_V12(db);
            }
            break;
        }
    }

    @Override
    public Supervisor cursorToModel(Cursor cursor) {
        Supervisor supervisor = new Supervisor();
        // All seven names read here are in allColumns, so getColumnIndex finds each of them in
        // cursors from this class's queries.
        supervisor.setSupervisorId(cursor.getString(cursor.getColumnIndex("SupervisorID")));
        supervisor.setUserID(cursor.getString(cursor.getColumnIndex("UserID")));
        supervisor.setFullName((cursor.getString(cursor.getColumnIndex("FullName"))));
        supervisor.setCreatedAt(cursor.getString(cursor.getColumnIndex("CreatedAt")));
        supervisor.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndex("CreatedAtTimeIntervalSince1970")));
        supervisor.setUpdatedAt(cursor.getString(cursor.getColumnIndex("UpdatedAt")));
        supervisor.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndex("UpdatedAtTimeIntervalSince1970")));
        return supervisor;
    }

    @Override
    public void delete(Supervisor supervisor) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String where = "SupervisorID" + " = ?";
        String[] arguments = {supervisor.getSupervisorId()};

        // Deletes by primary key and discards the count of removed rows.
        database.delete(NAME, where, arguments);
    }

    @Override
    public Supervisor get(String id) {
        Supervisor supervisor = null;
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "SupervisorID" + "= ?";
        String[] arguments = {id};
        Cursor cursor = database.query(NAME, allColumns, where, arguments, null, null, null);

        if (cursor.moveToFirst()) {
            supervisor = cursorToModel(cursor);
        }
        cursor.close();
        return supervisor;
    }


    @Override
    public boolean insert(Supervisor supervisor) {

        // An existing SupervisorID turns the call into update, so insert works as an upsert keyed
        // on the primary key.
        if (isAlreadySaved(supervisor)) {
            return update(supervisor);
        }
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("SupervisorID", supervisor.getSupervisorId());
        values.put("FullName", supervisor.getFullName());
        values.put("UserID", supervisor.getUserID());
        values.put("UpdatedAt", supervisor.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", supervisor.getUpdatedAtTimeIntervalSince1970());
        values.put("CreatedAt", supervisor.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", supervisor.getCreatedAtTimeIntervalSince1970());
        // insert returns -1 on failure, for example when a null FullName breaks NOT NULL or the
        // SupervisorID is already taken; only a positive row id counts as success.
        return database.insert(NAME, null, values) > 0;

    }

    @Override
    public boolean update(Supervisor supervisor) {

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("SupervisorID", supervisor.getSupervisorId());
        values.put("FullName", supervisor.getFullName());
        values.put("UserID", supervisor.getUserID());
        values.put("UpdatedAt", supervisor.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", supervisor.getUpdatedAtTimeIntervalSince1970());
        values.put("CreatedAt", supervisor.getCreatedAt());
        values.put("CreatedAtTimeIntervalSince1970", supervisor.getCreatedAtTimeIntervalSince1970());

        String where = "SupervisorID"
                + " = ?";
        String[] arguments = {supervisor.getSupervisorId()};


        // True only when a row with this SupervisorID existed and was rewritten.
        return database.update(NAME, values, where, arguments) > 0;


    }
}
