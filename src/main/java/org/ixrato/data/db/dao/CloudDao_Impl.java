/*
 * Maps CloudEntity objects to and from the CLOUD_ENTITY table through Room. The constructor builds
 * three statement adapters once: one binds all thirteen columns for an insert, one binds only the
 * id for a delete, and one binds every column plus the id for an update. Each public method runs
 * its work through DBUtil.performBlocking on the shared database. The flags mark reads as
 * read-only without a transaction, and writes as writable inside a transaction. Read queries look
 * up each column by name and copy it into a new CloudEntity, turning SQL NULL into Java null.
 */
package org.ixrato.data.db.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ixrato.data.db.entities.CloudEntity;

/**
 * Holds no per-call state: the database and the three adapters are set in the constructor and
 * reused by every call, so each method builds only its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudDao_Impl implements CloudDao {
  // Source of the connection handed to every performBlocking block; each method's transaction and
  // read-only mode are applied to this database.
  private final RoomDatabase __db;

  // Binds parameters 1 to 13 in exactly the column order listed in its INSERT text, so adding or
  // reordering a column means changing both bind and createQuery together.
  private final EntityInsertAdapter<CloudEntity> __insertAdapterOfCloudEntity;

  // Binds a single parameter, the id, so a delete depends only on getId and ignores every other
  // field of the entity.
  private final EntityDeleteOrUpdateAdapter<CloudEntity> __deleteAdapterOfCloudEntity;

  // Binds fourteen parameters: the thirteen columns in table order, then the id a second time for
  // the WHERE clause.
  private final EntityDeleteOrUpdateAdapter<CloudEntity> __updateAdapterOfCloudEntity;

  public CloudDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfCloudEntity = new EntityInsertAdapter<CloudEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final CloudEntity entity) {
        // Parameters are 1-based. getId returns a boxed Long, and bindLong would unbox it, so the
        // null check binds SQL NULL instead of throwing a NullPointerException; every text field
        // below follows the same pattern.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAccessToken());
        }
        if (entity.getAccessTokenCryptoMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAccessTokenCryptoMode());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUsername());
        }
        if (entity.getWebdavCertificate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getWebdavCertificate());
        }
        if (entity.getS3Bucket() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getS3Bucket());
        }
        if (entity.getS3Region() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getS3Region());
        }
        if (entity.getS3SecretKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getS3SecretKey());
        }
        if (entity.getS3SecretKeyCryptoMode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getS3SecretKeyCryptoMode());
        }
        if (entity.getSharepointDriveId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSharepointDriveId());
        }
        if (entity.getSharepointDriveName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSharepointDriveName());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict, such as a repeated _id, fail the statement with an
        // exception rather than replacing or skipping the existing row.
        return "INSERT OR ABORT INTO `CLOUD_ENTITY` (`_id`,`TYPE`,`ACCESS_TOKEN`,`ACCESS_TOKEN_CRYPTO_MODE`,`URL`,`USERNAME`,`WEBDAV_CERTIFICATE`,`S3_BUCKET`,`S3_REGION`,`S3_SECRET_KEY`,`S3_SECRET_KEY_CRYPTO_MODE`,`SHAREPOINT_DRIVE_ID`,`SHAREPOINT_DRIVE_NAME`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfCloudEntity = new EntityDeleteOrUpdateAdapter<CloudEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final CloudEntity entity) {
        // With a null id the WHERE clause becomes _id = NULL, which is never true in SQL, so the
        // delete removes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CLOUD_ENTITY` WHERE `_id` = ?";
      }
    };
    this.__updateAdapterOfCloudEntity = new EntityDeleteOrUpdateAdapter<CloudEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, final CloudEntity entity) {
        // Parameters 1 to 13 mirror the insert adapter's binding, so the SET list writes every
        // column, including nulls, over the stored row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getType());
        }
        if (entity.getAccessToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAccessToken());
        }
        if (entity.getAccessTokenCryptoMode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAccessTokenCryptoMode());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrl());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUsername());
        }
        if (entity.getWebdavCertificate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getWebdavCertificate());
        }
        if (entity.getS3Bucket() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getS3Bucket());
        }
        if (entity.getS3Region() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getS3Region());
        }
        if (entity.getS3SecretKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getS3SecretKey());
        }
        if (entity.getS3SecretKeyCryptoMode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getS3SecretKeyCryptoMode());
        }
        if (entity.getSharepointDriveId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getSharepointDriveId());
        }
        if (entity.getSharepointDriveName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSharepointDriveName());
        }
        // Parameter 14 feeds the WHERE clause and carries the same id as parameter 1, so the row
        // keeps its key. A null id matches no row, and the update then changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Every column is overwritten, so a caller wanting to change one field must pass an entity
        // holding all the current values; OR ABORT turns a constraint conflict into an exception.
        return "UPDATE OR ABORT `CLOUD_ENTITY` SET `_id` = ?,`TYPE` = ?,`ACCESS_TOKEN` = ?,`ACCESS_TOKEN_CRYPTO_MODE` = ?,`URL` = ?,`USERNAME` = ?,`WEBDAV_CERTIFICATE` = ?,`S3_BUCKET` = ?,`S3_REGION` = ?,`S3_SECRET_KEY` = ?,`S3_SECRET_KEY_CRYPTO_MODE` = ?,`SHAREPOINT_DRIVE_ID` = ?,`SHAREPOINT_DRIVE_NAME` = ? WHERE `_id` = ?";
      }
    };
  }

  @Override
  public long insert(final CloudEntity cloud) {
    // Writable and transactional; insertAndReturnId returns the rowid SQLite assigned or the
    // explicit id given, and a conflict throws instead of returning.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfCloudEntity.insertAndReturnId(_connection, cloud);
    });
  }

  @Override
  public void delete(final CloudEntity cloud) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the bound DELETE for this one entity; the affected-row count is not used, and
      // the block returns null only because performBlocking expects a value.
      __deleteAdapterOfCloudEntity.handle(_connection, cloud);
      return null;
    });
  }

  @Override
  public void update(final CloudEntity cloud) {
    // Runs the full-row UPDATE inside a write transaction; when no row has the given id, the call
    // completes silently with nothing changed.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfCloudEntity.handle(_connection, cloud);
      return null;
    });
  }

  @Override
  public CloudEntity store(final CloudEntity cloud) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the default store method of CloudDao inside a write transaction opened here; the
      // block's connection is not passed to it, and its result is returned unchanged.
      return CloudDao.super.store(cloud);
    });
  }

  @Override
  public CloudEntity storeKeepingAccessToken(final CloudEntity cloud) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Same wrapping as store: the CloudDao default runs inside one write transaction and its
      // returned entity is passed back to the caller.
      return CloudDao.super.storeKeepingAccessToken(cloud);
    });
  }

  @Override
  public List<CloudEntity> loadAll() {
    // Read-only with no transaction, since a single SELECT needs no atomic grouping.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM CLOUD_ENTITY";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Columns are found by name because SELECT * returns them in table order, which this code
        // does not assume; a column missing from the table throws here before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TYPE");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ACCESS_TOKEN");
        final int _columnIndexOfAccessTokenCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ACCESS_TOKEN_CRYPTO_MODE");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "URL");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "USERNAME");
        final int _columnIndexOfWebdavCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WEBDAV_CERTIFICATE");
        final int _columnIndexOfS3Bucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_BUCKET");
        final int _columnIndexOfS3Region = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_REGION");
        final int _columnIndexOfS3SecretKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_SECRET_KEY");
        final int _columnIndexOfS3SecretKeyCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_SECRET_KEY_CRYPTO_MODE");
        final int _columnIndexOfSharepointDriveId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHAREPOINT_DRIVE_ID");
        final int _columnIndexOfSharepointDriveName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHAREPOINT_DRIVE_NAME");
        // Starts empty, so a table with no rows yields an empty list and never null.
        final List<CloudEntity> _result = new ArrayList<CloudEntity>();
        // Each step moves to the next row and returns false after the last one; every row becomes
        // a fresh CloudEntity appended in the order the database returns them.
        while (_stmt.step()) {
          final CloudEntity _item = new CloudEntity();
          // isNull is checked first because getLong on a NULL column would give 0, turning a
          // missing id into 0L instead of null.
          _item.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _item.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _item.setAccessToken(_stmt.isNull(_columnIndexOfAccessToken) ? null : _stmt.getText(_columnIndexOfAccessToken));
          _item.setAccessTokenCryptoMode(_stmt.isNull(_columnIndexOfAccessTokenCryptoMode) ? null : _stmt.getText(_columnIndexOfAccessTokenCryptoMode));
          _item.setUrl(_stmt.isNull(_columnIndexOfUrl) ? null : _stmt.getText(_columnIndexOfUrl));
          _item.setUsername(_stmt.isNull(_columnIndexOfUsername) ? null : _stmt.getText(_columnIndexOfUsername));
          _item.setWebdavCertificate(_stmt.isNull(_columnIndexOfWebdavCertificate) ? null : _stmt.getText(_columnIndexOfWebdavCertificate));
          _item.setS3Bucket(_stmt.isNull(_columnIndexOfS3Bucket) ? null : _stmt.getText(_columnIndexOfS3Bucket));
          _item.setS3Region(_stmt.isNull(_columnIndexOfS3Region) ? null : _stmt.getText(_columnIndexOfS3Region));
          _item.setS3SecretKey(_stmt.isNull(_columnIndexOfS3SecretKey) ? null : _stmt.getText(_columnIndexOfS3SecretKey));
          _item.setS3SecretKeyCryptoMode(_stmt.isNull(_columnIndexOfS3SecretKeyCryptoMode) ? null : _stmt.getText(_columnIndexOfS3SecretKeyCryptoMode));
          _item.setSharepointDriveId(_stmt.isNull(_columnIndexOfSharepointDriveId) ? null : _stmt.getText(_columnIndexOfSharepointDriveId));
          _item.setSharepointDriveName(_stmt.isNull(_columnIndexOfSharepointDriveName) ? null : _stmt.getText(_columnIndexOfSharepointDriveName));
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a lookup or mapping throws
        // partway through.
        _stmt.close();
      }
    });
  }

  @Override
  public CloudEntity load(final Long id) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM CLOUD_ENTITY WHERE _id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL, and _id = NULL matches no row, so load(null) returns null rather
        // than failing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        // Column indexes can be read before the first step, because they come from the prepared
        // statement's result shape and not from any row.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "TYPE");
        final int _columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ACCESS_TOKEN");
        final int _columnIndexOfAccessTokenCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ACCESS_TOKEN_CRYPTO_MODE");
        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "URL");
        final int _columnIndexOfUsername = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "USERNAME");
        final int _columnIndexOfWebdavCertificate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "WEBDAV_CERTIFICATE");
        final int _columnIndexOfS3Bucket = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_BUCKET");
        final int _columnIndexOfS3Region = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_REGION");
        final int _columnIndexOfS3SecretKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_SECRET_KEY");
        final int _columnIndexOfS3SecretKeyCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "S3_SECRET_KEY_CRYPTO_MODE");
        final int _columnIndexOfSharepointDriveId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHAREPOINT_DRIVE_ID");
        final int _columnIndexOfSharepointDriveName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHAREPOINT_DRIVE_NAME");
        final CloudEntity _result;
        // Only the first row is mapped; any further rows the query might return are ignored.
        if (_stmt.step()) {
          _result = new CloudEntity();
          _result.setId(_stmt.isNull(_columnIndexOfId) ? null : _stmt.getLong(_columnIndexOfId));
          _result.setType(_stmt.isNull(_columnIndexOfType) ? null : _stmt.getText(_columnIndexOfType));
          _result.setAccessToken(_stmt.isNull(_columnIndexOfAccessToken) ? null : _stmt.getText(_columnIndexOfAccessToken));
          _result.setAccessTokenCryptoMode(_stmt.isNull(_columnIndexOfAccessTokenCryptoMode) ? null : _stmt.getText(_columnIndexOfAccessTokenCryptoMode));
          _result.setUrl(_stmt.isNull(_columnIndexOfUrl) ? null : _stmt.getText(_columnIndexOfUrl));
          _result.setUsername(_stmt.isNull(_columnIndexOfUsername) ? null : _stmt.getText(_columnIndexOfUsername));
          _result.setWebdavCertificate(_stmt.isNull(_columnIndexOfWebdavCertificate) ? null : _stmt.getText(_columnIndexOfWebdavCertificate));
          _result.setS3Bucket(_stmt.isNull(_columnIndexOfS3Bucket) ? null : _stmt.getText(_columnIndexOfS3Bucket));
          _result.setS3Region(_stmt.isNull(_columnIndexOfS3Region) ? null : _stmt.getText(_columnIndexOfS3Region));
          _result.setS3SecretKey(_stmt.isNull(_columnIndexOfS3SecretKey) ? null : _stmt.getText(_columnIndexOfS3SecretKey));
          _result.setS3SecretKeyCryptoMode(_stmt.isNull(_columnIndexOfS3SecretKeyCryptoMode) ? null : _stmt.getText(_columnIndexOfS3SecretKeyCryptoMode));
          _result.setSharepointDriveId(_stmt.isNull(_columnIndexOfSharepointDriveId) ? null : _stmt.getText(_columnIndexOfSharepointDriveId));
          _result.setSharepointDriveName(_stmt.isNull(_columnIndexOfSharepointDriveName) ? null : _stmt.getText(_columnIndexOfSharepointDriveName));
        } else {
          // No matching row leaves the result null, so callers must handle a missing entity.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void updateAccessToken(final long cloudId, final String accessToken) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Touches only ACCESS_TOKEN and leaves ACCESS_TOKEN_CRYPTO_MODE and all other columns as
      // stored, so the caller must keep the token consistent with its stored mode.
      final String _sql = "UPDATE CLOUD_ENTITY SET ACCESS_TOKEN = ? WHERE _id = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null token binds SQL NULL, clearing the stored token instead of skipping the update.
        if (accessToken == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, accessToken);
        }
        _argIndex = 2;
        // cloudId is a primitive long, so it is bound directly; an id with no row makes the update
        // change nothing, without error.
        _stmt.bindLong(_argIndex, cloudId);
        // A single step executes the UPDATE; no row count is read, so the caller cannot tell
        // whether any row changed.
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Returns an empty list because every column maps directly to a Long or String, so no type
  // converter is needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
