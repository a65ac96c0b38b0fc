/*
 * Stores vault rows in the VAULT_ENTITY table through Room and reads them back paired with the
 * CLOUD_ENTITY row named by each vault's FOLDER_CLOUD_ID. The constructor builds three adapters,
 * one each for insert, delete and update. Each adapter pairs a fixed SQL string with a bind
 * routine that maps entity getters to numbered parameters. Every DAO method runs its work through
 * DBUtil.performBlocking on the shared database. The two read methods walk their result twice: the
 * first pass gathers the cloud ids it references, the private relation fetch fills those ids with
 * CloudEntity objects, and the second pass builds VaultWithCloud results that look up their cloud
 * by id. The composite store and delete wrap the interface's default methods so that their work
 * runs inside one blocking transaction call.
 */
package org.ixrato.data.db.dao;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.ixrato.data.db.entities.CloudEntity;
import org.ixrato.data.db.entities.VaultEntity;
import org.ixrato.data.db.entities.VaultWithCloud;

@SuppressWarnings("unchecked")
public final class VaultDao_Impl implements VaultDao {
  /**
   * Database that each operation is handed to; performBlocking obtains a connection from it for
   * every call.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter binding all eleven columns in table order; it is reused by every insert call.
   */
  private final EntityInsertAdapter<VaultEntity> __insertAdapterOfVaultEntity;

  /**
   * Delete adapter that matches on the primary key only, so its bind routine reads nothing but the
   * id.
   */
  private final EntityDeleteOrUpdateAdapter<VaultEntity> __deleteAdapterOfVaultEntity;

  /**
   * Update adapter that rewrites all eleven columns, including _id, of the row whose current _id
   * equals the entity's id.
   */
  private final EntityDeleteOrUpdateAdapter<VaultEntity> __updateAdapterOfVaultEntity;

