/*
 * Persists cards in an encrypted SQLite table through SQLCipher and offers lookups and counts
 * split by the TypeCard column. Every method opens the shared writable database from
 * DatabaseHelper with its password; reads go through allColumns and cursorToModel, and insert and
 * update build the same thirteen values. insert calls isAlreadySaved, which checks BovedaCardID,
 * and becomes update when the card exists, so both write paths key on the card id, while get looks
 * rows up by Alias instead. migrate creates the table at one schema step and rebuilds it empty at
 * four later ones.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.BovedaCard;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.DatabaseUtils;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Card table stored through the BovedaCard model: card fields are mapped onto activity setters, so
 * CustomerName is the title, Alias the description, Number the note and TypeCard the status.
 */
public class BovedaCardTable  extends DatabaseTable<BovedaCard> {

    private static final String NAME = "BovedaCard";
    /**
     * Read projection; cursorToModel finds each column by name, so the order here does not matter.
     */
    private String[] allColumns = {"BovedaCardID", "CustomerName", "Alias", "CardStatusId", "SoftDelete", "Pin", "Brand", "Bank", "Type", "TypeCard", "CreatAt", "ModifiedAt", "Number"};

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" where clause makes delete report the removed count, so an empty table yields
        // false.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // Every column is NOT NULL with a default, so a row written with only BovedaCardID still
        // gets empty text, zeros and the current timestamp.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME + " ( "
                        + "BovedaCardID  TEXT PRIMARY KEY  NOT NULL UNIQUE,"
                        + "CustomerName TEXT NOT NULL DEFAULT '', "
                        + "Alias TEXT NOT NULL DEFAULT '', "
                        + "CardStatusId INTEGER NOT NULL DEFAULT 0, "
                        + "Pin INTEGER NOT NULL DEFAULT 0, "
                        + "SoftDelete INTEGER NOT NULL DEFAULT 0, "
                        + "Brand TEXT NOT NULL DEFAULT '', "
                        + "Bank TEXT NOT NULL DEFAULT '', "
                        + "Type TEXT NOT NULL DEFAULT '', "
                        + "TypeCard INTEGER NOT NULL DEFAULT 0, "
                        + "CreatAt REAL   NOT NULL DEFAULT CURRENT_TIMESTAMP,"
                        + "ModifiedAt REAL   NOT NULL DEFAULT CURRENT_TIMESTAMP,"
                        + "Number TEXT NOT NULL DEFAULT '')");
    }


    @Override
    public List<BovedaCard> getAll() {
        List<BovedaCard> remindDateActivityCalendars = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            remindDateActivityCalendars.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return remindDateActivityCalendars;
    }


    /**
     * Returns cards whose TypeCard differs from the argument; with stored types 0, 1, 1 and 2 and
     * argument "1", the cards of types 0 and 2 come back. The bound string takes on the column's
     * integer affinity, so "1" compares equal to 1.
     */
    public List<BovedaCard> getAllMonederos(String typeCard) {
        List<BovedaCard> remindDateActivityCalendars = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String type = "TypeCard != ?";
        String[] selectionArgs = new String[]{typeCard};
        Cursor cursor = database.query(NAME, allColumns, type, selectionArgs, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the list stays
        // empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            remindDateActivityCalendars.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return remindDateActivityCalendars;
    }

    /**
     * Complement of getAllMonederos for the same argument: together they return every card exactly
     * once, since TypeCard is never null.
     */
    public List<BovedaCard> getAllType(String typeCard) {

        List<BovedaCard> remindDateActivityCalendars = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String type = "TypeCard= ?";
        String[] selectionArgs = new String[]{typeCard};
        Cursor cursor = database.query(NAME, allColumns, type, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            remindDateActivityCalendars.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return remindDateActivityCalendars;
    }

    public int getCount() {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String count = "SELECT COUNT(*) FROM " + NAME;

        // longForQuery reads the single COUNT(*) value from the first column of the first row; the
        // cast to int holds for any count up to Integer.MAX_VALUE.
        return (int) DatabaseUtils.longForQuery(database, count, null);
    }

    public int getCountModeneros(int typeCard) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // typeCard is an int, so concatenation puts plain digits into the SQL text; with 5 cards
        // of which 2 are type 1, this gives 3 and getCount(1) gives 2.
        String count = "SELECT COUNT(*) FROM " + NAME + " where TypeCard != " + typeCard;

        return (int) DatabaseUtils.longForQuery(database, count, null);
    }


    public boolean isAlreadySaved(BovedaCard remindDateActivity) {
        // get matches on Alias, so the card id is looked up here by BovedaCardID: a card counts as
        // saved when a row with this id exists.
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME,
                allColumns, "BovedaCardID= ?", new String[]{remindDateActivity.getActivityId()}, null, null, null);
        boolean saved = cursor.moveToFirst();
        cursor.close();
        return saved;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        switch (version) {
            // Step 28 adds the table; steps 32, 33, 48 and 54 drop and recreate it, so cards
            // stored before any of those steps are deleted. The order of the cases has no effect,
            // since each version jumps straight to its own case.
            case 28:
                create(db);
                break;

            case 48:
                db.execSQL("drop TABLE " + NAME);
                create(db);

                break;

            case 54:
                db.execSQL("drop TABLE " + NAME);
                create(db);

                break;

            case 32:
                db.execSQL("drop TABLE " + NAME);
                create(db);
                break;

            case 33:
                db.execSQL("drop TABLE " + NAME);
                create(db);
                break;

            default:
                break;
        }
    }

    @Override
    public BovedaCard cursorToModel(Cursor cursor) {
        BovedaCard remindDateActivity = new BovedaCard();
        remindDateActivity.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("BovedaCardID")));
        remindDateActivity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("CustomerName")));
        remindDateActivity.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Alias")));
        // CardStatusId is an integer column read as text, so 0 arrives as "0".
        remindDateActivity.setPlaceId(cursor.getString(cursor.getColumnIndexOrThrow("CardStatusId")));
        remindDateActivity.setPosition(cursor.getInt(cursor.getColumnIndexOrThrow("Pin")));
        // Pin lands in the position field and SoftDelete in the priority field.
        remindDateActivity.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("SoftDelete")));
        remindDateActivity.setStartTime(cursor.getString(cursor.getColumnIndexOrThrow("Brand")));
        remindDateActivity.setEndTime(cursor.getString(cursor.getColumnIndexOrThrow("Bank")));
        remindDateActivity.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("Type")));
        remindDateActivity.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("TypeCard")));
        // Both date columns are read as longs into the due date and sorting time fields.
        remindDateActivity.setDueDate(cursor.getLong(cursor.getColumnIndexOrThrow("CreatAt")));
        remindDateActivity.setSortingTime(cursor.getLong(cursor.getColumnIndexOrThrow("ModifiedAt")));
        remindDateActivity.setNote(cursor.getString(cursor.getColumnIndexOrThrow("Number")));

        return remindDateActivity;
    }


    @Override
    public void delete(BovedaCard remindDateActivity) {
        // Deletes by card id; the removed count is discarded, so a missing card goes unnoticed.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "BovedaCardID = ?";
        String[] whereArgs = {remindDateActivity.getActivityId()};
        database.delete(NAME, whereClause, whereArgs);
    }

    @Override
    public BovedaCard get(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Matches the Alias column, not the card id; when several cards share an alias the first
        // row the cursor returns wins, and no match gives null.
        String selection = "Alias= ?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        BovedaCard remindDateActivity = null;
        if (cursor.moveToFirst()) {
            remindDateActivity = cursorToModel(cursor);
        }
        cursor.close();
        return remindDateActivity;
    }

    @Override
    public boolean insert(BovedaCard model) {
        // Existence is checked on BovedaCardID, so a stored card is rewritten in place instead of
        // hitting the primary key.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("BovedaCardID", model.getActivityId());
        values.put("CustomerName", model.getTitle());
        values.put("Alias", model.getDescription());
        values.put("CardStatusId", model.getPlaceId());
        // Pin is written as 0 on every insert, whatever the model holds.
        values.put("Pin", 0);
        values.put("SoftDelete", model.getPriority());
        values.put("Brand", model.getStartTime());
        values.put("Bank", model.getEndTime());
        values.put("Type", model.getGroupName());
        values.put("TypeCard", model.getStatus());
        values.put("CreatAt", model.getDueDate());
        values.put("ModifiedAt", model.getSortingTime());
        values.put("Number", model.getNote());


        long newRowId = database.insert(NAME, null, values);
        // insert returns -1 on failure, so only a positive row id counts as written.
        return newRowId > 0;
    }

    @Override
    public boolean update(BovedaCard model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("BovedaCardID", model.getActivityId());
        values.put("CustomerName", model.getTitle());
        values.put("Alias", model.getDescription());
        values.put("CardStatusId", model.getPlaceId());
        // update also resets Pin to 0, so no other Pin value survives a save through this class.
        values.put("Pin", 0);
        values.put("SoftDelete", model.getPriority());
        values.put("Brand", model.getStartTime());
        values.put("Bank", model.getEndTime());
        values.put("Type", model.getGroupName());
        values.put("TypeCard", model.getStatus());
        values.put("CreatAt", model.getDueDate());
        values.put("ModifiedAt", model.getSortingTime());
        values.put("Number", model.getNote());

        String whereClause = "BovedaCardID= ?";
        String[] whereArgs = {model.getActivityId()};
        // True when a card with this id existed; every other column is overwritten from the model.
        return database.update(NAME, values, whereClause, whereArgs) > 0;
    }

    public int getCount(int typeCard) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Counts cards of exactly this type; for the same value this and getCountModeneros add up
        // to getCount().
        String count = "SELECT COUNT(*) FROM " + NAME + " where TypeCard = " + typeCard;

        return (int) DatabaseUtils.longForQuery(database, count, null);
    }
}
