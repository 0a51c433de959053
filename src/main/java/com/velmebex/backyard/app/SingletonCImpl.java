/*
 * Builds and wires the app's object graph. One application-wide component keeps cached providers
 * for the HTTP stack, the message database and DAO, and the approval, device, guide and team data
 * layers. Nested components for retained activity state, activities, fragments, views, view models
 * and services hand those objects out. Callers obtain a Builder, supply the application context
 * module and call build(); the constructor then runs initialize(), so every cached provider exists
 * before any get(). Each provider field wraps an id-switched SwitchingProvider in DoubleCheck, so
 * each object is built once on first request. Child components keep references to their parents
 * and reach the singleton providers through them.
 */
package com.velmebex.backyard.app;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velmebex.FhrShellActivity;
import com.velmebex.backyard.ApprovalViewModel;
import com.velmebex.backyard.ApprovalViewModelKeyProvider;
import com.velmebex.backyard.MainActivity;
import com.velmebex.backyard.MainFragment;
import com.velmebex.backyard.account.AccountManagerActivity;
import com.velmebex.backyard.account.AccountManagerFragment;
import com.velmebex.backyard.account.bindemail.BindEmailFragment;
import com.velmebex.backyard.account.bindemail.InputBindEmailFragment;
import com.velmebex.backyard.account.bindemail.InputEmailActivity;
import com.velmebex.backyard.account.bindphone.BindPhoneFragment;
import com.velmebex.backyard.account.bindphone.InputBindPhoneFragment;
import com.velmebex.backyard.account.bindphone.InputPhoneActivity;
import com.velmebex.backyard.account.device.DeviceListFragment;
import com.velmebex.backyard.account.device.DeviceViewModel;
import com.velmebex.backyard.account.device.DeviceViewModelKeyProvider;
import com.velmebex.backyard.account.device.DevicesActivity;
import com.velmebex.backyard.account.fogotpwd.InputAccountFragment;
import com.velmebex.backyard.account.fogotpwd.PwdSetNewFragment;
import com.velmebex.backyard.account.fogotpwd.ResetEmailCaptchaFragment;
import com.velmebex.backyard.account.fogotpwd.ResetPwdActivity;
import com.velmebex.backyard.account.fogotpwd.ResetSmsCaptchaFragment;
import com.velmebex.backyard.account.resetpwd.LoginPwdResetFragment;
import com.velmebex.backyard.account.resetpwd.PwdSetActivity;
import com.velmebex.backyard.account.resetpwd.PwdSetFragment;
import com.velmebex.backyard.attendance.AttendanceFragment;
import com.velmebex.backyard.attendance.AttendanceViewModel;
import com.velmebex.backyard.attendance.AttendanceViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velmebex.backyard.attendance.DistinguishFragment;
import com.velmebex.backyard.attendance.data.AttendanceDataSource;
import com.velmebex.backyard.attendance.data.AttendanceRepository;
import com.velmebex.backyard.attendance.loaction.LocationActivity;
import com.velmebex.backyard.attendance.loaction.LocationFragment;
import com.velmebex.backyard.attendance.loaction.LocationHwFragment;
import com.velmebex.backyard.core.AppDatabase;
import com.velmebex.backyard.guide.GuideActivity;
import com.velmebex.backyard.guide.GuideFragment;
import com.velmebex.backyard.guide.GuideViewModel;
import com.velmebex.backyard.guide.GuideViewModelKeyFactory;
import com.velmebex.backyard.guide.adapter.GuideRecyclerAdapter;
import com.velmebex.backyard.invite.InvitationFragment;
import com.velmebex.backyard.login.CaptchaLoginFragment;
import com.velmebex.backyard.login.CaptchaLoginFragment_MembersInjector;
import com.velmebex.backyard.login.CaptchaLoginInputFragment;
import com.velmebex.backyard.login.CaptchaLoginInputFragment_MembersInjector;
import com.velmebex.backyard.login.LoginActivity;
import com.velmebex.backyard.login.LoginFragment;
import com.velmebex.backyard.login.LoginFragment_MembersInjector;
import com.velmebex.backyard.login.LoginHomeFragment;
import com.velmebex.backyard.login.LoginViewModel;
import com.velmebex.backyard.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velmebex.backyard.login.PwdLoginFragment;
import com.velmebex.backyard.login.PwdLoginFragment_MembersInjector;
import com.velmebex.backyard.mine.LanguageSetActivity;
import com.velmebex.backyard.mine.MineFragment;
import com.velmebex.backyard.mine.MineSubFragment;
import com.velmebex.backyard.mine.MineViewModel;
import com.velmebex.backyard.mine.MineViewModelKeyProvider;
import com.velmebex.backyard.register.RegisterActivity;
import com.velmebex.backyard.register.RegisterFragment;
import com.velmebex.backyard.register.RegisterFragment_MembersInjector;
import com.velmebex.backyard.register.SmsCaptchaFragment;
import com.velmebex.backyard.safe.EmailCaptchaFragment;
import com.velmebex.backyard.safe.EmailCaptchaFragmentMembersInjector;
import com.velmebex.backyard.safe.EmailFragment;
import com.velmebex.backyard.safe.EmailFragmentMembersInjector;
import com.velmebex.backyard.safe.SafeActivity;
import com.velmebex.backyard.scan.AuthByBarcodeFragment;
import com.velmebex.backyard.team.SelectCompanyFragment;
import com.velmebex.backyard.team.TeamActivity;
import com.velmebex.backyard.team.TeamViewModel;
import com.velmebex.backyard.team.TeamViewModelKeyFactory;
import com.velmebex.backyard.team.audit.TeamApplyAuditFragment;
import com.velmebex.backyard.team.history.TeamApplyHistoryFragment;
import com.velmebex.express.approval.ApprovalDataSource;
import com.velmebex.express.core.AppConfigImp;
import com.velmebex.express.device.DeviceDatasource;
import com.velmebex.express.guide.GuideDataSource;
import com.velmebex.express.login.LoginDataSource;
import com.velmebex.express.login.LoginRepository;
import com.velmebex.express.mine.MineDataSource;
import com.velmebex.express.mine.MineRepository;
import com.velmebex.express.net.NetworkModule;
import com.velmebex.express.net.NetworkModuleInterceptorsFactory;
import com.velmebex.express.net.NetworkModuleNetworkInterceptorsFactory;
import com.velmebex.express.net.NetworkModuleOkHttpClientFactory;
import com.velmebex.express.net.NetworkModuleRetrofitFactory;
import com.velmebex.express.team.TeamDataSource;
import com.velmebex.express.team.TeamRepository;
import com.velmebex.message.data.MessageDao;
import com.velmebex.message.service.MessageBiz;
import com.velmebex.message.ui.MessageListFragment;
import com.velmebex.message.ui.MessageListFragmentMembersInjector;
import com.velmebex.message.ui.web.MessageWebViewFragment;
import com.velmebex.message.ui.web.MessageWebViewFragmentMembersInjector;

