/*
 * Saves and loads Organization objects in a table keyed by OrganizationID. Each method gets the
 * database from DatabaseHelper's shared instance using the stored password. All reads go through
 * the same column list and cursorToModel. insert looks up the ID with get and updates the existing
 * row when one is found, so saving an organization twice changes that row instead of hitting the
 * primary key. getByOrganizationRemoteID returns every row with a given remote ID. The table is
 * created only when migrating from version 60.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Organization;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class OrganizationTable extends DatabaseTable<Organization> {

    public final static String NAME = "Organization";

    /**
     * Projection used by every query in this class. Any column added to the schema must be added
     * here for cursorToModel to read it.
     */
    private String[] allColumns = {
             "OrganizationID"
            , "OrganizationRemoteID"
            , "Name"
            , "DispatcherID"
            , "DispatcherUserID"
            , "CreatedAt"
            , "UpdatedAt"
    };

    @Override
    public void migrate(SQLiteDatabase db, int fromVersion) {

        // The table is created only when fromVersion equals 60, and any other version changes
        // nothing. IF NOT EXISTS makes a repeated call harmless.
        if (fromVersion == 60) {
            create(db);
        }
    }

    @Override
    public void create(SQLiteDatabase db) {

        // OrganizationID is the primary key, so a plain second insert with the same ID would be
        // rejected. insert avoids this by routing to update. OrganizationRemoteID defaults to 0
        // and is not unique.
        DatabaseHelper.executeSql(
                db,
                "CREATE TABLE IF NOT EXISTS Organization (" +
                        "OrganizationID  TEXT PRIMARY KEY  NOT NULL UNIQUE," +
                        "OrganizationRemoteID INTEGER DEFAULT 0," +
                        "Name TEXT," +
                        "DispatcherID TEXT," +
                        "DispatcherUserID TEXT," +
                        "CreatedAt REAL DEFAULT CURRENT_TIMESTAMP, " +
                        "UpdatedAt REAL DEFAULT CURRENT_TIMESTAMP" +

                        ");");

    }


    @Override
    public boolean clear(SQLiteDatabase db) {
        // "1" deletes every row. The result is false when the table was already empty.
        return db.delete(NAME, "1", null) > 0;
    }
    @Override
    public List<Organization> getAll() {

        List<Organization> organizationList = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        // An empty result leaves the cursor after the last row, so an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Organization organization = cursorToModel(cursor);
            organizationList.add(organization);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();

        return organizationList;

    }

    @Override
    public boolean insert(Organization organization) {

        // This is an upsert keyed only by OrganizationID. An existing row gets every field from
        // the given object, with CreatedAt taken from that object.
        if (isAlreadySaved(organization)) {

            return update(organization);

        } else {

            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();

            // A single clock reading is taken, so CreatedAt and UpdatedAt are equal on a newly
            // inserted row.
            long timestamp = AppUtils.currentTimeMillis();

            values.put("OrganizationID", organization.getOrganizationID());
            values.put("DispatcherID", organization.getDispatcherID());
            values.put("DispatcherUserID", organization.getDispatcherUserID());
            values.put("Name", organization.getName());
            values.put("OrganizationRemoteID", organization.getOrganizationRemoteID());
            values.put("CreatedAt", timestamp);
            values.put("UpdatedAt", timestamp);

            return db.insert(NAME, null, values) > 0;
        }

    }

    public boolean isAlreadySaved(Organization organization) {
        Organization savedOrganization = get(organization.getOrganizationID());
        return savedOrganization != null;
    }

    @Override
    public boolean update(Organization organization) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("OrganizationID", organization.getOrganizationID());
        values.put("DispatcherID", organization.getDispatcherID());
        values.put("DispatcherUserID", organization.getDispatcherUserID());
        values.put("Name", organization.getName());
        values.put("OrganizationRemoteID", organization.getOrganizationRemoteID());
        // CreatedAt is written back from the model. An Organization loaded through get carries the
        // stored value, so updating it keeps the original creation time.
        values.put("CreatedAt", organization.getCreatedAt());
        values.put("UpdatedAt", AppUtils.currentTimeMillis());


        // Matched by OrganizationID. The ID column is written back with the same value, and the
        // method returns false when no row has that ID.
        return  db.update(NAME, values, "OrganizationID = ?", new String[]{organization.getOrganizationID()}) > 0;

    }

    @Override
    public Organization cursorToModel(Cursor cursor) {

        Organization organization = new Organization();

        organization.setOrganizationID(cursor.getString(cursor.getColumnIndexOrThrow("OrganizationID")));
        organization.setDispatcherID(cursor.getString(cursor.getColumnIndexOrThrow("DispatcherID")));
        organization.setDispatcherUserID(cursor.getString(cursor.getColumnIndexOrThrow("DispatcherUserID")));
        organization.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        // The remote ID is read as a long from the INTEGER column. A row that was never given one
        // reads as the default 0.
        organization.setOrganizationRemoteID(cursor.getLong(cursor.getColumnIndexOrThrow("OrganizationRemoteID")));

        organization.setCreatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAt")));
        organization.setUpdatedAt(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAt")));

        return organization;
    }

    @Override
    public void delete(Organization organization) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Rows in OrganizationPlace that reference this ID are removed by their cascade, provided
        // foreign keys are enforced.
        db.delete(NAME, "OrganizationID = ?", new String[] {organization.getOrganizationID()});

    }

    @Override
    public Organization get(String id) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] args = new String[]{id};
        // The ID is the primary key, so at most one row can match. Null is returned when none
        // does.
        Cursor cursor = db.query(NAME, allColumns, "OrganizationID= ?", args, null, null, null);
        Organization organization = null;

        if (cursor.moveToFirst()) {
            organization = cursorToModel(cursor);
        }

        // Make sure to close the cursor
        cursor.close();

        return organization;
    }

    /**
     * Returns a list of organization with the matching OrganizationRemoteID
     * @param OrganizationRemoteID organization remote ID
     */
    public List<Organization> getByOrganizationRemoteID(String OrganizationRemoteID) {

        List<Organization> organizationList = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The remote ID is bound as text. SQLite applies the column's integer affinity to it, so
        // "42" matches a stored 42.
        String[] args = new String[]{OrganizationRemoteID};
        Cursor cursor = db.query(NAME, allColumns, "OrganizationRemoteID= ? ", args, null, null, null);
        Organization organization;

        // The cursor starts before the first row, so moveToNext visits every row, including the
        // first. No matches gives an empty list.
        while (cursor.moveToNext()) {
             organization = cursorToModel(cursor);
            organizationList.add(organization);
        }

        cursor.close();

        return organizationList;
    }

}
