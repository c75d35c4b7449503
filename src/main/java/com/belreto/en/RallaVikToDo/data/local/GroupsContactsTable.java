/*
 * Keeps group memberships in the encrypted GroupContact table, one row per pairing of a group ID
 * and a user ID, and maps them to and from GroupContact objects. The table has no primary key;
 * rows are found or removed by group ID, by user ID, or by both in update. Data methods open the
 * database through the DatabaseHelper singleton with its password, while create, clear and migrate
 * use a database passed in by the caller.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.GroupContact;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class GroupsContactsTable extends DatabaseTable<GroupContact> {

    private static final String NAME = "GroupContact";


    private String[] allColumns = {"GroupContactID",
            "UserID",
            "IsDisabled",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"};


    @Override
    public boolean clear(SQLiteDatabase db) {
        // Success here means only that no exception was thrown, so clearing an empty table still
        // returns true.
        try {
            db.delete(NAME, "1", null);
        } catch (Exception throwable) {
            return false;
        }
        return true;
    }

    @Override
    public void create(SQLiteDatabase db) {

        // ON DELETE CASCADE removes a group's memberships when its Groups row is deleted, but
        // SQLite applies it only on connections with foreign key enforcement turned on.
        String query = "CREATE TABLE IF NOT EXISTS " + NAME + " (GroupContactID TEXT NOT NULL REFERENCES Groups (GroupsID)  ON DELETE CASCADE," +
                "UserID TEXT NOT NULL," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "CreatedAt TEXT NOT NULL DEFAULT ''," +
                "CreatedAtTimeIntervalSince1970 TEXT NOT NULL DEFAULT ''," +
                "UpdatedAt TEXT NOT NULL DEFAULT ''," +
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0);";

        DatabaseHelper.executeSql(db, query);
    }


    @Override
    public void migrate(SQLiteDatabase db, int version) {

        // The table is created in the step to version 21; other versions change nothing here.
        switch (version) {
            case 21:
                create(db);
                break;
        }
    }

    @Override
    public boolean insert(GroupContact model) {

        // Every call adds a row without looking for an existing one, and the schema has no unique
        // constraint, so saving the same group and user twice stores two rows.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("GroupContactID", model.getGroupContactId());
        contentValues.put("UserID", model.getUserId());
        contentValues.put("CreatedAt", model.getCreatedAt());
        contentValues.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        contentValues.put("IsDisabled", model.isDisabled());


        // The result is true only when insert returned a real row ID rather than -1.
        long result = db.insert(NAME, null, contentValues);
        return result > 0;
    }

    @Override
    public boolean update(GroupContact model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        // The creation stamps are left out, so an update keeps the times stored when the row was
        // inserted.
        contentValues.put("GroupContactID", model.getGroupContactId());
        contentValues.put("UserID", model.getUserId());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        contentValues.put("IsDisabled", model.isDisabled() ? 1 : 0);

        String where = "GroupContactID = ? AND UserID = ?";
        String[] whereArgs = {model.getGroupContactId(), model.getUserId()};

        // The key is the group ID together with the user ID, so only this membership is rewritten.
        int result = db.update(NAME, contentValues, where, whereArgs);
        // Every row with this group and user pair changes, so duplicates are all rewritten, and
        // the result is true if any matched.
        return result > 0;
    }

    @Override
    public void delete(GroupContact model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Matching on the group ID alone removes every member of the model's group, not only the
        // model's user.
        db.delete(NAME, "GroupContactID = ?", new String[]{model.getGroupContactId()});
    }

    @Override
    public GroupContact cursorToModel(Cursor cursor) {

        GroupContact model = new GroupContact();
        model.setGroupContactId(cursor.getString(cursor
                .getColumnIndexOrThrow("GroupContactID")));
        model.setUserId(cursor.getString(cursor
                .getColumnIndexOrThrow("UserID")));

        // Any stored IsDisabled other than 1 reads back as not disabled.
        model.setDisabled((cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1));
        model.setCreatedAt(cursor.getString(cursor
                .getColumnIndexOrThrow("CreatedAt")));
        model.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        model.setUpdatedAt(cursor.getString(cursor
                .getColumnIndexOrThrow("UpdatedAt")));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return model;
    }

    @Override
    public List<GroupContact> getAll() {
        List<GroupContact> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns,

                null, null, null, null, null);
        // An empty table leaves isAfterLast true from the start, so an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            GroupContact model = cursorToModel(cursor);
            models.add(model);
            cursor.moveToNext();
        }

        cursor.close();

        return models;
    }

    @Override
    public GroupContact get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // A group can have several member rows and the query has no ORDER BY, so this returns one
        // of them, or null if the group has none.
        String where = "GroupContactID= ?";
        String[] whereArgs = {id};
        Cursor cursor = db.query(NAME, allColumns, where, whereArgs, null, null, null);

        GroupContact model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    public int deleteByID(String ID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Removes this user from every group at once and returns how many memberships went, 0 if
        // the user had none.
        return db.delete(NAME, "UserID = ?", new String[]{ID});
    }

    public int deleteByGroupID(String ID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Removes the same rows as delete(GroupContact), but here the count of removed memberships
        // is returned.
        return db.delete(NAME, "GroupContactID = ?", new String[]{ID});
    }

    public JSONArray getJSONArray(List<GroupContact> listFiles) {

        JSONArray jsonArray = new JSONArray();

        // Output keeps the list order, one toJson object per membership.
        for (GroupContact user : listFiles) {

            jsonArray.put(user.toJson());
        }

        return jsonArray;
    }
}
