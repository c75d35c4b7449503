/*
 * Stores groups in the encrypted Groups table keyed by GroupsID and maps rows to Group objects,
 * and also joins Groups with GroupContact and contacts to list or count a group's members. insert
 * falls back to update for any ID already stored, while updateGroup edits just title, description
 * and update stamps. migrate creates the table at version 21 and at version 46 rebuilds it to add
 * Metadata and GroupSource. Data methods open the database through the DatabaseHelper singleton
 * with its password; create, clear and migrate use the database they are given.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class GroupsTable extends DatabaseTable<Group> {

    /**
     * The membership table's foreign key and the joins below spell the name Groups literally, so
     * they must stay in step with this value.
     */
    public static final String NAME = "Groups";


    /**
     * Public, static and not final, so the array is shared by every instance and by outside
     * readers; cursorToModel reads each column by name, so all ten must stay listed.
     */
    public static String[] allColumns = {"GroupsID",
            "Title",
            "Description",
            "IsDisabled",
            "Metadata",
            "GroupSource",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"};


    @Override
    public boolean clear(SQLiteDatabase db) {
        // Success only means the delete didn't throw; an empty table still returns true.
        try {
            db.delete(NAME, "1", null);
        } catch (Exception throwable) {
            return false;
        }
        return true;
    }

    @Override
    public void create(SQLiteDatabase db) {

        // IF NOT EXISTS makes a second call harmless on an existing table.
        String query = "CREATE TABLE IF NOT EXISTS " + NAME + " (GroupsID  TEXT PRIMARY KEY  NOT NULL UNIQUE," +
                "Title TEXT NOT NULL DEFAULT ''," +
                "Description TEXT NOT NULL DEFAULT ''," +
                "Metadata TEXT NOT NULL DEFAULT ''," +
                "GroupSource INTEGER NOT NULL DEFAULT 0," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "CreatedAt TEXT NOT NULL DEFAULT ''," +
                "CreatedAtTimeIntervalSince1970 TEXT NOT NULL DEFAULT ''," +
                "UpdatedAt TEXT NOT NULL DEFAULT ''," +
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0);";


        DatabaseHelper.executeSql(db, query);
    }


    @Override
    public void migrate(SQLiteDatabase db, int version) {

        // Version 21 creates the table; version 46 rebuilds it with the two new columns. Other
        // versions do nothing here.
        switch (version) {
            case 21:
                create(db);
                break;
            case 46:
                migrateV46(db);
                break;
        }
    }

    /**
     * Counts enabled and disabled rows, so any stored group with the same ID is seen as saved.
     */
    private boolean isAlreadySavedByGrupoActivityID(Group model) {

        return get(model.getGroupId()) != null;
    }

    private void migrateV46(SQLiteDatabase db) {

        // A temp table left by an interrupted earlier run would make the rename below fail, so it
        // is dropped first.
        db.execSQL("DROP TABLE IF EXISTS " + "temp_" + NAME);
        // Renaming must come before create: while a table called Groups exists, CREATE TABLE IF
        // NOT EXISTS would skip and the new columns would never appear.
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO " + "temp_" + NAME);
        create(db);
        String sqlInsert = "";

        // Old rows are copied with Metadata set to an empty string and GroupSource to 0; a stored
        // group G1 titled Team comes across as G1, Team, its description, IsDisabled and stamps,
        // plus '' and 0.
        sqlInsert += "INSERT INTO " + NAME + " (GroupsID, Title, Description, IsDisabled, Metadata, GroupSource, CreatedAt, CreatedAtTimeIntervalSince1970, UpdatedAt, UpdatedAtTimeIntervalSince1970)";
        sqlInsert += " SELECT GroupsID, Title, Description, IsDisabled, '', 0, CreatedAt, CreatedAtTimeIntervalSince1970, UpdatedAt, UpdatedAtTimeIntervalSince1970 From temp_" + NAME;
        db.execSQL(sqlInsert);
        // execSQL throws when a statement fails, so the old data is dropped only after the copy
        // above has run.
        db.execSQL("DROP TABLE IF EXISTS " + "temp_" + NAME);
    }

    @Override
    public boolean insert(Group model) {

        // Any stored row with the same ID, disabled or not, is updated instead of inserted.
        if (isAlreadySavedByGrupoActivityID(model)) {

            return update(model);
        }

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("GroupsID", model.getGroupId());
        contentValues.put("Title", model.getTitle());
        contentValues.put("Description", model.getDescription());
        contentValues.put("IsDisabled", model.isDisabled() ? 1 : 0);
        contentValues.put("Metadata", model.getMetadata());
        contentValues.put("GroupSource", model.getGroupSource());
        contentValues.put("CreatedAt", model.getCreatedAt());
        contentValues.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());


        // The result is true only when a row was added; insert returns -1 on failure.
        long result = db.insert(NAME, null, contentValues);
        return result > 0;
    }

    @Override
    public boolean update(Group model) {
        // Unlike updateGroup, every column is rewritten from the model, the creation stamps
        // included.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("GroupsID", model.getGroupId());
        contentValues.put("Title", model.getTitle());
        contentValues.put("Description", model.getDescription());
        contentValues.put("IsDisabled", model.isDisabled() ? 1 : 0);
        contentValues.put("Metadata", model.getMetadata());
        contentValues.put("GroupSource", model.getGroupSource());
        contentValues.put("CreatedAt", model.getCreatedAt());
        contentValues.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        String where = "GroupsID = ?";
        String[] whereArgs = {model.getGroupId()};

        // Matching the primary key changes at most one row, so false means the ID isn't stored.
        int result = db.update(NAME, contentValues, where, whereArgs);
        return result > 0;
    }

    @Override
    public void delete(Group model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes at most one row, since GroupsID is the primary key; the deleted count is not
        // reported.
        db.delete(NAME, "GroupsID = ?", new String[]{model.getGroupId()});
    }

    @Override
    public Group cursorToModel(Cursor cursor) {

        Group model = new Group();
        model.setGroupId(cursor.getString(cursor
                .getColumnIndexOrThrow("GroupsID")));
        model.setTitle(cursor.getString(cursor
                .getColumnIndexOrThrow("Title")));

        model.setDescription(cursor.getString(cursor
                .getColumnIndexOrThrow("Description")));

        // IsDisabled is NOT NULL, so only a stored 1 reads as disabled and every other value as
        // enabled.
        model.setDisabled((cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1));

        model.setMetadata(cursor.getString(cursor
                .getColumnIndexOrThrow("Metadata")));
        model.setGroupSource(cursor.getInt(cursor
                .getColumnIndexOrThrow("GroupSource")));
        model.setCreatedAt(cursor.getString(cursor
                .getColumnIndexOrThrow("CreatedAt")));
        model.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        model.setUpdatedAt(cursor.getString(cursor
                .getColumnIndexOrThrow("UpdatedAt")));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        // Every group built here comes back with flagged set to true, since no column holds that
        // value.
        model.setFlagged(true);
        return model;
    }

    @Override
    public List<Group> getAll() {
        List<Group> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns,

                null, null, null, null, null);
        // On an empty table isAfterLast is already true, so the loop is skipped and the list stays
        // empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Group model = cursorToModel(cursor);
            models.add(model);
            cursor.moveToNext();
        }

        cursor.close();

        return models;
    }

    @Override
    public Group get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Returns the group even when IsDisabled is 1; getByGrupoActivityID is the variant that
        // hides disabled groups.
        String where = "GroupsID= ?";
        String[] whereArgs = {id};
        Cursor cursor = db.query(NAME, allColumns, where, whereArgs, null, null, null);

        Group model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }


    public Group getByGrupoActivityID(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Disabled groups are filtered out, so a disabled ID gives null here though get still
        // finds it.
        String where = "GroupsID= ? AND IsDisabled !=1";
        String[] whereArgs = {id};
        Cursor cursor = db.query(NAME, allColumns, where, whereArgs, null, null, null);

        Group model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }


    public void deleteByID(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Removes the same row as delete(Group), taking the ID directly.
        db.delete(NAME, "GroupsID = ?", new String[]{id});
    }

    public List<Group> getContactByID(String ID) {

        List<Group> models = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The LEFT OUTER JOINs yield one row per membership: a group without members still gives
        // one row whose UserID and fullName are null, and a member with no matching contacts.jid
        // gets null fullName and supervisors. An unknown group ID yields no rows and an empty
        // list.
        String sqlString = ""
                + "SELECT Groups.GroupsID, Groups.Title, Groups.Description, GroupContact.UserID, contacts.fullName,Groups.Metadata,Groups.GroupSource,contacts.supervisors"

                + "\nFROM Groups"
                + "\nLEFT OUTER JOIN GroupContact ON Groups.GroupsID = GroupContact.GroupContactID LEFT OUTER JOIN contacts ON GroupContact.UserID = contacts.jid WHERE Groups.GroupsID = ?";
        // String.valueOf turns a null ID into the text null, which is sent as an ordinary argument
        // and matches only a group stored with that text as its ID.
        android.database.Cursor cursor = sqLiteDatabase.rawQuery(sqlString, new String[]{String.valueOf(ID)});

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                Group model = new Group(cursor.getString(cursor.getColumnIndexOrThrow("GroupsID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Description")),
                        cursor.getString(cursor.getColumnIndexOrThrow("UserID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fullName")),
                        true, cursor.getString(cursor.getColumnIndexOrThrow("Metadata")), cursor.getInt(cursor.getColumnIndexOrThrow("GroupSource")));
                // The contact's supervisors column goes into setGroupName; the group's Title was
                // already passed to the constructor.
                model.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("supervisors")));
                models.add(model);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return models;
    }


    public ArrayList<Group> getContactsByID(String ID) {

        ArrayList<Group> models = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Same join and row mapping as getContactByID; only the declared return type differs.
        String sqlString = ""
                + "SELECT Groups.GroupsID, Groups.Title, Groups.Description, GroupContact.UserID, contacts.fullName,Groups.Metadata,Groups.GroupSource,contacts.supervisors"

                + "\nFROM Groups"
                + "\nLEFT OUTER JOIN GroupContact ON Groups.GroupsID = GroupContact.GroupContactID LEFT OUTER JOIN contacts ON GroupContact.UserID = contacts.jid WHERE Groups.GroupsID = ?";
        android.database.Cursor cursor = sqLiteDatabase.rawQuery(sqlString, new String[]{String.valueOf(ID)});

        if (cursor.moveToFirst()) {

            while (!cursor.isAfterLast()) {

                Group model = new Group(cursor.getString(cursor.getColumnIndexOrThrow("GroupsID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("Description")),
                        cursor.getString(cursor.getColumnIndexOrThrow("UserID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("fullName")),
                        true, cursor.getString(cursor.getColumnIndexOrThrow("Metadata")), cursor.getInt(cursor.getColumnIndexOrThrow("GroupSource")));
                model.setGroupName(cursor.getString(cursor.getColumnIndexOrThrow("supervisors")));
                models.add(model);
                cursor.moveToNext();
            }
        }

        cursor.close();

        return models;
    }

    public int getCountByID(String ID) {

        ArrayList<Group> models = new ArrayList<>();

        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // COUNT of UserID skips nulls, so a group with no members counts 0 rather than the one
        // null row the outer join produces; a group with three memberships counts 3, and an
        // unknown ID also gives 0 because an aggregate without GROUP BY returns one row.
        String sqlString = ""
                + "SELECT  COUNT(GroupContact.UserID)"

                + "\nFROM Groups"
                + "\nLEFT OUTER JOIN GroupContact ON Groups.GroupsID = GroupContact.GroupContactID LEFT OUTER JOIN contacts ON GroupContact.UserID = contacts.jid WHERE Groups.GroupsID = ?";
        android.database.Cursor cursor = sqLiteDatabase.rawQuery(sqlString, new String[]{String.valueOf(ID)});

        int count = 0;

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        cursor.close();
        return count;
    }

    public List<Group> getAllBySource(int grupoSource) {

        List<Group> models = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "GroupSource= ?";
        // The int goes in as a string argument; because GroupSource has INTEGER affinity, SQLite
        // converts '2' to 2 before comparing, so the filter matches numerically.
        String[] whereArgs = {String.valueOf(grupoSource)};
        Cursor cursor = db.query(this.NAME, allColumns, where, whereArgs, null, null, null);
        // moveToFirst is unchecked: with no matches isAfterLast is already true and the loop is
        // skipped.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Group model = cursorToModel(cursor);
            models.add(model);
            cursor.moveToNext();
        }

        cursor.close();

        return models;
    }

    public JSONArray getJSONArray(List<Group> listFiles) {

        JSONArray jsonArray = new JSONArray();

        // One toJson object per group, in list order.
        for (Group user : listFiles) {

            jsonArray.put(user.toJson());
        }

        return jsonArray;
    }

    public boolean updateGroup(String groupID, String new_title, String new_description) {


        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("Title", new_title);
        contentValues.put("Description", new_description);
        // Both update stamps come from AppUtils.currentTimeMillis(); the creation stamps,
        // Metadata, GroupSource and IsDisabled stay as stored.
        contentValues.put("UpdatedAt", AppUtils.currentTimeMillis());
        contentValues.put("UpdatedAtTimeIntervalSince1970", AppUtils.currentTimeMillis());

        String where = "GroupsID = ?";
        String[] whereArgs = {groupID};

        int result = db.update(NAME, contentValues, where, whereArgs);
        // False when no group has this ID, since nothing matched to update.
        return result > 0;
    }
}
