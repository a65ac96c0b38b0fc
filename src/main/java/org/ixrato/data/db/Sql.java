/*
 * Builds CREATE TABLE and CREATE INDEX statements through fluent builders and runs them with
 * executeOn. Every table, column and index name is wrapped in backticks, and IF NOT EXISTS makes a
 * repeated call leave an existing table or index as it is.
 */
package org.ixrato.data.db;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the DDL of the upgrades in the form Room writes it, so an upgraded table matches one Room
 * created.
 */
public class Sql {

	private Sql() {
	}

	public static SqlCreateTableBuilder createTable(String table) {
		return new SqlCreateTableBuilder(table);
	}

	public static SqlCreateIndexBuilder createIndex(String name) {
		return new SqlCreateIndexBuilder("CREATE INDEX", name);
	}

	public static SqlCreateIndexBuilder createUniqueIndex(String name) {
		return new SqlCreateIndexBuilder("CREATE UNIQUE INDEX", name);
	}

	/**
	 * Wraps each name in backticks and joins them with a comma and a space: {"A", "B"} gives `A`,
	 * `B`, and an empty array gives an empty string.
	 */
	private static String quoted(String[] names) {
		List<String> quoted = new ArrayList<>();
		for (String name : names) {
			quoted.add('`' + name + '`');
		}
		return String.join(", ", quoted);
	}

	public static class SqlCreateTableBuilder {

		public enum ForeignKeyBehaviour {
			ON_DELETE_CASCADE, ON_DELETE_SET_NULL, ON_UPDATE_CASCADE
		}

		private final String table;
		/**
		 * Columns and constraints are kept apart so that executeOn writes all columns before any
		 * table constraint, as SQLite's grammar requires, whatever order the calls came in.
		 */
		private final List<String> definitions = new ArrayList<>();
		private final List<String> constraints = new ArrayList<>();

		private SqlCreateTableBuilder(String table) {
			this.table = table;
		}

		public SqlCreateTableBuilder autoIncrementId() {
			return column("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
		}

		public SqlCreateTableBuilder requiredInt(String column) {
			return column(column, "INTEGER NOT NULL");
		}

		public SqlCreateTableBuilder optionalInt(String column) {
			return column(column, "INTEGER");
		}

		public SqlCreateTableBuilder requiredText(String column) {
			return column(column, "TEXT NOT NULL");
		}

		public SqlCreateTableBuilder optionalText(String column) {
			return column(column, "TEXT");
		}

		private SqlCreateTableBuilder column(String column, String definition) {
			definitions.add('`' + column + "` " + definition);
			return this;
		}

		public SqlCreateTableBuilder primaryKey(String... columns) {
			constraints.add("PRIMARY KEY(" + quoted(columns) + ")");
			return this;
		}

		/**
		 * A foreign key on column referencing _id of table.
		 */
		public SqlCreateTableBuilder foreignKey(String column, String table, ForeignKeyBehaviour... behaviours) {
			return foreignKey(new String[] {column}, table, new String[] {"_id"}, behaviours);
		}

		public SqlCreateTableBuilder foreignKey(String[] columns, String table, String[] referencedColumns, ForeignKeyBehaviour... behaviours) {
			String onUpdate = "NO ACTION";
			String onDelete = "NO ACTION";
			// Both actions start as NO ACTION, and a later behaviour of the same kind overrides an
			// earlier one: ON_DELETE_CASCADE then ON_DELETE_SET_NULL gives ON DELETE SET NULL.
			for (ForeignKeyBehaviour behaviour : behaviours) {
				switch (behaviour) {
					case ON_DELETE_CASCADE:
						onDelete = "CASCADE";
						break;
					case ON_DELETE_SET_NULL:
						onDelete = "SET NULL";
						break;
					case ON_UPDATE_CASCADE:
						onUpdate = "CASCADE";
						break;
				}
			}
			constraints.add("FOREIGN KEY(" + quoted(columns) + ") REFERENCES `" + table + "`(" + quoted(referencedColumns) + ") ON UPDATE " + onUpdate + " ON DELETE " + onDelete + " ");
			return this;
		}

		public void executeOn(SupportSQLiteDatabase db) {
			List<String> parts = new ArrayList<>(definitions);
			parts.addAll(constraints);
			// For example, createTable("T").autoIncrementId().optionalText("A") runs CREATE TABLE
			// IF NOT EXISTS `T` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `A` TEXT).
			db.execSQL("CREATE TABLE IF NOT EXISTS `" + table + "` (" + String.join(", ", parts) + ")");
		}
	}

	public static class SqlCreateIndexBuilder {

		private final String statement;
		private final String name;
		private final List<String> columns = new ArrayList<>();
		private String table;

		private SqlCreateIndexBuilder(String statement, String name) {
			this.statement = statement;
			this.name = name;
		}

		/**
		 * Must be called before executeOn, which otherwise writes null as the table name.
		 */
		public SqlCreateIndexBuilder on(String table) {
			this.table = table;
			return this;
		}

		public SqlCreateIndexBuilder asc(String column) {
			columns.add(column);
			return this;
		}

		public void executeOn(SupportSQLiteDatabase db) {
			// Columns keep the order of the asc calls: on("T").asc("A").asc("B") gives ON `T`
			// (`A`, `B`). No ASC keyword is written, since ascending is SQLite's default order.
			db.execSQL(statement + " IF NOT EXISTS `" + name + "` ON `" + table + "` (" + quoted(columns.toArray(new String[0])) + ")");
		}
	}
}