import database.di.DatabaseModule;
import di.DatabaseModuleAppDatabaseFactory;
import di.DatabaseModuleMessageDaoFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@DaggerGenerated
public final class SingletonCImpl extends FhrHiltComponents.AppComponent {
  /**
   * Modules are either passed to the Builder or defaulted in Builder.build(). Factory methods read
   * these fields each time a provider is first resolved, so the fields must be set before any
   * provider runs.
   */
  private final NetworkModule networkModule;

  private final ApplicationContextModule applicationContextModule;

  private final DatabaseModule hrMessageModule;

  /**
   * Self reference handed to SwitchingProvider and to every child builder. These are static nested
   * classes, so they cannot reach the outer instance implicitly and need it passed explicitly.
   */
  private final SingletonCImpl singletonCImpl = this;

  /**
   * Cached providers are all assigned in initialize(). Once read, each one returns the same
   * instance for the life of this component.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Two providers share the type ArrayList<Interceptor>. The application list (id 1) depends on
   * AppConfigImp, while the network list (id 3) needs only the network module. okHttpClient()
   * receives them in that order.
   */
  private Provider<ArrayList<Interceptor>> appInterceptorsProvider;

  private Provider<AppConfigImp> appConfigImpProvider;

  private Provider<ArrayList<Interceptor>> networkInterceptorsProvider;

  private Provider<MessageDao> messageDaoProvider;

  private Provider<AppDatabase> appDatabaseProvider;

  /**
   * Repository providers pair with data-source providers. Each repository factory reads its data
   * source through the cached provider, so a repository and any other consumer share one data
   * source instance.
   */
  private Provider<com.velmebex.express.approval.ApprovalRepository> approvalRepositoryProvider;

  private Provider<ApprovalDataSource> approvalDataSourceProvider;

  private Provider<com.velmebex.express.device.DeviceRepository> deviceRepositoryProvider;

  private Provider<DeviceDatasource> deviceDataSourceProvider;

  private Provider<com.velmebex.express.guide.GuideRepository> guideRepositoryProvider;

  private Provider<GuideDataSource> guideDataSourceProvider;

