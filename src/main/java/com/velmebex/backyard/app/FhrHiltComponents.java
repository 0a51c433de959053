/*
 * Declares the Dagger component tree used for injection across the app. A singleton root has
 * service and activity-retained children. The activity-retained component parents the activity and
 * ViewModel components, the activity component parents the fragment and view components, and the
 * fragment component parents a view-with-fragment component. Each child is a subcomponent with a
 * builder, and a small module binds that builder to Hilt's builder type and names the child;
 * whichever component lists the module becomes the child's parent. The components implement the
 * injector and entry-point interfaces of the app's screens, so an activity or fragment can cast
 * its component to its own injector.
 */
package com.velmebex.backyard.app;

import com.velmebex.FhrShellActivityInjector;
import com.velmebex.backyard.MainActivityInjector;
import com.velmebex.backyard.MainFragmentInjector;
import com.velmebex.backyard.MainViewModel_HiltModules;
import com.velmebex.backyard.account.AccountManagerActivityInjector;
import com.velmebex.backyard.account.AccountManagerFragmentInjector;
import com.velmebex.backyard.account.bindemail.BindEmailFragmentEntryPoint;
import com.velmebex.backyard.account.bindemail.InputBindEmailFragmentEntryPoint;
import com.velmebex.backyard.account.bindemail.InputEmailActivityEntryPoint;
import com.velmebex.backyard.account.bindphone.BindPhoneFragmentEntryPoint;
import com.velmebex.backyard.account.bindphone.InputBindPhoneFragmentEntryPoint;
import com.velmebex.backyard.account.bindphone.InputPhoneActivityEntryPoint;
import com.velmebex.backyard.account.device.DeviceListFragmentEntryPoint;
import com.velmebex.backyard.account.device.DeviceViewModelModule;
import com.velmebex.backyard.account.device.DevicesActivityEntryPoint;
import com.velmebex.backyard.account.fogotpwd.InputAccountFragmentEntryPoint;
import com.velmebex.backyard.account.fogotpwd.PwdSetNewFragmentEntryPoint;
import com.velmebex.backyard.account.fogotpwd.ResetEmailCaptchaFragmentEntryPoint;
import com.velmebex.backyard.account.fogotpwd.ResetPwdActivityEntryPoint;
import com.velmebex.backyard.account.fogotpwd.ResetSmsCaptchaFragmentEntryPoint;
import com.velmebex.backyard.account.resetpwd.LoginPwdResetFragment_GeneratedInjector;
import com.velmebex.backyard.account.resetpwd.PwdSetActivity_GeneratedInjector;
import com.velmebex.backyard.account.resetpwd.PwdSetFragment_GeneratedInjector;
import com.velmebex.backyard.attendance.AttendanceFragment_GeneratedInjector;
import com.velmebex.backyard.attendance.AttendanceViewModel_HiltModules;
import com.velmebex.backyard.attendance.DistinguishFragment_GeneratedInjector;
import com.velmebex.backyard.attendance.loaction.LocationActivity_GeneratedInjector;
import com.velmebex.backyard.attendance.loaction.LocationFragment_GeneratedInjector;
import com.velmebex.backyard.attendance.loaction.LocationHwFragment_GeneratedInjector;
import com.velmebex.backyard.guide.GuideActivityComponent;
import com.velmebex.backyard.guide.GuideFragmentComponent;
import com.velmebex.backyard.guide.GuideViewModel_HiltModules;
import com.velmebex.backyard.invite.InvitationFragment_GeneratedInjector;
import com.velmebex.backyard.login.CaptchaLoginFragment_GeneratedInjector;
import com.velmebex.backyard.login.CaptchaLoginInputFragment_GeneratedInjector;
import com.velmebex.backyard.login.LoginActivity_GeneratedInjector;
import com.velmebex.backyard.login.LoginFragment_GeneratedInjector;
import com.velmebex.backyard.login.LoginHomeFragment_GeneratedInjector;
import com.velmebex.backyard.login.LoginViewModel_HiltModules;
import com.velmebex.backyard.login.PwdLoginFragment_GeneratedInjector;
import com.velmebex.backyard.mine.LanguageSetActivityComponent;
import com.velmebex.backyard.mine.MineFragmentComponent;
import com.velmebex.backyard.mine.MineSubFragmentComponent;
import com.velmebex.backyard.mine.MineViewModelModule;
import com.velmebex.backyard.register.RegisterActivityComponent;
import com.velmebex.backyard.register.RegisterFragmentComponent;
import com.velmebex.backyard.register.SmsCaptchaFragmentComponent;
import com.velmebex.backyard.safe.EmailCaptchaFragmentInjector;
import com.velmebex.backyard.safe.EmailFragmentInjector;
import com.velmebex.backyard.safe.SafeActivityInjector;
import com.velmebex.backyard.scan.AuthByBarcodeFragmentInjector;
import com.velmebex.backyard.team.SelectCompanyFragmentInjector;
import com.velmebex.backyard.team.TeamActivityInjector;
import com.velmebex.backyard.team.TeamViewModelModules;
import com.velmebex.backyard.team.audit.TeamApplyAuditFragmentInjector;
import com.velmebex.backyard.team.history.TeamApplyHistoryFragmentInjector;
import com.velmebex.express.login.LoginBiz;
import com.velmebex.express.net.NetworkModule;
import com.velmebex.message.ui.MessageListFragmentInjector;
import com.velmebex.message.ui.web.MessageWebViewFragmentInjector;

