/*
 * Hook that receives the database after a migration has run; its use is restricted to the library
 * group.
 */
package db.migration;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.sqlite.db.SupportSQLiteDatabase;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MigrationCallback {
  void onPostMigrate(@NonNull final SupportSQLiteDatabase database);
}
