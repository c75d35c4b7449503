/*
 * Static accessors map each app setting to its own key in one shared preferences file, and each
 * method reaches that file through ApplicationSingleton.getInstance(), so that singleton must be
 * ready before any of them runs. Most keys have a setter and a getter, and each read names the
 * default it returns when the key was never written. That default is a fixed value for most keys,
 * or one built from a new CamsLayoutHelper. Some keys are shared: "permiso_print" has two setters
 * and two getters with different defaults, and "delivery" has two getters. Setters that store
 * several keys use one editor and one apply(), and takeFirstBackup and incrementMessageCount read
 * a value and then store a changed one.
 */
package com.belreto.en.RallaVikToDo.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;

/**
 * All settings live in one private preferences file, "Pref_generales". Each setter uses apply():
 * the in-memory value changes at once and the disk write happens later, off the calling thread.
 */
public class AppPreferences {

    /**
     * Reads the count, using 0 when the key is absent, and stores that value plus one. Three calls
     * on an empty file leave 3. At Integer.MAX_VALUE the int addition wraps to Integer.MIN_VALUE.
     */
    public static void incrementMessageCount() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("num_messages", prefs.getInt("num_messages", 0) + 1);
        editor.apply();
    }

    /**
     * Writes 0 instead of removing the key. Since getNumMessages also defaults to 0, the result is
     * the same either way.
     */
    public static void resetMessageCount() {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("num_messages", 0);
        editor.apply();
    }

    /**
     * The count kept by incrementMessageCount and resetMessageCount, or 0 before either has run.
     */
    public static int getNumMessages() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("num_messages", 0);
    }

    /**
     * Stores the text as given, with no check of its format. getLastTracking returns "" until a
     * value has been stored here.
     */
    public static void setLastTracking(String latlng) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("last_tracking", latlng);
        editor.apply();
    }

    public static String getLastTracking() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("last_tracking", "");
    }

    /**
     * Off by default: isTrackingEnabled returns false until true has been stored here.
     */
    public static void setTrackingEnabled(boolean enabled) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("tracking_enabled", enabled);
        editor.apply();
    }

    public static boolean isTrackingEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("tracking_enabled", false);
    }

    /**
     * The "button_panic" flag is separate from "service_started_panic", which is kept by
     * setServicePanicStarted and setServicePanicStopped.
     */
    public static void setButtonPanic(boolean state) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("button_panic", state);
        editor.apply();
    }

    /**
     * False until setButtonPanic(true) has been stored.
     */
    public static boolean isButtonPanic() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("button_panic", false);
    }

    /**
     * The key is spelled "allowkick", all lower case with no separator, and isAllowKick must read
     * that exact spelling.
     */
    public static void setAllowKick(boolean allow) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("allowkick", allow);
        editor.apply();
    }

    public static boolean isAllowKick() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("allowkick", false);
    }

    /**
     * Stored as an int under "place_flowers". No range check is made, so any int is accepted.
     */
    public static void setPlaceFlowers(int flowersEnabled) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("place_flowers", flowersEnabled);
        editor.apply();
    }

    /**
     * "place_mesa" and "place_location" are separate string keys, each read back by its own getter
     * with "" as the default.
     */
    public static void setPlaceMesa(String mesa) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("place_mesa", mesa);
        editor.apply();
    }

    public static void setPlaceLocation(String location) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("place_location", location);
        editor.apply();
    }

    public static String getPlaceMesa() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_mesa", "");
    }

    public static String getPlaceLocation() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_location", "");
    }

    /**
     * Stores the "entry_exit" flag, which isEntryExit reads.
     */
    public static void setEntryExit(boolean state) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("entry_exit", state);
        editor.apply();
    }

    /**
     * Unlike most flags here, "entry_exit" defaults to true, so isEntryExit reports true until
     * false has been stored.
     */
    public static boolean isEntryExit() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("entry_exit", true);
    }

    /**
     * Stores "view_table", which isViewTable reads with a default of false.
     */
    public static void setViewTable(boolean state) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("view_table", state);
        editor.apply();
    }

    public static boolean isViewTable() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("view_table", false);
    }

    /**
     * Writes "delivery", the key read by both getDelivery and getDeliveryTypes, so both getters
     * see this value.
     */
    public static void setDelivery(String delivery) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("delivery", delivery);
        editor.apply();
    }

    public static String getDelivery() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("delivery", "");
    }

    /**
     * Any int is accepted. getDoor returns 0 when nothing is stored, so a stored 0 looks the same
     * as no value.
     */
    public static void setDoor(int door) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("door", door);
        editor.apply();
    }

    public static int getDoor() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("door", 0);
    }

    /**
     * The key is spelled "shoWhen", like the method names. getShoWhen must use the same spelling,
     * or it only ever sees its default of 0.
     */
    public static void setShoWhen(int showWhen) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("shoWhen", showWhen);
        editor.apply();
    }

    public static int getShoWhen() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("shoWhen", 0);
    }

    /**
     * Written under "uniqueID" with upper-case ID. getUniqueId reads that same key and returns ""
     * when nothing is stored.
     */
    public static void setUniqueId(String uniqueId) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("uniqueID", uniqueId);
        editor.apply();
    }

    public static void setTableName(String tableName) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("table_name", tableName);
        editor.apply();
    }

    /**
     * This string key "backup_server" is separate from the int key "server_backup" written by
     * setServerBackup. The two names are easy to confuse.
     */
    public static void setBackupServer(String backupServer) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("backup_server", backupServer);
        editor.apply();
    }

    /**
     * Stores "payment_qr", which isPaymentQr reads with a default of false.
     */
    public static void setPaymentQr(boolean state) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("payment_qr", state);
        editor.apply();
    }

    /**
     * "ticket_pay" and "ticket_pay_propina" are separate keys, each returned by its own getter
     * with "" as the default.
     */
    public static void setTicketPay(String ticketPay) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("ticket_pay", ticketPay);
        editor.apply();
    }

    /**
     * The parameter is named ticketPay, but this setter writes "ticket_pay_propina", not
     * "ticket_pay".
     */
    public static void setTicketPayPropina(String ticketPay) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("ticket_pay_propina", ticketPay);
        editor.apply();
    }

    public static String getTicketPay() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ticket_pay", "");
    }

    public static String getTicketPayPropina() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ticket_pay_propina", "");
    }

    /**
     * Returns "" until setPayMode has stored a value under "pay_mode".
     */
    public static String getPayMode() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("pay_mode", "");
    }

    public static String getUniqueId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("uniqueID", "");
    }

    public static String getTableName() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("table_name", "");
    }

    public static boolean isPaymentQr() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("payment_qr", false);
    }

    public static void setPayMode(String payMode) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("pay_mode", payMode);
        editor.apply();
    }

    /**
     * Writes the same "first_backup" key that takeFirstBackup reads. Storing false here makes the
     * next takeFirstBackup return false.
     */
    public static void setFirstBackup(boolean firstBackup) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("first_backup", firstBackup);
        editor.apply();
    }

    /**
     * Writes only "network_type" and leaves "network_subtype" as it was. After this call,
     * hasChangeNetwork compares the new type against whatever subtype was stored before.
     */
    public static void setNetworkType(int tipo) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("network_type", tipo);
        editor.apply();
    }


    /**
     * Both keys go into one editor, so a single apply() makes the pair visible together. Calling
     * hasChangeNetwork right after with the same two numbers returns false.
     */
    public static void setNetworkTypeAndSubtype(int networkType, int subtype) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("network_type", networkType);
        editor.putInt("network_subtype", subtype);
        editor.apply();
    }

    /**
     * Stored under "server_backup". getServerBackup returns 1, not 0, when the key is absent.
     */
    public static void setServerBackup(int serverBackup) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("server_backup", serverBackup);
        editor.apply();
    }

    /**
     * Stored under "server_backup_over". getServerBackupOver also returns 1 when the key is
     * absent.
     */
    public static void setServerBackupOver(int serverBackupOver) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("server_backup_over", serverBackupOver);
        editor.apply();
    }

    /**
     * The key "rallavik_Module_Id" is mixed case and must match getRallavikModuleId exactly. That
     * getter returns 0 when the key is absent.
     */
    public static void setRallavikModuleId(int rallavikModuleId) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("rallavik_Module_Id", rallavikModuleId);
        editor.apply();
    }

    /**
     * Stores "backupState", which isBackupState reads with a default of false.
     */
    public static void setBackupState(boolean backupState) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("backupState", backupState);
        editor.apply();
    }

    public static void setBackground(boolean aBackground) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isBackground", aBackground);
        editor.apply();
    }

    /**
     * Returns 0 when "network_type" is absent, while hasChangeNetwork treats the same missing key
     * as -1. The two methods therefore see an empty file differently.
     */
    public static int getNetworkType() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("network_type", 0);
    }

    /**
     * Defaults to 1 when "server_backup" is absent.
     */
    public static int getServerBackup() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("server_backup", 1);
    }

    /**
     * Defaults to 1 when "server_backup_over" is absent.
     */
    public static int getServerBackupOver() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("server_backup_over", 1);
    }

    public static int getRallavikModuleId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("rallavik_Module_Id", 0);
    }

    public static String getBackupServer() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("backup_server", "");
    }

    public static boolean isBackupState() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("backupState", false);
    }

    /**
     * The version stored here is what isOldVersion compares against its limit.
     */
    public static void setCurrentVersion(int version) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("current_version", version);
        editor.apply();
    }

    /**
     * Returns 0 when no version is stored. isOldVersion treats 0 as no version and never as an old
     * one.
     */
    public static int getCurrentVersion() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("current_version", 0);
    }

    public static String getStatus() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("status", "");
    }


    /**
     * Overwrites the three session keys instead of removing them. Afterwards getUserCredentials
     * returns two empty strings and "session_enable" holds false. All three writes share one
     * editor and are stored by one apply().
     */
    public static void clearSession() {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putBoolean("session_enable", false);
        editor.putString("user_session", "");
        editor.putString("user_password", "");
        editor.apply();
    }

    /**
     * "typePedido" is camel case, unlike most keys here, and defaults to 0.
     */
    public static int getTypePedido() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("typePedido", 0);
    }

    public static void setTypePedido(int typePedido) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putInt("typePedido", typePedido);
        editor.apply();
    }

    /**
     * The default comes from a new CamsLayoutHelper on every call, even when "showHome" is stored,
     * because Java evaluates the argument before getInt runs.
     */
    public static int getShowHome() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("showHome", new CamsLayoutHelper().getDefaultTabIndex());
    }


    /**
     * Defaults to true until setMenuHome(false) is stored.
     */
    public static boolean getMenuHome() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("menuHome", true);
    }

    /**
     * Declared as a boxed Boolean, but the value comes from the primitive getBoolean, so it is
     * never null. It returns false until true has been stored.
     */
    public static Boolean getLoadAcces() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("loadAcces", false);
    }

    /**
     * Defaults to true when "language" has never been written.
     */
    public static boolean isLanguage() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("language", true);
    }

    /**
     * Returns the text stored by setJidsMesero, or "" if nothing was stored.
     */
    public static String getJidsMesero() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("jids_mesero", "");
    }

    public static String getMainToken() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("main_token", "");
    }

    public static String getMobileUuid() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("mobileUUID", "");
    }

    /**
     * Returns "" after resetFirstBackup, which clears this key as well as resetting
     * "first_backup".
     */
    public static String getFirebaseToken() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("firebaseToken", "");
    }

    /**
     * "mainMenu" and "group_order" below both default to true when absent.
     */
    public static boolean isMainMenu() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("mainMenu", true);
    }

    public static boolean isGroupOrder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("group_order", true);
    }

    /**
     * A stored 0 counts as no version and gives false, and any other value below 757 gives true.
     * For example, 700 gives true, 757 gives false, and a stored -5 gives true because it is
     * non-zero and below the limit.
     */
    public static boolean isOldVersion() {
        int currentVersion = AppPreferences.getCurrentVersion();
        return currentVersion != 0 && currentVersion < 757;
    }

    public static boolean isModeBixolon() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("mode_bixolon", false);
    }

    /**
     * The three place id getters that follow each read their own key and return "" when it is
     * absent.
     */
    public static String getPlaceDispatcherId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_dispatcher_id", "");
    }

    public static String getPlaceIncidentId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_incident_id", "");
    }

    public static String getPlaceSchoolId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("place_school_id", "");
    }

    /**
     * Returns "" until setPinDocuments has stored a value.
     */
    public static String getPinDocuments() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("pinDocuments", "");
    }

    /**
     * The chained edit().put…().apply() form works the same as the three-step editor form used
     * earlier. Each call opens a fresh editor and stores one key.
     */
    public static void setMainMenu(boolean flag) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("mainMenu", flag).apply();
    }

    public static void setGroupOrder(boolean flag) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("group_order", flag).apply();
    }

    public static void setMenuHome(boolean flag) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("menuHome", flag).apply();
    }

    public static void setModeBixolon(boolean flag) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("mode_bixolon", flag).apply();
    }

    /**
     * Writes "showHome". Once it is stored, getShowHome returns this value instead of the default
     * computed by CamsLayoutHelper.
     */
    public static void setShowHome(int show) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("showHome", show).apply();
    }

    public static String getHomeLayout() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("homeLayout", "");
    }

    /**
     * Stores the layout text under "homeLayout". getHomeLayout returns "" until this has run.
     */
    public static void setHomeLayout(String layout) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("homeLayout", layout).apply();
    }

    public static void setPrintTicket(boolean isPrint) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("printTicket", isPrint).apply();
    }

    /**
     * This and setPermisoPrintEnabled both write "permiso_print", so whichever was applied last
     * decides what both isPermisoPrint and isPermisoPrintEnabled return.
     */
    public static void setPermisoPrint(boolean isPermisoPrint) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("permiso_print", isPermisoPrint).apply();
    }


    /**
     * Defaults to false until setGroupable(true) is stored.
     */
    public static boolean isGroupable() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("groupable", false);
    }

    public static void setGroupable(boolean groupable) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("groupable", groupable).apply();
    }

    /**
     * Stores "payAtTheEnd", which isPayAtTheEnd reads with a default of false.
     */
    public static void setPayAtTheEnd(boolean status) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("payAtTheEnd", status).apply();
    }

    public static void setUserTodoId(String id) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("userTodoId", id).apply();
    }

    /**
     * Defaults to true. markRosterFirstLoad is the only method in this class that writes
     * "roster_first_load", and it always writes false.
     */
    public static boolean isRosterFirstLoad() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("roster_first_load", true);
    }

    /**
     * Stores false, so isRosterFirstLoad reports false from then on.
     */
    public static void markRosterFirstLoad() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("roster_first_load", false).apply();
    }

    /**
     * Reads "isMobiliaria", a key that keeps the "is" prefix. setMobiliaria must write that same
     * spelling.
     */
    public static boolean isMobiliaria() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("isMobiliaria", false);
    }

    /**
     * This getter and the three boolean getters after it each read their own key and default to
     * false. The matching setters come later in the class.
     */
    public static boolean isGmail() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("gmail", false);

    }

    public static boolean isOutlook() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("outlook", false);

    }

    public static boolean isGmailReminder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("gmailReminder", false);

    }

    public static boolean isOutlookReminder() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("outlookReminder", false);

    }

    /**
     * The two version getters read separate keys, and each returns 0 until its setter stores a
     * value.
     */
    public static int getVersionNewsfeedFemenil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("version_newsfeed_femenil", 0);
    }

    public static int getVersionNewsfeedVaronil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("version_newsfeed_varonil", 0);
    }

    /**
     * Uses the same CamsLayoutHelper default as getShowHome, built again on each call.
     * "pageSelected" and "showHome" are distinct keys, so once set they can hold different values.
     */
    public static int getPageSelected() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("pageSelected", new CamsLayoutHelper().getDefaultTabIndex());
    }

    public static void setPageSelected(int pagingView) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("pageSelected", pagingView).apply();
    }

    /**
     * Items per page of the news feed, kept as text; "20" until another size is stored.
     */
    public static String getPageSize() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("pageSize", "20");
    }

    /**
     * The two photo id getters read separate keys and return "" when they are absent.
     */
    public static String getIdPhotoFan() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("idPhotoFan", "");
    }

    public static String getIdPhotoFanFemenil() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("idPhotoFanFemenil", "");
    }

    public static String getUserTodoId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("userTodoId", "");
    }

    /**
     * Defaults to the text "62" instead of "", so a fresh install gets a non-empty value here.
     */
    public static String getTeamTigres() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("team_tigres", "62");
    }

    /**
     * Defaults to the text "1" when the key is absent.
     */
    public static String getTeamTigresGenero() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("team_tigres_genero", "1");
    }

    public static String getTigresBanner() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("tigres_banner", "");
    }

    /**
     * Index 0 holds "user_session" and index 1 holds "user_password", each "" when absent. A new
     * two-element array is built on every call.
     */
    public static String[] getUserCredentials() {
        SharedPreferences sharedPreferences = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        return new String[]{
                sharedPreferences.getString("user_session", ""),
                sharedPreferences.getString("user_password", "")
        };
    }

    /**
     * Each of the string getters from here to getItemId reads one key and returns "" when it is
     * absent.
     */
    public static String getNamePlace() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("name_place", "");
    }

    public static String getOrderActivityId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("orderActivityId", "");
    }

    public static String getGroupOrderReference() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("group_order_reference", "");
    }

    public static String getOrderId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("orderId", "");
    }

    public static String getOrdersGroup() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("ordersGroup", "");
    }

    public static String getGroupSchoolId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("group_school_id", "");
    }

    public static String getNameComensal() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("name_comensal", "");
    }

    public static String getItemId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("itemId", "");
    }

    /**
     * Defaults to 100 when nothing has been stored under "video_quality_preference".
     */
    public static int getVideoQualityPreference() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("video_quality_preference", 100);
    }

    /**
     * The four setters from here on write the keys that the matching getters above read.
     */
    public static void setPinDocuments(String pinDocuments) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("pinDocuments", pinDocuments).apply();
    }

    public static void setPlaceIncidentId(String placeIncidentId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_incident_id", placeIncidentId).apply();
    }

    public static void setPlaceDispatcherId(String placeDispatcherId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_dispatcher_id", placeDispatcherId).apply();
    }

    public static void setPlaceSchoolId(String placeSchoolId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("place_school_id", placeSchoolId).apply();
    }

    /**
     * All three values go into one editor and one apply(), so getTitleListAndIds sees them
     * together. The keys "INMOBILIARIA" and "CUSTOMVIEW_ID" are upper case and must match the
     * getter exactly.
     */
    public static void setTitleListAndIds(String mTitleList, String inmobiliaria, String idCustomview) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("mTitleList", mTitleList);
        editor.putString("INMOBILIARIA", inmobiliaria);
        editor.putString("CUSTOMVIEW_ID", idCustomview);
        editor.apply();
    }

    /**
     * Values come back in the order they were passed to setTitleListAndIds. Index 0 is the title
     * list with default "", index 1 the second value with default "0", and index 2 the view id
     * with default "".
     */
    public static String[] getTitleListAndIds() {
        SharedPreferences sharedPreferences = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        return new String[]{
                sharedPreferences.getString("mTitleList", ""),
                sharedPreferences.getString("INMOBILIARIA", "0"),
                sharedPreferences.getString("CUSTOMVIEW_ID", "")
        };
    }

    /**
     * Reads "permiso_print" with a default of false, while isPermisoPrint reads the same key with
     * a default of true. The two agree once any value is stored and differ only while the key is
     * absent.
     */
    public static boolean isPermisoPrintEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("permiso_print", false);
    }

    /**
     * Defaults to false until "shared_activity" has been written.
     */
    public static boolean isSharedActivityEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("shared_activity", false);
    }

    public static boolean isPayAtTheEnd() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("payAtTheEnd", false);
    }

    /**
     * Reads the same key as isPermisoPrintEnabled, but with a default of true.
     */
    public static boolean isPermisoPrint() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("permiso_print", true);
    }

    /**
     * Writes the same key as setPermisoPrint, so the two setters overwrite each other.
     */
    public static void setPermisoPrintEnabled(boolean isPermisoPrintEnabled) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("permiso_print", isPermisoPrintEnabled).apply();
    }

    /**
     * Each of the four flag setters from here writes the key that its matching getter reads.
     */
    public static void setGmail(boolean isGmail) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("gmail", isGmail).apply();
    }

    public static void setOutlook(boolean isOutlook) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("outlook", isOutlook).apply();
    }

    public static void setGmailReminder(boolean isGmailReminder) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("gmailReminder", isGmailReminder).apply();
    }

    public static void setOutlookReminder(boolean isOutlookReminder) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("outlookReminder", isOutlookReminder).apply();
    }

    public static void setMobiliaria(boolean isMobiliaria) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("isMobiliaria", isMobiliaria).apply();
    }

    /**
     * Stores "themeSelected". Once it is stored, getThemeSelected no longer uses the
     * CamsLayoutHelper default.
     */
    public static void setThemeSelected(String themeSelected) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("themeSelected", themeSelected).apply();
    }

    /**
     * The default theme is taken from a new CamsLayoutHelper on every call, whether or not a value
     * is stored.
     */
    public static String getThemeSelected() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("themeSelected", new CamsLayoutHelper().getDefaultTheme());
    }

    /**
     * The two newsfeed version setters write separate keys and do not affect each other.
     */
    public static void setVersionNewsfeedFemenil(int version) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("version_newsfeed_femenil", version).apply();
    }

    public static void setVersionNewsfeedVaronil(int version) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putInt("version_newsfeed_varonil", version).apply();
    }

    public static void setIdPhotoFan(String imageId) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("idPhotoFan", imageId);
        editor.apply();
        editor.commit();
    }

    public static void setIdPhotoFanFemenil(String imageId) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("idPhotoFanFemenil", imageId);
        editor.apply();
        editor.commit();
    }

    public static void setTigresBanner(String tigresBanner) {
        SharedPreferences.Editor editor = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit();
        editor.putString("tigres_banner", tigresBanner);
        editor.apply();
        editor.commit();
    }

    /**
     * Stores "firebaseToken", which resetFirstBackup overwrites with "".
     */
    public static void setFirebaseToken(String token) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("firebaseToken", token).apply();
    }

    /**
     * The key is "mobileUUID" with upper-case UUID, and getMobileUuid reads that same spelling.
     */
    public static void setMobileUuid(String mobileUuid) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("mobileUUID", mobileUuid).apply();
    }

    public static void setMainToken(String token) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("main_token", token).apply();
    }

    /**
     * "network_status" and "network_roaming" are booleans that are separate from the int keys used
     * by hasChangeNetwork.
     */
    public static void setNetworkStatus(boolean networkStatus) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("network_status", networkStatus).apply();
    }

    public static void setNetworkRoaming(boolean networkRoaming) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("network_roaming", networkRoaming).apply();
    }

    /**
     * Stores the text as given, and getJidsMesero returns it unchanged.
     */
    public static void setJidsMesero(String ids) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("jids_mesero", ids).apply();
    }

    public static void setNamePlace(String name) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("name_place", name).apply();
    }

    /**
     * The setters from here through setItemId each write one string key that the matching getter
     * above reads.
     */
    public static void setOrderActivityId(String orderActivityId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("orderActivityId", orderActivityId).apply();
    }

    public static void setOrdersGroup(String ordersGroup) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("ordersGroup", ordersGroup).apply();
    }

    public static void setOrderId(String orderId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("orderId", orderId).apply();
    }

    public static void setGroupOrderReference(String reference) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("group_order_reference", reference).apply();
    }

    public static void setGroupSchoolId(String groupSchoolId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("group_school_id", groupSchoolId).apply();
    }

    public static void setNameComensal(String nameComensal) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("name_comensal", nameComensal).apply();
    }

    public static void setItemId(String itemId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("itemId", itemId).apply();
    }

    /**
     * "activity_id_from" is a separate key from "activityId", which setActivityId writes.
     */
    public static void setActivityIdFrom(String activityIdFrom) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("activity_id_from", activityIdFrom).apply();
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so a null argument throws
     * NullPointerException before anything is written.
     */
    public static void setLoadAcces(Boolean flag) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("loadAcces", flag).apply();
    }

    /**
     * Writes "language", which isLanguage reads with a default of true.
     */
    public static void setLanguage(boolean language) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("language", language).apply();
    }

    // Compares the stored network type and the stored subtype
    public static boolean hasChangeNetwork(int networkType, int networkSubtype) {
        SharedPreferences preferences = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        // Both keys default to -1, so before any type or subtype is stored, every pair other than
        // -1 and -1 counts as a change. For example, with 1 and 13 stored, a call with 1 and 13
        // returns false and a call with 1 and 0 returns true.
        int preferredNetwork = preferences.getInt("network_type", -1);
        int preferredSubtype = preferences.getInt("network_subtype", -1);
        return preferredNetwork != networkType || preferredSubtype != networkSubtype;
    }


    /**
     * Stores true under "first_backup" and "" under "firebaseToken" in one apply(). The next
     * takeFirstBackup then returns true, and getFirebaseToken returns "".
     */
    public static void resetFirstBackup() {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putBoolean("first_backup", true).putString("firebaseToken", "").apply();
    }

    /**
     * Read-then-clear: returns the stored flag, which is true when absent, and then writes false.
     * The first call on a fresh install or after resetFirstBackup returns true, and later calls
     * return false until the flag is set to true again.
     */
    public static boolean takeFirstBackup() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);

        boolean isFirstBackup = prefs.getBoolean("first_backup", true);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first_backup", false);
        editor.apply();

        // The value was read before the write, so apply() does not change what is returned.
        return isFirstBackup;

    }

    /**
     * Sets "service_started_panic" to true. setServicePanicStopped clears the same key, and
     * isServicePanicStarted reads it.
     */
    public static void setServicePanicStarted() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("service_started_panic", true);
        editor.apply();

    }

    /**
     * False until setServicePanicStarted has run, and false again after setServicePanicStopped.
     */
    public static boolean isServicePanicStarted() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("service_started_panic", false);
    }

    public static void setServicePanicStopped() {
        SharedPreferences prefs = ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("service_started_panic", false);
        editor.apply();
    }

    /**
     * Reads the same "delivery" key as getDelivery with the same default, so the two getters
     * return the same value.
     */
    public static String getDeliveryTypes() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("delivery", "");
    }

    /**
     * The boolean getters "orderOnly", "guestsEnabled" and "groupPayEnabled" default to false, and
     * "menuMode" defaults to 0.
     */
    public static boolean isOrderOnly() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("orderOnly", false);
    }

    public static int getMenuMode() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getInt("menuMode", 0);
    }

    public static boolean isGuestsEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("guestsEnabled", false);
    }

    public static boolean isGroupPayEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getBoolean("groupPayEnabled", false);
    }

    /**
     * Each string getter from here to getValidaRestriccion reads one key and returns "" when it is
     * absent.
     */
    public static String getMenuGroupId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("menuGroupId", "");
    }

    public static String getOrderTemplateId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("orderTemplateId", "");
    }

    public static String getClientId() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("clientId", "");
    }

    public static String getReference() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("reference", "");
    }

    public static String getPaymentOptions() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("paymentOptions", "");
    }

    public static String getValidaRestriccion() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).getString("validaRestriccion", "");
    }

    /**
     * "currentOrder" and "orderId" are different keys: this setter does not change what getOrderId
     * returns.
     */
    public static void setCurrentOrder(String currentOrder) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("currentOrder", currentOrder).apply();
    }

    /**
     * Writes "activityId", which is distinct from "orderActivityId" and "activity_id_from".
     */
    public static void setActivityId(String activityId) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit().putString("activityId", activityId).apply();
    }

}
