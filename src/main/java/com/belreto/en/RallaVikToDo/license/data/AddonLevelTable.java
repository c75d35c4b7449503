/*
 * Stores addon levels in the encrypted AddonLevel table, one row per AddonLevelID, and translates
 * between those rows and Account objects whose field names differ from the column names, with
 * serverId as the key. Each public method opens the writable database from the LicenseDatabase
 * singleton with its key. insert checks isAlreadySaved, which calls get with the id as a string,
 * and sends rows that already exist to update, so callers can use insert as an upsert. migrate
 * creates the table at version 2 and, at version 4, drops and rebuilds it, losing its rows.
 * CreatedAt is set once on insert and carried through updates via modifiedAt, while UpdatedAt is
 * refreshed on every write.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import app.activity.model.Account;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class AddonLevelTable extends DatabaseTable<Account> {
    public static final String NAME = "AddonLevel";

    /**
     * The projection lists every column in schema order; cursorToModel finds each by name, so a
     * column added to create must also be added here to be readable.
     */
    private String[] allColumns = {
            "AddonLevelID",
            "ExternalID",
            "UUID",
            "Name",
            "Description",
            "Url",
            "DefaultLevel",
            "LicenseTypeID",
            "CostID",
            "ModifiedAt",
            "NeedPromoCode",
            "EnrollmentInDispatcher",
            "EnrollmentInPlaces",
            "Tpv",
            "MinimumLevel",
            "Visible",
            "Reservation",
            "Purchase",
            "DispatcherUser",
            "RallaVikModulesID",
            "RallaVikModuleUUID",
            "RallaVikModuleName",
            "RallaVikModuleDescription",
            "Exclusive",
            "FeaturesDescription",
            "CreatedAt",
            "UpdatedAt"
    };

    @Override
    void create(SQLiteDatabase database) {
        // AddonLevelID is an INTEGER PRIMARY KEY and so serves as the SQLite row id; flag columns
        // are INTEGER and default to 0 when not supplied.
        LicenseDatabase.execRaw(database, "CREATE TABLE IF NOT EXISTS AddonLevel (AddonLevelID INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, " +
                "ExternalID INTEGER, " +
                "UUID TEXT, " +
                "Name TEXT, " +
                "Description TEXT, " +
                "Url TEXT, " +
                "DefaultLevel INTEGER DEFAULT 0, " +
                "LicenseTypeID INTEGER, " +
                "CostID INTEGER, " +
                "ModifiedAt REAL, " +
                "NeedPromoCode INTEGER DEFAULT 0, " +
                "EnrollmentInDispatcher INTEGER DEFAULT 0, " +
                "EnrollmentInPlaces INTEGER DEFAULT 0, " +
                "Tpv INTEGER DEFAULT 0, " +
                "MinimumLevel INTEGER DEFAULT 0, " +
                "Visible INTEGER DEFAULT 0, " +
                "Reservation INTEGER DEFAULT 0, " +
                "Purchase INTEGER DEFAULT 0, " +
                "DispatcherUser INTEGER DEFAULT 0, " +
                "RallaVikModulesID INTEGER, " +
                "RallaVikModuleUUID TEXT, " +
                "RallaVikModuleName TEXT, " +
                "RallaVikModuleDescription TEXT, " +
                "Exclusive INTEGER DEFAULT 0, " +
                "FeaturesDescription TEXT, " +
                "CreatedAt REAL, " +
                "UpdatedAt REAL);");
    }

    private void drop(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void createTemporal(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME);
    }

    private void dropTemporal(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    @Override
    void migrate(SQLiteDatabase database, int version) {
        switch (version) {
            case 2:
                create(database);
                break;
            // Version 3 brings no change to this table.
            case 3:
                break;
            case 4:
                migrateV4(database);
            // Version 4 falls through to here, which adds nothing further.
            default:
                break;
        }
    }

    private void migrateV4(SQLiteDatabase database) {
        // Dropping first discards every stored level so create builds the table with the current
        // column list; IF NOT EXISTS alone would keep an older layout.
        drop(database);

        create(database);
    }

    @Override
    Account cursorToModel(Cursor cursor) {
        Account model = new Account();
        // Columns map to Account fields by position, not by name: e.g. UUID fills name, Name fills
        // plan, Description fills tier and Url fills email.
        model.setServerId(cursor.getLong(cursor.getColumnIndex("AddonLevelID")));
        model.setLevel(cursor.getInt(cursor.getColumnIndex("ExternalID")));
        model.setName(cursor.getString(cursor.getColumnIndex("UUID")));
        model.setPlan(cursor.getString(cursor.getColumnIndex("Name")));
        model.setTier(cursor.getString(cursor.getColumnIndex("Description")));
        model.setEmail(cursor.getString(cursor.getColumnIndex("Url")));
        // Flags were written from booleans as 1 or 0, so a comparison with 1 restores them.
        model.setVerified(cursor.getInt(cursor.getColumnIndex("DefaultLevel")) == 1);
        model.setLastSeen(cursor.getLong(cursor.getColumnIndex("LicenseTypeID")));
        model.setJoinedAt(cursor.getLong(cursor.getColumnIndex("CostID")));
        model.setExpiresAt(cursor.getLong(cursor.getColumnIndex("ModifiedAt")));
        model.setSubscribed(cursor.getInt(cursor.getColumnIndex("NeedPromoCode")) == 1);
        model.setLocked(cursor.getInt(cursor.getColumnIndex("EnrollmentInDispatcher")) == 1);
        model.setAdmin(cursor.getInt(cursor.getColumnIndex("EnrollmentInPlaces")) == 1);
        model.setBanned(cursor.getInt(cursor.getColumnIndex("Tpv")) == 1);
        model.setTrial(cursor.getInt(cursor.getColumnIndex("MinimumLevel")) == 1);
        model.setEnabled(cursor.getInt(cursor.getColumnIndex("Visible")) == 1);
        model.setPinned(cursor.getInt(cursor.getColumnIndex("Reservation")) == 1);
        model.setHidden(cursor.getInt(cursor.getColumnIndex("Purchase")) == 1);
        model.setBeta(cursor.getInt(cursor.getColumnIndex("DispatcherUser")) == 1);

        // The RallaVikModule columns land in points, phone, city and country, and Exclusive in
        // synced.
        model.setPoints(cursor.getLong(cursor.getColumnIndex("RallaVikModulesID")));
        model.setPhone(cursor.getString(cursor.getColumnIndex("RallaVikModuleUUID")));
        model.setCity(cursor.getString(cursor.getColumnIndex("RallaVikModuleName")));
        model.setCountry(cursor.getString(cursor.getColumnIndex("RallaVikModuleDescription")));
        model.setSynced(cursor.getInt(cursor.getColumnIndex("Exclusive")) == 1);
        model.setAvatar(cursor.getString(cursor.getColumnIndex("FeaturesDescription")));
        // CreatedAt goes into modifiedAt and UpdatedAt into syncedTime; update relies on
        // modifiedAt to write CreatedAt back.
        model.setModifiedAt(cursor.getLong(cursor.getColumnIndex("CreatedAt")));
        model.setSyncedTime(cursor.getLong(cursor.getColumnIndex("UpdatedAt")));
        return model;
    }

    @Override
    public void delete(Account account) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // Only the AddonLevelID is used; the other fields of the Account are ignored.
        database.delete(NAME, "AddonLevelID = ?", new String[]{String.valueOf(account.getServerId())});
    }

    @Override
    public Account get(String accountId) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        // The id arrives as a string and is bound as a parameter; isAlreadySaved converts serverId
        // with String.valueOf, e.g. 42 becomes "42".
        Cursor cursor = database.query(NAME, allColumns, "AddonLevelID = ?", new String[]{accountId}, null, null, null);

        Account model = null;

        // At most one row can match the primary key; none returns null.
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    @Override
    public boolean insert(Account account) {
        // Existing levels are updated instead, so CreatedAt is not reset to the current time.
        if (isAlreadySaved(account)) {
            return update(account);
        }

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        // One timestamp serves both CreatedAt and UpdatedAt, so a fresh row shows them equal.
        long createdAt = AppUtils.currentTimeMillis();
        contentValues.put("AddonLevelID", account.getServerId());
        contentValues.put("ExternalID", account.getLevel());
        contentValues.put("UUID", account.getName());
        contentValues.put("Name", account.getPlan());
        contentValues.put("Description", account.getTier());
        contentValues.put("Url", account.getEmail());
        // ContentValues stores a Boolean, which SQLite keeps as 1 or 0.
        contentValues.put("DefaultLevel", account.isVerified());
        contentValues.put("LicenseTypeID", account.getLastSeen());
        contentValues.put("CostID", account.getJoinedAt());
        contentValues.put("ModifiedAt", account.getExpiresAt());
        contentValues.put("NeedPromoCode", account.isSubscribed());
        contentValues.put("EnrollmentInDispatcher", account.isLocked());
        contentValues.put("EnrollmentInPlaces", account.isAdmin());
        contentValues.put("Tpv", account.isBanned());
        contentValues.put("MinimumLevel", account.isTrial());
        contentValues.put("Visible", account.isEnabled());
        contentValues.put("Reservation", account.isPinned());
        contentValues.put("Purchase", account.isHidden());
        contentValues.put("DispatcherUser", account.isBeta());

        contentValues.put("RallaVikModulesID", account.getPoints());
        contentValues.put("RallaVikModuleUUID", account.getPhone());
        contentValues.put("RallaVikModuleName", account.getCity());
        contentValues.put("RallaVikModuleDescription", account.getCountry());
        contentValues.put("Exclusive", account.isSynced());
        contentValues.put("FeaturesDescription", account.getAvatar());

        contentValues.put("CreatedAt", createdAt);
        contentValues.put("UpdatedAt", createdAt);

        // Since AddonLevelID is the row id, insertId equals account.getServerId(), so the result
        // is true only for a positive id: 42 gives true, while 0 writes the row but returns false.
        long insertId = database.insert(NAME, null, contentValues);

        return insertId > 0;
    }

    @Override
    public boolean update(Account account) {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        ContentValues contentValues = new ContentValues();
        // AddonLevelID is also set in the values, but it equals the where argument, so the key
        // itself does not change.
        contentValues.put("AddonLevelID", account.getServerId());
        contentValues.put("ExternalID", account.getLevel());
        contentValues.put("UUID", account.getName());
        contentValues.put("Name", account.getPlan());
        contentValues.put("Description", account.getTier());
        contentValues.put("Url", account.getEmail());
        contentValues.put("DefaultLevel", account.isVerified());
        contentValues.put("LicenseTypeID", account.getLastSeen());
        contentValues.put("CostID", account.getJoinedAt());
        contentValues.put("ModifiedAt", account.getExpiresAt());
        contentValues.put("NeedPromoCode", account.isSubscribed());
        contentValues.put("EnrollmentInDispatcher", account.isLocked());
        contentValues.put("EnrollmentInPlaces", account.isAdmin());
        contentValues.put("Tpv", account.isBanned());
        contentValues.put("MinimumLevel", account.isTrial());
        contentValues.put("Visible", account.isEnabled());
        contentValues.put("Purchase", account.isHidden());
        contentValues.put("Reservation", account.isPinned());
        contentValues.put("DispatcherUser", account.isBeta());

        contentValues.put("RallaVikModulesID", account.getPoints());
        contentValues.put("RallaVikModuleUUID", account.getPhone());
        contentValues.put("RallaVikModuleName", account.getCity());
        contentValues.put("RallaVikModuleDescription", account.getCountry());
        contentValues.put("Exclusive", account.isSynced());
        contentValues.put("FeaturesDescription", account.getAvatar());

        // CreatedAt is rewritten from modifiedAt, which cursorToModel filled from CreatedAt, so a
        // read-then-update keeps the creation time; UpdatedAt takes the current time.
        contentValues.put("CreatedAt", account.getModifiedAt());
        contentValues.put("UpdatedAt", AppUtils.currentTimeMillis());

        int count = database.update(NAME, contentValues, "AddonLevelID = ?", new String[]{String.valueOf(account.getServerId())});

        // false when no row has this AddonLevelID.
        return count > 0;
    }

    public void deleteAll() {
        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        clear(database);
    }

    @Override
    boolean clear(SQLiteDatabase database) {
        // The where clause "1" deletes all rows and makes delete return how many; an already empty
        // table gives false.
        int count = database.delete(NAME, "1", null);

        return count > 0;
    }

    @Override
    public List<Account> getAll() {
        List<Account> model = new ArrayList<>();

        SQLiteDatabase database = LicenseDatabase.getInstance().getWritableDatabase(LicenseDatabase.databaseKey);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // Each row becomes a new Account; an empty table returns an empty list rather than null.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Account post = cursorToModel(cursor);

                model.add(post);

                cursor.moveToNext();
            }
        }

        cursor.close();

        return model;
    }

    public boolean isAlreadySaved(Account account) {
        // Existence is decided by serverId alone, so an Account with the same id but different
        // fields counts as saved.
        Account dbModel = get(String.valueOf(account.getServerId()));

        return !(dbModel == null);
    }
}
