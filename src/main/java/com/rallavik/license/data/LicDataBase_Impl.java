package com.rallavik.license.data;

import androidx.room.RoomOpenHelper;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import java.util.HashSet;
import java.util.HashMap;
import java.util.Set;

/**
 * Room database with one table, addonLevel, written by hand in the form room-compiler gives (the
 * processor is not part of this build); the DAO is built lazily.
 */
public final class LicDataBase_Impl extends LicDataBase {
  /**
   * The table as createAllTables makes it; its MD5 is the identity hash kept in room_master_table,
   * so changing a column here changes the hash with it.
   */
  private static final String CREATE_ADDON_LEVEL = "CREATE TABLE IF NOT EXISTS `addonLevel` (`license` TEXT NOT NULL, `monthlyModified` INTEGER NOT NULL, `yearlyModified` INTEGER NOT NULL, `monthlyBatchCount` INTEGER NOT NULL, `yearlyBatchCount` INTEGER NOT NULL, `rowId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `licenseLevelId` INTEGER NOT NULL, `invitationCode` TEXT NOT NULL)";
  private static final String IDENTITY_HASH = "cd7f6889f9977f73c4604249c13993bb";

  private volatile AddonLevelDao _addonLevelDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `addonLevel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // VACUUM cannot run inside a transaction, so it comes after the transaction ends.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "addonLevel");
  }

  @Override
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AddonLevelSchemaDelegate(this, 1),
        IDENTITY_HASH, IDENTITY_HASH);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public AddonLevelDao getAddonLevelDao() {
    if (_addonLevelDao != null) {
      return _addonLevelDao;
    } else {
      synchronized(this) {
        if(_addonLevelDao == null) {
          _addonLevelDao = new AddonLevelDao_Impl(this);
        }
        return _addonLevelDao;
      }
    }
  }

  /**
   * Room open-helper delegate for the addonLevel table; onValidateSchema must describe exactly the
   * table created in createAllTables.
   */
  static final class AddonLevelSchemaDelegate extends RoomOpenHelper.Delegate {
      final LicDataBase_Impl database;

      AddonLevelSchemaDelegate(LicDataBase_Impl database, int version) {
          super(version);
          this.database = database;
      }

      @Override
      public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
          db.execSQL(CREATE_ADDON_LEVEL);
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
          db.execSQL("DROP TABLE IF EXISTS `addonLevel`");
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
          // Name, type, not-null flag and primary-key position; rowId is the only key column.
          HashMap<String, TableInfo.Column> map = new HashMap<>(8);
          map.put("license", new TableInfo.Column("license", "TEXT", true, 0, null, 1));
          map.put("monthlyModified", new TableInfo.Column("monthlyModified", "INTEGER", true, 0, null, 1));
          map.put("yearlyModified", new TableInfo.Column("yearlyModified", "INTEGER", true, 0, null, 1));
          map.put("monthlyBatchCount", new TableInfo.Column("monthlyBatchCount", "INTEGER", true, 0, null, 1));
          map.put("yearlyBatchCount", new TableInfo.Column("yearlyBatchCount", "INTEGER", true, 0, null, 1));
          map.put("rowId", new TableInfo.Column("rowId", "INTEGER", true, 1, null, 1));
          map.put("licenseLevelId", new TableInfo.Column("licenseLevelId", "INTEGER", true, 0, null, 1));
          map.put("invitationCode", new TableInfo.Column("invitationCode", "TEXT", true, 0, null, 1));
          TableInfo tableInfo = new TableInfo("addonLevel", map, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
          TableInfo tableInfoRead = TableInfo.read(db, "addonLevel");
          if (tableInfo.equals(tableInfoRead)) {
              return new RoomOpenHelper.ValidationResult(true, null);
          }
          return new RoomOpenHelper.ValidationResult(false, "addonLevel(com.rallavik.license.data.AddonLevel).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
      }
  }
}
