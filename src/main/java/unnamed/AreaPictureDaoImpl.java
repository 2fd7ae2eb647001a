/*
 * Room data access for the area_picture table, whose rows are filtered by user name, device id and
 * area id, and updated by id. Write adapters and shared delete statements are built once in the
 * constructor and reused across calls. Each write method runs inside its own transaction, which
 * commits only when the statement finishes without throwing. Reads bind the filter values, map
 * each cursor row column by column into an AreaPicture, and always close the cursor and release
 * the query. The alarm column holds a nullable Boolean stored as 1, 0 or NULL.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hikvision.hikconnect.axiom2.room.AreaPictureDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AreaPictureDaoImpl extends AreaPictureDao {
  /**
   * Database behind every query and transaction; all the adapters and statements below are bound
   * to it.
   */
  public final RoomDatabase __db;

  /**
   * Its SQL uses INSERT OR REPLACE, so an insert that conflicts on a unique key replaces the
   * existing row instead of failing.
   */
  public final EntityInsertionAdapter<AreaPicture> __insertionAdapterOfAreaPicture;

  /**
   * Its UPDATE OR ABORT statement rewrites all eight columns of the row whose id equals the
   * entity's id.
   */
  public final EntityDeletionOrUpdateAdapter<AreaPicture> __updateAdapterOfAreaPicture;

  /**
   * Shared statements are reused across calls; each use must acquire, bind, execute and then
   * release the statement, in that order.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndDevice;

  /**
   * Same delete as by user and device, narrowed to a single area_id.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByArea;

  /**
   * Only builds the adapters and statements; no SQL runs until a DAO method is called.
   */
  public AreaPictureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAreaPicture = new EntityInsertionAdapter<AreaPicture>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `area_picture` (`device_id`,`area_id`,`user_name`,`id`,`picture`,`area_name`,`status`,`alarm`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Bind positions follow the INSERT column list, from 1 for device_id to 8 for alarm. Null
      // fields are bound as NULL rather than passed to bindString or bindLong.
      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPicture value) {
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        // areaId is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.areaId);
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.id);
        }
        if (value.picture == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.picture);
        }
        if (value.areaName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.areaName);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        // alarm is a nullable Boolean: true becomes 1, false becomes 0 and null stays NULL, so
        // Boolean.FALSE is stored as 0.
        final Integer _tmp;
        if (value.alarm == null) {
          _tmp = null;
        } else {
          _tmp = value.alarm ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
      }
    };
    new AtomicBoolean(false);
    this.__updateAdapterOfAreaPicture = new EntityDeletionOrUpdateAdapter<AreaPicture>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `area_picture` SET `device_id` = ?,`area_id` = ?,`user_name` = ?,`id` = ?,`picture` = ?,`area_name` = ?,`status` = ?,`alarm` = ? WHERE `id` = ?";
      }

      // Binds positions 1 to 8 exactly as the insertion adapter does, then binds id again at
      // position 9 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, AreaPicture value) {
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        stmt.bindLong(2, value.areaId);
        if (value.userName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userName);
        }
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.id);
        }
        if (value.picture == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.picture);
        }
        if (value.areaName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.areaName);
        }
        if (value.status == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.status);
        }
        final Integer _tmp;
        if (value.alarm == null) {
          _tmp = null;
        } else {
          _tmp = value.alarm ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // With a null id the WHERE clause compares id = NULL, which is never true in SQL, so the
        // update changes no row.
        if (value.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByUserAndDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null user or device id binds NULL here, and since equality with NULL is never true,
        // the delete then removes nothing.
        final String _query = "DELETE FROM area_picture WHERE user_name=? AND device_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByArea = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM area_picture WHERE user_name=? AND device_id=? AND area_id=?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in a transaction. If insert throws before setTransactionSuccessful,
   * endTransaction rolls the transaction back.
   */
  @Override
  public void insert(final AreaPicture areaPicture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAreaPicture.insert(areaPicture);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited saveAreas inside one transaction, so the DAO writes it makes commit
   * together, or are all rolled back if it throws.
   */
  @Override
  public void saveAreas(final List<SubsysInfo> subsysInfoList, final String user, final String deviceId) {
    __db.beginTransaction();
    try {
      super.saveAreas(subsysInfoList, user, deviceId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one user's pictures for one device in ascending area_id order. It returns an empty
   * list when no row matches, which includes a null user or device id because those bind NULL.
   */
  @Override
  public List<AreaPicture> getPictures(final String user, final String deviceId) {
    final String _sql = "SELECT * FROM area_picture WHERE user_name=? AND device_id=? ORDER BY area_id ASC";
    // The query is taken from Room's pool with two argument slots and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, so a missing column throws before any
      // row is read.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      // Capacity is set to the row count so the list does not grow while it fills.
      final List<AreaPicture> _result = new ArrayList<AreaPicture>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaPicture _item;
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpAreaId;
        // area_id is read without a NULL check because the entity field is a primitive int.
        _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        // alarm is converted back from its stored integer: NULL gives null, 0 gives false and any
        // other value gives true, so 1 and 5 both give true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAlarm)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAlarm);
        }
        final Boolean _tmpAlarm;
        if (_tmp == null) {
          _tmpAlarm = null;
        } else {
          _tmpAlarm = _tmp != 0;
        }
        _item = new AreaPicture(_tmpDeviceId,_tmpAreaId,_tmpUserName,_tmpId,_tmpPicture,_tmpAreaName,_tmpStatus,_tmpAlarm);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the update in its own transaction; the adapter's shared statement is acquired and
   * released around the call.
   */
  @Override
  public void update(final AreaPicture areaPicture) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final EntityDeletionOrUpdateAdapter<AreaPicture> adapter = __updateAdapterOfAreaPicture;
      // If bind or execute throws, the statement is released before rethrowing, and setTransactionSuccessful() is not
      // reached.
      final SupportSQLiteStatement stmt = adapter.acquire();
      try {
        // handle binds the entity's nine parameters and executes the UPDATE.
        adapter.handle(areaPicture);
      } catch (Throwable e) {
        adapter.release(stmt);
        throw e;
      }
      // hand the shared statement back for reuse
      adapter.release(stmt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one picture by user, device and area. Only the first row is read, and null is
   * returned when no row matches.
   */
  @Override
  public AreaPicture getPicture(final String user, final String deviceId, final int areaId) {
    final String _sql = "SELECT * FROM area_picture WHERE user_name=? AND device_id=? AND area_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 3;
    // The int areaId is bound with bindLong, which widens it to a long.
    _statement.bindLong(_argIndex, areaId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPicture = CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
      final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "area_name");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final AreaPicture _result;
      // moveToFirst returns false on an empty result, which selects the null branch.
      if(_cursor.moveToFirst()) {
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpAreaId;
        _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPicture;
        if (_cursor.isNull(_cursorIndexOfPicture)) {
          _tmpPicture = null;
        } else {
          _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
        }
        final String _tmpAreaName;
        if (_cursor.isNull(_cursorIndexOfAreaName)) {
          _tmpAreaName = null;
        } else {
          _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAlarm)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAlarm);
        }
        final Boolean _tmpAlarm;
        if (_tmp == null) {
          _tmpAlarm = null;
        } else {
          _tmpAlarm = _tmp != 0;
        }
        _result = new AreaPicture(_tmpDeviceId,_tmpAreaId,_tmpUserName,_tmpId,_tmpPicture,_tmpAreaName,_tmpStatus,_tmpAlarm);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every picture of the given user and device. Binding happens before the transaction
   * starts, and the finally block ends the transaction before handing the shared statement back.
   */
  @Override
  public void deleteByUserAndDevice(final String user, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndDevice.acquire();
    if (user == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, user);
    }
    if (deviceId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deviceId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndDevice.release(_stmt);
    }
  }

  /**
   * Deletes all rows, compiling a fresh statement on each call instead of using a shared one.
   */
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM area_picture");
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        // The statement is closed after the transaction ends; an IOException from close is
        // ignored, so it does not replace the delete's outcome.
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }
}
