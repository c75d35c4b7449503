/*
 * Implements NewsFeedDao on a Room database. The constructor builds an insertion adapter that
 * holds an INSERT OR REPLACE statement into news_feed and a binder that fills its sixteen
 * parameters from a NewsFeedEntity. insertAll runs the adapter over the whole list inside one
 * transaction.
 */
package com.belreto.en.RallaVikToDo.data.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class NewsFeedDao_Impl implements NewsFeedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NewsFeedEntity> __insertionAdapter;

  public NewsFeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<NewsFeedEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes on a uniqueness constraint and writes
        // the new one, so inserting the same entity twice does not fail.
        return "INSERT OR REPLACE INTO `news_feed` (`uuid`,`newsId`,`header`,`mediaType`,`abstractText`,`url`,`icon`,`ads`,`background`,`active`,`placeId`,`newsLevel`,`newsOrder`,`parentId`,`template`,`newsDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsFeedEntity value) {
        // Parameters are numbered from 1 in the column order of the query. Nullable reference
        // fields bind SQL NULL, and primitive fields are bound directly.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindLong(2, value.getNewsId());
        if (value.getHeader() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeader());
        }
        if (value.getMediaType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMediaType());
        }
        if (value.getAbstractText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAbstractText());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrl());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIcon());
        }
        if (value.getAds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAds());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        final int _tmp;
        // SQLite has no boolean type, so active is stored as 1 for true and 0 for false.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getPlaceId());
        stmt.bindLong(12, value.getNewsLevel());
        stmt.bindLong(13, value.getNewsOrder());
        // parentId may be null, and when present it is bound as a long.
        if (value.getParentId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getParentId());
        }
        if (value.getTemplate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTemplate());
        }
        stmt.bindLong(16, value.getNewsDate());
      }
    };
  }

  @Override
  public void insertAll(List<NewsFeedEntity> newsFeed) {
    __db.assertNotSuspendingTransaction();
    // The single transaction makes the batch all or nothing: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(newsFeed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
