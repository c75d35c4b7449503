/*
 * Holds the single SQLCipher open helper for the database file RallaVikApp.db at schema version
 * 66, together with one object per table. The private constructor is reached only through
 * getInstance(), and it builds every table object into static fields that the static getters
 * return. SQLiteOpenHelper drives the rest of the lifecycle. On a file with no schema, onCreate
 * has each table create itself; on an older stored version, onUpgrade has each table migrate one
 * version step at a time; on every open, onOpen switches foreign key enforcement off. Callers pass
 * databasePassword to getWritableDatabase.
 */
package com.belreto.en.RallaVikToDo.data.local;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.store.ConfigStore;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Una base de datos con el uso de SQLCipher y SQLite.
 * Cada tabla se crea y se migra desde este Helper.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**Contraseña de la base de datos (SQLite Cipher)*/
    public static String databasePassword = ConfigStore.getSecureString();

    /**
     * Every table object sits in a static field so the static getters can hand it out without a
     * DatabaseHelper reference. Each field stays null until the private constructor runs, which
     * happens only on the first getInstance() call.
     */
    private static CustomViewTable customViewTable;
    private static InstantMessegingTable instantMessagingTable;
    private static ContactsTable contactsTable;
    private static AttachmentQueueTable attachmentQueueTable;
    private static ProfileTable profileTable;
    private static RoomsTable roomsTable;
    private static MessagesTable messagesTable;
    private static KickTable kickTable;
    private static MarkersTable markersTable;


    /*Activity*/
    private static ActionTable actionTable;
    /**
     * The activity group is constructed, created in onCreate and migrated in onUpgrade in the same
     * relative order: action, extra data, place, activity, tag.
     */
    private static ActivityExtraDataTable activityExtraDataTable;
    private static ActivityPlaceTable activityPlaceTable;
    private static ActivityTable activityTable;
    private static ActivityTagTable activityTagTable;
    /*Activity*/

    private static AccessPermissionTable accessPermissionTable;
    private static CalendarActivityTrackingTable calendarActivityTrackingTable;
    private static CategoryTable categoryTable;
    private static InstallationTable installationTable;
    private static InstallationPlaceTable installationPlaceTable;
    private static NoteTable noteTable;
    private static NoteTypeTable noteTypeTable;
    private static PlaceTable placeTable;
    private static ReminderTable reminderTable;
    private static SharedActivityTable sharedActivityTable;
    private static SharedPermissionTable sharedPermissionTable;
    private static SupervisorTable supervisorTable;
    private static CategorySupervisorTable categorySupervisorTable;
    private static TagTable tagTable;
    private static GroupsTable groupsTable;
    private static GroupsContactsTable groupsContactsTable;
    private static CustomViewAppearanceTable customViewAppearanceTable;
    private static CustomViewMultiFormConfigurationTable customViewMultiFormConfigurationTable;
    private static MultiFormConfigurationTable multiFormConfigurationTable;
    private static CategoryCustomViewTable categoryCustomViewTable;
    private static CustomViewDictionaryTable customViewDictionaryTable;
    private static PickUpTable pickUpTable;
    private static PickUpPlaceTable pickUpPlaceTable;
    private static CategoryPickUpTable categoryPickUpTable;
    private static RestaurantesTable restaurantesTable;
    private static BovedaCardTable bovedaCardTable;
    private static EquipoComputoTable equipoComputoTable;
    private static EquipoVehiculoTable equipoVehiculoTable;
    private static AcceptanceStatusSharedInstantMessagingTable acceptanceStatusSharedInstantMessagingTable;
    private static AcceptanceStatusSharedNoteTable acceptanceStatusSharedNoteTable;
    private static ControlResourcesTable controlResourcesTable;
    private static DeviceControlTable deviceControlTable;
    private static PlaceSupervisorTable placeSupervisorTable;
    private static InvitationsTable invitationsTable;
    private static IncidenceTypeTable incidenceTypeTable;
    private static PlaceIncidenceTypeTable placeIncidenceTypeTable;
    private static DesignActivityTable designActivityTable;
    private static DesignTable designTable;

    private static SchoolStudentTable schoolStudentTable;
    private static SchoolTeacherTable schoolTeacherTable;
    private static SchoolTeacherStudentTable schoolTeacherStudentTable;
    private static SchoolStudentPlaceTable schoolStudentPlaceTable;

    private static VaultTable vaultTable;
    private static OrganizationTable organizationTable;
    private static OrganizationPlaceTable organizationPlaceTable;



    private static AccessPermissionDeviceControlTable accessPermissionDeviceControlTable;
    private static AccessPermissionPlaceTable accessPermissionPlaceTable;
    private static PlaceDeviceControlTable placeDeviceControlTable;
    /**
     * The CredentialsTable instance is stored under the name extraTable and handed out by
     * getExtraTable().
     */
    private static CredentialsTable extraTable;
    private static CashTable cashTable;
    /**
     * These last three (cash, activity queue, device) are the only tables that onUpgrade passes to
     * create() rather than migrate(). Their create() therefore runs on every upgrade, including
     * when the table already exists, and a schema change to them has to work under that condition.
     */
    private static ActivityQueueTable activityQueueTable;
    private static DeviceTable deviceTable;
    /*Agrega aquí tus nuevas tablas*/

    /**
     * Singleton
     */
    private static DatabaseHelper instance;

    /**
     * Private, so the only way to build the helper is getInstance(). It passes the application
     * context, the file name and the schema version to SQLiteOpenHelper, which does not open the
     * file yet, and then constructs every table object. The schema itself is built later, when the
     * first getWritableDatabase/getReadableDatabase call triggers onCreate or onUpgrade.
     */
    private DatabaseHelper() {
        // Raising 66 makes SQLiteOpenHelper call onUpgrade on existing installs, which runs every
        // table's migrate() once for each version between the stored one and this one. A fresh
        // install goes to onCreate instead and runs no migration.
        super(ApplicationSingleton.getInstance(), "RallaVikApp.db", null, 66);

        // Every field that onCreate and onUpgrade dereference must be assigned in this
        // constructor. A table added to those methods but not assigned here would throw
        // NullPointerException when the database is first opened.
        contactsTable = new ContactsTable();
        roomsTable = new RoomsTable();
        messagesTable = new MessagesTable();
        profileTable = new ProfileTable();
        kickTable = new KickTable();
        markersTable = new MarkersTable();
        /*invitaciones*/
        invitationsTable = new InvitationsTable();
        controlResourcesTable = new ControlResourcesTable();

        acceptanceStatusSharedNoteTable = new AcceptanceStatusSharedNoteTable();

        /*Nueva tabla*/
        accessPermissionTable = new AccessPermissionTable();
        accessPermissionDeviceControlTable = new AccessPermissionDeviceControlTable();
        accessPermissionPlaceTable = new AccessPermissionPlaceTable();
        /*Nueva tabla*/

        actionTable = new ActionTable();

        activityExtraDataTable = new ActivityExtraDataTable();

        activityPlaceTable = new ActivityPlaceTable();

        activityTable = new ActivityTable();

        activityTagTable = new ActivityTagTable();

        attachmentQueueTable = new AttachmentQueueTable();

        calendarActivityTrackingTable = new CalendarActivityTrackingTable();

        categoryTable = new CategoryTable();

        installationTable = new InstallationTable();
        installationPlaceTable = new InstallationPlaceTable();
        noteTable = new NoteTable();
        noteTypeTable = new NoteTypeTable();

        placeTable = new PlaceTable();

        reminderTable = new ReminderTable();

        sharedActivityTable = new SharedActivityTable();

        sharedPermissionTable = new SharedPermissionTable();

        supervisorTable = new SupervisorTable();

        categorySupervisorTable = new CategorySupervisorTable();

        tagTable = new TagTable();

        customViewTable = new CustomViewTable();
        instantMessagingTable = new InstantMessegingTable();
        groupsTable = new GroupsTable();
        groupsContactsTable = new GroupsContactsTable();
        acceptanceStatusSharedInstantMessagingTable = new AcceptanceStatusSharedInstantMessagingTable();
        /*Crear una tabla*/
        customViewAppearanceTable = new CustomViewAppearanceTable();
        customViewMultiFormConfigurationTable = new CustomViewMultiFormConfigurationTable();
        multiFormConfigurationTable = new MultiFormConfigurationTable();
        restaurantesTable = new RestaurantesTable();
        categoryCustomViewTable = new CategoryCustomViewTable();
        customViewDictionaryTable = new CustomViewDictionaryTable();
        pickUpTable = new PickUpTable();
        pickUpPlaceTable = new PickUpPlaceTable();
        categoryPickUpTable = new CategoryPickUpTable();
        bovedaCardTable = new BovedaCardTable();
        equipoComputoTable = new EquipoComputoTable();
        equipoVehiculoTable = new EquipoVehiculoTable();

        placeSupervisorTable = new PlaceSupervisorTable();

        deviceControlTable = new DeviceControlTable();

        placeDeviceControlTable = new PlaceDeviceControlTable();

        extraTable = new CredentialsTable();

        incidenceTypeTable = new IncidenceTypeTable();
        placeIncidenceTypeTable = new PlaceIncidenceTypeTable();
        designActivityTable = new DesignActivityTable();
        designTable = new DesignTable();
        schoolStudentTable = new SchoolStudentTable();
        schoolTeacherTable = new SchoolTeacherTable();
        schoolTeacherStudentTable = new SchoolTeacherStudentTable();
        schoolStudentPlaceTable = new SchoolStudentPlaceTable();

        vaultTable = new VaultTable();
        organizationTable = new OrganizationTable();
        organizationPlaceTable = new OrganizationPlaceTable();
        cashTable = new CashTable();
        activityQueueTable = new ActivityQueueTable();
        deviceTable = new DeviceTable();
    }

    /**
     * Lazily builds the one helper. It is synchronized so that two threads calling it at the same
     * time cannot each construct a helper, since each construction would reassign all the static
     * table fields.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null)
            instance = new DatabaseHelper();
        return instance;
    }

    /**
     * Like every getter below, this returns the static field set by the constructor, so it yields
     * null if nothing has called getInstance() yet. DetachActivityTask, for example, calls
     * getActivityTable() without calling getInstance() itself.
     */
    public static InstantMessegingTable getInstantMessagingTable() {
        return instantMessagingTable;
    }

    public static InvitationsTable getInvitationsTable() {
        return invitationsTable;
    }

    /**
     * Despite its name, this returns the KickTable instance.
     */
    public static KickTable getMiscTable() {
        return kickTable;
    }

    public static MarkersTable getMarkersTable() {
        return markersTable;
    }

    public static MessagesTable getMessagesTable() {
        return messagesTable;
    }

    public static NoteTable getNoteTable() {
        return noteTable;
    }

    public static NoteTypeTable getNoteTypeTable() {
        return noteTypeTable;
    }

    public static OrganizationPlaceTable getOrganizationPlaceTable() {
        return organizationPlaceTable;
    }

    public static OrganizationTable getOrganizationTable() {
        return organizationTable;
    }

    public static PlaceDeviceControlTable getPlaceDeviceControlTable() {
        return placeDeviceControlTable;
    }

    public static PlaceIncidenceTypeTable getPlaceIncidenceTypeTable() {
        return placeIncidenceTypeTable;
    }

    public static PlaceSupervisorTable getPlaceSupervisorTable() {
        return placeSupervisorTable;
    }

    public static PlaceTable getPlaceTable() {
        return placeTable;
    }

    public static ProfileTable getProfileTable() {
        return profileTable;
    }

    public static ReminderTable getReminderTable() {
        return reminderTable;
    }

    public static RestaurantesTable getRestaurantesTable() {
        return restaurantesTable;
    }

    public static RoomsTable getRoomsTable() {
        return roomsTable;
    }

    public static SchoolStudentTable getSchoolStudentTable() {
        return schoolStudentTable;
    }

    public static SchoolStudentPlaceTable getSchoolStudentPlaceTable() {
        return schoolStudentPlaceTable;
    }

    public static SchoolTeacherStudentTable getSchoolTeacherStudentTable() {
        return schoolTeacherStudentTable;
    }

    public static SchoolTeacherTable getSchoolTeacherTable() {
        return schoolTeacherTable;
    }

    /**
     * Returns the CredentialsTable held in extraTable.
     */
    public static CredentialsTable getExtraTable() {
        return extraTable;
    }

    public static SharedActivityTable getSharedActivityTable() {
        return sharedActivityTable;
    }

    public static SharedPermissionTable getSharedPermissionTable() {
        return sharedPermissionTable;
    }

    public static SupervisorTable getSupervisorTable() {
        return supervisorTable;
    }

    public static AcceptanceStatusSharedInstantMessagingTable getAcceptanceStatusSharedInstantMessagingTable() {
        return acceptanceStatusSharedInstantMessagingTable;
    }

    public static TagTable getTagTable() {
        return tagTable;
    }

    public static AcceptanceStatusSharedNoteTable getAcceptanceStatusSharedNoteTable() {
        return acceptanceStatusSharedNoteTable;
    }

    public static CashTable getCashTable() {
        return cashTable;
    }

    public static ActivityQueueTable getActivityQueueTable() {
        return activityQueueTable;
    }

    public static DeviceTable getDeviceTable() {
        return deviceTable;
    }

    public static VaultTable getVaultTable() {
        return vaultTable;
    }

    public static AccessPermissionTable getAccessPermissionTable() {
        return accessPermissionTable;
    }

    public static AccessPermissionDeviceControlTable getAccessPermissionDeviceControlTable() {
        return accessPermissionDeviceControlTable;
    }

    public static AccessPermissionPlaceTable getAccessPermissionPlaceTable() {
        return accessPermissionPlaceTable;
    }

    public static ActionTable getActionTable() {
        return actionTable;
    }

    public static ActivityExtraDataTable getActivityExtraDataTable() {
        return activityExtraDataTable;
    }

    public static ActivityPlaceTable getActivityPlaceTable() {
        return activityPlaceTable;
    }

    public static ActivityTable getActivityTable() {
        return activityTable;
    }

    public static ActivityTagTable getActivityTagTable() {
        return activityTagTable;
    }

    public static BovedaCardTable getBovedaCardTable() {
        return bovedaCardTable;
    }

    public static CalendarActivityTrackingTable getCalendarActivityTrackingTable() {
        return calendarActivityTrackingTable;
    }

    public static CategoryPickUpTable getCategoryPickUpTable() {
        return categoryPickUpTable;
    }

    public static CategorySupervisorTable getCategorySupervisorTable() {
        return categorySupervisorTable;
    }

    public static CategoryTable getCategoryTable() {
        return categoryTable;
    }

    public static ContactsTable getContactsTable() {
        return contactsTable;
    }

    public static ControlResourcesTable getControlResourcesTable() {
        return controlResourcesTable;
    }

    public static CustomViewTable getCustomViewTable() {
        return customViewTable;
    }

    public static DesignTable getDesignTable() {
        return designTable;
    }

    public static DesignActivityTable getDesignActivityTable() {
        return designActivityTable;
    }

    public static DeviceControlTable getDeviceControlTable() {
        return deviceControlTable;
    }

    public static EquipoComputoTable getEquipoComputoTable() {
        return equipoComputoTable;
    }

    public static EquipoVehiculoTable getEquipoVehiculoTable() {
        return equipoVehiculoTable;
    }

    public static GroupsContactsTable getGroupsContactsTable() {
        return groupsContactsTable;
    }

    public static GroupsTable getGroupsTable() {
        return groupsTable;
    }

    public static IncidenceTypeTable getIncidenceTypeTable() {
        return incidenceTypeTable;
    }

    /**
     * SQLiteOpenHelper calls this when the file has no schema yet. Each table object runs its own
     * create() against the same db handle, one after another in the order written. The cash,
     * activity queue and device tables at the end are also created at the end of onUpgrade.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        Logger2.debug("onCreate");
        contactsTable.create(db);
        messagesTable.create(db);
        profileTable.create(db);
        roomsTable.create(db);
        kickTable.create(db);
        markersTable.create(db);
        invitationsTable.create(db);
        controlResourcesTable.create(db);
        acceptanceStatusSharedNoteTable.create(db);
        /*Genera tu tabla*/
        accessPermissionTable.create(db);
        accessPermissionDeviceControlTable.create(db);
        accessPermissionPlaceTable.create(db);
        /*  Genera tu tabla */

        actionTable.create(db);
        activityExtraDataTable.create(db);
        activityPlaceTable.create(db);
        activityTable.create(db);
        activityTagTable.create(db);
        attachmentQueueTable.create(db);
        calendarActivityTrackingTable.create(db);
        // categoryTable is the only table whose create() receives a second argument here. In
        // onUpgrade it is migrated with the same (db, ver) call as every other table.
        categoryTable.create(db, true);
        installationTable.create(db);
        noteTable.create(db);
        noteTypeTable.create(db);
        placeTable.create(db);
        installationPlaceTable.create(db);
        reminderTable.create(db);
        sharedActivityTable.create(db);
        sharedPermissionTable.create(db);
        supervisorTable.create(db);
        categorySupervisorTable.create(db);
        tagTable.create(db);
        customViewTable.create(db);
        instantMessagingTable.create(db);
        groupsTable.create(db);
        groupsContactsTable.create(db);
        acceptanceStatusSharedInstantMessagingTable.create(db);
        customViewAppearanceTable.create(db);
        customViewMultiFormConfigurationTable.create(db);
        multiFormConfigurationTable.create(db);
        restaurantesTable.create(db);
        categoryCustomViewTable.create(db);
        customViewDictionaryTable.create(db);
        categoryPickUpTable.create(db);
        bovedaCardTable.create(db);
        equipoComputoTable.create(db);
        equipoVehiculoTable.create(db);

        placeSupervisorTable.create(db);

        deviceControlTable.create(db);

        placeDeviceControlTable.create(db);

        extraTable.create(db);

        incidenceTypeTable.create(db);
        placeIncidenceTypeTable.create(db);
        designActivityTable.create(db);
        designTable.create(db);

        schoolStudentTable.create(db);
        schoolTeacherTable.create(db);
        schoolTeacherStudentTable.create(db);
        schoolStudentPlaceTable.create(db);

        vaultTable.create(db);
        organizationTable.create(db);
        organizationPlaceTable.create(db);
        // These three create() calls are repeated after the migration loop in onUpgrade, so a
        // fresh install and an upgraded one both end up with these tables.
        cashTable.create(db);
        activityQueueTable.create(db);
        deviceTable.create(db);


    }

    /**
     * Runs on every open, after onCreate or onUpgrade when either applies. SQLite keeps the
     * foreign_keys setting per connection and does not store it in the file, so it has to be
     * reissued on each open. deleteRow in SyncOperationProcessor turns it on for its own delete
     * only and sets it back off afterwards, so everything else runs without enforcement.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        Logger2.debug("onOpen");

        super.onOpen(db);
        //Disable foreign key constraints
        db.execSQL("PRAGMA foreign_keys = OFF;");
    }

    /**
     * If the stored version is higher than the target, the method only logs both numbers and
     * returns. In that case nothing is migrated or dropped, and the create() calls after the loop
     * are skipped too. Otherwise it walks every version step up to the target.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Logger2.debug("onUpgrade");
        if (oldVersion > newVersion) {
            Logger2.warn("onUpgrade: oldVersion:[" + oldVersion + "] , newVersion:[" + newVersion + "]");
        } else {
            // Example: stored 64, target 66, so ver takes 65 and then 66. For each value, every
            // table's migrate(db, ver) runs in the order below before the next version starts.
            // Because every table receives every ver, a migrate() has to act only on the versions
            // it knows and do nothing for the rest.
            for (int ver = oldVersion + 1; ver <= newVersion; ver++) {
                // The order inside one step differs from onCreate (here messages come before
                // contacts, for instance). A migrate() that reads another table should not assume
                // that table has already reached the same ver.
                messagesTable.migrate(db, ver);
                profileTable.migrate(db, ver);
                roomsTable.migrate(db, ver);
                contactsTable.migrate(db, ver);
                kickTable.migrate(db, ver);
                markersTable.migrate(db, ver);
                invitationsTable.migrate(db, ver);
                controlResourcesTable.migrate(db, ver);
                acceptanceStatusSharedNoteTable.migrate(db, ver);
                /*Migra tu tabla*/
                accessPermissionTable.migrate(db, ver);
                accessPermissionDeviceControlTable.migrate(db, ver);
                accessPermissionPlaceTable.migrate(db, ver);
                /* Migra tu tabla */
                actionTable.migrate(db, ver);
                activityExtraDataTable.migrate(db, ver);
                activityPlaceTable.migrate(db, ver);
                activityTable.migrate(db, ver);
                activityTagTable.migrate(db, ver);
                attachmentQueueTable.migrate(db, ver);
                calendarActivityTrackingTable.migrate(db, ver);
                categoryTable.migrate(db, ver);
                installationTable.migrate(db, ver);
                installationPlaceTable.migrate(db, ver);
                noteTable.migrate(db, ver);
                noteTypeTable.migrate(db, ver);
                placeTable.migrate(db, ver);
                reminderTable.migrate(db, ver);
                sharedActivityTable.migrate(db, ver);
                sharedPermissionTable.migrate(db, ver);
                supervisorTable.migrate(db, ver);
                categorySupervisorTable.migrate(db, ver);
                tagTable.migrate(db, ver);
                customViewTable.migrate(db, ver);
                instantMessagingTable.migrate(db, ver);
                acceptanceStatusSharedInstantMessagingTable.migrate(db, ver);
                groupsTable.migrate(db, ver);
                groupsContactsTable.migrate(db, ver);

                customViewAppearanceTable.migrate(db, ver);
                customViewMultiFormConfigurationTable.migrate(db, ver);
                multiFormConfigurationTable.migrate(db, ver);
                restaurantesTable.migrate(db, ver);
                categoryCustomViewTable.migrate(db, ver);
                customViewDictionaryTable.migrate(db, ver);
                pickUpTable.migrate(db, ver);
                pickUpPlaceTable.migrate(db, ver);
                categoryPickUpTable.migrate(db, ver);
                bovedaCardTable.migrate(db, ver);
                equipoComputoTable.migrate(db, ver);
                equipoVehiculoTable.migrate(db, ver);

                placeSupervisorTable.migrate(db, ver);

                deviceControlTable.migrate(db, ver);

                placeDeviceControlTable.migrate(db, ver);

                extraTable.migrate(db, ver);

                incidenceTypeTable.migrate(db, ver);
                placeIncidenceTypeTable.migrate(db, ver);
                designActivityTable.migrate(db, ver);
                designTable.migrate(db, ver);

                schoolStudentTable.migrate(db, ver);
                schoolTeacherTable.migrate(db, ver);
                schoolTeacherStudentTable.migrate(db, ver);
                schoolStudentPlaceTable.migrate(db, ver);

                // Migrate calls for new tables belong inside this loop so that they run once per
                // version step, and the call must appear here in addition to the constructor and
                // onCreate.
                vaultTable.migrate(db, ver);
                organizationTable.migrate(db, ver);
                organizationPlaceTable.migrate(db, ver);

            }
            // These tables have no migrations of their own: an upgraded database that predates
            // them gets them here, as a new one does in onCreate.
            cashTable.create(db);
            activityQueueTable.create(db);
            deviceTable.create(db);
        }
    }

    /**
     * Runs raw SQL on the given handle with no argument binding, so any value has to be embedded
     * in sqlStr already. execSQL is meant for statements that return no rows.
     */
    public static void executeSql(SQLiteDatabase db, String sqlStr) {
        db.execSQL(sqlStr);
    }
}
