/*
 * Gives the app one Room AppDatabase, stored in the file hr_message.db, and one MessageDao from
 * it; both live as long as the app.
 */
package database.di

import android.content.Context
import androidx.room.Room
import com.velmebex.backyard.core.AppDatabase
import com.velmebex.backyard.core.Migration1To2
import com.velmebex.backyard.core.Migration2To3
import com.velmebex.message.data.MessageDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The message database and its DAO. */
@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    /**
     * With no destructive fallback, an upgrade from a schema version these migrations don't cover
     * makes Room throw when it opens the database.
     */
    @Singleton
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "hr_message.db")
            .addMigrations(Migration1To2, Migration2To3)
            .build()

    @Singleton
    @Provides
    fun provideMessageDao(appDatabase: AppDatabase): MessageDao = appDatabase.messageDao()
}
