package com.belreto.en.RallaVikToDo.data.local;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room open-helper delegate for the single news_feed table; onValidateSchema must describe exactly
 * the table created in createAllTables.
 */
class NewsFeedSchemaDelegate extends RoomOpenHelper.Delegate {
    final AppDatabase_Impl database;

    NewsFeedSchemaDelegate(AppDatabase_Impl appDatabase, int version) {
        super(version);
        this.database = appDatabase;
    }

    @Override
    public void createAllTables(b.l.a.b_2 db) {
        db.b("CREATE TABLE IF NOT EXISTS `news_feed` (`uuid` TEXT NOT NULL, `newsId` INTEGER NOT NULL, `header` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `abstractText` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `ads` TEXT NOT NULL, `background` TEXT NOT NULL, `active` INTEGER NOT NULL, `placeId` INTEGER NOT NULL, `newsLevel` INTEGER NOT NULL, `newsOrder` INTEGER NOT NULL, `parentId` INTEGER, `template` TEXT NOT NULL, `newsDate` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash must match the one Room computes for the schema; changing a column
        // without changing both makes the open fail validation.
        db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2767e0501139cb1197e84c1dff37a94')");
    }

    @Override
    public void dropAllTables(b.l.a.b_2 db) {
        db.b("DROP TABLE IF EXISTS `news_feed`");
        // Registered callbacks are told about the drop after the table is gone, the same way they
        // are notified on create and open.
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.a_2) this.database.mCallbacks.get(i)).b(db);
            }
        }
    }

    @Override
    protected void onCreate(b.l.a.b_2 db) {
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.a_2) this.database.mCallbacks.get(i)).a(db);
            }
        }
    }

    @Override
    public void onOpen(b.l.a.b_2 db) {
        // The database reference and invalidation tracker are set before callbacks run, so
        // callbacks can already use the database.
        this.database.mDatabase = db;
        this.database.internalInitInvalidationTracker(db);
        if (this.database.mCallbacks != null) {
            int size = this.database.mCallbacks.size();
            for (int i = 0; i < size; i++) {
                ((RoomDatabase.a_2) this.database.mCallbacks.get(i)).c(db);
            }
        }
    }

    @Override
    public void onPostMigrate(b.l.a.b_2 db) {
    }

    @Override
    public void onPreMigrate(b.l.a.b_2 db) {
        // FTS sync triggers are dropped before migration so they do not fire against tables
        // mid-change.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(b.l.a.b_2 db) {
        // Each entry gives name, type, not-null flag and primary-key position; uuid is key
        // position 1 and parentId is the only nullable column.
        HashMap<String, TableInfo.a_2> map = new HashMap<>(16);
        map.put("uuid", new TableInfo.a_2("uuid", "TEXT", true, 1, null, 1));
        map.put("newsId", new TableInfo.a_2("newsId", "INTEGER", true, 0, null, 1));
        map.put("header", new TableInfo.a_2("header", "TEXT", true, 0, null, 1));
        map.put("mediaType", new TableInfo.a_2("mediaType", "TEXT", true, 0, null, 1));
        map.put("abstractText", new TableInfo.a_2("abstractText", "TEXT", true, 0, null, 1));
        map.put("url", new TableInfo.a_2("url", "TEXT", true, 0, null, 1));
        map.put("icon", new TableInfo.a_2("icon", "TEXT", true, 0, null, 1));
        map.put("ads", new TableInfo.a_2("ads", "TEXT", true, 0, null, 1));
        map.put("background", new TableInfo.a_2("background", "TEXT", true, 0, null, 1));
        map.put("active", new TableInfo.a_2("active", "INTEGER", true, 0, null, 1));
        map.put("placeId", new TableInfo.a_2("placeId", "INTEGER", true, 0, null, 1));
        map.put("newsLevel", new TableInfo.a_2("newsLevel", "INTEGER", true, 0, null, 1));
        map.put("newsOrder", new TableInfo.a_2("newsOrder", "INTEGER", true, 0, null, 1));
        map.put("parentId", new TableInfo.a_2("parentId", "INTEGER", false, 0, null, 1));
        map.put("template", new TableInfo.a_2("template", "TEXT", true, 0, null, 1));
        map.put("newsDate", new TableInfo.a_2("newsDate", "INTEGER", true, 0, null, 1));
        HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
        HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
        TableInfo tableInfo = new TableInfo("news_feed", map, hashSet, hashSet2);
        TableInfo tableInfoRead = TableInfo.read(db, "news_feed");
        // Any difference in columns, types, nullability or keys fails validation, and the message
        // lists both the expected and the found schema.
        if (tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(true, null);
        }
        return new RoomOpenHelper.ValidationResult(false, "news_feed(com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
    }
}
