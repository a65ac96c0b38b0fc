/*
 * Implements UpdateCheckDao on a Room database: update writes all six columns of the row matched
 * by the entity's id, and load reads the row with a given id into a new UpdateCheckEntity or
 * returns null. Both run through DBUtil.performBlocking on the held database, update as a writing
 * call inside a transaction and load as a read-only call outside one. A null id or field is bound
 * as SQL NULL rather than rejected. Column indexes are looked up by name on each load, so the
 * select does not depend on column order.
 */
package org.ixrato.data.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

import org.ixrato.data.db.entities.UpdateCheckEntity;

@SuppressWarnings("unchecked")
public final class UpdateCheckDao_Impl implements UpdateCheckDao {
  private final RoomDatabase __db;

  /**
   * Holds the UPDATE statement text and the binding of an entity's fields to its seven
   * placeholders; created once in the constructor and reused by every update call.
   */
  private final EntityDeleteOrUpdateAdapter<UpdateCheckEntity> __updateAdapterOfUpdateCheckEntity;

  public UpdateCheckDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfUpdateCheckEntity = new EntityDeleteOrUpdateAdapter<UpdateCheckEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // The _id column is set and matched with the same id, so the row keeps its key. OR ABORT
        // makes a constraint conflict abort this statement with an error instead of changing the
        // row.
        return "UPDATE OR ABORT `UPDATE_CHECK_ENTITY` SET `_id` = ?,`RELEASE_NOTE` = ?,`VERSION` = ?,`URL_TO_APK` = ?,`APK_SHA256` = ?,`URL_TO_RELEASE_NOTE` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UpdateCheckEntity entity) {
        // Placeholders 1 to 6 follow the SET list, and placeholder 7 is the WHERE id. With a null
        // id the WHERE clause is _id = NULL, which is never true in SQL, so no row changes.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getReleaseNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getReleaseNote());
        }
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getVersion());
        }
        if (entity.getUrlToApk() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getUrlToApk());
        }
        if (entity.getApkSha256() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getApkSha256());
        }
        if (entity.getUrlToReleaseNote() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUrlToReleaseNote());
        }
        if (entity.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getId());
        }
      }
    };
  }

  @Override
  public void update(final UpdateCheckEntity db) {
    // The adapter binds the entity into its prepared statement and executes it on the connection
    // given to the block; the block returns null because update has no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfUpdateCheckEntity.handle(_connection, db);
      return null;
    });
  }

  @Override
  public UpdateCheckEntity load(final Long id) {
    final String _sql = "SELECT * FROM UPDATE_CHECK_ENTITY WHERE _id = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, the comparison matches no row, step returns false, and load
        // returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // Each lookup throws if the result set lacks that column, so a table missing a column
        // fails here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfReleaseNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "RELEASE_NOTE");
        final int _columnIndexOfVersion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VERSION");
        final int _columnIndexOfUrlToApk = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "URL_TO_APK");
        final int _columnIndexOfApkSha256 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "APK_SHA256");
        final int _columnIndexOfUrlToReleaseNote = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "URL_TO_RELEASE_NOTE");
        final UpdateCheckEntity _result;
        // Only the first row returned is read; when no row matches, the result is null instead of
        // an empty entity.
        if (_stmt.step()) {
          _result = new UpdateCheckEntity();
          final Long _tmpId;
          // Every column is checked for NULL before reading, so absent values reach the entity as
          // null rather than as 0 or an empty string.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          final String _tmpReleaseNote;
          if (_stmt.isNull(_columnIndexOfReleaseNote)) {
            _tmpReleaseNote = null;
          } else {
            _tmpReleaseNote = _stmt.getText(_columnIndexOfReleaseNote);
          }
          _result.setReleaseNote(_tmpReleaseNote);
          final String _tmpVersion;
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion);
          }
          _result.setVersion(_tmpVersion);
          final String _tmpUrlToApk;
          if (_stmt.isNull(_columnIndexOfUrlToApk)) {
            _tmpUrlToApk = null;
          } else {
            _tmpUrlToApk = _stmt.getText(_columnIndexOfUrlToApk);
          }
          _result.setUrlToApk(_tmpUrlToApk);
          final String _tmpApkSha256;
          if (_stmt.isNull(_columnIndexOfApkSha256)) {
            _tmpApkSha256 = null;
          } else {
            _tmpApkSha256 = _stmt.getText(_columnIndexOfApkSha256);
          }
          _result.setApkSha256(_tmpApkSha256);
          final String _tmpUrlToReleaseNote;
          if (_stmt.isNull(_columnIndexOfUrlToReleaseNote)) {
            _tmpUrlToReleaseNote = null;
          } else {
            _tmpUrlToReleaseNote = _stmt.getText(_columnIndexOfUrlToReleaseNote);
          }
          _result.setUrlToReleaseNote(_tmpUrlToReleaseNote);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether mapping succeeds or throws.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Always empty, since every column binds as a plain long or text value with no converter class
    // involved.
    return Collections.emptyList();
  }
}
