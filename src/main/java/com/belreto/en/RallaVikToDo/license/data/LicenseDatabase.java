/*
 * Owns the encrypted license database. A single helper instance is built on the first getInstance
 * call, and it creates one object per table that static getters expose. The helper's callbacks
 * drive those objects: onCreate builds all ten tables at schema version 6, onUpgrade steps each
 * table through every version between the stored and current one, and clearAll empties them. Every
 * table passes databaseKey when opening the database. getInstance must run before any getter,
 * because the table fields are only filled in the constructor.
 */
package com.belreto.en.RallaVikToDo.license.data;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.store.ConfigStore;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class LicenseDatabase extends SQLiteOpenHelper {
    private static LicenseDatabase instance;
    /**
     * Key handed to every getWritableDatabase call, both here and in the table classes; it is read
     * once, when the class loads.
     */
    public static String databaseKey = ConfigStore.getSecureString();

    /**
     * These fields are static but are only assigned in the private constructor, so each getter
     * below returns null until getInstance has created the instance.
     */
    private static UserTable userTable;
    private static JidTable jidTable;
    private static PlaceTable placeTable;
    private static LicenseTable licenseTable;
    private static AddonAddonLevelTable addonAddonLevelTable;
    private static AddonLevelFeatureTable addonLevelFeatureTable;
    private static JidPlaceTable jidPlaceTable;
    private static AddonTable addonTable;
    private static AddonLevelTable addonLevelTable;
    private static FeatureTable featureTable;

    private LicenseDatabase() {
        // Database file name and schema version 6; the helper calls onUpgrade on any install whose
        // stored version is lower than this number.
        super(ApplicationSingleton.getContext(), "RallaVikAppLicense.db", null, 6);

        userTable = new UserTable();
        jidTable = new JidTable();
        placeTable = new PlaceTable();
        licenseTable = new LicenseTable();
        addonAddonLevelTable = new AddonAddonLevelTable();
        addonLevelFeatureTable = new AddonLevelFeatureTable();
        jidPlaceTable = new JidPlaceTable();
        addonTable = new AddonTable();
        addonLevelTable = new AddonLevelTable();
        featureTable = new FeatureTable();
    }

    public static AddonAddonLevelTable getAddonAddonLevelTable() {
        return addonAddonLevelTable;
    }

    public static AddonLevelFeatureTable getAddonLevelFeatureTable() {
        return addonLevelFeatureTable;
    }

    public static AddonLevelTable getAddonLevelTable() {
        return addonLevelTable;
    }

    public static AddonTable getAddonTable() {
        return addonTable;
    }

    public static FeatureTable getFeatureTable() {
        return featureTable;
    }

    /**
     * Lazy creation under the class lock, so two threads calling first share one instance.
     */
    public static synchronized LicenseDatabase getInstance() {
        if (instance == null)
            instance = new LicenseDatabase();
        return instance;
    }

    public static JidPlaceTable getJidPlaceTable() {
        return jidPlaceTable;
    }

    public static JidTable getJidTable() {
        return jidTable;
    }

    public static LicenseTable getLicenseTable() {
        return licenseTable;
    }

    public static PlaceTable getPlaceTable() {
        return placeTable;
    }

    public static UserTable getUserTable() {
        return userTable;
    }

    /**
     * Deletes every row of each table and asks the helper for the writable database on each call.
     * The results of the individual clear calls are not checked, so this reports true even when
     * the tables were already empty.
     */
    public boolean clearAll() {
        LicenseDatabase.getAddonAddonLevelTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getAddonLevelFeatureTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getJidPlaceTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getAddonLevelTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getFeatureTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getPlaceTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getAddonTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getLicenseTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getJidTable().clear(getWritableDatabase(databaseKey));
        LicenseDatabase.getUserTable().clear(getWritableDatabase(databaseKey));
        return true;
    }

    /**
     * Runs only when no database exists yet, so it writes the current layout directly and no
     * migration step is applied on a fresh install.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LicenseDatabase.getAddonLevelTable().create(db);
        LicenseDatabase.getFeatureTable().create(db);
        LicenseDatabase.getPlaceTable().create(db);
        LicenseDatabase.getUserTable().create(db);
        LicenseDatabase.getJidTable().create(db);
        LicenseDatabase.getLicenseTable().create(db);
        LicenseDatabase.getAddonTable().create(db);
        LicenseDatabase.getAddonAddonLevelTable().create(db);
        LicenseDatabase.getAddonLevelFeatureTable().create(db);
        LicenseDatabase.getJidPlaceTable().create(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns SQLite foreign key enforcement off on every connection this helper opens.
        db.execSQL("PRAGMA foreign_keys = OFF;");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.debug("onUpgrade");

        // A lower target version is only logged; nothing is migrated.
        if (oldVersion > newVersion) {
            Logger2.error("onUpgrade: oldVersion:[" + oldVersion + "] , newVersion:[" + newVersion + "]");
        } else {
            // Walks each intermediate version in turn and gives every table the chance to apply
            // that step. From 4 to 6 the loop runs for 5 and then 6, and a table ignores any
            // version it has no step for.
            for (int version = oldVersion + 1; version <= newVersion; ++version) {
                LicenseDatabase.getAddonAddonLevelTable().migrate(db, version);
                LicenseDatabase.getAddonLevelFeatureTable().migrate(db, version);
                LicenseDatabase.getJidPlaceTable().migrate(db, version);
                LicenseDatabase.getPlaceTable().migrate(db, version);
                LicenseDatabase.getFeatureTable().migrate(db, version);
                LicenseDatabase.getAddonLevelTable().migrate(db, version);
                LicenseDatabase.getAddonTable().migrate(db, version);
                LicenseDatabase.getLicenseTable().migrate(db, version);
                LicenseDatabase.getJidTable().migrate(db, version);
                LicenseDatabase.getUserTable().migrate(db, version);
            }
        }
    }

    /**
     * Runs the statement as given, with no bound arguments, so callers must pass complete SQL
     * text.
     */
    public static void execRaw(SQLiteDatabase db, String raw) {
        db.execSQL(raw);
    }
}
