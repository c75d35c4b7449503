/*
 * Keeps room/participant pairs for pending invitations in an encrypted table, using
 * LoginCredentials as the carrier, with the username holding the room and the password holding the
 * participant. saveInvitationsArray feeds a JSON array through insert, which skips pairs already
 * stored by an exact-case match. delete removes pairs case-insensitively. The generic get, getAll
 * and update overrides return null or false, so callers must use getAllInvitations and
 * getInvitation instead.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.UserAddress;
import com.belreto.en.RallaVikToDo.xmpp.LoginCredentials;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvitationsTable extends DatabaseTable<LoginCredentials> {

    // Database table
    public static final String NAME = "invitations";
    private String[] allColumns = {
            "room",
            "participant"
    };


    @Override
    public void create(SQLiteDatabase database) {
        // The autoincrement localId column is not in allColumns, so it is never read back into a
        // model.
        final String sql = "CREATE TABLE IF NOT EXISTS invitations (localId  integer primary key autoincrement,room TEXT,participant TEXT );";

        DatabaseHelper.executeSql(database, sql);
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // The table is only created when upgrading from exactly version 6. Other upgrade paths
        // leave it as it is.
        switch (oldVersion) {
            case 6:
                create(database);
                break;
        }
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The where clause "1" matches every row. The result is false when the table was already
        // empty.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public List<LoginCredentials> getAll() {
        // Returns null rather than a list. getAllInvitations is the working way to read every
        // pair.
        return null;
    }


    public List<LoginCredentials> getAllInvitations() {
        List<LoginCredentials> addresses = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME, allColumns, null, null, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LoginCredentials address = cursorToModel(cursor);
            addresses.add(address);
            cursor.moveToNext();
        }
        cursor.close();
        return addresses;
    }

    @Override
    public LoginCredentials get(String objectId) {
        return null;
    }

    public LoginCredentials getInvitation(LoginCredentials loginCredentials) {
        String where = allColumns[0] + " =? AND " + allColumns[1] + " =? ";
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The room is matched against the username and the participant against the password, both
        // by exact comparison, so pairs differing only in letter case count as different.
        Cursor cursor = db.query(NAME, allColumns, where, new String[]{loginCredentials.getUsername(), loginCredentials.getPassword()}, null, null, null);
        LoginCredentials userId = null;
        if (cursor.moveToFirst()) {
            userId = cursorToModel(cursor);
        }
        cursor.close();
        return userId;
    }

    @Override
    public LoginCredentials cursorToModel(Cursor cursor) {
        LoginCredentials model = new LoginCredentials();
        model.setUsername(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[0])));
        model.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[1])));
        return model;
    }

    public boolean isAlreadySaved(LoginCredentials invitations) {
        return getInvitation(invitations) != null;
    }

    /**
     * Returns false both when the pair already exists and when the insert fails, so false alone
     * does not say which case occurred.
     */
    @Override
    public boolean insert(LoginCredentials invitations) {

        boolean saved = false;
        if (!isAlreadySaved(invitations)) {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues contentValues = new ContentValues();
            contentValues.put(allColumns[1], invitations.getPassword());
            contentValues.put(allColumns[0], invitations.getUsername());
            saved = db.insert(NAME, null, contentValues) > 0;
        }
        return saved;
    }

    @Override
    public boolean update(LoginCredentials object) {
        return false;
    }

    @Override
    public void delete(LoginCredentials object) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Matching uppercases both sides, so a pair is removed whatever its stored letter case.
        // This differs from getInvitation's exact match.
        db.delete(NAME, "upper(" + allColumns[1] + ")" + " =? AND upper(" + allColumns[0] + ")" + " =? ", new String[]{object.getPassword().toUpperCase(), object.getUsername().toUpperCase()});
    }

    public void saveInvitationsArray(String roomJid, JSONArray array) {

        // A null array or null room does nothing.
        if (array != null && roomJid != null) {
            // Reads the signed-in account's address once. Each element's AssignedUserID is
            // compared with it below.
            UserAddress invitedAddress = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getAddress());
            for (int i = 0; i < array.length(); i++) {
                // A JSONException on one element is caught here, so a malformed entry is skipped
                // and later elements are still processed.
                try {
                    JSONObject jsonObject = (JSONObject) array.get(i);
                    // the current user is not stored as an invited participant
                    if (!invitedAddress.address.equals(jsonObject.getString("AssignedUserID"))) {
                        try {
                            LoginCredentials invitations = new LoginCredentials();
                            invitations.setPassword(jsonObject.getString("AssignedUserID"));
                            invitations.setUsername(roomJid);
                            // The insert result is ignored. Duplicates are skipped inside insert,
                            // so repeating the same array adds no rows.
                            insert(invitations);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        }
    }
}
