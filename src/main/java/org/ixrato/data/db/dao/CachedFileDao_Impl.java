/*
 * Carries out the queries declared in CachedFileDao by hand against the SQLiteStatement API. Each
 * method runs its work through DBUtil.performBlocking on the shared database: it prepares a
 * statement, binds arguments in placeholder order, steps it, and closes it in a finally block.
 * Reads turn each result row into a CachedFileEntity by finding the five column indexes by name
 * and copying the values through setters, with SQL NULL becoming Java null. Writes go through two
 * routes. store uses an insert adapter built once in the constructor, and the four UPDATE or
 * DELETE methods each step their statement once.
 */
package org.ixrato.data.db.dao;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ixrato.data.db.entities.CachedFileEntity;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class CachedFileDao_Impl implements CachedFileDao {
  // Every method borrows its connection from this database through DBUtil.performBlocking.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by store for each insert.
  private final EntityInsertAdapter<CachedFileEntity> __insertAdapterOfCachedFileEntity;

  public CachedFileDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The SQL and the bind order must stay in step: the five columns named in createQuery are
    // bound at positions 1 to 5 in bind, in the same order.
    this.__insertAdapterOfCachedFileEntity = new EntityInsertAdapter<CachedFileEntity>() {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes SQLite delete a row that clashes on a primary or unique key and
        // then insert the new one. This is how the REPLACE conflict strategy on store takes
        // effect.
        return "INSERT OR REPLACE INTO `CACHED_FILE_ENTITY` (`VAULT_ID`,`PATH`,`LOCAL_NAME`,`LAST_MODIFIED`,`LOCAL_MODIFIED_WHEN_OPENED`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final CachedFileEntity entity) {
        // The vault id is bound with no null check. Each nullable field below binds SQL NULL when
        // unset, so the column is stored as NULL instead of causing an error.
        statement.bindLong(1, entity.getVaultId());
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPath());
        }
        if (entity.getLocalName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLocalName());
        }
        if (entity.getLastModified() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getLastModified());
        }
        if (entity.getLocalModifiedWhenOpened() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getLocalModifiedWhenOpened());
        }
      }
    };
  }

  @Override
  public void store(final CachedFileEntity file) {
    // false asks for a writable connection and true wraps the insert in a transaction. The block
    // returns null because store yields no result.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfCachedFileEntity.insert(_connection, file);
      return null;
    });
  }

  @Override
  public CachedFileEntity load(final long vaultId, final String path) {
    final String _sql = "SELECT * FROM CACHED_FILE_ENTITY WHERE VAULT_ID = ? AND PATH = ?";
    // true, false ask performBlocking for a read-only connection, outside a transaction, for this
    // single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        // A null path binds NULL, and PATH = NULL is never true in SQL, so load then matches no
        // row and returns null.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        // Columns are found by name because SELECT * fixes no order in code. getColumnIndexOrThrow
        // throws if the result lacks any of the five columns.
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfLocalName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_NAME");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLocalModifiedWhenOpened = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_MODIFIED_WHEN_OPENED");
        final CachedFileEntity _result;
        // Only the first matching row is read. If step finds none, the result is null, and any
        // further matches are never looked at.
        if (_stmt.step()) {
          _result = new CachedFileEntity();
          final long _tmpVaultId;
          _tmpVaultId = _stmt.getLong(_columnIndexOfVaultId);
          _result.setVaultId(_tmpVaultId);
          final String _tmpPath;
          // Each nullable column is tested with isNull before reading. For example, a NULL
          // LAST_MODIFIED becomes a null Long, where getLong alone would give 0.
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpLocalName;
          if (_stmt.isNull(_columnIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _stmt.getText(_columnIndexOfLocalName);
          }
          _result.setLocalName(_tmpLocalName);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLocalModifiedWhenOpened;
          if (_stmt.isNull(_columnIndexOfLocalModifiedWhenOpened)) {
            _tmpLocalModifiedWhenOpened = null;
          } else {
            _tmpLocalModifiedWhenOpened = _stmt.getLong(_columnIndexOfLocalModifiedWhenOpened);
          }
          _result.setLocalModifiedWhenOpened(_tmpLocalModifiedWhenOpened);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally frees the prepared statement even when binding or reading throws.
        _stmt.close();
      }
    });
  }

  @Override
  public CachedFileEntity loadByLocalName(final String localName) {
    final String _sql = "SELECT * FROM CACHED_FILE_ENTITY WHERE LOCAL_NAME = ?";
    // Maps the row as load does, but matches on LOCAL_NAME. When several rows share a local name,
    // only the first one SQLite returns is used, and a null localName matches nothing.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (localName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localName);
        }
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfLocalName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_NAME");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLocalModifiedWhenOpened = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_MODIFIED_WHEN_OPENED");
        final CachedFileEntity _result;
        if (_stmt.step()) {
          _result = new CachedFileEntity();
          final long _tmpVaultId;
          _tmpVaultId = _stmt.getLong(_columnIndexOfVaultId);
          _result.setVaultId(_tmpVaultId);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpLocalName;
          if (_stmt.isNull(_columnIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _stmt.getText(_columnIndexOfLocalName);
          }
          _result.setLocalName(_tmpLocalName);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLocalModifiedWhenOpened;
          if (_stmt.isNull(_columnIndexOfLocalModifiedWhenOpened)) {
            _tmpLocalModifiedWhenOpened = null;
          } else {
            _tmpLocalModifiedWhenOpened = _stmt.getLong(_columnIndexOfLocalModifiedWhenOpened);
          }
          _result.setLocalModifiedWhenOpened(_tmpLocalModifiedWhenOpened);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<String> loadLocalNames() {
    final String _sql = "SELECT LOCAL_NAME FROM CACHED_FILE_ENTITY";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Each row adds one entry, with NULL names kept as null, so the list length equals the row
        // count. An empty table gives an empty list, not null.
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<CachedFileEntity> loadOpenedForWriting() {
    // Picks rows that markOpenedForWriting has stamped and markClosedForWriting has not yet
    // cleared.
    final String _sql = "SELECT * FROM CACHED_FILE_ENTITY WHERE LOCAL_MODIFIED_WHEN_OPENED IS NOT NULL";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfLocalName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_NAME");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLocalModifiedWhenOpened = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_MODIFIED_WHEN_OPENED");
        // Stays empty when no cached file is marked open.
        final List<CachedFileEntity> _result = new ArrayList<CachedFileEntity>();
        while (_stmt.step()) {
          final CachedFileEntity _item;
          _item = new CachedFileEntity();
          final long _tmpVaultId;
          _tmpVaultId = _stmt.getLong(_columnIndexOfVaultId);
          _item.setVaultId(_tmpVaultId);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpLocalName;
          if (_stmt.isNull(_columnIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _stmt.getText(_columnIndexOfLocalName);
          }
          _item.setLocalName(_tmpLocalName);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLocalModifiedWhenOpened;
          if (_stmt.isNull(_columnIndexOfLocalModifiedWhenOpened)) {
            _tmpLocalModifiedWhenOpened = null;
          } else {
            _tmpLocalModifiedWhenOpened = _stmt.getLong(_columnIndexOfLocalModifiedWhenOpened);
          }
          _item.setLocalModifiedWhenOpened(_tmpLocalModifiedWhenOpened);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<CachedFileEntity> loadEvictable() {
    // A row survives only if it has a metadata row at the same vault and path. The join drops
    // cached files with no metadata row, and a NULL STATUS also fails the != test. For the prefix
    // check, take a pending-delete path "/a". A document at "/a/b.txt" gives substr(path, 1, 3) =
    // "/a/", which equals "/a" || "/", so it is left out. A document at "/ab.txt" gives "/ab", so
    // it stays.
    final String _sql = "SELECT CACHED_FILE_ENTITY.* FROM CACHED_FILE_ENTITY JOIN DOCUMENT_METADATA_ENTITY ON CACHED_FILE_ENTITY.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND CACHED_FILE_ENTITY.PATH = DOCUMENT_METADATA_ENTITY.PATH WHERE DOCUMENT_METADATA_ENTITY.STATUS != 'UPLOADING' AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Rows are mapped exactly as in loadOpenedForWriting. Only CACHED_FILE_ENTITY.* is
        // selected, so the column names resolve to the cache table.
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfLocalName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_NAME");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLocalModifiedWhenOpened = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LOCAL_MODIFIED_WHEN_OPENED");
        final List<CachedFileEntity> _result = new ArrayList<CachedFileEntity>();
        while (_stmt.step()) {
          final CachedFileEntity _item;
          _item = new CachedFileEntity();
          final long _tmpVaultId;
          _tmpVaultId = _stmt.getLong(_columnIndexOfVaultId);
          _item.setVaultId(_tmpVaultId);
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpLocalName;
          if (_stmt.isNull(_columnIndexOfLocalName)) {
            _tmpLocalName = null;
          } else {
            _tmpLocalName = _stmt.getText(_columnIndexOfLocalName);
          }
          _item.setLocalName(_tmpLocalName);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLocalModifiedWhenOpened;
          if (_stmt.isNull(_columnIndexOfLocalModifiedWhenOpened)) {
            _tmpLocalModifiedWhenOpened = null;
          } else {
            _tmpLocalModifiedWhenOpened = _stmt.getLong(_columnIndexOfLocalModifiedWhenOpened);
          }
          _item.setLocalModifiedWhenOpened(_tmpLocalModifiedWhenOpened);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateLastModified(final long vaultId, final String path, final Long lastModified) {
    final String _sql = "UPDATE CACHED_FILE_ENTITY SET LAST_MODIFIED = ? WHERE VAULT_ID = ? AND PATH = ?";
    // Runs in a write transaction. If no row matches vaultId and path, nothing changes and no
    // error is raised.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null lastModified stores SQL NULL in the column rather than a number.
        if (lastModified == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastModified);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        // A single step runs the UPDATE. The return value is not checked because the statement
        // yields no rows.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void markOpenedForWriting(final String localName, final long localModified) {
    // For example, on a row with NULL, opening with 1000 stores 1000, and a later open with 2000
    // still leaves 1000. Only markClosedForWriting resets the column so that a new value can be
    // taken.
    final String _sql = "UPDATE CACHED_FILE_ENTITY SET LOCAL_MODIFIED_WHEN_OPENED = coalesce(LOCAL_MODIFIED_WHEN_OPENED, ?) WHERE LOCAL_NAME = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, localModified);
        _argIndex = 2;
        if (localName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localName);
        }
        // Every row sharing this local name is updated, because LOCAL_NAME is the only filter.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void markClosedForWriting(final String localName) {
    // Setting NULL removes the row from loadOpenedForWriting and lets the next
    // markOpenedForWriting record a fresh value.
    final String _sql = "UPDATE CACHED_FILE_ENTITY SET LOCAL_MODIFIED_WHEN_OPENED = NULL WHERE LOCAL_NAME = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (localName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, localName);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void delete(final long vaultId, final String path) {
    // Only the table row is removed: this method does nothing to any file on disk. A null path
    // binds NULL and so deletes nothing.
    final String _sql = "DELETE FROM CACHED_FILE_ENTITY WHERE VAULT_ID = ? AND PATH = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Empty: every field binds and reads as a plain text or integer value, so no type converters are
  // listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
