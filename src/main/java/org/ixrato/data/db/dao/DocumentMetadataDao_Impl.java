/*
 * Stores and queries one metadata row per document path within a vault, in the
 * DOCUMENT_METADATA_ENTITY table of a Room database. Each read runs on a read-only connection
 * outside a transaction. Each write, including the interface's default multi-step operations, runs
 * through DBUtil.performBlocking inside a write transaction. Rows carry a STATUS ('CREATING',
 * 'UPLOADING', 'SYNCED'), an in-progress move in SOURCE_PATH and MOVE_TARGET_PATH, an
 * UPLOAD_GENERATION counter and a PENDING_DELETE token. Path queries treat a subtree as a path
 * plus every path that begins with it followed by '/'. The visibility queries hide any row whose
 * own path, or any ancestor path, carries a pending delete.
 */
package org.ixrato.data.db.dao;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.ixrato.data.db.entities.DocumentMetadataEntity;

/**
 * Implements each DocumentMetadataDao query the same way. It prepares the SQL on the connection
 * that performBlocking hands to the lambda, binds arguments by 1-based index, steps the statement
 * and maps the columns. The statement is closed in a finally block, so it is released even when
 * binding, stepping or mapping throws. The read-only and transaction flags passed to
 * performBlocking are what separate the queries from the writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentMetadataDao_Impl implements DocumentMetadataDao {
  // Database passed to every DBUtil.performBlocking call. It supplies the connection each lambda
  // prepares its statement on, and it decides whether the block runs read-only or inside a write
  // transaction.
  private final RoomDatabase __db;

  // Insert adapter, built once in the constructor and reused by every insert call. Its bind method
  // must keep the same fourteen-column order as its INSERT statement.
  private final EntityInsertAdapter<DocumentMetadataEntity> __insertAdapterOfDocumentMetadataEntity;

  // Update adapter, built once and reused by update. It rewrites every column of the row whose _id
  // equals the entity's id, so the caller must pass a fully populated entity; any field left null
  // overwrites the stored value with NULL.
  private final EntityDeleteOrUpdateAdapter<DocumentMetadataEntity> __updateAdapterOfDocumentMetadataEntity;

  // Only stores the database and builds the two adapters. No SQL runs until one of the DAO methods
  // is called.
  public DocumentMetadataDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfDocumentMetadataEntity = new EntityInsertAdapter<DocumentMetadataEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as an _id that already exists, throw from
        // insert instead of replacing or ignoring the conflicting row. Because insert runs in a
        // transaction, that exception ends the transaction without a commit.
        return "INSERT OR ABORT INTO `DOCUMENT_METADATA_ENTITY` (`_id`,`VAULT_ID`,`PATH`,`PARENT_PATH`,`NAME`,`MIME_TYPE`,`SIZE`,`LAST_MODIFIED`,`LAST_ENUMERATED_AT`,`STATUS`,`SOURCE_PATH`,`MOVE_TARGET_PATH`,`UPLOAD_GENERATION`,`PENDING_DELETE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the entity's fields to placeholders 1 to 14, in the exact order of the column list
      // in createQuery. Reordering one side without the other would write values into the wrong
      // columns without any error, as long as the types still fit.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DocumentMetadataEntity entity) {
        // A null id is bound as SQL NULL rather than as 0. insertAndReturnId then reports the row
        // id that the insert produced, and insert returns that id.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // vaultId comes from a primitive getter, so it is bound directly with no null branch.
        // Every inserted row therefore carries a vault number, which all the vault-scoped queries
        // below compare against.
        statement.bindLong(2, entity.getVaultId());
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPath());
        }
        if (entity.getParentPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParentPath());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMimeType());
        }
        if (entity.getSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSize());
        }
        if (entity.getLastModified() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLastModified());
        }
        if (entity.getLastEnumeratedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLastEnumeratedAt());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getStatus());
        }
        if (entity.getSourcePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourcePath());
        }
        if (entity.getMoveTargetPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMoveTargetPath());
        }
        // UPLOAD_GENERATION is always bound as a number. markUploading later increments this
        // stored value, and markUploaded compares it against the generation the caller observed.
        statement.bindLong(13, entity.getUploadGeneration());
        if (entity.getPendingDelete() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPendingDelete());
        }
      }
    };
    this.__updateAdapterOfDocumentMetadataEntity = new EntityDeleteOrUpdateAdapter<DocumentMetadataEntity>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets all fourteen columns, _id included, and finds the row through the fifteenth
        // placeholder in the WHERE clause. OR ABORT makes a constraint violation throw instead of
        // silently skipping the row.
        return "UPDATE OR ABORT `DOCUMENT_METADATA_ENTITY` SET `_id` = ?,`VAULT_ID` = ?,`PATH` = ?,`PARENT_PATH` = ?,`NAME` = ?,`MIME_TYPE` = ?,`SIZE` = ?,`LAST_MODIFIED` = ?,`LAST_ENUMERATED_AT` = ?,`STATUS` = ?,`SOURCE_PATH` = ?,`MOVE_TARGET_PATH` = ?,`UPLOAD_GENERATION` = ?,`PENDING_DELETE` = ? WHERE `_id` = ?";
      }

      // Placeholders 1 to 14 follow the SET list in order. Placeholder 15 repeats the id for the
      // WHERE clause, so the entity's id both selects the row and is written back unchanged.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final DocumentMetadataEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        statement.bindLong(2, entity.getVaultId());
        if (entity.getPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getPath());
        }
        if (entity.getParentPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getParentPath());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getName());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getMimeType());
        }
        if (entity.getSize() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSize());
        }
        if (entity.getLastModified() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getLastModified());
        }
        if (entity.getLastEnumeratedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getLastEnumeratedAt());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getStatus());
        }
        if (entity.getSourcePath() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getSourcePath());
        }
        if (entity.getMoveTargetPath() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getMoveTargetPath());
        }
        statement.bindLong(13, entity.getUploadGeneration());
        if (entity.getPendingDelete() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getPendingDelete());
        }
        // A null id binds NULL into `_id = ?`. In SQL, NULL equals nothing, so the update then
        // matches and changes no row.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getId());
        }
      }
    };
  }

  // Runs the insert adapter in a write transaction and returns the new row id. If a constraint
  // fails, the call throws and nothing is stored.
  @Override
  public long insert(@NonNull final DocumentMetadataEntity metadata) {
    return DBUtil.<Long>performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfDocumentMetadataEntity.insertAndReturnId(_connection, metadata);
    });
  }

  // Writes every column of the row whose _id matches, inside a write transaction. When no row has
  // that id, nothing changes and no exception is raised.
  @Override
  public void update(@NonNull final DocumentMetadataEntity metadata) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfDocumentMetadataEntity.handle(_connection, metadata);
      // The adapter's count of changed rows is discarded here, so a caller cannot learn from
      // update whether any row matched.
      return null;
    });
  }

  // Runs the interface's default store body inside one write transaction. The statements it issues
  // through this DAO either all take effect or, if the body throws, are rolled back together.
  @Override
  public void store(@NonNull final DocumentMetadataEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.store(entity);
      // The lambda must return a value to performBlocking. Unit.INSTANCE stands for the empty
      // result of a body that returns nothing.
      return Unit.INSTANCE;
    });
  }

  // Wraps the default storeChildren body for a parent and its list of children in a single write
  // transaction. The whole batch commits once, instead of each row committing on its own.
  @Override
  public void storeChildren(@NonNull final DocumentMetadataEntity parent,
      @NonNull final List<DocumentMetadataEntity> children) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.storeChildren(parent, children);
      return Unit.INSTANCE;
    });
  }

  // Wraps the interface's default recovery routine in one write transaction. A failure part way
  // through leaves the stored rows as they were before the call.
  @Override
  public void recoverPendingDeletes() {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.recoverPendingDeletes();
      return Unit.INSTANCE;
    });
  }

  // Passes the vault, old path, new path, new parent path, name and MIME type unchanged to the
  // default move body, inside one write transaction. The move then commits as a whole or not at
  // all.
  @Override
  public void move(final long vaultId, @NonNull final String oldPath,
      @NonNull final String newPath, @NonNull final String newParentPath,
      @NonNull final String newName, @NonNull final String newMimeType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.move(vaultId, oldPath, newPath, newParentPath, newName, newMimeType);
      return Unit.INSTANCE;
    });
  }

  // cloudPath may be null. All six arguments go unchanged to the default renamePending body, which
  // runs inside one write transaction like the other wrapped operations.
  @Override
  public void renamePending(final long vaultId, @NonNull final String path,
      @NonNull final String targetPath, @NonNull final String targetName,
      @NonNull final String targetMimeType, @Nullable final String cloudPath) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.renamePending(vaultId, path, targetPath, targetName, targetMimeType, cloudPath);
      return Unit.INSTANCE;
    });
  }

  // Runs the default revertMove body for the row with this id and the given source MIME type, in a
  // write transaction. Anything it changes therefore commits together.
  @Override
  public void revertMove(final long id, @NonNull final String sourceMimeType) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.revertMove(id, sourceMimeType);
      return Unit.INSTANCE;
    });
  }

  // Runs the default discardPendingChange body for the entity inside a write transaction, using
  // the same wrapping as store.
  @Override
  public void discardPendingChange(@NonNull final DocumentMetadataEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      DocumentMetadataDao.super.discardPendingChange(entity);
      return Unit.INSTANCE;
    });
  }

  // Finds the row for one vault and an exact path on a read-only connection, without a
  // transaction. It applies no pending-delete filter. It returns null when nothing matches. If
  // several rows match, it returns the first row the database yields, since the query has no ORDER
  // BY.
  @Override
  public DocumentMetadataEntity load(final long vaultId, @NonNull final String path) {
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND PATH = ?";
    return DBUtil.<DocumentMetadataEntity>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        // A null path binds SQL NULL, and `PATH = NULL` is never true, so the lookup then returns
        // null instead of throwing.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        // Each column position is resolved by name once, before stepping. getColumnIndexOrThrow
        // throws if the result set lacks that column, so a table missing one of the fourteen
        // columns fails here instead of mapping the wrong values.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final DocumentMetadataEntity _result;
        // Only the first step is read. A false step means no row matched, and the result is null.
        if (_stmt.step()) {
          _result = new DocumentMetadataEntity();
          final Long _tmpId;
          // Nullable columns go through isNull first because getLong turns a NULL into 0. The
          // check keeps a missing id or size distinct from a real 0.
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          // VAULT_ID is read with getLong and no isNull check, so a NULL stored there would arrive
          // in the entity as 0.
          _result.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _result.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _result.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _result.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _result.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _result.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _result.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _result.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          // UPLOAD_GENERATION likewise has no null branch. It fills a primitive field, so
          // markUploaded comparisons always see a number.
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _result.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _result.setPendingDelete(_tmpPendingDelete);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Closing the statement in finally releases it when a bind, a missing column or a setter
        // throws, as well as on the normal return.
        _stmt.close();
      }
    });
  }

  // Looks up one row by _id with no vault and no pending-delete filter. It therefore also returns
  // rows that loadVisibleById hides. The result is null when no row has the id.
  @Override
  public DocumentMetadataEntity loadById(final long id) {
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE _id = ?";
    return DBUtil.<DocumentMetadataEntity>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final DocumentMetadataEntity _result;
        // A false step means no row has this id, and the method returns null rather than an empty
        // entity.
        if (_stmt.step()) {
          _result = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          _result.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _result.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _result.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _result.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _result.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _result.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _result.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _result.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _result.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _result.setPendingDelete(_tmpPendingDelete);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Builds the SQL before entering performBlocking, because the number of placeholders depends on
  // the size of ids. For three ids, the statement ends in `_id IN (?,?,?)`, and the ids fill
  // placeholders 1 to 3.
  @Override
  public List<DocumentMetadataEntity> loadByIds(@NonNull final List<Long> ids) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE _id IN (");
    // A null list still gets one placeholder, which is later bound to NULL. `_id IN (NULL)`
    // matches no row, so the method returns an empty list rather than throwing.
    final int _inputSize = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (ids == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Ids are bound in list order, starting at index 1. A null element binds NULL and
          // matches nothing. A duplicate id still yields its row only once, because IN only tests
          // membership.
          for (Long _item : ids) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        // Rows are added in the order the database returns them. There is no ORDER BY, so the list
        // need not follow the order of ids. Ids with no row are simply absent, so the list can be
        // shorter than the input.
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        // Steps until the result set runs out. Each row gets a new entity, so no two list elements
        // share state.
        while (_stmt.step()) {
          final DocumentMetadataEntity _item_1;
          _item_1 = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item_1.setId(_tmpId);
          _item_1.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item_1.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item_1.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item_1.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item_1.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item_1.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item_1.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item_1.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item_1.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item_1.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item_1.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item_1.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item_1.setPendingDelete(_tmpPendingDelete);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Works like load, but the NOT EXISTS clause drops the row when any row in the same vault has a
  // non-null PENDING_DELETE and either this exact path or a path that is an ancestor of it. A null
  // result therefore also means that the document or one of its folders is awaiting deletion.
  @Override
  public DocumentMetadataEntity loadVisible(final long vaultId, @NonNull final String path) {
    // The ancestor test compares the first length(DELETED.PATH)+1 characters of this path with the
    // deleted path plus '/'. Example: DELETED.PATH is '/a', so 3 characters are taken. '/a/b'
    // gives '/a/', which equals '/a/', so the row is hidden. '/ab' gives '/ab', so the sibling
    // stays visible.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND PATH = ? AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))";
    return DBUtil.<DocumentMetadataEntity>performBlocking(__db, true, false, (_connection) -> {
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
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final DocumentMetadataEntity _result;
        // A hidden row and a missing row both end as null here. A caller that needs to tell them
        // apart can use load, which skips the filter.
        if (_stmt.step()) {
          _result = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          _result.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _result.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _result.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _result.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _result.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _result.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _result.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _result.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _result.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _result.setPendingDelete(_tmpPendingDelete);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Combines the id lookup with the pending-delete filter from loadVisible. The row is returned
  // only if neither its own path nor any ancestor path in its vault carries a PENDING_DELETE
  // token.
  @Override
  public DocumentMetadataEntity loadVisibleById(final long id) {
    // Example: row 12 has path '/docs/a.txt', and a row with path '/docs' has PENDING_DELETE set.
    // substr('/docs/a.txt', 1, 6) is '/docs/', which equals '/docs' || '/', so loadVisibleById(12)
    // returns null, while loadById(12) still returns the row.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE _id = ? AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))";
    return DBUtil.<DocumentMetadataEntity>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final DocumentMetadataEntity _result;
        if (_stmt.step()) {
          _result = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _result.setId(_tmpId);
          _result.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _result.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _result.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _result.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _result.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _result.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _result.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _result.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _result.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _result.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _result.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _result.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _result.setPendingDelete(_tmpPendingDelete);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns direct children only, by exact PARENT_PATH match, so grandchildren never appear. It
  // leaves out any child that is itself pending delete or lies under a pending-delete folder. The
  // order is whatever the database yields.
  @Override
  public List<DocumentMetadataEntity> loadChildren(final long vaultId,
      @NonNull final String parentPath) {
    // Because the filter also checks ancestors, when parentPath itself is pending delete every
    // child matches the prefix test and is hidden. The list is then empty.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND PARENT_PATH = ? AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))";
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        if (parentPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentPath);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        // An empty folder, an unknown parent or a null parentPath all give an empty list, never
        // null.
        while (_stmt.step()) {
          final DocumentMetadataEntity _item;
          _item = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _item.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item.setPendingDelete(_tmpPendingDelete);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Answers whether loadChildren would return anything, using the same parent and visibility
  // conditions. SQLite can stop at the first match instead of building entities.
  @Override
  public boolean hasChildren(final long vaultId, @NonNull final String parentPath) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND PARENT_PATH = ? AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/')))";
    return DBUtil.<Boolean>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        if (parentPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentPath);
        }
        final boolean _result;
        // SELECT EXISTS always yields exactly one row holding 0 or 1, which is turned into a
        // boolean. The false branch only covers a result with no row.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Collects the ids of every row strictly below path in the vault, at any depth. It excludes the
  // row at path itself and applies no pending-delete filter, so descendants that are already
  // pending delete are included.
  @Override
  public List<Long> loadDescendantIds(final long vaultId, @NonNull final String path) {
    // Example with path '/a': each PATH is cut to length('/a') + 1 = 3 characters and compared
    // with '/a/'. '/a/b' and '/a/b/c' both match. '/a' gives '/a', and the sibling '/ab' gives
    // '/ab', so neither matches.
    final String _sql = "SELECT _id FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND substr(PATH, 1, length(?) + 1) = ? || '/'";
    return DBUtil.<List<Long>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        // The same path fills both placeholders, once for its length and once for the prefix.
        // Binding different text to them would compare prefixes of mismatched length.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        final List<Long> _result = new ArrayList<Long>();
        while (_stmt.step()) {
          final Long _tmp;
          // _id is read with an isNull check, so the list holds a null element if a matching row
          // has a NULL _id.
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getLong(0);
          }
          _result.add(_tmp);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns rows from every vault that are still 'CREATING', meaning markCreated has not moved
  // them on, or that still have a SOURCE_PATH, meaning clearSourcePath has not reset it. No vault
  // filter or pending-delete filter applies.
  @Override
  public List<DocumentMetadataEntity> loadInterruptedChanges() {
    // A row with a NULL STATUS fails `STATUS = 'CREATING'`, so such a row is included only when
    // its SOURCE_PATH is set.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE STATUS = 'CREATING' OR SOURCE_PATH IS NOT NULL";
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        while (_stmt.step()) {
          final DocumentMetadataEntity _item;
          _item = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _item.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item.setPendingDelete(_tmpPendingDelete);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists every row in every vault whose PENDING_DELETE token is set. The token is copied into
  // each entity, so a caller can pass it back to clearPendingDelete, which only clears a token
  // that still matches.
  @Override
  public List<DocumentMetadataEntity> loadPendingDeletes() {
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE PENDING_DELETE IS NOT NULL";
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        while (_stmt.step()) {
          final DocumentMetadataEntity _item;
          _item = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _item.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item.setPendingDelete(_tmpPendingDelete);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns the rows of one vault whose STATUS is 'UPLOADING'. It leaves out any row at or under a
  // path that is pending delete, using the same ancestor test as loadVisible.
  @Override
  public List<DocumentMetadataEntity> loadPendingUploads(final long vaultId) {
    // Only the vault is bound. The status literal and the visibility test are fixed in the SQL
    // text.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND STATUS = 'UPLOADING' AND NOT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY AS DELETED WHERE DELETED.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND DELETED.PENDING_DELETE IS NOT NULL AND (DELETED.PATH = DOCUMENT_METADATA_ENTITY.PATH OR substr(DOCUMENT_METADATA_ENTITY.PATH, 1, length(DELETED.PATH) + 1) = DELETED.PATH || '/'))";
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        while (_stmt.step()) {
          final DocumentMetadataEntity _item;
          _item = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _item.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item.setPendingDelete(_tmpPendingDelete);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Finds 'UPLOADING' rows in any vault for which CACHED_FILE_ENTITY has no row with the same
  // vault and path. Rows under a pending delete are not filtered out here.
  @Override
  public List<DocumentMetadataEntity> loadUploadsWithoutLocalCopy() {
    // The correlated NOT EXISTS compares both VAULT_ID and PATH. A cached file with the same path
    // in another vault therefore does not count as a local copy.
    final String _sql = "SELECT * FROM DOCUMENT_METADATA_ENTITY WHERE STATUS = 'UPLOADING' AND NOT EXISTS(SELECT 1 FROM CACHED_FILE_ENTITY WHERE CACHED_FILE_ENTITY.VAULT_ID = DOCUMENT_METADATA_ENTITY.VAULT_ID AND CACHED_FILE_ENTITY.PATH = DOCUMENT_METADATA_ENTITY.PATH)";
    return DBUtil.<List<DocumentMetadataEntity>>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfVaultId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "VAULT_ID");
        final int _columnIndexOfPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PATH");
        final int _columnIndexOfParentPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PARENT_PATH");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "NAME");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MIME_TYPE");
        final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SIZE");
        final int _columnIndexOfLastModified = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_MODIFIED");
        final int _columnIndexOfLastEnumeratedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "LAST_ENUMERATED_AT");
        final int _columnIndexOfStatus = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "STATUS");
        final int _columnIndexOfSourcePath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SOURCE_PATH");
        final int _columnIndexOfMoveTargetPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "MOVE_TARGET_PATH");
        final int _columnIndexOfUploadGeneration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "UPLOAD_GENERATION");
        final int _columnIndexOfPendingDelete = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PENDING_DELETE");
        final List<DocumentMetadataEntity> _result = new ArrayList<DocumentMetadataEntity>();
        while (_stmt.step()) {
          final DocumentMetadataEntity _item;
          _item = new DocumentMetadataEntity();
          final Long _tmpId;
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId);
          }
          _item.setId(_tmpId);
          _item.setVaultId(_stmt.getLong(_columnIndexOfVaultId));
          final String _tmpPath;
          if (_stmt.isNull(_columnIndexOfPath)) {
            _tmpPath = null;
          } else {
            _tmpPath = _stmt.getText(_columnIndexOfPath);
          }
          _item.setPath(_tmpPath);
          final String _tmpParentPath;
          if (_stmt.isNull(_columnIndexOfParentPath)) {
            _tmpParentPath = null;
          } else {
            _tmpParentPath = _stmt.getText(_columnIndexOfParentPath);
          }
          _item.setParentPath(_tmpParentPath);
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          _item.setName(_tmpName);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final Long _tmpSize;
          if (_stmt.isNull(_columnIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _stmt.getLong(_columnIndexOfSize);
          }
          _item.setSize(_tmpSize);
          final Long _tmpLastModified;
          if (_stmt.isNull(_columnIndexOfLastModified)) {
            _tmpLastModified = null;
          } else {
            _tmpLastModified = _stmt.getLong(_columnIndexOfLastModified);
          }
          _item.setLastModified(_tmpLastModified);
          final Long _tmpLastEnumeratedAt;
          if (_stmt.isNull(_columnIndexOfLastEnumeratedAt)) {
            _tmpLastEnumeratedAt = null;
          } else {
            _tmpLastEnumeratedAt = _stmt.getLong(_columnIndexOfLastEnumeratedAt);
          }
          _item.setLastEnumeratedAt(_tmpLastEnumeratedAt);
          final String _tmpStatus;
          if (_stmt.isNull(_columnIndexOfStatus)) {
            _tmpStatus = null;
          } else {
            _tmpStatus = _stmt.getText(_columnIndexOfStatus);
          }
          _item.setStatus(_tmpStatus);
          final String _tmpSourcePath;
          if (_stmt.isNull(_columnIndexOfSourcePath)) {
            _tmpSourcePath = null;
          } else {
            _tmpSourcePath = _stmt.getText(_columnIndexOfSourcePath);
          }
          _item.setSourcePath(_tmpSourcePath);
          final String _tmpMoveTargetPath;
          if (_stmt.isNull(_columnIndexOfMoveTargetPath)) {
            _tmpMoveTargetPath = null;
          } else {
            _tmpMoveTargetPath = _stmt.getText(_columnIndexOfMoveTargetPath);
          }
          _item.setMoveTargetPath(_tmpMoveTargetPath);
          final long _tmpUploadGeneration;
          _tmpUploadGeneration = _stmt.getLong(_columnIndexOfUploadGeneration);
          _item.setUploadGeneration(_tmpUploadGeneration);
          final Long _tmpPendingDelete;
          if (_stmt.isNull(_columnIndexOfPendingDelete)) {
            _tmpPendingDelete = null;
          } else {
            _tmpPendingDelete = _stmt.getLong(_columnIndexOfPendingDelete);
          }
          _item.setPendingDelete(_tmpPendingDelete);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns true when some row in the vault has a SOURCE_PATH and matches in one of three ways:
  // its SOURCE_PATH equals path, its MOVE_TARGET_PATH equals path, or it now sits under parentPath
  // while the last segment of its SOURCE_PATH equals name.
  @Override
  public boolean isPendingMoveSource(final long vaultId, @NonNull final String path,
      @NonNull final String parentPath, @NonNull final String name) {
    // The last-segment test prefixes '/' and takes the final length(name) + 1 characters. Example:
    // SOURCE_PATH '/x/report.txt' and name 'report.txt' (10 characters); the last 11 characters of
    // '//x/report.txt' are '/report.txt', which matches. With name 'port.txt', the comparison is
    // 'eport.txt' against '/port.txt', so a partial segment never matches.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND SOURCE_PATH IS NOT NULL AND (SOURCE_PATH = ? OR MOVE_TARGET_PATH = ? OR (PARENT_PATH = ? AND substr('/' || SOURCE_PATH, -length(?) - 1) = '/' || ?)))";
    return DBUtil.<Boolean>performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 2;
        // path fills placeholders 2 and 3, parentPath fills 4, and name fills 5 and 6. name serves
        // once for its length and once as the compared text, so both of its bindings must agree.
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 4;
        if (parentPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, parentPath);
        }
        _argIndex = 5;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        _argIndex = 6;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, name);
        }
        final boolean _result;
        // The EXISTS value arrives as 0 or 1 in column 0 and is turned into true only when it is
        // non-zero.
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // True if the row at path, or any row below it in the vault, has STATUS 'UPLOADING'. Unlike the
  // visibility queries, it does not skip rows under a pending delete.
  @Override
  public boolean hasPendingUploadInSubtree(final long vaultId, @NonNull final String path) {
    // The path is bound three times. The equality test covers the path itself, and the length and
    // prefix pair covers its descendants, for example '/a' and '/a/b' but not '/ab'.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND STATUS = 'UPLOADING' AND (PATH = ? OR substr(PATH, 1, length(?) + 1) = ? || '/'))";
    return DBUtil.<Boolean>performBlocking(__db, true, false, (_connection) -> {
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
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 4;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Queries CACHED_FILE_ENTITY, not the metadata table. It is true when any cached file in the
  // vault at path or below it has LOCAL_MODIFIED_WHEN_OPENED set.
  @Override
  public boolean hasCopyOpenedForWritingInSubtree(final long vaultId, @NonNull final String path) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM CACHED_FILE_ENTITY WHERE VAULT_ID = ? AND LOCAL_MODIFIED_WHEN_OPENED IS NOT NULL AND (PATH = ? OR substr(PATH, 1, length(?) + 1) = ? || '/'))";
    return DBUtil.<Boolean>performBlocking(__db, true, false, (_connection) -> {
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
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 4;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // True if path itself, or anything under it, carries a PENDING_DELETE token. It does not look at
  // ancestors, so a path whose parent folder is pending delete returns false here, even though
  // loadVisible hides it.
  @Override
  public boolean hasPendingDeleteInSubtree(final long vaultId, @NonNull final String path) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND PENDING_DELETE IS NOT NULL AND (PATH = ? OR substr(PATH, 1, length(?) + 1) = ? || '/'))";
    return DBUtil.<Boolean>performBlocking(__db, true, false, (_connection) -> {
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
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 4;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        final boolean _result;
        if (_stmt.step()) {
          final int _tmp;
          _tmp = (int) (_stmt.getLong(0));
          _result = _tmp != 0;
        } else {
          _result = false;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets LAST_ENUMERATED_AT for one vault and path, or clears it when the value is null. It
  // returns the number of rows the UPDATE changed, which is 0 when no row has that path.
  @Override
  public int updateLastEnumeratedAt(final long vaultId, @NonNull final String path,
      @Nullable final Long lastEnumeratedAt) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET LAST_ENUMERATED_AT = ? WHERE VAULT_ID = ? AND PATH = ?";
    return DBUtil.<Integer>performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (lastEnumeratedAt == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastEnumeratedAt);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
        // The count is read right after the UPDATE, on the same connection and inside the same
        // transaction, so it reflects this statement.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes size and lastModified to the row with this id, nulls included, so a null argument
  // clears the stored value. STATUS changes only from 'CREATING' to 'SYNCED'. An unknown id
  // changes nothing.
  @Override
  public void markCreated(final long id, @Nullable final Long size,
      @Nullable final Long lastModified) {
    // The CASE keeps any other status. Example: a row already marked 'UPLOADING' by markUploading
    // stays 'UPLOADING' after markCreated, while a row still 'CREATING' becomes 'SYNCED'.
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET SIZE = ?, LAST_MODIFIED = ?, STATUS = CASE WHEN STATUS = 'CREATING' THEN 'SYNCED' ELSE STATUS END WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (size == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, size);
        }
        _argIndex = 2;
        if (lastModified == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastModified);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Stores SOURCE_PATH, or clears it when cloudPath is null, and leaves MOVE_TARGET_PATH as it is;
  // clearSourcePath resets both. A non-null SOURCE_PATH is what places a row in
  // loadInterruptedChanges and lets isPendingMoveSource consider it.
  @Override
  public void setSourcePath(final long id, @Nullable final String cloudPath) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET SOURCE_PATH = ? WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cloudPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cloudPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets only MOVE_TARGET_PATH. isPendingMoveSource compares it only on rows that also have a
  // SOURCE_PATH, so a target path on a row without one matches nothing there.
  @Override
  public void setMoveTargetPath(final long id, @Nullable final String cloudPath) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET MOVE_TARGET_PATH = ? WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (cloudPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cloudPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets STATUS to 'UPLOADING' for the row at this vault and path, whatever its previous status,
  // and adds one to UPLOAD_GENERATION. Each call starts a new generation, and markUploaded must be
  // given that generation to finish the upload.
  @Override
  public void markUploading(final long vaultId, @NonNull final String path) {
    // The increment is computed inside the UPDATE from the stored value, not from a value read
    // earlier. Two calls in a row therefore raise the generation by two.
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET STATUS = 'UPLOADING', UPLOAD_GENERATION = UPLOAD_GENERATION + 1 WHERE VAULT_ID = ? AND PATH = ?";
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
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Always writes size and lastModified to the row. STATUS becomes 'SYNCED' only if the row is
  // still 'UPLOADING' and its UPLOAD_GENERATION equals observedUploadGeneration. This keeps an
  // older upload from marking a newer change as done.
  @Override
  public void markUploaded(final long id, @Nullable final Long size,
      @Nullable final Long lastModified, final long observedUploadGeneration) {
    // Example: an upload starts at generation 5, and markUploading runs again before it ends,
    // raising the generation to 6. markUploaded(id, …, 5) then fails the generation test, so
    // STATUS stays 'UPLOADING', and loadPendingUploads still returns the row.
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET SIZE = ?, LAST_MODIFIED = ?, STATUS = CASE WHEN STATUS = 'UPLOADING' AND UPLOAD_GENERATION = ? THEN 'SYNCED' ELSE STATUS END WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (size == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, size);
        }
        _argIndex = 2;
        if (lastModified == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, lastModified);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, observedUploadGeneration);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Stamps the row at exactly this vault and path with the caller's token, replacing any earlier
  // token. Descendants are not stamped, but the visibility queries hide them through the ancestor
  // test.
  @Override
  public void markPendingDelete(final long vaultId, @NonNull final String path, final long token) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET PENDING_DELETE = ? WHERE VAULT_ID = ? AND PATH = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, token);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Clears PENDING_DELETE only if it still equals token. Example: a row marked with token 7 and
  // then re-marked with 8 is not cleared by clearPendingDelete(id, 7), because the WHERE clause no
  // longer matches. A row whose token is already NULL is never matched.
  @Override
  public void clearPendingDelete(final long id, final long token) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET PENDING_DELETE = NULL WHERE _id = ? AND PENDING_DELETE = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, token);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Sets 'SYNCED' by id without any condition, unlike markCreated and markUploaded, which check
  // the current status first. UPLOAD_GENERATION is left unchanged.
  @Override
  public void markSynced(final long id) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET STATUS = 'SYNCED' WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Resets both move columns in one statement. This ends the row's presence in
  // loadInterruptedChanges unless the row is still 'CREATING'.
  @Override
  public void clearSourcePath(final long id) {
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET SOURCE_PATH = NULL, MOVE_TARGET_PATH = NULL WHERE _id = ?";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Moves the row at oldPath and every row below it in the vault with one UPDATE. Every row gets
  // its PATH prefix rewritten. The moved root also gets newParentPath, newName and newMimeType,
  // and records cloudPath as SOURCE_PATH if it had none. Descendants keep their name and MIME
  // type, and their PARENT_PATH is rewritten.
  @Override
  public void moveSubtree(final long vaultId, @NonNull final String oldPath,
      @NonNull final String newPath, @NonNull final String newParentPath,
      @NonNull final String newName, @NonNull final String newMimeType,
      @Nullable final String cloudPath) {
    // Example: oldPath '/a' and newPath '/b/c'. Row '/a/x/y' keeps the part after its first 2
    // characters, '/x/y', and becomes '/b/c/x/y'. Its parent '/a/x' becomes '/b/c/x'. Row '/a/x'
    // with parent '/a' gets the parent '/b/c'. Row '/a' becomes '/b/c', with newParentPath as its
    // parent.
    final String _sql = "UPDATE DOCUMENT_METADATA_ENTITY SET PATH = ? || substr(PATH, length(?) + 1), PARENT_PATH = CASE WHEN PATH = ? THEN ? ELSE ? || substr(PARENT_PATH, length(?) + 1) END, NAME = CASE WHEN PATH = ? THEN ? ELSE NAME END, MIME_TYPE = CASE WHEN PATH = ? THEN ? ELSE MIME_TYPE END, SOURCE_PATH = CASE WHEN PATH = ? THEN coalesce(SOURCE_PATH, ?) ELSE SOURCE_PATH END WHERE VAULT_ID = ? AND (PATH = ? OR substr(PATH, 1, length(?) + 1) = ? || '/')";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Sixteen placeholders are bound in order of appearance. oldPath fills 2, 3, 6, 7, 9, 11
        // and 14 to 16. newPath fills 1 and 5, newParentPath 4, newName 8, newMimeType 10,
        // cloudPath 12 and vaultId 13. Adding a placeholder to the SQL shifts every later index.
        int _argIndex = 1;
        if (newPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newPath);
        }
        _argIndex = 2;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        // Every SET expression and the WHERE clause see the row's values from before the update.
        // So `PATH = ?` still picks out the moved root, even though PATH is rewritten in the same
        // statement.
        _argIndex = 3;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 4;
        if (newParentPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newParentPath);
        }
        _argIndex = 5;
        if (newPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newPath);
        }
        _argIndex = 6;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 7;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 8;
        if (newName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newName);
        }
        _argIndex = 9;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 10;
        if (newMimeType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, newMimeType);
        }
        _argIndex = 11;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        // coalesce keeps an existing SOURCE_PATH, so a root moved twice before clearSourcePath
        // still remembers its first source. cloudPath is stored only when none is set, and a null
        // cloudPath leaves SOURCE_PATH NULL.
        _argIndex = 12;
        if (cloudPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, cloudPath);
        }
        // Restricting to the vault keeps an identical path in another vault from being moved.
        _argIndex = 13;
        _stmt.bindLong(_argIndex, vaultId);
        _argIndex = 14;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 15;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _argIndex = 16;
        if (oldPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, oldPath);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes the row at path and every row below it in the vault, in one statement. A row such as
  // '/ab' next to '/a' survives, because the prefix test includes the trailing slash.
  // CACHED_FILE_ENTITY rows are not touched.
  @Override
  public void deleteSubtree(final long vaultId, @NonNull final String path) {
    final String _sql = "DELETE FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND (PATH = ? OR substr(PATH, 1, length(?) + 1) = ? || '/')";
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
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _argIndex = 4;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes only the rows strictly below path and keeps the row at path. The folder's own
  // metadata, including any PENDING_DELETE token, therefore survives while its contents are
  // dropped.
  @Override
  public void deleteDescendants(final long vaultId, @NonNull final String path) {
    final String _sql = "DELETE FROM DOCUMENT_METADATA_ENTITY WHERE VAULT_ID = ? AND substr(PATH, 1, length(?) + 1) = ? || '/'";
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
        _argIndex = 3;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, path);
        }
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column here is bound and read as a plain long or text
  // value, with no type converter involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
