package com.belreto.en.RallaVikToDo.data.local;

import androidx.room.RoomOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database with one table, news_feed; the DAO is built lazily.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile NewsFeedDao _newsFeedDao;

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final b.l.a.b_2 _db = super.getOpenHelper().b();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction so a failure leaves the table as it was.
      _db.b("DELETE FROM `news_feed`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction ends, since VACUUM cannot run inside
      // one.
      _db.d("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.z()) {
        _db.b("VACUUM");
      }
    }
  }

  @Override
  protected androidx.room.g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.g_2(this, _shadowTablesMap, _viewTables, 
        "news_feed");
  }

  @Override
  protected b.l.a.c_2 createOpenHelper(androidx.room.b_2 config) {
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this, 1),
        "a2767e0501139cb1197e84c1dff37a94", "f75bd838ece25136eb303852a30e7da4");
    final b.l.a.c_2.b_2.a_2 _sqliteConfigBuilder = b.l.a.c_2.b_2.a(config.b);
    _sqliteConfigBuilder.a(config.c);
    _sqliteConfigBuilder.a(_openCallback);
    final b.l.a.c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final b.l.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public NewsFeedDao getNewsFeedDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside stops two threads building two DAOs.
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
}
