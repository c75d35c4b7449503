/*
 * Applies a batch of sync operations received in a chat message to the local database, then
 * acknowledges the message. applySyncOperations walks the JSON array; each element names an
 * Operation and a Table object whose first key is the table name. Some operation types trigger
 * chat or sharing actions. INSERT, UPDATE and DELETE turn the row object into ContentValues and go
 * through insertRow, updateRow or deleteRow, which quote every identifier and use the shared
 * DatabaseHelper database. An exception anywhere stops the remaining elements and skips both the
 * receipt and the DocumentsChangedEvent.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.os.Handler;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.documents.events.DocumentsChangedEvent;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.StopEvent;
import com.belreto.en.RallaVikToDo.utils.NoOpLogger;
import com.belreto.en.RallaVikToDo.utils.UserAddress;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.Iterator;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SyncOperationProcessor {

    public static XmppChatManager xmppManager;
    /**
     * Each element is read as {"Operation": ..., "Table": {"<TableName>": {...columns...}}}. For
     * CREATE_MUC and JOIN_MUC the Table object carries a "MUC" key, which is read directly.
     */
    public static void applySyncOperations(JSONArray jsonArray, String localID, ChatMessage message) {
        try {
            JSONObject operation;
            String operationType;
            JSONObject data;
            String table;
            for (int i = 0; i < jsonArray.length(); i++) {
                operation = jsonArray.getJSONObject(i);
                operationType = operation.getString("Operation");
                data = operation.getJSONObject("Table");
                // Only the first key of the Table object is used. An empty Table object makes
                // next() throw, which aborts the whole batch through the outer catch.
                table = data.keys().next();

                Logger2.debug("aw:VALOR: " + table);
                // This operation only passes the row's string to NoOpLogger; nothing is stored.
                if (operationType.equals("GET_MULTIFORM_CONFIGURATION")) {
                    NoOpLogger.getInstance().log(data.getString(table));
                } else if (operationType.equals("CREATE_MUC")) {
                    ToDoSharing.shareSharedUsersWithTag(data.get("MUC").toString(), "B0A8BE96-A392-4CCE-9B43-645AD7103524");
                } else if (operationType.equals("JOIN_MUC")) {
                    final String activityId = data.get("MUC").toString();
                    XmppChatManager chatManager = XmppChatManager.getInstance();
                    chatManager.joinRoom(data.get("MUC").toString(), "actividad");

                    // new Handler() binds to the calling thread's Looper and throws if the thread
                    // has none, which would abort the batch. Ten seconds after the room join,
                    // DetachActivityTask runs on that thread with the room ID used as the activity
                    // ID.
                    Handler handler = new Handler();
                    handler.postDelayed(new DetachActivityTask(activityId), 10000);
                } else {
                    JSONObject registro = data.getJSONObject(table);
                    ContentValues contentValues = new ContentValues();
                    String p_key = "";
                    Iterator<String> keys = registro.keys();
                    String key;
                    Object value;
                    // The key column is the table name plus "ID", so table "Note" filters on
                    // "NoteID". If the row lacks that column, p_key stays "" and UPDATE/DELETE
                    // match only rows whose key is the empty string.
                    String llave = table + "ID";
                    while (keys.hasNext()) {
                        key = keys.next();
                        value = registro.get(key);

                        if(llave.equals(key))
                            p_key = registro.getString(key).toString();

                        // JSONObject.get never returns Java null (JSON null comes back as
                        // JSONObject.NULL), so null columns fall through every branch and are not
                        // written. Double values are stored as strings, and nested objects or
                        // arrays are dropped.
                        if (value != null) {
                            if (value instanceof Boolean)
                                contentValues.put(key, registro.getBoolean(key));
                            else if (value instanceof Integer)
                                contentValues.put(key, registro.getInt(key));
                            else if (value instanceof Long)
                                contentValues.put(key, registro.getLong(key));
                            else if (value instanceof String)
                                contentValues.put(key, registro.getString(key));
                            else if (value instanceof Double)
                                contentValues.put(key, registro.getString(key));
                        }
                    }

                    xmppManager = XmppChatManager.getInstance();

                    // KICK_CONTACT writes nothing to the database. getAsString yields null for
                    // ActivityID or UserID if the row lacked them.
                    if (operationType.equals("KICK_CONTACT")) {
                        ToDoSharing.sendTodoNotice(contentValues.getAsString("ActivityID"), contentValues.getAsString("UserID"));

                    } else if (operationType.equals("INSERT")) {
                        insertRow(table, contentValues);
                        // StopEvent is posted for CustomView whether or not the write succeeded,
                        // since the helper's boolean result is ignored.
                        if (table.equals("CustomView"))
                            EventBus.getDefault().post(new StopEvent());
                    } else if (operationType.equals("UPDATE")) {
                        updateRow(table, contentValues, p_key, llave);
                        if (table.equals("CustomView"))
                            EventBus.getDefault().post(new StopEvent());
                    } else if (operationType.equals("DELETE")) {
                        deleteRow(table, contentValues, p_key, llave);
                        if (table.equals("CustomView"))
                            EventBus.getDefault().post(new StopEvent());
                    }
                }
            }

            xmppManager = XmppChatManager.getInstance();
            // The receipt goes to the username parsed from localID once per batch, after all
            // elements, so an empty array still sends a receipt and posts the event.
            UserAddress ua = UserAddress.parse(localID);
            xmppManager.sendMessageReceipt(ua.username, "", message, false);
            //se envía aviso de notificacion de que se aplicaron las tareas
            EventBus.getDefault().post(new DocumentsChangedEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the rows whose key column equals uuid, which is bound as an argument. It returns
     * true only when at least one row changed, and for Activity it then posts an
     * ActivityUpdatedEvent with empty ID and date. Exceptions are logged and reported as false.
     */
    private static boolean updateRow(String table, ContentValues values, String uuid, String llave) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            String filter = " " + quoteIdentifier(llave) + " = ?";
            String[] args = new String[]{uuid};
            int rowsAffected = database.update(quoteIdentifier(table), quoteColumns(values), filter, args);
            if (rowsAffected > 0) {
                if (table.equals("Activity"))
                    EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
                return true;
            }
            return false;
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return false;
        }
    }

    /**
     * Turns foreign key enforcement on for this delete, so constraints and actions declared on the
     * tables apply, then sets it back off whether rows matched or not. It also resets enforcement
     * on an exception, unless getting the database itself failed.
     */
    private static boolean deleteRow(String table, ContentValues values, String uuid, String llave) {
        SQLiteDatabase database = null;
        try {
            database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            database.execSQL("PRAGMA foreign_keys = ON;");
            String filter = " " + quoteIdentifier(llave) + " = ?";
            String[] args = new String[]{uuid};
            int result = database.delete(quoteIdentifier(table), filter, args);
            if (result > 0) {
                database.execSQL("PRAGMA foreign_keys = OFF;");
                return true;
            } else {
                database.execSQL("PRAGMA foreign_keys = OFF;");
                return false;
            }
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            if (database != null)
                database.execSQL("PRAGMA foreign_keys = OFF;");
            return false;
        }
    }

    /**
     * insert() returns the new rowid, or -1 when the row is rejected (for example by a duplicate
     * key) instead of throwing. Only a result above zero counts as success, and a rejection is
     * logged as a warning.
     */
    private static boolean insertRow(String table, ContentValues values) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            long result = database.insert(quoteIdentifier(table), null, quoteColumns(values));
            if (result > 0) {
                Logger2.debug("Insert OK " + table);
                return true;
            } else {
                Logger2.warn("No insert " + table);
                return false;
            }
        } catch (Exception e) {
            Logger2.error("Table: " + table + "Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Wraps a name in double quotes and doubles any inner quote, as SQL does for identifiers: Note
     * becomes "Note" and a"b becomes "a""b".
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Copies values under quoted column names. Boolean and Integer keep their types, while Long
     * and everything else become strings (a Long 5 becomes "5"), and null stays null.
     */
    private static ContentValues quoteColumns(ContentValues values) {
        ContentValues quoted = new ContentValues();
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            String column = quoteIdentifier(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof Boolean)
                quoted.put(column, (Boolean) value);
            else if (value instanceof Integer)
                quoted.put(column, (Integer) value);
            else
                quoted.put(column, value == null ? null : value.toString());
        }
        return quoted;
    }

}
