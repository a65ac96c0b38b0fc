/*
 * Creates the schema for version 16 by adding a document metadata table, its indexes and a cached
 * file table. internalMigrate runs both creation steps in one transaction. The metadata table is
 * created first because the cached file table's foreign key refers to its VAULT_ID and PATH
 * columns.
 */
package org.ixrato.data.db

import androidx.sqlite.db.SupportSQLiteDatabase
import org.ixrato.data.db.Sql.SqlCreateTableBuilder.ForeignKeyBehaviour.ON_DELETE_CASCADE
import org.ixrato.data.db.Sql.SqlCreateTableBuilder.ForeignKeyBehaviour.ON_UPDATE_CASCADE
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class Upgrade15To16 @Inject constructor() : DatabaseUpgrade(15, 16) {

	/**
	 * setTransactionSuccessful is reached only after both tables exist, so a failure in either
	 * step ends the transaction without committing and leaves neither table half created.
	 */
	override fun internalMigrate(db: SupportSQLiteDatabase) {
		db.beginTransaction()
		try {
			createDocumentMetadataEntity(db)
			createCachedFileEntity(db)
			db.setTransactionSuccessful()
		} finally {
			db.endTransaction()
		}
	}

	private fun createDocumentMetadataEntity(db: SupportSQLiteDatabase) {
		Sql.createTable("DOCUMENT_METADATA_ENTITY")
			.autoIncrementId()
			.requiredInt("VAULT_ID")
			.requiredText("PATH")
			.optionalText("PARENT_PATH")
			.requiredText("NAME")
			.requiredText("MIME_TYPE")
			.optionalInt("SIZE")
			.optionalInt("LAST_MODIFIED")
			.optionalInt("LAST_ENUMERATED_AT")
			.requiredText("STATUS")
			.optionalText("SOURCE_PATH")
			.optionalText("MOVE_TARGET_PATH")
			.requiredInt("UPLOAD_GENERATION")
			.optionalInt("PENDING_DELETE")
			.foreignKey("VAULT_ID", "VAULT_ENTITY", ON_DELETE_CASCADE)
			.executeOn(db)
		// This unique index allows at most one metadata row per PATH within a vault. It also gives
		// the cached file foreign key on VAULT_ID and PATH a unique parent key to refer to.
		Sql.createUniqueIndex("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PATH")
			.on("DOCUMENT_METADATA_ENTITY")
			.asc("VAULT_ID")
			.asc("PATH")
			.executeOn(db)
		Sql.createIndex("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PARENT_PATH")
			.on("DOCUMENT_METADATA_ENTITY")
			.asc("VAULT_ID")
			.asc("PARENT_PATH")
			.executeOn(db)
		Sql.createIndex("IDX_DOCUMENT_METADATA_ENTITY_VAULT_ID_PENDING_DELETE")
			.on("DOCUMENT_METADATA_ENTITY")
			.asc("VAULT_ID")
			.asc("PENDING_DELETE")
			.executeOn(db)
	}

	private fun createCachedFileEntity(db: SupportSQLiteDatabase) {
		// Rows are keyed by vault and path instead of an auto-increment id. With the cascade
		// behaviours, renaming or deleting the matching metadata row updates or removes the cached
		// row as well.
		Sql.createTable("CACHED_FILE_ENTITY")
			.requiredInt("VAULT_ID")
			.requiredText("PATH")
			.requiredText("LOCAL_NAME")
			.optionalInt("LAST_MODIFIED")
			.optionalInt("LOCAL_MODIFIED_WHEN_OPENED")
			.primaryKey("VAULT_ID", "PATH")
			.foreignKey(
				arrayOf("VAULT_ID", "PATH"),
				"DOCUMENT_METADATA_ENTITY",
				arrayOf("VAULT_ID", "PATH"),
				ON_UPDATE_CASCADE,
				ON_DELETE_CASCADE
			)
			.executeOn(db)
	}
}
