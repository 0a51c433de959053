/*
 * Supplies an AppDatabase to Dagger. Each get() call pulls a Context from its provider and passes
 * it to DatabaseModule.provideAppDatabase through the static helper. The factory keeps only the
 * module and the provider, so it returns whatever the module builds on each call and caches no
 * database itself.
 */
package di;

import android.content.Context;

import com.velmebex.backyard.core.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import database.di.DatabaseModule;

import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseModuleAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModuleAppDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModuleAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModuleAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideAppDatabase(DatabaseModule instance, Context context) {
    // Dagger's check throws a NullPointerException here if the module returns null, so a missing
    // database fails at this binding rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDatabase(context));
  }
}