import app.di.AppConfigModule;
import database.di.DatabaseModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Only a holder for the nested types; the private constructor below blocks instances.
 */
public final class FhrHiltComponents {
    private FhrHiltComponents() {
    }

    @Component(
            modules = {
                    AppConfigModule.class,
                    ApplicationContextModule.class,
                    DatabaseModule.class,
                    NetworkModule.class,
                    ActivityRetainedSubcomponentBindingsModule.class,
                    ServiceSubcomponentBindingsModule.class
            }
    )
    @Singleton
    public abstract static class AppComponent implements FhrApplication_GeneratedInjector, LoginBiz.ByRetrofitProviderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.components.SingletonComponent, dagger.hilt.internal.GeneratedComponent {
    }

    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceSubcomponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Extends Hilt's ServiceComponentBuilder so ServiceSubcomponentBindingsModule can bind it
         * to that type.
         */
        @Subcomponent.Builder
        interface ServiceSubcomponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        }
    }

    /**
     * Component kept across configuration changes of one activity. For each ViewModel family, a
     * key module here tells Hilt's factory which ViewModel classes it handles, and the matching
     * binds module on ViewModelSubcomponent supplies the instances; both halves are needed, or the
     * factory will not build that ViewModel. ActivitySubcomponentBindingsModule and
     * ViewModelSubcomponentBindingsModule make those two components children of this one.
     */
    @Subcomponent(
            modules = {
                    MainViewModel_HiltModules.KeyModule.class,
                    AttendanceViewModel_HiltModules.KeyModule.class,
                    DeviceViewModelModule.DeviceViewModelKeyModule.class,
                    ActivitySubcomponentBindingsModule.class,
                    ViewModelSubcomponentBindingsModule.class,
                    GuideViewModel_HiltModules.KeyModule.class,
                    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    LoginViewModel_HiltModules.KeyModule.class,
                    MineViewModelModule.MineViewModelKeyModule.class,
                    TeamViewModelModules.TeamViewModelKeySetModule.class
            }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedSubcomponent implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to Hilt's ActivityRetainedComponentBuilder by
        // ActivityRetainedSubcomponentBindingsModule on the root.
        @Subcomponent.Builder
        interface ActivityRetainedSubcomponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        }
    }

    /**
     * Per-activity component. It implements the injector or entry point of every activity listed,
     * which is why Hilt_PwdSetActivity can cast its component to PwdSetActivity_GeneratedInjector.
     * An activity whose injector is missing here would fail that cast at runtime. Its modules add
     * activity bindings and the default ViewModel factory and make the fragment and view
     * components its children. FragmentComponentBuilderEntryPoint is how FragmentComponentManager
     * gets a fragment builder from the activity.
     */
    @Subcomponent(
            modules = {
                    FragmentSubcomponentBindingsModule.class,
                    ViewSubcomponentBindingsModule.class,
                    dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
                    dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    @ActivityScoped
    public abstract static class ActivitySubcomponent implements FhrShellActivityInjector, MainActivityInjector, AccountManagerActivityInjector, InputEmailActivityEntryPoint, InputPhoneActivityEntryPoint, DevicesActivityEntryPoint, ResetPwdActivityEntryPoint, PwdSetActivity_GeneratedInjector, LocationActivity_GeneratedInjector, GuideActivityComponent, LoginActivity_GeneratedInjector, LanguageSetActivityComponent, RegisterActivityComponent, SafeActivityInjector, TeamActivityInjector, dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to Hilt's ActivityComponentBuilder by ActivitySubcomponentBindingsModule, which
        // ActivityRetainedSubcomponent lists.
        @Subcomponent.Builder
        interface ActivitySubcomponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        }
    }

    /**
     * One is built for each ViewModel created through Hilt's factory. The binds modules here map
     * ViewModel classes to providers, and ViewModelFactoriesEntryPoint lets HiltViewModelFactory
     * read that map.
     */
    @Subcomponent(
            modules = {
                    MainViewModel_HiltModules.BindsModule.class,
                    AttendanceViewModel_HiltModules.BindsModule.class,
                    DeviceViewModelModule.DeviceViewModelBindsModule.class,
                    GuideViewModel_HiltModules.BindsModule.class,
                    dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    LoginViewModel_HiltModules.BindsModule.class,
                    MineViewModelModule.MineViewModelBindsModule.class,
                    TeamViewModelModules.TeamViewModelBindsModule.class
            }
    )
    @ViewModelScoped
    public abstract static class ViewModelSubcomponent implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to Hilt's ViewModelComponentBuilder by ViewModelSubcomponentBindingsModule, listed
        // on ActivityRetainedSubcomponent.
        @Subcomponent.Builder
        interface ViewModelSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        }
    }

    /**
     * Child of the activity component for views whose context is the activity itself rather than a
     * fragment wrapper. It has no modules of its own.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewSubcomponent implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Bound to Hilt's ViewComponentBuilder by ViewSubcomponentBindingsModule, which
         * ActivitySubcomponent lists.
         */
        @Subcomponent.Builder
        interface ViewSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        }
    }

    @Subcomponent(
            modules = {
                    ViewScopedBindingsModule.class
            }
    )
    @FragmentScoped
    public abstract static class FragmentScopedSubcomponent implements MainFragmentInjector, AccountManagerFragmentInjector, BindEmailFragmentEntryPoint, InputBindEmailFragmentEntryPoint, BindPhoneFragmentEntryPoint, InputBindPhoneFragmentEntryPoint, DeviceListFragmentEntryPoint, InputAccountFragmentEntryPoint, PwdSetNewFragmentEntryPoint, ResetEmailCaptchaFragmentEntryPoint, ResetSmsCaptchaFragmentEntryPoint, LoginPwdResetFragment_GeneratedInjector, PwdSetFragment_GeneratedInjector, AttendanceFragment_GeneratedInjector, DistinguishFragment_GeneratedInjector, LocationFragment_GeneratedInjector, LocationHwFragment_GeneratedInjector, GuideFragmentComponent, InvitationFragment_GeneratedInjector, CaptchaLoginFragment_GeneratedInjector, CaptchaLoginInputFragment_GeneratedInjector, LoginFragment_GeneratedInjector, LoginHomeFragment_GeneratedInjector, PwdLoginFragment_GeneratedInjector, MineFragmentComponent, MineSubFragmentComponent, RegisterFragmentComponent, SmsCaptchaFragmentComponent, EmailCaptchaFragmentInjector, EmailFragmentInjector, AuthByBarcodeFragmentInjector, SelectCompanyFragmentInjector, TeamApplyAuditFragmentInjector, TeamApplyHistoryFragmentInjector, MessageListFragmentInjector, MessageWebViewFragmentInjector, dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
        // Bound to Hilt's FragmentComponentBuilder by FragmentSubcomponentBindingsModule, which
        // ActivitySubcomponent lists.
        @Subcomponent.Builder
        interface FragmentScopedSubcomponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        }
    }

    /**
     * Child of the fragment component for views whose context comes from a fragment's wrapped
     * inflater, such as the one onGetLayoutInflater returns in the fragment classes above.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewScopedSubcomponent implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
        /**
         * Bound to Hilt's ViewWithFragmentComponentBuilder by ViewScopedBindingsModule on
         * FragmentScopedSubcomponent.
         */
        @Subcomponent.Builder
        interface ViewScopedSubcomponentBuilder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        }
    }

    @Module(
            subcomponents = ServiceSubcomponent.class
    )
    @DisableInstallInCheck
    interface ServiceSubcomponentBindingsModule {
        /**
         * Anything asking for Hilt's ServiceComponentBuilder receives this child's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceSubcomponent.ServiceSubcomponentBuilder builder);
    }

    /**
     * Listed on AppComponent, which makes ActivityRetainedSubcomponent a direct child of the root.
     */
    @Module(
            subcomponents = ActivityRetainedSubcomponent.class
    )
    @DisableInstallInCheck
    interface ActivityRetainedSubcomponentBindingsModule {
        /**
         * Hilt's retained-component manager asks for ActivityRetainedComponentBuilder and is given
         * this child's builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedSubcomponent.ActivityRetainedSubcomponentBuilder builder);
    }

    /**
     * Listed on ActivityRetainedSubcomponent, so each activity component is created under a
     * retained component.
     */
    @Module(
            subcomponents = ActivitySubcomponent.class
    )
    @DisableInstallInCheck
    interface ActivitySubcomponentBindingsModule {
        /**
         * Makes Hilt's ActivityComponentBuilder yield an ActivitySubcomponent builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivitySubcomponent.ActivitySubcomponentBuilder builder);
    }

    /**
     * Listed on ActivityRetainedSubcomponent, so ViewModel components are children of the retained
     * component and can use its bindings.
     */
    @Module(
            subcomponents = ViewModelSubcomponent.class
    )
    @DisableInstallInCheck
    interface ViewModelSubcomponentBindingsModule {
        /**
         * Hilt's ViewModel factory asks for ViewModelComponentBuilder and receives this child's
         * builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelSubcomponent.ViewModelSubcomponentBuilder builder);
    }

    /**
     * Listed on ActivitySubcomponent, so activity-level view components sit under the activity
     * component.
     */
    @Module(
            subcomponents = ViewSubcomponent.class
    )
    @DisableInstallInCheck
    interface ViewSubcomponentBindingsModule {
        /**
         * Makes Hilt's ViewComponentBuilder yield a ViewSubcomponent builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewSubcomponent.ViewSubcomponentBuilder builder);
    }

    /**
     * Listed on ActivitySubcomponent, so every fragment component is a child of its activity's
     * component.
     */
    @Module(
            subcomponents = FragmentScopedSubcomponent.class
    )
    @DisableInstallInCheck
    interface FragmentSubcomponentBindingsModule {
        /**
         * FragmentComponentManager obtains a FragmentComponentBuilder and gets this child's
         * builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentScopedSubcomponent.FragmentScopedSubcomponentBuilder builder);
    }

    /**
     * Listed on FragmentScopedSubcomponent, so view-with-fragment components are children of the
     * fragment component.
     */
    @Module(
            subcomponents = ViewScopedSubcomponent.class
    )
    @DisableInstallInCheck
    interface ViewScopedBindingsModule {
        /**
         * Makes Hilt's ViewWithFragmentComponentBuilder yield a ViewScopedSubcomponent builder.
         */
        @Binds
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(ViewScopedSubcomponent.ViewScopedSubcomponentBuilder builder);
    }
}