  private Provider<TeamRepository> teamRepositoryProvider;

  private Provider<TeamDataSource> teamDataSourceProvider;

  /**
   * Modules are stored before initialize() runs. initialize() only creates providers, and the
   * factory methods later read these fields when a provider is first resolved.
   */
  private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
      DatabaseModule hrMessageModuleParam, NetworkModule networkModuleParam) {
    this.networkModule = networkModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.hrMessageModule = hrMessageModuleParam;
    // Runs last, so the module fields above are already set by the time any provider created here
    // is resolved. The component is returned only after every provider field is assigned.
    initialize(applicationContextModuleParam, hrMessageModuleParam, networkModuleParam);

  }

  /**
   * Entry point for building the graph. The returned Builder requires applicationContextModule
   * before build() and supplies default database and network modules when none are given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached itself; it is reached only through SwitchingProvider id 5, whose DoubleCheck
   * wrapper makes the database a single instance. The context is taken from the application
   * context module on that first call.
   */
  private AppDatabase appDatabase() {
    return DatabaseModuleAppDatabaseFactory.provideAppDatabase(hrMessageModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  /**
   * Each data source wraps the Retrofit returned by getByRetrofit(). Because these methods run
   * only through DoubleCheck-wrapped providers (ids 7, 9, 11 and 13), getByRetrofit() is called
   * once per data source type here.
   */
  private ApprovalDataSource approvalDataSource() {
    return new ApprovalDataSource(getByRetrofit());
  }

  /**
   * The data source is taken from the cached provider rather than from approvalDataSource()
   * directly. This way the repository holds the same data source object that any other injection
   * point receives.
   */
  private com.velmebex.express.approval.ApprovalRepository approvalRepository(
      ) {
    return new com.velmebex.express.approval.ApprovalRepository(approvalDataSourceProvider.get());
  }

  private DeviceDatasource deviceDataSource() {
    return new DeviceDatasource(getByRetrofit());
  }

  private com.velmebex.express.device.DeviceRepository deviceRepository(
      ) {
    return new com.velmebex.express.device.DeviceRepository(deviceDataSourceProvider.get());
  }

  private GuideDataSource guideDataSource() {
    return new GuideDataSource(getByRetrofit());
  }

  private com.velmebex.express.guide.GuideRepository guideRepository(
      ) {
    return new com.velmebex.express.guide.GuideRepository(guideDataSourceProvider.get());
  }

  /**
   * Same pattern as the other repositories: team uses ids 12 for the repository and 13 for its
   * data source.
   */
  private TeamRepository teamRepository() {
    return new TeamRepository(teamDataSourceProvider.get());
  }

  private TeamDataSource teamDataSource() {
    return new TeamDataSource(getByRetrofit());
  }

  /**
   * Wraps each SwitchingProvider id in DoubleCheck: the first get() runs the factory and later
   * calls return the stored result. Assignment order here is not significant, because a
   * SwitchingProvider dereferences these fields only when get() runs. All fields must be assigned
   * before the component is used, though; an unassigned one would throw NullPointerException on
   * first resolution.
   */
  private void initialize(final ApplicationContextModule applicationContextModuleParam,
      final DatabaseModule hrMessageModuleParam, final NetworkModule networkModuleParam) {
    // Resolution example: okHttpClientProvider.get() runs id 0, which calls okHttpClient(). That
    // reads appInterceptorsProvider (id 1, which reads appConfigImpProvider, id 2) and
    // networkInterceptorsProvider (id 3). So the first client request builds and caches four
    // objects, and later requests reuse them.
    this.appConfigImpProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigImp>(singletonCImpl, 2));
    this.appInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<ArrayList<Interceptor>>(singletonCImpl, 1));
    this.networkInterceptorsProvider = DoubleCheck.provider(new SwitchingProvider<ArrayList<Interceptor>>(singletonCImpl, 3));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 0));
    // The DAO under id 4 is built from appDatabaseProvider (id 5), so every DAO request shares one
    // database.
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 5));
    this.messageDaoProvider = DoubleCheck.provider(new SwitchingProvider<MessageDao>(singletonCImpl, 4));
    this.approvalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ApprovalDataSource>(singletonCImpl, 7));
    this.approvalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<com.velmebex.express.approval.ApprovalRepository>(singletonCImpl, 6));
    this.deviceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceDatasource>(singletonCImpl, 9));
    this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<com.velmebex.express.device.DeviceRepository>(singletonCImpl, 8));
    this.guideDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<GuideDataSource>(singletonCImpl, 11));
    this.guideRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<com.velmebex.express.guide.GuideRepository>(singletonCImpl, 10));
    this.teamDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<TeamDataSource>(singletonCImpl, 13));
    this.teamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TeamRepository>(singletonCImpl, 12));
  }

  /**
   * Nothing is injected into the application object; the empty body only fulfils the component's
   * abstract method.
   */
  @Override
  public void injectFhrApplication(FhrApplication fhrApplication) {
  }

  /**
   * Built with the single cached AppConfigImp, so every interceptor that reads the config sees the
   * same object. The list itself is cached by provider id 1.
   */
  private ArrayList<Interceptor> appInterceptors() {
    return NetworkModuleInterceptorsFactory.provideInterceptors(networkModule, appConfigImpProvider.get());
  }

  /**
   * Public accessor, and also the Retrofit source for every data source in this file. It is not
   * wrapped in a provider, so each call goes to the module factory; only the OkHttpClient passed
   * in is shared, through the cached id 0 provider. The login and mine data sources call this on
   * every view model creation.
   */
  @Override
  public Retrofit getByRetrofit() {
    return NetworkModuleRetrofitFactory.provideByRetrofit(networkModule, okHttpClientProvider.get());
  }

  /**
   * Combines the application context with both interceptor lists. It is reached only through id 0,
   * so the lists and config are resolved once, together with the client.
   */
  private OkHttpClient okHttpClient() {
    return NetworkModuleOkHttpClientFactory.provideOkHttpClient(networkModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), appInterceptorsProvider.get(), networkInterceptorsProvider.get());
  }

  /**
   * Resolves the shared database first, then asks the module for the DAO. Cached under id 4, so
   * fragments and every MessageBiz receive this one DAO.
   */
  private MessageDao messageDao() {
    return DatabaseModuleMessageDaoFactory.provideMessageDao(hrMessageModule, appDatabaseProvider.get());
  }

  /**
   * Each call returns a new builder, and each build() creates a fresh retained component with its
   * own lifecycle provider.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonCImpl);
  }

  /**
   * Service components attach directly under the singleton, without the retained or activity
   * scopes, so they can reach only singleton-level objects.
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonCImpl);
  }

  /**
   * Dispatches a provider request by integer id to one factory method of the outer component. The
   * id-to-type mapping in get() must match the ids passed in initialize(). Because the casts to T
   * are unchecked, a mismatched id shows up as ClassCastException at the caller rather than here.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final SingletonCImpl singletonCImpl;

    private final int id;

    SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @Override
    public T get() {
      // Ids 0 to 13 are the only ones assigned. Any other id means initialize() and this switch
      // disagree, and is reported as AssertionError.
      switch (id) {
        case 0: // okhttp3.OkHttpClient 
        return (T) singletonCImpl.okHttpClient();

        case 1: // java.util.ArrayList<okhttp3.Interceptor> 
        return (T) singletonCImpl.appInterceptors();

        case 2: // com.velmebex.express.core.AppConfigImp 
        // Constructed with no arguments; the single shared instance comes from the DoubleCheck
        // wrapper on appConfigImpProvider.
        return (T) new AppConfigImp();

        case 3: // java.util.ArrayList<okhttp3.Interceptor> 
        // Calls the module factory inline instead of through a helper method, because the network
        // interceptor list needs only the module.
        return (T) NetworkModuleNetworkInterceptorsFactory.provideNetworkInterceptors(singletonCImpl.networkModule);

        case 4: // com.velmebex.message.data.MessageDao 
        return (T) singletonCImpl.messageDao();

        case 5: // com.velmebex.backyard.core.AppDatabase 
        return (T) singletonCImpl.appDatabase();

        case 6: // com.velmebex.express.approval.ApprovalRepository 
        return (T) singletonCImpl.approvalRepository();

        case 7: // com.velmebex.express.approval.ApprovalDataSource 
        return (T) singletonCImpl.approvalDataSource();

        case 8: // com.velmebex.express.device.DeviceRepository 
        return (T) singletonCImpl.deviceRepository();

        case 9: // com.velmebex.express.device.DeviceDatasource 
        return (T) singletonCImpl.deviceDataSource();

        case 10: // com.velmebex.express.guide.GuideRepository 
        return (T) singletonCImpl.guideRepository();

        case 11: // com.velmebex.express.guide.GuideDataSource 
        return (T) singletonCImpl.guideDataSource();

        case 12: // com.velmebex.express.team.TeamRepository 
        return (T) singletonCImpl.teamRepository();

        case 13: // com.velmebex.express.team.TeamDataSource 
        return (T) singletonCImpl.teamDataSource();

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Builds retained components. It takes no inputs, so build() has no precondition to check.
   */
  private static final class ActivityRetainedCBuilder implements FhrHiltComponents.ActivityRetainedSubcomponent.ActivityRetainedSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public FhrHiltComponents.ActivityRetainedSubcomponent build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Activity builder: activity() rejects null with NullPointerException, and build() throws
   * IllegalStateException if activity() was never called.
   */
  private static final class ActivityCBuilder implements FhrHiltComponents.ActivitySubcomponent.ActivitySubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activityParam) {
      this.activity = Preconditions.checkNotNull(activityParam);
      return this;
    }

    @Override
    public FhrHiltComponents.ActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries the full parent chain, so the fragment component can reach singleton providers and the
   * activity's view model factory. A fragment must be set before build().
   */
  private static final class FragmentCBuilder implements FhrHiltComponents.FragmentScopedSubcomponent.FragmentScopedSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragmentParam) {
      this.fragment = Preconditions.checkNotNull(fragmentParam);
      return this;
    }

    @Override
    public FhrHiltComponents.FragmentScopedSubcomponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * For a view attached directly to an activity. ViewWithFragmentCBuilder is the variant that also
   * carries a fragment component.
   */
  private static final class ViewCBuilder implements FhrHiltComponents.ViewSubcomponent.ViewSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public FhrHiltComponents.ViewSubcomponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * For a view hosted inside a fragment. It carries all four parent components, and build()
   * requires a non-null view.
   */
  private static final class ViewWithFragmentCBuilder implements FhrHiltComponents.ViewScopedSubcomponent.ViewScopedSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View viewParam) {
      this.view = Preconditions.checkNotNull(viewParam);
      return this;
    }

    @Override
    public FhrHiltComponents.ViewScopedSubcomponent build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Service builder: only the singleton is carried, and a service must be supplied before build().
   */
  private static final class ServiceCBuilder implements FhrHiltComponents.ServiceSubcomponent.ServiceSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service serviceParam) {
      this.service = Preconditions.checkNotNull(serviceParam);
      return this;
    }

    @Override
    public FhrHiltComponents.ServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Activity component: creates fragment, view and view model builders bound to its parents, and
   * supplies the ViewModel key set that decides which ViewModels are built through ViewModelCImpl.
   */
  private static final class ActivityCImpl extends FhrHiltComponents.ActivitySubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The activity inject methods here have empty bodies, so injecting any listed activity changes
     * none of its fields.
     */
    @Override
    public void injectGuideActivity(GuideActivity guideActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
    }

    @Override
    public void injectTeamActivity(TeamActivity teamActivity) {
    }

    @Override
    public void injectFhrShellActivity(FhrShellActivity fhrShellActivity) {
    }

    @Override
    public void injectInputEmailActivity(InputEmailActivity inputEmailActivity) {
    }

    @Override
    public void injectInputPhoneActivity(InputPhoneActivity inputPhoneActivity) {
    }

    @Override
    public void injectDevicesActivity(DevicesActivity devicesActivity) {
    }

    @Override
    public void injectResetPwdActivity(ResetPwdActivity resetPwdActivity) {
    }

    @Override
    public void injectPwdSetActivity(PwdSetActivity pwdSetActivity) {
    }

    @Override
    public void injectSafeActivity(SafeActivity safeActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity) {
    }

    @Override
    public void injectLanguageSetActivity(LanguageSetActivity languageSetActivity) {
    }

    @Override
    public void injectLocationActivity(LocationActivity locationActivity) {
    }

    /**
     * Returns a new builder per call. Every fragment component built from it shares this one
     * activity component and its parents.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Returns a fresh ViewModelCBuilder per call; that builder needs a SavedStateHandle before
     * build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Seven keys, one per entry in ViewModelCImpl.getHiltViewModelMap(), and the set is rebuilt on
     * every call. Adding a ViewModel means adding its key provider here and its map entry, and
     * raising both capacity hints from 7.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(7).add(ApprovalViewModelKeyProvider.provide()).add(AttendanceViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DeviceViewModelKeyProvider.provide()).add(GuideViewModelKeyFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MineViewModelKeyProvider.provide()).add(TeamViewModelKeyFactory.provide()).build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Bundles the application, the key set and a new view model builder. The Hilt factory checks
      // a requested class against the keys, then builds it through a ViewModel component made by
      // that builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  /**
   * Fragment component. Most inject methods have empty bodies; the ones that do inject delegate to
   * a private helper that sets fields through that fragment's members injector.
   */
  private static final class FragmentCImpl extends FhrHiltComponents.FragmentScopedSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Pattern used below: the public void method delegates to a private helper that returns the
     * instance after setting its fields.
     */
    @Override
    public void injectRegisterFragment(RegisterFragment registerFragment) {
      injectRegisterFragment2(registerFragment);
    }

    @Override
    public void injectSmsCaptchaFragment(SmsCaptchaFragment smsCaptchaFragment) {
    }

    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectLoginHomeFragment(LoginHomeFragment loginHomeFragment) {
    }

    @Override
    public void injectGuideFragment(GuideFragment guideFragment) {
    }

    @Override
    public void injectSelectCompanyFragment(SelectCompanyFragment selectCompanyFragment) {
    }

    @Override
    public void injectTeamApplyHistoryFragment(TeamApplyHistoryFragment teamApplyHistoryFragment) {
    }

    @Override
    public void injectTeamApplyAuditFragment(TeamApplyAuditFragment teamApplyAuditFragment) {
    }

    @Override
    public void injectInvitationFragment(InvitationFragment invitationFragment) {
    }

    @Override
    public void injectAuthByBarcodeFragment(AuthByBarcodeFragment authByBarcodeFragment) {
    }

    @Override
    public void injectPwdSetFragment(PwdSetFragment pwdSetFragment) {
    }

    @Override
    public void injectLoginPwdResetFragment(LoginPwdResetFragment loginPwdResetFragment) {
    }

    @Override
    public void injectInputBindPhoneFragment(InputBindPhoneFragment inputBindPhoneFragment) {
    }

    @Override
    public void injectBindPhoneFragment(BindPhoneFragment bindPhoneFragment) {
    }

    @Override
    public void injectDeviceListFragment(DeviceListFragment deviceListFragment) {
    }

    @Override
    public void injectEmailFragment(EmailFragment emailFragment) {
      injectEmailFragment2(emailFragment);
    }

    @Override
    public void injectEmailCaptchaFragment(EmailCaptchaFragment emailCaptchaFragment) {
      injectEmailCaptchaFragment2(emailCaptchaFragment);
    }

    @Override
    public void injectPwdSetNewFragment(PwdSetNewFragment pwdSetNewFragment) {
    }

    @Override
    public void injectBindEmailFragment(BindEmailFragment bindEmailFragment) {
    }

    @Override
    public void injectInputBindEmailFragment(InputBindEmailFragment inputBindEmailFragment) {
    }

    @Override
    public void injectInputAccountFragment(InputAccountFragment inputAccountFragment) {
    }

    @Override
    public void injectResetSmsCaptchaFragment(ResetSmsCaptchaFragment resetSmsCaptchaFragment) {
    }

    @Override
    public void injectResetEmailCaptchaFragment(
        ResetEmailCaptchaFragment resetEmailCaptchaFragment) {
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
    }

    @Override
    public void injectAttendanceFragment(AttendanceFragment attendanceFragment) {
    }

    @Override
    public void injectMineFragment(MineFragment mineFragment) {
    }

    @Override
    public void injectMineSubFragment(MineSubFragment mineSubFragment) {
    }

    /**
     * Gives views inside a fragment access to this fragment component and to all of its parents.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Fragments reuse the activity's factory, so ViewModels requested from a fragment see the same
     * key set and application. Each call still builds a new factory object.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectCaptchaLoginFragment(CaptchaLoginFragment captchaLoginFragment) {
      injectCaptchaLoginFragment2(captchaLoginFragment);
    }

    @Override
    public void injectPwdLoginFragment(PwdLoginFragment pwdLoginFragment) {
      injectPwdLoginFragment2(pwdLoginFragment);
    }

    @Override
    public void injectCaptchaLoginInputFragment(CaptchaLoginInputFragment captchaLoginInputFragment) {
      injectCaptchaLoginInputFragment2(captchaLoginInputFragment);
    }

    @Override
    public void injectAccountManagerFragment(AccountManagerFragment accountManagerFragment) {
    }

    @Override
    public void injectDistinguishFragment(DistinguishFragment distinguishFragment) {
    }

    @Override
    public void injectLocationFragment(LocationFragment locationFragment) {
    }

    @Override
    public void injectLocationHwFragment(LocationHwFragment locationHwFragment) {
    }

    @Override
    public void injectMessageListFragment(MessageListFragment messageListFragment) {
      injectMessageListFragment2(messageListFragment);
    }

    @Override
    public void injectMessageWebViewFragment(MessageWebViewFragment messageWebViewFragment) {
      injectMessageWebViewFragment2(messageWebViewFragment);
    }

    /**
     * A new GuideRecyclerAdapter is created on every injection, since the adapter is unscoped. The
     * DAO is the shared singleton.
     */
    private RegisterFragment injectRegisterFragment2(RegisterFragment instance) {
      RegisterFragment_MembersInjector.injectMAdapter(instance, new GuideRecyclerAdapter());
      RegisterFragment_MembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    /**
     * Only the adapter is injected, and each fragment gets its own instance.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      LoginFragment_MembersInjector.injectMAdapter(instance, new GuideRecyclerAdapter());
      return instance;
    }

    /**
     * The message-related fragments below all receive the same cached DAO from singleton provider
     * id 4. The first such request also builds the database through id 5.
     */
    private CaptchaLoginFragment injectCaptchaLoginFragment2(CaptchaLoginFragment instance) {
      CaptchaLoginFragment_MembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    private CaptchaLoginInputFragment injectCaptchaLoginInputFragment2(
        CaptchaLoginInputFragment instance) {
      CaptchaLoginInputFragment_MembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    private PwdLoginFragment injectPwdLoginFragment2(PwdLoginFragment instance) {
      PwdLoginFragment_MembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    private EmailFragment injectEmailFragment2(EmailFragment instance) {
      EmailFragmentMembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    private EmailCaptchaFragment injectEmailCaptchaFragment2(EmailCaptchaFragment instance) {
      EmailCaptchaFragmentMembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      return instance;
    }

    /**
     * Receives the shared DAO and a new MessageBiz. Since messageBiz() wraps the same DAO, both
     * fields end up pointing at one DAO instance.
     */
    private MessageWebViewFragment injectMessageWebViewFragment2(
        MessageWebViewFragment instance) {
      MessageWebViewFragmentMembersInjector.injectMMessageDao(instance, singletonCImpl.messageDaoProvider.get());
      MessageWebViewFragmentMembersInjector.injectMMessageBiz(instance, messageBiz());
      return instance;
    }

    /**
     * Only MessageBiz is injected, and each fragment gets its own.
     */
    private MessageListFragment injectMessageListFragment2(MessageListFragment instance) {
      MessageListFragmentMembersInjector.injectMMessageBiz(instance, messageBiz());
      return instance;
    }

    /**
     * Unscoped: each call creates a new MessageBiz around the singleton DAO.
     */
    private MessageBiz messageBiz() {
      return new MessageBiz(singletonCImpl.messageDaoProvider.get());
    }
  }

  /**
   * ViewModel component builder: savedStateHandle() rejects null, and build() throws
   * IllegalStateException if no handle was set.
   */
  private static final class ViewModelCBuilder implements FhrHiltComponents.ViewModelSubcomponent.ViewModelSubcomponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public FhrHiltComponents.ViewModelSubcomponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * Holds the parent chain for a view inside a fragment and defines no bindings of its own.
   */
  private static final class ViewWithFragmentCImpl extends FhrHiltComponents.ViewScopedSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * One component per build() with its own SavedStateHandle. Its providers are not
   * DoubleCheck-wrapped, so each get() constructs a new ViewModel; the Hilt factory decides when
   * get() is called.
   */
  private static final class ViewModelCImpl extends FhrHiltComponents.ViewModelSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<ApprovalViewModel> approvalViewModelProvider;

    private Provider<AttendanceViewModel> attendanceViewModelProvider;

    private Provider<DeviceViewModel> deviceViewModelProvider;

    private Provider<GuideViewModel> guideViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MineViewModel> mineViewModelProvider;

    private Provider<TeamViewModel> teamViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    /**
     * Plain SwitchingProviders with no caching. Ids 0 to 6 must match the cases in the nested
     * SwitchingProvider.get().
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.approvalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.attendanceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.deviceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.guideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.mineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.teamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
    }

    /**
     * Keys are the fully qualified ViewModel class names, and Hilt looks a request up by the
     * class's name, so moving or renaming a ViewModel requires updating its string here. The raw
     * Provider casts let the typed providers sit in a map of Provider<ViewModel>.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap(

    ) {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(7).put("com.velmebex.backyard.ApprovalViewModel", ((Provider) approvalViewModelProvider)).put("com.velmebex.backyard.attendance.AttendanceViewModel", ((Provider) attendanceViewModelProvider)).put("com.velmebex.backyard.account.device.DeviceViewModel", ((Provider) deviceViewModelProvider)).put("com.velmebex.backyard.guide.GuideViewModel", ((Provider) guideViewModelProvider)).put("com.velmebex.backyard.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.velmebex.backyard.mine.MineViewModel", ((Provider) mineViewModelProvider)).put("com.velmebex.backyard.team.TeamViewModel", ((Provider) teamViewModelProvider)).build();
    }

    /**
     * Same id dispatch as the singleton's SwitchingProvider, limited to ids 0 to 6 within one
     * ViewModel component. Other ids throw AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // The approval, device, guide and team ViewModels receive the singleton's cached
        // repositories, so all their instances share them. The attendance, login and mine
        // ViewModels get repositories built on the spot, which are not shared.
        switch (id) {
          case 0: // com.velmebex.backyard.ApprovalViewModel 
          return (T) new ApprovalViewModel(singletonCImpl.approvalRepositoryProvider.get());

          case 1: // com.velmebex.backyard.attendance.AttendanceViewModel 
          // Each AttendanceViewModel gets a new AttendanceRepository, whose data source takes no
          // Retrofit.
          return (T) new AttendanceViewModel(viewModelCImpl.attendanceRepository());

          case 2: // com.velmebex.backyard.account.device.DeviceViewModel 
          return (T) new DeviceViewModel(singletonCImpl.deviceRepositoryProvider.get());

          case 3: // com.velmebex.backyard.guide.GuideViewModel 
          return (T) new GuideViewModel(singletonCImpl.guideRepositoryProvider.get());

          case 4: // com.velmebex.backyard.login.LoginViewModel 
          // Besides a fresh repository, the login ViewModel receives the Application from the
          // context module.
          return (T) new LoginViewModel(viewModelCImpl.loginRepository(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 5: // com.velmebex.backyard.mine.MineViewModel 
          return (T) new MineViewModel(viewModelCImpl.mineRepository());

          case 6: // com.velmebex.backyard.team.TeamViewModel 
          return (T) new TeamViewModel(singletonCImpl.teamRepositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Unscoped chain: each call creates a new repository around a new data source.
     */
    private AttendanceRepository attendanceRepository() {
      return new AttendanceRepository(new AttendanceDataSource());}

    /**
     * Calls getByRetrofit() each time, so every LoginViewModel leads to one Retrofit factory call
     * over the shared OkHttpClient.
     */
    private LoginDataSource loginDataSource() {
      return new LoginDataSource(singletonCImpl.getByRetrofit());}

    private LoginRepository loginRepository() {
      return new LoginRepository(loginDataSource());}

    /**
     * Same as loginDataSource(): a new data source and one getByRetrofit() call for each
     * MineViewModel.
     */
    private MineDataSource mineDataSource() {
      return new MineDataSource(singletonCImpl.getByRetrofit());}

    private MineRepository mineRepository() {
      return new MineRepository(mineDataSource());}
  }

  /**
   * For a view attached directly to an activity; it holds parents only and provides nothing
   * itself.
   */
  private static final class ViewCImpl extends FhrHiltComponents.ViewSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Retained component, one per ActivityRetainedCBuilder.build(). It keeps a cached
   * ActivityRetainedLifecycle and builds the activity components beneath it.
   */
  private static final class ActivityRetainedCImpl extends FhrHiltComponents.ActivityRetainedSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Typed as Object and cast on read in getActivityRetainedLifecycle().
     */
    private Provider<Object> activityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck keeps a single lifecycle object for this retained component, so every call to
      // getActivityRetainedLifecycle() returns the same one.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast relies on id 0 returning the object made by
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 is mapped; any other id throws AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component: holds only the singleton and provides no bindings of its own.
   */
  private static final class ServiceCImpl extends FhrHiltComponents.ServiceSubcomponent {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Collects the three modules before building; only the application context module is required.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule hrMessageModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Null is rejected immediately with NullPointerException, not deferred to build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws IllegalStateException if applicationContextModule() was never called. Missing
     * database and network modules are replaced with new default instances, so a module supplied
     * through a setter before build() takes precedence over the default.
     */
    public FhrHiltComponents.AppComponent build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (hrMessageModule == null) {
        this.hrMessageModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new SingletonCImpl(applicationContextModule, hrMessageModule, networkModule);
    }

    /**
     * Optional; when set, build() uses this module instead of creating a new DatabaseModule.
     */
    public Builder hrMessageModule(DatabaseModule hrMessageModule) {
      this.hrMessageModule = Preconditions.checkNotNull(hrMessageModule);
      return this;
    }

    /**
     * Optional; when set, build() uses this module instead of creating a new NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
