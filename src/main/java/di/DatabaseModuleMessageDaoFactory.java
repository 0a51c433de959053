/*
 * Supplies a MessageDao. get() asks the AppDatabase provider for a database on every call and
 * passes it, with the module, to DatabaseModule.provideMessageDao. The DAO binding therefore rests
 * on the database binding, which in turn needs a Context. Nothing is kept between calls except the
 * module and the provider.
 */
package di;

import com.velmebex.backyard.core.AppDatabase;
import com.velmebex.message.data.MessageDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import database.di.DatabaseModule;

import javax.inject.Provider;

@DaggerGenerated
public final class DatabaseModuleMessageDaoFactory implements Factory<MessageDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModuleMessageDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MessageDao get() {
    // Whether this is the same database each time depends on the provider, not on this class.
    return provideMessageDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModuleMessageDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModuleMessageDaoFactory(module, appDatabaseProvider);
  }

  public static MessageDao provideMessageDao(DatabaseModule instance, AppDatabase appDatabase) {
    // A null DAO from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageDao(appDatabase));
  }
}
