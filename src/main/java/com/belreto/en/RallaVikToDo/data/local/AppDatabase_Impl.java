/*
 * Room database holding one table, news_feed, opened through a SupportSQLiteOpenHelper built from
 * the Room configuration. createOpenHelper wires a RoomOpenHelper to NewsFeedSchemaDelegate, which
 * creates, drops, validates and reports the schema at version 1, while createInvalidationTracker
 * watches news_feed for changes. onOpen hands the open database back to this class through
 * mDatabase before registered callbacks run. getNewsFeedDao lazily builds one NewsFeedDao_Impl
 * shared by all callers, and clearAllTables empties the table inside a transaction.
 */
package com.belreto.en.RallaVikToDo.data.local;

import androidx.room.RoomOpenHelper;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in getNewsFeedDao sees a fully built DAO that another thread
   * wrote under the lock.
   */
  private volatile NewsFeedDao _newsFeedDao;

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and VACUUM below block
    // on disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `news_feed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, whether the delete succeeded or not, moving write-ahead
      // log content into the main file so VACUUM can reclaim the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while the caller still holds
      // one open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    // Empty maps mean no full-text shadow tables and no views, so only news_feed itself is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, 
        "news_feed");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    // The first string is the identity hash that createAllTables also writes into
    // room_master_table; Room compares the stored value with it on open to tell whether the
    // on-disk schema matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new NewsFeedSchemaDelegate(this, 1),
        "a2767e0501139cb1197e84c1dff37a94", "f75bd838ece25136eb303852a30e7da4");
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The concrete SQLite helper comes from the factory in the configuration, so this code does
    // not fix which SQLite implementation backs the database.
    final androidx.sqlite.db.SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public NewsFeedDao getNewsFeedDao() {
    // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
    // null check under the lock stops two threads from each building one.
    if (_newsFeedDao != null) {
      return _newsFeedDao;
    } else {
      synchronized(this) {
        if(_newsFeedDao == null) {
          _newsFeedDao = new NewsFeedDao_Impl(this);
        }
        return _newsFeedDao;
      }
    }
  }

  static final class NewsFeedSchemaDelegate extends RoomOpenHelper.Delegate {
      final AppDatabase_Impl database;

      NewsFeedSchemaDelegate(AppDatabase_Impl appDatabase, int version) {
          super(version);
          this.database = appDatabase;
      }

      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
          // uuid is the primary key and parentId the only column allowed to be null;
          // onValidateSchema expects exactly these sixteen columns.
          db.execSQL("CREATE TABLE IF NOT EXISTS `news_feed` (`uuid` TEXT NOT NULL, `newsId` INTEGER NOT NULL, `header` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `abstractText` TEXT NOT NULL, `url` TEXT NOT NULL, `icon` TEXT NOT NULL, `ads` TEXT NOT NULL, `background` TEXT NOT NULL, `active` INTEGER NOT NULL, `placeId` INTEGER NOT NULL, `newsLevel` INTEGER NOT NULL, `newsOrder` INTEGER NOT NULL, `parentId` INTEGER, `template` TEXT NOT NULL, `newsDate` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps a single row however
          // often this runs.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2767e0501139cb1197e84c1dff37a94')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
          db.execSQL("DROP TABLE IF EXISTS `news_feed`");
          // Callbacks learn of the drop so they can react to data lost in a destructive migration.
          if (this.database.mCallbacks != null) {
              int size = this.database.mCallbacks.size();
              for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onDestructiveMigration(db);
              }
          }
      }

      @Override
      protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
          if (this.database.mCallbacks != null) {
              int size = this.database.mCallbacks.size();
              for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onCreate(db);
              }
          }
      }

      @Override
      public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
          // Stored before the tracker and callbacks run, so they can reach the database through
          // this class.
          this.database.mDatabase = db;
          this.database.internalInitInvalidationTracker(db);
          if (this.database.mCallbacks != null) {
              int size = this.database.mCallbacks.size();
              for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback) this.database.mCallbacks.get(i)).onOpen(db);
              }
          }
      }

      @Override
      public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
          DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase db) {
          // Each Column gives name, SQL type, not-null flag, position in the primary key (0 when
          // outside it) and default value; uuid is the sole key column at position 1.
          HashMap<String, TableInfo.Column> map = new HashMap<>(16);
          map.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
          map.put("newsId", new TableInfo.Column("newsId", "INTEGER", true, 0, null, 1));
          map.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, 1));
          map.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, 1));
          map.put("abstractText", new TableInfo.Column("abstractText", "TEXT", true, 0, null, 1));
          map.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
          map.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
          map.put("ads", new TableInfo.Column("ads", "TEXT", true, 0, null, 1));
          map.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, 1));
          map.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
          map.put("placeId", new TableInfo.Column("placeId", "INTEGER", true, 0, null, 1));
          map.put("newsLevel", new TableInfo.Column("newsLevel", "INTEGER", true, 0, null, 1));
          map.put("newsOrder", new TableInfo.Column("newsOrder", "INTEGER", true, 0, null, 1));
          map.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, 1));
          map.put("template", new TableInfo.Column("template", "TEXT", true, 0, null, 1));
          map.put("newsDate", new TableInfo.Column("newsDate", "INTEGER", true, 0, null, 1));
          HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
          HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
          TableInfo tableInfo = new TableInfo("news_feed", map, hashSet, hashSet2);
          TableInfo tableInfoRead = TableInfo.read(db, "news_feed");
          // The expected table, with no foreign keys or indices, must equal what TableInfo.read
          // finds on disk; an extra, missing or retyped column fails validation.
          if (tableInfo.equals(tableInfoRead)) {
              return new RoomOpenHelper.ValidationResult(true, null);
          }
          // The message names the entity class and prints both table descriptions, so a mismatch
          // shows which columns differ.
          return new RoomOpenHelper.ValidationResult(false, "news_feed(com.belreto.en.RallaVikToDo.data.local.NewsFeedEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
      }
  }
}
