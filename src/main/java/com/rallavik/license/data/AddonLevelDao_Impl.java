package com.rallavik.license.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation for AddonLevelDao, in the form room-compiler gives. The license column
 * holds the License as JSON through LicenseJsonConverter, and booleans are stored as 1 or 0.
 */
public final class AddonLevelDao_Impl implements AddonLevelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddonLevel> __insertionAdapter;

  private final LicenseJsonConverter __licenseJsonConverter = new LicenseJsonConverter();

  public AddonLevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<AddonLevel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a rowId of 0 into NULL so SQLite assigns the next id.
        return "INSERT OR ABORT INTO `addonLevel` (`license`,`monthlyModified`,`yearlyModified`,`monthlyBatchCount`,`yearlyBatchCount`,`rowId`,`licenseLevelId`,`invitationCode`) VALUES (?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddonLevel value) {
        stmt.bindString(1, __licenseJsonConverter.toJson(value.getLicense()));
        stmt.bindLong(2, value.getMonthlyModified() ? 1 : 0);
        stmt.bindLong(3, value.getYearlyModified() ? 1 : 0);
        stmt.bindLong(4, value.getMonthlyBatchCount());
        stmt.bindLong(5, value.getYearlyBatchCount());
        stmt.bindLong(6, value.getRowId());
        stmt.bindLong(7, value.getLicenseLevelId());
        stmt.bindString(8, value.getInvitationCode());
      }
    };
  }

  @Override
  public void insert(AddonLevel addonLevel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(addonLevel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AddonLevel> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM addonLevel", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _license = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
      final int _monthlyModified = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyModified");
      final int _yearlyModified = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyModified");
      final int _monthlyBatchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyBatchCount");
      final int _yearlyBatchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "yearlyBatchCount");
      final int _rowId = CursorUtil.getColumnIndexOrThrow(_cursor, "rowId");
      final int _licenseLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseLevelId");
      final int _invitationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationCode");
      final List<AddonLevel> _result = new ArrayList<AddonLevel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AddonLevel _item = new AddonLevel(
            __licenseJsonConverter.fromJson2(_cursor.getString(_license)),
            _cursor.getInt(_monthlyModified) != 0,
            _cursor.getInt(_yearlyModified) != 0,
            _cursor.getInt(_monthlyBatchCount),
            _cursor.getInt(_yearlyBatchCount));
        _item.setRowId(_cursor.getLong(_rowId));
        _item.setLicenseLevelId(_cursor.getInt(_licenseLevelId));
        _item.setInvitationCode(_cursor.getString(_invitationCode));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getSavedInvitationCode() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT invitationCode FROM addonLevel LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
