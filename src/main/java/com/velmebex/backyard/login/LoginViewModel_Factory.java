/*
 * Builds LoginViewModel objects for Dagger. get() draws a LoginRepository and an Application from
 * the two stored providers and passes them, in that order, to the static newInstance, which calls
 * the constructor. create() only stores the providers, so nothing is fetched until get() runs, and
 * each get() makes a new view model.
 */
package com.velmebex.backyard.login;

import android.app.Application;

import com.velmebex.express.login.LoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<Application> appProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<Application> appProvider) {
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(repositoryProvider.get(), appProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<Application> appProvider) {
    return new LoginViewModel_Factory(repositoryProvider, appProvider);
  }

  public static LoginViewModel newInstance(LoginRepository repository, Application app) {
    return new LoginViewModel(repository, app);
  }
}
