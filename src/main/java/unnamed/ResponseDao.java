/*
 * Data access for the response table, looked up by URL, device serial and device version. insert
 * writes a DeviceRecord through the adapter's prepared statement inside a transaction and returns
 * the row id. find binds the three keys, reads at most one row and maps its columns back into a
 * DeviceRecord, or returns null. Both methods assert they are not inside a suspending transaction
 * before touching the database.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ResponseDao implements DeviceRecordStore {
  public final RoomDatabase __db;

  public final InsertionAdapter<DeviceRecord> __insertionAdapterOfDeviceRecord;

  public ResponseDao(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter holds the insert statement; bind fills it anew for each record.
    this.__insertionAdapterOfDeviceRecord = new InsertionAdapter<DeviceRecord>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a rowid of 0 into NULL, so SQLite assigns a fresh rowid; any other
        // value targets that row, and OR REPLACE overwrites it. For example, rowid 0 inserts a new
        // row, while rowid 5 replaces row 5.
        return "INSERT OR REPLACE INTO `response` (`rowid`,`url`,`deviceSerial`,`deviceVersion`,`encoding`,`mimeType`,`rawData`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SqliteStatement stmt, DeviceRecord value) {
        // rowid is a primitive long, so it is always bound as a number; each string column binds
        // NULL when its field is null.
        stmt.bindLong(1, value.rowid);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.deviceSerial == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.deviceSerial);
        }
        if (value.deviceVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceVersion);
        }
        if (value.encoding == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.encoding);
        }
        if (value.mimeType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mimeType);
        }
        if (value.rawData == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rawData);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every column maps to a long or a String.
    return Collections.emptyList();
  }

  @Override
  public long insert(final DeviceRecord deviceRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final SqliteStatement _stmt = __insertionAdapterOfDeviceRecord.acquire();
      final long _result;
      try {
        __insertionAdapterOfDeviceRecord.bind(_stmt, deviceRecord);
        _result = _stmt.executeInsert();
      } catch (Throwable e) {
        // On failure the statement is released before rethrowing, and the transaction ends without
        // being marked successful, so it rolls back.
        __insertionAdapterOfDeviceRecord.release(_stmt);
        throw e;
      }
      // hand the shared statement back to the adapter
      if (_stmt == __insertionAdapterOfDeviceRecord.stmt) {
        __insertionAdapterOfDeviceRecord.lock.set(false);
      }
      // Reached only after the insert ran, so endTransaction in the finally block commits; any
      // exception skips this line and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DeviceRecord find(final String url, final String deviceSerial,
      final String deviceVersion) {
    // In SQL, equality with a bound NULL is never true, so a null argument matches no row and find
    // returns null.
    final String _sql = "select * from response where url = ? and deviceSerial = ? and deviceVersion = ? limit 1";
    // The query object is released in the finally block together with the cursor.
    final SqlQuery _statement = SqlQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    _argIndex = 2;
    if (deviceSerial == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceSerial);
    }
    _argIndex = 3;
    if (deviceVersion == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceVersion);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = ImageViewUtils.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowid = ImageViewUtils.getColumnIndexOrThrow(_cursor, "rowid");
      final int _cursorIndexOfUrl = ImageViewUtils.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDeviceSerial = ImageViewUtils.getColumnIndexOrThrow(_cursor, "deviceSerial");
      final int _cursorIndexOfDeviceVersion = ImageViewUtils.getColumnIndexOrThrow(_cursor, "deviceVersion");
      final int _cursorIndexOfEncoding = ImageViewUtils.getColumnIndexOrThrow(_cursor, "encoding");
      final int _cursorIndexOfMimeType = ImageViewUtils.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfRawData = ImageViewUtils.getColumnIndexOrThrow(_cursor, "rawData");
      final DeviceRecord _result;
      // Only the first row is read; with no row the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpRowid;
        // rowid is read directly as a long; each string column checks isNull first, so a NULL
        // column stays null.
        _tmpRowid = _cursor.getLong(_cursorIndexOfRowid);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpDeviceSerial;
        if (_cursor.isNull(_cursorIndexOfDeviceSerial)) {
          _tmpDeviceSerial = null;
        } else {
          _tmpDeviceSerial = _cursor.getString(_cursorIndexOfDeviceSerial);
        }
        final String _tmpDeviceVersion;
        if (_cursor.isNull(_cursorIndexOfDeviceVersion)) {
          _tmpDeviceVersion = null;
        } else {
          _tmpDeviceVersion = _cursor.getString(_cursorIndexOfDeviceVersion);
        }
        final String _tmpEncoding;
        if (_cursor.isNull(_cursorIndexOfEncoding)) {
          _tmpEncoding = null;
        } else {
          _tmpEncoding = _cursor.getString(_cursorIndexOfEncoding);
        }
        final String _tmpMimeType;
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _tmpMimeType = null;
        } else {
          _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        final String _tmpRawData;
        if (_cursor.isNull(_cursorIndexOfRawData)) {
          _tmpRawData = null;
        } else {
          _tmpRawData = _cursor.getString(_cursorIndexOfRawData);
        }
        _result = new DeviceRecord(_tmpRowid,_tmpUrl,_tmpDeviceSerial,_tmpDeviceVersion,_tmpEncoding,_tmpMimeType,_tmpRawData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on every exit path, including errors while
      // mapping columns.
      _cursor.close();
      _statement.release();
    }
  }
}
