/*
 * Defines the SQLite schema of five related tables, checks an existing database against it, and
 * hands out one data-access object per table group. Room calls createOpenDelegate when it opens
 * the database: new files get createAllTables, and every opened file gets its foreign keys
 * switched on and its layout compared in onValidateSchema. The foreign keys form a chain from
 * cloud rows to vaults to document metadata to cached files, so deletes cascade down that chain.
 * The DAO accessors build each implementation lazily on first use and then reuse it, with this
 * database as the one shared owner of all of them.
 */
package org.ixrato.data.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ixrato.data.db.dao.CachedFileDao;
import org.ixrato.data.db.dao.CachedFileDao_Impl;
import org.ixrato.data.db.dao.CloudDao;
import org.ixrato.data.db.dao.CloudDao_Impl;
import org.ixrato.data.db.dao.DocumentMetadataDao;
import org.ixrato.data.db.dao.DocumentMetadataDao_Impl;
import org.ixrato.data.db.dao.UpdateCheckDao;
import org.ixrato.data.db.dao.UpdateCheckDao_Impl;
import org.ixrato.data.db.dao.VaultDao;
import org.ixrato.data.db.dao.VaultDao_Impl;

/**
 * Room subclass behind IxratoDatabase; each DAO field starts null and is filled at most once by
 * its accessor below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IxratoDatabase_Impl extends IxratoDatabase {
  // Read outside the lock by the accessor, so volatile makes a DAO written inside the synchronized
  // block visible to other threads on their fast path.
  private volatile CachedFileDao _cachedFileDao;

  private volatile CloudDao _cloudDao;

  private volatile DocumentMetadataDao _documentMetadataDao;

  private volatile UpdateCheckDao _updateCheckDao;

  private volatile VaultDao _vaultDao;

  // Returns a new delegate on each call; it carries the create, open, migrate and validate hooks
  // that Room runs against a raw SQLite connection.
  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version; the first hash is the same text that
    // createAllTables writes into room_master_table, which Room compares on later opens to detect
    // a changed schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(17, "892fb525870e9719bd73c513775a6383", "65dac69723fad28732f8bc2fb8b2bc5f") {
      // Tables are created parent first, in the direction the foreign keys point; SQLite checks
      // foreign keys only when rows change, so this order keeps the script readable rather than
      // being required by CREATE TABLE.
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Only TYPE is NOT NULL, so a row may hold any mix of token, WebDAV, S3 or SharePoint
        // fields with the rest left null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CLOUD_ENTITY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `TYPE` TEXT NOT NULL, `ACCESS_TOKEN` TEXT, `ACCESS_TOKEN_CRYPTO_MODE` TEXT, `URL` TEXT, `USERNAME` TEXT, `WEBDAV_CERTIFICATE` TEXT, `WEBDAV_PROVIDER` TEXT, `S3_BUCKET` TEXT, `S3_REGION` TEXT, `S3_SECRET_KEY` TEXT, `S3_SECRET_KEY_CRYPTO_MODE` TEXT, `S3_PROVIDER` TEXT, `SHAREPOINT_DRIVE_ID` TEXT, `SHAREPOINT_DRIVE_NAME` TEXT)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `UPDATE_CHECK_ENTITY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `RELEASE_NOTE` TEXT, `VERSION` TEXT, `URL_TO_APK` TEXT, `APK_SHA256` TEXT, `URL_TO_RELEASE_NOTE` TEXT)");
        // FOLDER_CLOUD_ID may be null, and ON DELETE SET NULL means deleting a cloud row keeps its
        // vaults but clears their link instead of deleting them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `VAULT_ENTITY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `FOLDER_CLOUD_ID` INTEGER, `FOLDER_PATH` TEXT, `FOLDER_NAME` TEXT, `CLOUD_TYPE` TEXT NOT NULL, `PASSWORD` TEXT, `PASSWORD_CRYPTO_MODE` TEXT, `POSITION` INTEGER, `FORMAT` INTEGER, `SHORTENING_THRESHOLD` INTEGER, `HUB_PAID_LICENSE` INTEGER, FOREIGN KEY(`FOLDER_CLOUD_ID`) REFERENCES `CLOUD_ENTITY`(`_id`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // SQLite treats NULLs as distinct in unique indexes, so two vaults with FOLDER_PATH '/a'
        // and a null FOLDER_CLOUD_ID are both accepted; uniqueness only bites when both columns
        // are set.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `IDX_VAULT_ENTITY_FOLDER_PATH_FOLDER_CLOUD_ID` ON `VAULT_ENTITY` (`FOLDER_PATH`, `FOLDER_CLOUD_ID`)");
        // Deleting a vault deletes its metadata rows through ON DELETE CASCADE, and these rows in
        // turn cascade to CACHED_FILE_ENTITY.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DOCUMENT_METADATA_ENTITY` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `VAULT_ID` INTEGER NOT NULL, `PATH` TEXT NOT NULL, `PARENT_PATH` TEXT, `NAME` TEXT NOT NULL, `MIME_TYPE` TEXT NOT NULL, `SIZE` INTEGER, `LAST_MODIFIED` INTEGER, `LAST_ENUMERATED_AT` INTEGER, `STATUS` TEXT NOT NULL, `SOURCE_PATH` TEXT, `MOVE_TARGET_PATH` TEXT, `UPLOAD_GENERATION` INTEGER NOT NULL, `PENDING_DELETE` INTEGER, FOREIGN KEY(`VAULT_ID`) REFERENCES `VAULT_ENTITY`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This unique index is also required by the composite foreign key in CACHED_FILE_ENTITY,
        // since SQLite needs the referenced (VAULT_ID, PATH) pair to be unique or it reports a
        // foreign key mismatch.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PATH` ON `DOCUMENT_METADATA_ENTITY` (`VAULT_ID`, `PATH`)");
        // Serves lookups of a folder's children within one vault by their PARENT_PATH.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PARENT_PATH` ON `DOCUMENT_METADATA_ENTITY` (`VAULT_ID`, `PARENT_PATH`)");
        // Serves lookups of the rows flagged in PENDING_DELETE within one vault.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PENDING_DELETE` ON `DOCUMENT_METADATA_ENTITY` (`VAULT_ID`, `PENDING_DELETE`)");
        // Keyed by (VAULT_ID, PATH); ON UPDATE CASCADE rewrites PATH here when the metadata row's
        // PATH changes, and ON DELETE CASCADE removes the cached entry with its metadata row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `CACHED_FILE_ENTITY` (`VAULT_ID` INTEGER NOT NULL, `PATH` TEXT NOT NULL, `LOCAL_NAME` TEXT NOT NULL, `LAST_MODIFIED` INTEGER, `LOCAL_MODIFIED_WHEN_OPENED` INTEGER, PRIMARY KEY(`VAULT_ID`, `PATH`), FOREIGN KEY(`VAULT_ID`, `PATH`) REFERENCES `DOCUMENT_METADATA_ENTITY`(`VAULT_ID`, `PATH`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Single-row bookkeeping table that holds the identity hash Room checks on open.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table to one row even when createAllTables
        // runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '892fb525870e9719bd73c513775a6383')");
      }

      // Drops the five entity tables, and their indexes with them, but leaves room_master_table in
      // place.
      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CLOUD_ENTITY`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `UPDATE_CHECK_ENTITY`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `VAULT_ENTITY`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DOCUMENT_METADATA_ENTITY`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `CACHED_FILE_ENTITY`");
      }

      // No extra setup is needed after the tables are created.
      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      // Runs on every opened connection, not only after creation.
      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(connection);
      }

      // Called by Room before migrations run.
      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      // Nothing further is done once migrations finish.
      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      // Builds the expected description of each table, reads the real one with TableInfo.read, and
      // returns a failure for the first table that differs, so tables after a mismatch are not
      // checked.
      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // if not part of it) and default value.
        final Map<String, TableInfo.Column> _columnsCloudEntity = new HashMap<String, TableInfo.Column>(15);
        // _id is not flagged not-null even though it is the key, matching the CREATE statement,
        // which declares INTEGER PRIMARY KEY without NOT NULL.
        _columnsCloudEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("ACCESS_TOKEN", new TableInfo.Column("ACCESS_TOKEN", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("ACCESS_TOKEN_CRYPTO_MODE", new TableInfo.Column("ACCESS_TOKEN_CRYPTO_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("URL", new TableInfo.Column("URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("USERNAME", new TableInfo.Column("USERNAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("WEBDAV_CERTIFICATE", new TableInfo.Column("WEBDAV_CERTIFICATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("WEBDAV_PROVIDER", new TableInfo.Column("WEBDAV_PROVIDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("S3_BUCKET", new TableInfo.Column("S3_BUCKET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("S3_REGION", new TableInfo.Column("S3_REGION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("S3_SECRET_KEY", new TableInfo.Column("S3_SECRET_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("S3_SECRET_KEY_CRYPTO_MODE", new TableInfo.Column("S3_SECRET_KEY_CRYPTO_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("S3_PROVIDER", new TableInfo.Column("S3_PROVIDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("SHAREPOINT_DRIVE_ID", new TableInfo.Column("SHAREPOINT_DRIVE_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCloudEntity.put("SHAREPOINT_DRIVE_NAME", new TableInfo.Column("SHAREPOINT_DRIVE_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table has no foreign keys and no indexes.
        final Set<TableInfo.ForeignKey> _foreignKeysCloudEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCloudEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCloudEntity = new TableInfo("CLOUD_ENTITY", _columnsCloudEntity, _foreignKeysCloudEntity, _indicesCloudEntity);
        // Reads the live column, key and index layout of CLOUD_ENTITY from the open connection.
        final TableInfo _existingCloudEntity = TableInfo.read(connection, "CLOUD_ENTITY");
        if (!_infoCloudEntity.equals(_existingCloudEntity)) {
          // The message names the table and its entity class and prints both descriptions so the
          // difference can be read off.
          return new RoomOpenDelegate.ValidationResult(false, "CLOUD_ENTITY(org.ixrato.data.db.entities.CloudEntity).\n"
                  + " Expected:\n" + _infoCloudEntity + "\n"
                  + " Found:\n" + _existingCloudEntity);
        }
        // Six columns, all nullable except the _id key, with no keys or indexes to compare.
        final Map<String, TableInfo.Column> _columnsUpdateCheckEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsUpdateCheckEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateCheckEntity.put("RELEASE_NOTE", new TableInfo.Column("RELEASE_NOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateCheckEntity.put("VERSION", new TableInfo.Column("VERSION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateCheckEntity.put("URL_TO_APK", new TableInfo.Column("URL_TO_APK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateCheckEntity.put("APK_SHA256", new TableInfo.Column("APK_SHA256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUpdateCheckEntity.put("URL_TO_RELEASE_NOTE", new TableInfo.Column("URL_TO_RELEASE_NOTE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysUpdateCheckEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesUpdateCheckEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUpdateCheckEntity = new TableInfo("UPDATE_CHECK_ENTITY", _columnsUpdateCheckEntity, _foreignKeysUpdateCheckEntity, _indicesUpdateCheckEntity);
        final TableInfo _existingUpdateCheckEntity = TableInfo.read(connection, "UPDATE_CHECK_ENTITY");
        if (!_infoUpdateCheckEntity.equals(_existingUpdateCheckEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "UPDATE_CHECK_ENTITY(org.ixrato.data.db.entities.UpdateCheckEntity).\n"
                  + " Expected:\n" + _infoUpdateCheckEntity + "\n"
                  + " Found:\n" + _existingUpdateCheckEntity);
        }
        // Eleven columns; CLOUD_TYPE is the only one flagged not-null besides the role of _id as
        // key.
        final Map<String, TableInfo.Column> _columnsVaultEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsVaultEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("FOLDER_CLOUD_ID", new TableInfo.Column("FOLDER_CLOUD_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("FOLDER_PATH", new TableInfo.Column("FOLDER_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("FOLDER_NAME", new TableInfo.Column("FOLDER_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("CLOUD_TYPE", new TableInfo.Column("CLOUD_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("PASSWORD_CRYPTO_MODE", new TableInfo.Column("PASSWORD_CRYPTO_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("POSITION", new TableInfo.Column("POSITION", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("FORMAT", new TableInfo.Column("FORMAT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("SHORTENING_THRESHOLD", new TableInfo.Column("SHORTENING_THRESHOLD", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVaultEntity.put("HUB_PAID_LICENSE", new TableInfo.Column("HUB_PAID_LICENSE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysVaultEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are referenced table, ON DELETE action, ON UPDATE action, local columns and
        // referenced columns, and must match the SET NULL / NO ACTION pair in the CREATE
        // statement.
        _foreignKeysVaultEntity.add(new TableInfo.ForeignKey("CLOUD_ENTITY", "SET NULL", "NO ACTION", Arrays.asList("FOLDER_CLOUD_ID"), Arrays.asList("_id")));
        final Set<TableInfo.Index> _indicesVaultEntity = new HashSet<TableInfo.Index>(1);
        // The true flag marks the index unique, and column order must be FOLDER_PATH then
        // FOLDER_CLOUD_ID as in the CREATE INDEX.
        _indicesVaultEntity.add(new TableInfo.Index("IDX_VAULT_ENTITY_FOLDER_PATH_FOLDER_CLOUD_ID", true, Arrays.asList("FOLDER_PATH", "FOLDER_CLOUD_ID"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoVaultEntity = new TableInfo("VAULT_ENTITY", _columnsVaultEntity, _foreignKeysVaultEntity, _indicesVaultEntity);
        final TableInfo _existingVaultEntity = TableInfo.read(connection, "VAULT_ENTITY");
        if (!_infoVaultEntity.equals(_existingVaultEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "VAULT_ENTITY(org.ixrato.data.db.entities.VaultEntity).\n"
                  + " Expected:\n" + _infoVaultEntity + "\n"
                  + " Found:\n" + _existingVaultEntity);
        }
        // Fourteen columns; VAULT_ID, PATH, NAME, MIME_TYPE, STATUS and UPLOAD_GENERATION must be
        // not-null here as in the CREATE statement.
        final Map<String, TableInfo.Column> _columnsDocumentMetadataEntity = new HashMap<String, TableInfo.Column>(14);
        _columnsDocumentMetadataEntity.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("VAULT_ID", new TableInfo.Column("VAULT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("PATH", new TableInfo.Column("PATH", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("PARENT_PATH", new TableInfo.Column("PARENT_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("MIME_TYPE", new TableInfo.Column("MIME_TYPE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("SIZE", new TableInfo.Column("SIZE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("LAST_ENUMERATED_AT", new TableInfo.Column("LAST_ENUMERATED_AT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("STATUS", new TableInfo.Column("STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("SOURCE_PATH", new TableInfo.Column("SOURCE_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("MOVE_TARGET_PATH", new TableInfo.Column("MOVE_TARGET_PATH", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("UPLOAD_GENERATION", new TableInfo.Column("UPLOAD_GENERATION", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentMetadataEntity.put("PENDING_DELETE", new TableInfo.Column("PENDING_DELETE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysDocumentMetadataEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Only deletes cascade from the vault; updates of a vault _id take no action.
        _foreignKeysDocumentMetadataEntity.add(new TableInfo.ForeignKey("VAULT_ENTITY", "CASCADE", "NO ACTION", Arrays.asList("VAULT_ID"), Arrays.asList("_id")));
        // One unique index plus two plain lookup indexes, all ascending on both columns.
        final Set<TableInfo.Index> _indicesDocumentMetadataEntity = new HashSet<TableInfo.Index>(3);
        _indicesDocumentMetadataEntity.add(new TableInfo.Index("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PATH", true, Arrays.asList("VAULT_ID", "PATH"), Arrays.asList("ASC", "ASC")));
        _indicesDocumentMetadataEntity.add(new TableInfo.Index("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PARENT_PATH", false, Arrays.asList("VAULT_ID", "PARENT_PATH"), Arrays.asList("ASC", "ASC")));
        _indicesDocumentMetadataEntity.add(new TableInfo.Index("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PENDING_DELETE", false, Arrays.asList("VAULT_ID", "PENDING_DELETE"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoDocumentMetadataEntity = new TableInfo("DOCUMENT_METADATA_ENTITY", _columnsDocumentMetadataEntity, _foreignKeysDocumentMetadataEntity, _indicesDocumentMetadataEntity);
        final TableInfo _existingDocumentMetadataEntity = TableInfo.read(connection, "DOCUMENT_METADATA_ENTITY");
        if (!_infoDocumentMetadataEntity.equals(_existingDocumentMetadataEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "DOCUMENT_METADATA_ENTITY(org.ixrato.data.db.entities.DocumentMetadataEntity).\n"
                  + " Expected:\n" + _infoDocumentMetadataEntity + "\n"
                  + " Found:\n" + _existingDocumentMetadataEntity);
        }
        // Has no _id column; its identity comes from the composite key described next.
        final Map<String, TableInfo.Column> _columnsCachedFileEntity = new HashMap<String, TableInfo.Column>(5);
        // Primary key position 1 for VAULT_ID and 2 for PATH records the order of PRIMARY
        // KEY(VAULT_ID, PATH).
        _columnsCachedFileEntity.put("VAULT_ID", new TableInfo.Column("VAULT_ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedFileEntity.put("PATH", new TableInfo.Column("PATH", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedFileEntity.put("LOCAL_NAME", new TableInfo.Column("LOCAL_NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedFileEntity.put("LAST_MODIFIED", new TableInfo.Column("LAST_MODIFIED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCachedFileEntity.put("LOCAL_MODIFIED_WHEN_OPENED", new TableInfo.Column("LOCAL_MODIFIED_WHEN_OPENED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysCachedFileEntity = new HashSet<TableInfo.ForeignKey>(1);
        // Both actions are CASCADE, and the column lists pair VAULT_ID with VAULT_ID and PATH with
        // PATH in the same order as the CREATE statement.
        _foreignKeysCachedFileEntity.add(new TableInfo.ForeignKey("DOCUMENT_METADATA_ENTITY", "CASCADE", "CASCADE", Arrays.asList("VAULT_ID", "PATH"), Arrays.asList("VAULT_ID", "PATH")));
        final Set<TableInfo.Index> _indicesCachedFileEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCachedFileEntity = new TableInfo("CACHED_FILE_ENTITY", _columnsCachedFileEntity, _foreignKeysCachedFileEntity, _indicesCachedFileEntity);
        final TableInfo _existingCachedFileEntity = TableInfo.read(connection, "CACHED_FILE_ENTITY");
        if (!_infoCachedFileEntity.equals(_existingCachedFileEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "CACHED_FILE_ENTITY(org.ixrato.data.db.entities.CachedFileEntity).\n"
                  + " Expected:\n" + _infoCachedFileEntity + "\n"
                  + " Found:\n" + _existingCachedFileEntity);
        }
        // Reached only when all five tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  // No shadow tables and no views are mapped, so observers are notified for changes to the five
  // entity tables by name.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "CLOUD_ENTITY","UPDATE_CHECK_ENTITY","VAULT_ENTITY","DOCUMENT_METADATA_ENTITY","CACHED_FILE_ENTITY");
  }

  // The true argument tells Room the schema has foreign keys, so it can handle their enforcement
  // while emptying all five tables.
  @Override
  public void clearAllTables() {
    super.performClear(true, "CLOUD_ENTITY", "UPDATE_CHECK_ENTITY", "VAULT_ENTITY", "DOCUMENT_METADATA_ENTITY", "CACHED_FILE_ENTITY");
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so Room
  // can check that they were supplied.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CachedFileDao.class, CachedFileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CloudDao.class, CloudDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentMetadataDao.class, DocumentMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UpdateCheckDao.class, UpdateCheckDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VaultDao.class, VaultDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, so no auto-migration specs are expected.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, so the given spec map is never read and Room depends on other
  // migrations, if any, to move between versions.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: returns the cached DAO without locking when set, otherwise locks on
  // this database and re-checks so concurrent first callers all receive one instance.
  @Override
  public CachedFileDao cachedFileDao() {
    if (_cachedFileDao != null) {
      return _cachedFileDao;
    } else {
      synchronized(this) {
        if(_cachedFileDao == null) {
          _cachedFileDao = new CachedFileDao_Impl(this);
        }
        return _cachedFileDao;
      }
    }
  }

  // Same lazy pattern as cachedFileDao, guarded by the same lock on this database.
  @Override
  public CloudDao cloudDao() {
    if (_cloudDao != null) {
      return _cloudDao;
    } else {
      synchronized(this) {
        if(_cloudDao == null) {
          _cloudDao = new CloudDao_Impl(this);
        }
        return _cloudDao;
      }
    }
  }

  // Same lazy pattern; all five accessors share one monitor, so first-time creation of different
  // DAOs is serialized.
  @Override
  public DocumentMetadataDao documentMetadataDao() {
    if (_documentMetadataDao != null) {
      return _documentMetadataDao;
    } else {
      synchronized(this) {
        if(_documentMetadataDao == null) {
          _documentMetadataDao = new DocumentMetadataDao_Impl(this);
        }
        return _documentMetadataDao;
      }
    }
  }

  // Same lazy pattern for the update-check DAO.
  @Override
  public UpdateCheckDao updateCheckDao() {
    if (_updateCheckDao != null) {
      return _updateCheckDao;
    } else {
      synchronized(this) {
        if(_updateCheckDao == null) {
          _updateCheckDao = new UpdateCheckDao_Impl(this);
        }
        return _updateCheckDao;
      }
    }
  }

  // Same lazy pattern for the vault DAO; later calls return the stored instance without locking.
  @Override
  public VaultDao vaultDao() {
    if (_vaultDao != null) {
      return _vaultDao;
    } else {
      synchronized(this) {
        if(_vaultDao == null) {
          _vaultDao = new VaultDao_Impl(this);
        }
        return _vaultDao;
      }
    }
  }
}
