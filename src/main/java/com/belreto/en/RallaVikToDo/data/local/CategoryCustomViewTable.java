/*
 * Keeps the CategoryCustomView table that links Category rows to CustomView rows, carried in and
 * out as SessionInfo objects: CategoryID travels as the session token, CustomViewID as the user
 * name and UpdatedAt as the expiry value. create and clear both seed the same two fixed default
 * links, so after either call those links are present. Writes are upserts keyed on CustomViewID:
 * insert checks isAlreadySaved and then either updates every row with that CustomViewID or adds a
 * new one, while get looks rows up by CategoryID instead.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CategoryCustomViewTable extends DatabaseTable<SessionInfo> {

    private static final String NAME = "CategoryCustomView";

    /**
     * The names must match what cursorToModel looks up, or getColumnIndexOrThrow throws.
     */
    private String[] allColumns = { "CategoryID",
            "CustomViewID", "UpdatedAt"};

    private void insertAllDefaultCategoryCustomView(SQLiteDatabase db){
        insertDefaultCategoryCustomView(db);
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The result reports only whether any row was deleted before reseeding, so clearing an
        // already empty table returns false even though the defaults are then inserted.
        boolean successful = db.delete(NAME, "1", null) > 0;
        insertAllDefaultCategoryCustomView(db);
        return successful;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // UpdatedAt takes CURRENT_TIMESTAMP when no value is given, and each row cascade-deletes
        // with its Category or CustomView when SQLite enforces foreign keys.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS "+NAME+" ("
                +"CategoryID  TEXT NOT NULL REFERENCES Category (CategoryID) ON DELETE CASCADE,"
                +"CustomViewID TEXT NOT NULL REFERENCES CustomView (CustomViewID) ON DELETE CASCADE,"
                +"UpdatedAt REAL NOT NULL  DEFAULT CURRENT_TIMESTAMP"+");");
        insertDefaultCategoryCustomView(db);
    }

    @Override
    public List<SessionInfo> getAll() {
        List<SessionInfo> lSessionInfos = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);
        // The result of moveToFirst is not needed: on an empty cursor isAfterLast is already true,
        // so the loop never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SessionInfo SessionInfo = cursorToModel(cursor);
            lSessionInfos.add(SessionInfo);
            cursor.moveToNext();
        }

        cursor.close();

        return lSessionInfos;
    }

    /**
     * Produces "INSERT INTO CategoryCustomView (CategoryID, CustomViewID, UpdatedAt)" with no
     * VALUES clause; the caller appends one.
     */
    public String getInitialInsertExpression() {
        return String.format("INSERT INTO %1$s", NAME)
                + String.format(" (%1$s, %2$s, %3$s)", "CategoryID", "CustomViewID", "UpdatedAt");
    }

    public void insertDefaultCategoryCustomView(SQLiteDatabase db) {
        // %1$s and %2$s sit inside quotes so the IDs are stored as text, while %3$s is left bare
        // so the number is stored as a numeric literal.
        String initialInsertExpression = getInitialInsertExpression() + " VALUES ('%1$s', '%2$s', %3$s)";

        db.execSQL(String.format(initialInsertExpression, "45CF9A18-1718-482A-A1C6-CA77E23D29B1", "852EA076-7CC7-438B-A357-38AFCD303044", 1481231832));
        db.execSQL(String.format(initialInsertExpression, "02AFAEAF-C858-44BB-B060-65997A5E9039", "487C5F78-33F4-4910-B351-316D80DA2DBB", 1481231832));

    }

    public boolean isAlreadySaved(SessionInfo table) {
        // The user name holds CustomViewID, so it is matched against the CustomViewID column, as
        // update does.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME,
                allColumns, "CustomViewID= ?", new String[]{ table.getUserName() }, null, null, null);
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        switch (oldVersion) {
            // Only an upgrade from version 27 creates and seeds the table.
            case 27:
                create(db);
        }
    }

    @Override
    public SessionInfo cursorToModel(Cursor cursor) {
        SessionInfo SessionInfo = new SessionInfo();
        SessionInfo.setSessionToken(cursor.getString(cursor
                .getColumnIndexOrThrow("CategoryID")));

        SessionInfo.setUserName(cursor.getString(cursor
                .getColumnIndexOrThrow("CustomViewID")));

        SessionInfo.setExpiresAt(cursor.getLong(cursor
                .getColumnIndexOrThrow("UpdatedAt")));

        return SessionInfo;
    }

    @Override
    public void delete(SessionInfo table) {
        // Removes every row carrying the given CustomViewID, whatever its category.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "CustomViewID = ?",
                new String[]{ table.getUserName() });
    }

    @Override
    public SessionInfo get(String s) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Returns the first row with this CategoryID, or null when there is none.
        Cursor cursor = database.query(NAME,
                allColumns, "CategoryID= ?", new String[]{s}, null, null, null);
        SessionInfo SessionInfoRet = null;
        if(cursor.moveToFirst()) {
            SessionInfoRet = cursorToModel(cursor);
        }
        cursor.close();
        return SessionInfoRet;
    }

    @Override
    public boolean insert(SessionInfo table) {
        if (isAlreadySaved(table)) {
            return update(table);
        }
        boolean successFull = true;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("CategoryID", table.getSessionToken());
        contentValues.put("CustomViewID", table.getUserName());
        contentValues.put("UpdatedAt", table.getExpiresAt());

        // insert returns -1 on failure, so success means a positive row id.
        successFull = database.insert(NAME, null, contentValues) > 0;
        return successFull;
    }

    @Override
    public boolean update(SessionInfo table) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("CategoryID", table.getSessionToken());
        contentValues.put("CustomViewID", table.getUserName());
        contentValues.put("UpdatedAt", table.getExpiresAt());

        // Matches on CustomViewID and returns true only if at least one row changed; every row
        // sharing that CustomViewID receives the same CategoryID and UpdatedAt.
        int count = database.update(NAME, contentValues, "CustomViewID= ?",
                new String[]{ table.getUserName() });
        return count > 0;
    }
}
