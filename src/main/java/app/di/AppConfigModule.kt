/*
 * Makes Dagger supply AppConfigImp wherever the app-wide singleton component is asked for an
 * AppConfig.
 */
package app.di

import com.velmebex.core.app.AppConfig
import com.velmebex.express.core.AppConfigImp
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** NetworkModule's interceptors read the app's configuration: AppConfigImp. */
@Module
@InstallIn(SingletonComponent::class)
interface AppConfigModule {
    /**
     * The abstract method has no body; Dagger takes an AppConfigImp and returns it as the
     * AppConfig.
     */
    @Binds
    fun bindAppConfig(appConfigImp: AppConfigImp): AppConfig
}
