/*
 * Base for one schema step from startVersion to endVersion; each subclass applies its change to
 * the given database in migrate.
 */
package db.migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {
  public final int startVersion;
  public final int endVersion;

  public Migration(final int startVersion, final int endVersion) {
    this.startVersion = startVersion;
    this.endVersion = endVersion;
  }

  public abstract void migrate(@NonNull final SupportSQLiteDatabase database);
}
