/*
 * Static helper that takes a migration callback and the migrated database.
 */
package db.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationUtil {
  static public void postMigrate(final MigrationCallback callback, final SupportSQLiteDatabase database) {
  }
}
