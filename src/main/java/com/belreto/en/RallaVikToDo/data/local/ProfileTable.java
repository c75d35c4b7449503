/*
 * Keeps the signed-in user's profile as a single row in an encrypted table and converts it to and
 * from User. Writes go through saveProfile or insert. Both compare the JID with the first stored
 * row via isAlreadySaved and update that row on a match; otherwise they clear the table before
 * inserting, so these writes leave at most one row. Columns and User fields do not share names:
 * nickname is kept in email, timestamp in mobilePhone, mood in photoHash, organization in login,
 * description in facebookId and email in companyId. cursorToModel applies the reverse mapping, and
 * every read takes only the first row.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.events.ByteArrayEvent;
import com.belreto.en.RallaVikToDo.profile.model.User;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;

public class ProfileTable extends DatabaseTable<User> {

    final static private String PROFILE_TABLE = "profile";
    /**
     * Projection used by every read. localId and twitterId exist in the table but are never
     * selected.
     */
    private String[] allColumns =
        {
        "id",
        "jid",
        "firstName",
        "lastName",
        "fullName",
        "email",
        "mobilePhone",
        "photo",
        "photoHash",
        "login",
        "facebookId",
        "companyId"
        };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // Removes every row. Passing "1" makes the result the removed-row count, so an empty table
        // returns false.
        return database.delete(PROFILE_TABLE, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // localId is the only key, and jid has no unique constraint. Keeping a single row depends
        // on the write paths clearing the table first.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS profile (" +
                "localId  INTEGER PRIMARY KEY AUTOINCREMENT," +
                "id TEXT," +
                "jid TEXT," +
                "firstName TEXT," +
                "lastName TEXT," +
                "fullName TEXT," +
                "email TEXT," +
                "login TEXT," +
                "mobilePhone TEXT," +
                "photo BLOB," +
                "photoHash TEXT," +
                "facebookId TEXT," +
                "twitterId TEXT," +
                "companyId TEXT" +
                ");");
    }

    //region NOT OVERRIDED FUNCTIONS

    public void saveProfile(User profile) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // A null profile or JID returns silently, whereas insert reports false for the same input.
        if (profile == null)
            return;
        if (profile.getJid() == null)
            return;

        // The existence check compares only against the first stored row, so another account's
        // profile replaces the stored one instead of being added after it.
        if(isAlreadySaved(profile.getJid().asEntityBareJidString())){
            updateProfile(profile);
        } else {
            ContentValues values = new ContentValues();

            values.put("id", profile.getUserId());
            values.put("jid", profile.getJid().asEntityBareJidString());
            values.put("firstName", profile.getFirstName());
            values.put("lastName", profile.getLastName());
            values.put("fullName", profile.getFullName());
            values.put("email", profile.getNickname());
            values.put("mobilePhone", profile.getTimestamp());
            values.put("photo", profile.getPhoto());
            values.put("photoHash", profile.getMood());
            values.put("login", profile.getOrganization());
            values.put("facebookId", profile.getDescription());
            values.put("companyId", profile.getEmail());

            // The table is emptied just before the insert, so the new profile becomes the only
            // row.
            clear(database);
            database.insert(
                    PROFILE_TABLE,
                    null,
                    values
            );
        }
    }

    /**
     * Matches the row by bare JID. Unlike update, it leaves login and facebookId unchanged, which
     * hold organization and description.
     */
    public boolean updateProfile(User profile) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        values.put("firstName", profile.getFirstName());
        values.put("lastName", profile.getLastName());
        values.put("fullName", profile.getFullName());
        values.put("email", profile.getNickname());
        values.put("mobilePhone", profile.getTimestamp());
        values.put("photo", profile.getPhoto());
        values.put("photoHash", profile.getMood());
        values.put("companyId", profile.getEmail()); // company id

        // Which row to update, based on the ID
        String selection = "jid = ?";
        String[] selectionArgs = new String[]{String.valueOf(profile.getJid().asEntityBareJidString())};

        int count = database.update(
                PROFILE_TABLE,
                values,
                selection,
                selectionArgs);

        return count > 0;
    }

    public boolean isAlreadySaved(String jid)
    {
        // get(User) ignores its argument and returns a blank User when the table is empty. That
        // User's JID is null, so an empty table reads as not saved.
        User exists = get(new User());
        return ((exists.getJid() != null) && exists.getJid().asEntityBareJidString().equals(jid));
    }

    //endregion NOT OVERRIDED FUNCTIONS

    @Override
    public User cursorToModel(Cursor cursor) {
        org.jxmpp.jid.EntityBareJid jid = null;
        try {
            // A stored value that cannot be parsed as a bare JID is rethrown as
            // IllegalArgumentException carrying that value.
            jid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(cursor.getString(cursor.getColumnIndexOrThrow("jid")));
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("Expected a jid, received " + cursor.getString(cursor.getColumnIndexOrThrow("jid")) + " instead");
        }

        User item = new User();


        item.setJid(jid);
        // id is stored as TEXT and parsed back with Long.parseLong, which throws
        // NumberFormatException for a null or non-numeric value.
        item.setUserId(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("id"))));
        item.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow("firstName")));
        item.setLastName(cursor.getString(cursor.getColumnIndexOrThrow("lastName")));
        item.setTimestamp(cursor.getLong(cursor.getColumnIndexOrThrow("mobilePhone")));
        item.setPhoto(cursor.getBlob(cursor.getColumnIndexOrThrow("photo")));
        item.setMood(cursor.getString(cursor.getColumnIndexOrThrow("photoHash")));
        item.setOrganization(cursor.getString(cursor.getColumnIndexOrThrow("login")));
        item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("facebookId")));
        item.setNickname(cursor.getString(cursor.getColumnIndexOrThrow("email")));
        item.setEmail(cursor.getString(cursor.getColumnIndexOrThrow("companyId")));

        return item;
    }



    @Override
    public void delete(User profile) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by bare JID, so the profile must carry a non-null JID.
        database.delete(
                PROFILE_TABLE,
                "jid = ?",
                new String[]{profile.getJid().asEntityBareJidString()});
    }

    @Override
    public List<User> getAll() {
        return null;
    }

    @Override
    public User get(String key) {
        return null;
    }

    public User get(User user) {
        // Reads the first row whatever the argument holds. An empty table gives a new blank User
        // rather than null. The finally block closes the cursor even when cursorToModel throws.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        User item = new User();

        Cursor cursor =
                database.query(
                        PROFILE_TABLE,
                        allColumns, null,
                        null, null, null, null);

        try {
            if (cursor.moveToFirst()) {
                item = cursorToModel(cursor);
            }
        } finally {
            // to ensure you close the cursor
            cursor.close();
        }

        return item;
    }

    @Override
    public boolean insert(User profile) {
        // Same single-row upsert as saveProfile, but it reports the outcome: false for a null
        // profile or JID, the update result for a matching JID, and otherwise whether the insert
        // added a row.
        if (profile == null)
            return false;
        if (profile.getJid() == null)
            return false;

        if(isAlreadySaved(profile.getJid().asEntityBareJidString()))
            return update(profile);
        else {

            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();

            values.put("id", profile.getUserId());
            values.put("jid", profile.getJid().asEntityBareJidString());
            values.put("firstName", profile.getFirstName());
            values.put("lastName", profile.getLastName());
            values.put("fullName", profile.getFullName());
            values.put("email", profile.getNickname());
            values.put("mobilePhone", profile.getTimestamp());
            values.put("photo", profile.getPhoto());
            values.put("photoHash", profile.getMood());
            values.put("login", profile.getOrganization());
            values.put("facebookId", profile.getDescription());
            values.put("companyId", profile.getEmail());

            clear(database);
            return database.insert(
                    PROFILE_TABLE,
                    null,
                    values
            ) > 0;
        }
    }

    @Override
    public boolean update(User profile) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // Writes the same fields as updateProfile plus login and facebookId. Returns false when no
        // row has this JID.
        values.put("firstName", profile.getFirstName());
        values.put("login", profile.getOrganization());
        values.put("facebookId", profile.getDescription());
        values.put("lastName", profile.getLastName());
        values.put("fullName", profile.getFullName());
        values.put("email", profile.getNickname());
        values.put("mobilePhone", profile.getTimestamp());
        values.put("photo", profile.getPhoto());
        values.put("photoHash", profile.getMood());
        values.put("companyId", profile.getEmail()); // company id

        // Which row to update, based on the ID
        String selection = "jid = ?";
        String[] selectionArgs = new String[]{String.valueOf(profile.getJid().asEntityBareJidString())};

        int count = database.update(
                PROFILE_TABLE,
                values,
                selection,
                selectionArgs);

        return count > 0;
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {

        // Only a database upgraded from exactly version 31 gets the column here. create already
        // declares companyId for new tables.
        if (oldVersion == 31)
        {

            DatabaseHelper.executeSql(database, "ALTER TABLE profile ADD COLUMN companyId TEXT;");

        }
    }

    /**
     * The caller receives an open cursor over all profile rows and must close it.
     */
    public Cursor getCurrentUserAsCursor() {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        return database.query(
                PROFILE_TABLE,
                allColumns, null,
                null, null, null, null);
    }

    public User getCurrentUser()
    {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        User item = new User();
        // Any failure, including a stored JID or id that cannot be parsed, is logged and yields a
        // blank User instead of an exception.
        try {
            Cursor cursor = database.query(
                    PROFILE_TABLE,
                    allColumns, null,
                    null, null, null, null);

            try {
                if (cursor.moveToFirst())
                    item = cursorToModel(cursor);
            } finally {
                cursor.close();
            }
        }
        catch (Exception ex)
        {
            Logger2.log(ex.getMessage());
        }

        return item;
    }

    public static void update()
    {
        // The no_picture drawable is re-encoded as JPEG at quality 100 to produce the bytes stored
        // in the photo column.
        Bitmap noPicture = ((BitmapDrawable) ApplicationSingleton.getContext().getResources().getDrawable(R.drawable.no_picture)).getBitmap();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        noPicture.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        byte[] noPictureAsByteArray = outputStream.toByteArray();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The email column holds the nickname, so rows whose nickname is sample.user keep their
        // photo. A row with a NULL email also keeps it, because NULL != ? is never true in SQL.
        String where = " email != ?";
        String[] whereArgs = { "sample.user" };

        ContentValues data = new ContentValues();
        data.put("photo", noPictureAsByteArray);


        db.update("profile", data, where, whereArgs);

        // The event carries null instead of the new bytes and is posted on the default EventBus
        // after the write.
        EventBus.getDefault().post(new ByteArrayEvent(null));

        // Closes the handle obtained from the shared helper at the end of the update.
        db.close();

    }
}