  /**
   * The adapters are created once here and reused; each supplies its SQL through createQuery and
   * its parameter values through bind.
   */
  public VaultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfVaultEntity = new EntityInsertAdapter<VaultEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // OR ABORT makes a constraint conflict, such as a duplicate _id, fail this statement with
        // an exception instead of replacing or skipping the existing row. The eleven placeholders
        // line up with bind indices 1 to 11 below.
        return "INSERT OR ABORT INTO `VAULT_ENTITY` (`_id`,`FOLDER_CLOUD_ID`,`FOLDER_PATH`,`FOLDER_NAME`,`CLOUD_TYPE`,`PASSWORD`,`PASSWORD_CRYPTO_MODE`,`POSITION`,`FORMAT`,`SHORTENING_THRESHOLD`,`HUB_PAID_LICENSE`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VaultEntity entity) {
        // A null value is bound as SQL NULL rather than skipped, so every later parameter keeps
        // its fixed position; the same null-or-value pattern repeats for each nullable column.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getFolderCloudId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getFolderCloudId());
        }
        if (entity.getFolderPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFolderPath());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFolderName());
        }
        if (entity.getCloudType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCloudType());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPassword());
        }
        if (entity.getPasswordCryptoMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPasswordCryptoMode());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPosition());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFormat());
        }
        if (entity.getShorteningThreshold() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getShorteningThreshold());
        }
        // The nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL. The read methods turn any non-zero value back into true.
        final Integer _tmp = entity.getHubPaidLicense() == null ? null : (entity.getHubPaidLicense() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
      }
    };
    this.__deleteAdapterOfVaultEntity = new EntityDeleteOrUpdateAdapter<VaultEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // Only the id matters here; an entity with a null id binds NULL, and `_id = NULL` is never
        // true in SQL, so no row is deleted.
        return "DELETE FROM `VAULT_ENTITY` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VaultEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfVaultEntity = new EntityDeleteOrUpdateAdapter<VaultEntity>() {
      @Override
      protected @NonNull String createQuery() {
        // The id appears twice: parameter 1 sets _id and parameter 12 selects the row, so updating
        // with the entity's own id leaves the key unchanged. OR ABORT makes a constraint conflict
        // throw instead of silently resolving it.
        return "UPDATE OR ABORT `VAULT_ENTITY` SET `_id` = ?,`FOLDER_CLOUD_ID` = ?,`FOLDER_PATH` = ?,`FOLDER_NAME` = ?,`CLOUD_TYPE` = ?,`PASSWORD` = ?,`PASSWORD_CRYPTO_MODE` = ?,`POSITION` = ?,`FORMAT` = ?,`SHORTENING_THRESHOLD` = ?,`HUB_PAID_LICENSE` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final VaultEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getFolderCloudId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getFolderCloudId());
        }
        if (entity.getFolderPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFolderPath());
        }
        if (entity.getFolderName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getFolderName());
        }
        if (entity.getCloudType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getCloudType());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getPassword());
        }
        if (entity.getPasswordCryptoMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getPasswordCryptoMode());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPosition());
        }
        if (entity.getFormat() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getFormat());
        }
        if (entity.getShorteningThreshold() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getShorteningThreshold());
        }
        // Uses the same 1/0/NULL encoding as the insert adapter, so inserts and updates store
        // HUB_PAID_LICENSE identically.
        final Integer _tmp = entity.getHubPaidLicense() == null ? null : (entity.getHubPaidLicense() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        // The WHERE parameter reuses the id; if the id is null, the condition is never true and no
        // row changes.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getId());
        }
      }
    };
  }

  @Override
  public long insert(@NonNull final VaultEntity entity) {
    // The false and true flags ask for a writable connection inside a transaction. The returned
    // value is the row id that SQLite reports for the new row.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfVaultEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void delete(@NonNull final VaultEntity entity) {
    // Removes the row with the entity's id inside a transaction; if no row has that id, nothing is
    // removed and no error is raised.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __deleteAdapterOfVaultEntity.handle(_connection, entity);
      // The block must yield a value even though delete has nothing to return.
      return null;
    });
  }

  @Override
  public void update(@NonNull final VaultEntity entity) {
    // Updates the matching row; the affected-row count from handle is ignored, so an id with no
    // row passes without error.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfVaultEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void delete(@NonNull final VaultWithCloud entity) {
    // Runs the interface's default delete for the vault-and-cloud pair inside this transaction
    // call, so the work it does is grouped into one transaction.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      VaultDao.super.delete(entity);
      // Unit.INSTANCE is the block's result because the default delete returns nothing.
      return Unit.INSTANCE;
    });
  }

  @Override
  public VaultWithCloud store(@NonNull final VaultWithCloud value) {
    // Same wrapping for store; whatever the default store returns is passed back unchanged.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return VaultDao.super.store(value);
    });
  }

  @Override
  public List<VaultWithCloud> loadAll() {
    // The query has no ORDER BY, so the list follows SQLite's scan order.
    final String _sql = "SELECT * FROM VAULT_ENTITY";
    // Read-only connection inside a transaction, so both passes over the statement and the
    // relation query see the same data.
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name once; a missing column throws here rather than
        // reading the wrong slot later.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfFolderCloudId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_CLOUD_ID");
        final int _columnIndexOfFolderPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_PATH");
        final int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_NAME");
        final int _columnIndexOfCloudType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CLOUD_TYPE");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PASSWORD");
        final int _columnIndexOfPasswordCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PASSWORD_CRYPTO_MODE");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "POSITION");
        final int _columnIndexOfFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FORMAT");
        final int _columnIndexOfShorteningThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHORTENING_THRESHOLD");
        final int _columnIndexOfHubPaidLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HUB_PAID_LICENSE");
        // Keys are the distinct cloud ids referenced by the vaults; values start as null and are
        // filled in by the relation fetch.
        final LongSparseArray<CloudEntity> _collectionFolderCloud = new LongSparseArray<CloudEntity>();
        // The first pass only collects keys. Example: three vaults with FOLDER_CLOUD_ID 7, 7 and
        // NULL leave the single key 7, because put on an existing key overwrites it and null ids
        // are skipped.
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfFolderCloudId);
          }
          if (_tmpKey != null) {
            _collectionFolderCloud.put(_tmpKey, null);
          }
        }
        // reset rewinds the statement so the second loop re-reads the same rows from the start;
        // without it, step would return false at once and the list would be empty.
        _stmt.reset();
        // Replaces each key's null with its CloudEntity, querying on this same connection; ids
        // with no row in CLOUD_ENTITY keep their null value.
        __fetchRelationshipCLOUDENTITYAsorgIxratoDataDbEntitiesCloudEntity(_connection, _collectionFolderCloud);
        // An empty table skips the loop below and returns an empty list, never null.
        final List<VaultWithCloud> _result = new ArrayList<VaultWithCloud>();
        while (_stmt.step()) {
          final VaultWithCloud _item;
          final VaultEntity _tmpVault;
          // A VaultEntity is built unless every column in the row is NULL. In that case the vault
          // slot is null, but the row still produces a VaultWithCloud.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfFolderCloudId) && _stmt.isNull(_columnIndexOfFolderPath) && _stmt.isNull(_columnIndexOfFolderName) && _stmt.isNull(_columnIndexOfCloudType) && _stmt.isNull(_columnIndexOfPassword) && _stmt.isNull(_columnIndexOfPasswordCryptoMode) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfFormat) && _stmt.isNull(_columnIndexOfShorteningThreshold) && _stmt.isNull(_columnIndexOfHubPaidLicense)) {
            _tmpVault = null;
          } else {
            _tmpVault = new VaultEntity();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpVault.setId(_tmpId);
            final Long _tmpFolderCloudId;
            if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
              _tmpFolderCloudId = null;
            } else {
              _tmpFolderCloudId = _stmt.getLong(_columnIndexOfFolderCloudId);
            }
            _tmpVault.setFolderCloudId(_tmpFolderCloudId);
            final String _tmpFolderPath;
            if (_stmt.isNull(_columnIndexOfFolderPath)) {
              _tmpFolderPath = null;
            } else {
              _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath);
            }
            _tmpVault.setFolderPath(_tmpFolderPath);
            final String _tmpFolderName;
            if (_stmt.isNull(_columnIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
            }
            _tmpVault.setFolderName(_tmpFolderName);
            final String _tmpCloudType;
            if (_stmt.isNull(_columnIndexOfCloudType)) {
              _tmpCloudType = null;
            } else {
              _tmpCloudType = _stmt.getText(_columnIndexOfCloudType);
            }
            _tmpVault.setCloudType(_tmpCloudType);
            final String _tmpPassword;
            if (_stmt.isNull(_columnIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _stmt.getText(_columnIndexOfPassword);
            }
            _tmpVault.setPassword(_tmpPassword);
            final String _tmpPasswordCryptoMode;
            if (_stmt.isNull(_columnIndexOfPasswordCryptoMode)) {
              _tmpPasswordCryptoMode = null;
            } else {
              _tmpPasswordCryptoMode = _stmt.getText(_columnIndexOfPasswordCryptoMode);
            }
            _tmpVault.setPasswordCryptoMode(_tmpPasswordCryptoMode);
            final Integer _tmpPosition;
            if (_stmt.isNull(_columnIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              // The stored long is narrowed to int, so values outside the int range wrap; for
              // example, 4294967297 becomes 1.
              _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
            }
            _tmpVault.setPosition(_tmpPosition);
            final Integer _tmpFormat;
            if (_stmt.isNull(_columnIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = (int) (_stmt.getLong(_columnIndexOfFormat));
            }
            _tmpVault.setFormat(_tmpFormat);
            final Integer _tmpShorteningThreshold;
            if (_stmt.isNull(_columnIndexOfShorteningThreshold)) {
              _tmpShorteningThreshold = null;
            } else {
              _tmpShorteningThreshold = (int) (_stmt.getLong(_columnIndexOfShorteningThreshold));
            }
            _tmpVault.setShorteningThreshold(_tmpShorteningThreshold);
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfHubPaidLicense)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfHubPaidLicense));
            }
            final Boolean _tmpHubPaidLicense;
            // Any non-zero integer means true: 1 and 2 both read as true, 0 as false, and NULL
            // stays null.
            _tmpHubPaidLicense = _tmp == null ? null : _tmp != 0;
            _tmpVault.setHubPaidLicense(_tmpHubPaidLicense);
          }
          final CloudEntity _tmpFolderCloud;
          final Long _tmpKey_1;
          // The cloud id is read again from the column rather than from _tmpVault, so the lookup
          // still works when _tmpVault is null.
          if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFolderCloudId);
          }
          if (_tmpKey_1 != null) {
            // Vaults that share a cloud id get the same CloudEntity instance. A key with no
            // CLOUD_ENTITY row yields null.
            _tmpFolderCloud = _collectionFolderCloud.get(_tmpKey_1);
          } else {
            _tmpFolderCloud = null;
          }
          _item = new VaultWithCloud();
          _item.setVault(_tmpVault);
          _item.setFolderCloud(_tmpFolderCloud);
          // Each row yields exactly one item, so the list has one element per VAULT_ENTITY row.
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the statement even when a column lookup or the relation
        // fetch throws.
        _stmt.close();
      }
    });
  }

  @Override
  public VaultWithCloud load(final Long id) {
    final String _sql = "SELECT * FROM VAULT_ENTITY WHERE _id = ?";
    return DBUtil.performBlocking(__db, true, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds NULL; because `_id = NULL` is never true, the query returns no row and
        // load returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, id);
        }
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _columnIndexOfFolderCloudId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_CLOUD_ID");
        final int _columnIndexOfFolderPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_PATH");
        final int _columnIndexOfFolderName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FOLDER_NAME");
        final int _columnIndexOfCloudType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "CLOUD_TYPE");
        final int _columnIndexOfPassword = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PASSWORD");
        final int _columnIndexOfPasswordCryptoMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "PASSWORD_CRYPTO_MODE");
        final int _columnIndexOfPosition = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "POSITION");
        final int _columnIndexOfFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "FORMAT");
        final int _columnIndexOfShorteningThreshold = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "SHORTENING_THRESHOLD");
        final int _columnIndexOfHubPaidLicense = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "HUB_PAID_LICENSE");
        // The key set holds at most the cloud id of each matched row; it follows the same two-pass
        // pattern as loadAll.
        final LongSparseArray<CloudEntity> _collectionFolderCloud = new LongSparseArray<CloudEntity>();
        while (_stmt.step()) {
          final Long _tmpKey;
          if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _stmt.getLong(_columnIndexOfFolderCloudId);
          }
          if (_tmpKey != null) {
            _collectionFolderCloud.put(_tmpKey, null);
          }
        }
        // Rewinds so that the step below reads the first matched row again after the key pass.
        _stmt.reset();
        // Fills in the cloud for the collected id before the row is turned into a result.
        __fetchRelationshipCLOUDENTITYAsorgIxratoDataDbEntitiesCloudEntity(_connection, _collectionFolderCloud);
        final VaultWithCloud _result;
        // Only the first row is read and any further rows are ignored; when no row matches, the
        // result is null.
        if (_stmt.step()) {
          final VaultEntity _tmpVault;
          // Same all-NULL rule as in loadAll: the vault is null only when every column is NULL.
          if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfFolderCloudId) && _stmt.isNull(_columnIndexOfFolderPath) && _stmt.isNull(_columnIndexOfFolderName) && _stmt.isNull(_columnIndexOfCloudType) && _stmt.isNull(_columnIndexOfPassword) && _stmt.isNull(_columnIndexOfPasswordCryptoMode) && _stmt.isNull(_columnIndexOfPosition) && _stmt.isNull(_columnIndexOfFormat) && _stmt.isNull(_columnIndexOfShorteningThreshold) && _stmt.isNull(_columnIndexOfHubPaidLicense)) {
            _tmpVault = null;
          } else {
            _tmpVault = new VaultEntity();
            final Long _tmpId;
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(_columnIndexOfId);
            }
            _tmpVault.setId(_tmpId);
            final Long _tmpFolderCloudId;
            if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
              _tmpFolderCloudId = null;
            } else {
              _tmpFolderCloudId = _stmt.getLong(_columnIndexOfFolderCloudId);
            }
            _tmpVault.setFolderCloudId(_tmpFolderCloudId);
            final String _tmpFolderPath;
            if (_stmt.isNull(_columnIndexOfFolderPath)) {
              _tmpFolderPath = null;
            } else {
              _tmpFolderPath = _stmt.getText(_columnIndexOfFolderPath);
            }
            _tmpVault.setFolderPath(_tmpFolderPath);
            final String _tmpFolderName;
            if (_stmt.isNull(_columnIndexOfFolderName)) {
              _tmpFolderName = null;
            } else {
              _tmpFolderName = _stmt.getText(_columnIndexOfFolderName);
            }
            _tmpVault.setFolderName(_tmpFolderName);
            final String _tmpCloudType;
            if (_stmt.isNull(_columnIndexOfCloudType)) {
              _tmpCloudType = null;
            } else {
              _tmpCloudType = _stmt.getText(_columnIndexOfCloudType);
            }
            _tmpVault.setCloudType(_tmpCloudType);
            final String _tmpPassword;
            if (_stmt.isNull(_columnIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _stmt.getText(_columnIndexOfPassword);
            }
            _tmpVault.setPassword(_tmpPassword);
            final String _tmpPasswordCryptoMode;
            if (_stmt.isNull(_columnIndexOfPasswordCryptoMode)) {
              _tmpPasswordCryptoMode = null;
            } else {
              _tmpPasswordCryptoMode = _stmt.getText(_columnIndexOfPasswordCryptoMode);
            }
            _tmpVault.setPasswordCryptoMode(_tmpPasswordCryptoMode);
            final Integer _tmpPosition;
            if (_stmt.isNull(_columnIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = (int) (_stmt.getLong(_columnIndexOfPosition));
            }
            _tmpVault.setPosition(_tmpPosition);
            final Integer _tmpFormat;
            if (_stmt.isNull(_columnIndexOfFormat)) {
              _tmpFormat = null;
            } else {
              _tmpFormat = (int) (_stmt.getLong(_columnIndexOfFormat));
            }
            _tmpVault.setFormat(_tmpFormat);
            final Integer _tmpShorteningThreshold;
            if (_stmt.isNull(_columnIndexOfShorteningThreshold)) {
              _tmpShorteningThreshold = null;
            } else {
              _tmpShorteningThreshold = (int) (_stmt.getLong(_columnIndexOfShorteningThreshold));
            }
            _tmpVault.setShorteningThreshold(_tmpShorteningThreshold);
            final Integer _tmp;
            if (_stmt.isNull(_columnIndexOfHubPaidLicense)) {
              _tmp = null;
            } else {
              _tmp = (int) (_stmt.getLong(_columnIndexOfHubPaidLicense));
            }
            final Boolean _tmpHubPaidLicense;
            _tmpHubPaidLicense = _tmp == null ? null : _tmp != 0;
            _tmpVault.setHubPaidLicense(_tmpHubPaidLicense);
          }
          final CloudEntity _tmpFolderCloud;
          final Long _tmpKey_1;
          if (_stmt.isNull(_columnIndexOfFolderCloudId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _stmt.getLong(_columnIndexOfFolderCloudId);
          }
          if (_tmpKey_1 != null) {
            // A cloud id with no CLOUD_ENTITY row gives a result whose folder cloud is null, while
            // the vault itself is still returned.
            _tmpFolderCloud = _collectionFolderCloud.get(_tmpKey_1);
          } else {
            _tmpFolderCloud = null;
          }
          _result = new VaultWithCloud();
          _result.setVault(_tmpVault);
          _result.setFolderCloud(_tmpFolderCloud);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * No type converters are needed, because every column is read and bound inline as a long, an
   * int, text, or a 1/0 Boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills the values of _map in place, putting under each key the CloudEntity whose _id matches
   * it. The callers read the results from the same map afterwards.
   */
  private void __fetchRelationshipCLOUDENTITYAsorgIxratoDataDbEntitiesCloudEntity(
      @NonNull final SQLiteConnection _connection,
      @NonNull final LongSparseArray<CloudEntity> _map) {
    // Returning early avoids building an `IN ()` query with no placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Large key sets are fetched in chunks to stay below SQLite's bind-variable limit
    if (_map.size() > 999) {
      // Each chunk handed to the lambda re-enters this method and, being small enough, takes the
      // single-query path below.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (_tmpMap) -> {
        __fetchRelationshipCLOUDENTITYAsorgIxratoDataDbEntitiesCloudEntity(_connection, _tmpMap);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // The order of this column list fixes the positions 0 to 14 used when reading each row below.
    _stringBuilder.append("SELECT `_id`,`TYPE`,`ACCESS_TOKEN`,`ACCESS_TOKEN_CRYPTO_MODE`,`URL`,`USERNAME`,`WEBDAV_CERTIFICATE`,`WEBDAV_PROVIDER`,`S3_BUCKET`,`S3_REGION`,`S3_SECRET_KEY`,`S3_SECRET_KEY_CRYPTO_MODE`,`S3_PROVIDER`,`SHAREPOINT_DRIVE_ID`,`SHAREPOINT_DRIVE_NAME` FROM `CLOUD_ENTITY` WHERE `_id` IN (");
    final int _inputSize = _map.size();
    // Appends one comma-separated placeholder per key; for example, three keys give `IN (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    int _argIndex = 1;
    // Binds the keys in the sparse array's index order, which is ascending key order, to
    // parameters 1 to n, matching the placeholders.
    for (int _i = 0; _i < _map.size(); _i++) {
      final long _item = _map.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // Looks up the key column without throwing; a -1 result returns early, leaving every value
      // null, and the finally block still closes the statement.
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final Long _tmpKey;
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _stmt.getLong(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only ids that the caller asked for are stored; any other id in the result is skipped.
          if (_map.containsKey(_tmpKey)) {
            final CloudEntity _item_1;
            _item_1 = new CloudEntity();
            final Long _tmpId;
            // Columns are read by fixed position rather than by name, which depends on the SELECT
            // list order above.
            if (_stmt.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _stmt.getLong(0);
            }
            _item_1.setId(_tmpId);
            final String _tmpType;
            if (_stmt.isNull(1)) {
              _tmpType = null;
            } else {
              _tmpType = _stmt.getText(1);
            }
            _item_1.setType(_tmpType);
            final String _tmpAccessToken;
            if (_stmt.isNull(2)) {
              _tmpAccessToken = null;
            } else {
              _tmpAccessToken = _stmt.getText(2);
            }
            _item_1.setAccessToken(_tmpAccessToken);
            final String _tmpAccessTokenCryptoMode;
            if (_stmt.isNull(3)) {
              _tmpAccessTokenCryptoMode = null;
            } else {
              _tmpAccessTokenCryptoMode = _stmt.getText(3);
            }
            _item_1.setAccessTokenCryptoMode(_tmpAccessTokenCryptoMode);
            final String _tmpUrl;
            if (_stmt.isNull(4)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _stmt.getText(4);
            }
            _item_1.setUrl(_tmpUrl);
            final String _tmpUsername;
            if (_stmt.isNull(5)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _stmt.getText(5);
            }
            _item_1.setUsername(_tmpUsername);
            final String _tmpWebdavCertificate;
            if (_stmt.isNull(6)) {
              _tmpWebdavCertificate = null;
            } else {
              _tmpWebdavCertificate = _stmt.getText(6);
            }
            _item_1.setWebdavCertificate(_tmpWebdavCertificate);
            final String _tmpWebdavProvider;
            if (_stmt.isNull(7)) {
              _tmpWebdavProvider = null;
            } else {
              _tmpWebdavProvider = _stmt.getText(7);
            }
            _item_1.setWebdavProvider(_tmpWebdavProvider);
            final String _tmpS3Bucket;
            if (_stmt.isNull(8)) {
              _tmpS3Bucket = null;
            } else {
              _tmpS3Bucket = _stmt.getText(8);
            }
            _item_1.setS3Bucket(_tmpS3Bucket);
            final String _tmpS3Region;
            if (_stmt.isNull(9)) {
              _tmpS3Region = null;
            } else {
              _tmpS3Region = _stmt.getText(9);
            }
            _item_1.setS3Region(_tmpS3Region);
            final String _tmpS3SecretKey;
            if (_stmt.isNull(10)) {
              _tmpS3SecretKey = null;
            } else {
              _tmpS3SecretKey = _stmt.getText(10);
            }
            _item_1.setS3SecretKey(_tmpS3SecretKey);
            final String _tmpS3SecretKeyCryptoMode;
            if (_stmt.isNull(11)) {
              _tmpS3SecretKeyCryptoMode = null;
            } else {
              _tmpS3SecretKeyCryptoMode = _stmt.getText(11);
            }
            _item_1.setS3SecretKeyCryptoMode(_tmpS3SecretKeyCryptoMode);
            final String _tmpS3Provider;
            if (_stmt.isNull(12)) {
              _tmpS3Provider = null;
            } else {
              _tmpS3Provider = _stmt.getText(12);
            }
            _item_1.setS3Provider(_tmpS3Provider);
            final String _tmpSharepointDriveId;
            if (_stmt.isNull(13)) {
              _tmpSharepointDriveId = null;
            } else {
              _tmpSharepointDriveId = _stmt.getText(13);
            }
            _item_1.setSharepointDriveId(_tmpSharepointDriveId);
            final String _tmpSharepointDriveName;
            if (_stmt.isNull(14)) {
              _tmpSharepointDriveName = null;
            } else {
              _tmpSharepointDriveName = _stmt.getText(14);
            }
            _item_1.setSharepointDriveName(_tmpSharepointDriveName);
            // Replaces the null placeholder for this key. A requested id with no matching row
            // keeps null, which the callers turn into a null folder cloud.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      // The statement is closed on every path, including the early return when the key column is
      // missing.
      _stmt.close();
    }
  }
}
