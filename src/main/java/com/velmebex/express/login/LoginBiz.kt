/*
 * Groups login-side app actions in one singleton: in-app update checks through the Play Core
 * update manager, a blocking abnormal-work dialog, user-data and force-update requests, and
 * routing to the login screen. The UI actions read the current top activity from
 * ExpressApplication and stop when there is none. The two suspend requests get a Retrofit instance
 * through a Hilt entry point, because Hilt does not construct this object. State shared across
 * calls lives in the object's fields: the update manager that holds the install listener and the
 * last abnormal dialog.
 */
package com.velmebex.express.login

import android.content.DialogInterface
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.app.ServerMode
import com.velmebex.core.net.R
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.extensions.singleResult
import com.velmebex.core.util.storage.PreferenceStorage
import com.velmebex.express.qualifiers.ByRetrofit
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.widget.dialog.CommonDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.robohorse.gpversionchecker.domain.Version
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.jetbrains.anko.AlertBuilder
import retrofit2.Retrofit

object LoginBiz {

    /**
     * Last dialog built by jobStatusAbnormal; its isShowing state keeps a second one from opening
     * over it.
     */
    internal var mAbnormalDialog: CommonDialog? = null

    /**
     * One listener instance is shared by every manager that getVersionInfo creates, so it can be
     * unregistered from the previous manager; it only logs the install status.
     */
    private val installStateListener = InstallStateUpdatedListener { state ->
        Log.i("", "InstallStateUpdatedListener: state: " + state.installStatus())
    }

    /**
     * Manager that currently holds installStateListener; each getVersionInfo call replaces it.
     */
    private var mUpdateManager: AppUpdateManager? = null

    fun getVersionInfo(checkAll: Boolean) {

        // Update checks run only in the online server mode.
        if (ExpressApplication.serverMode != ServerMode.ONLINE) return

        val activity = ExpressApplication.instance().mTopActivity ?: return

        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // The listener moves from the previous manager to the new one, so repeated checks leave
        // one registration instead of one per call.
        mUpdateManager?.unregisterListener(installStateListener)
        appUpdateManager.registerListener(installStateListener)
        mUpdateManager = appUpdateManager

        // A flexible update starts only when Play reports an update as available and allows that
        // type; any other result is ignored.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {

                val appUpdateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                // The final argument is the request code the activity gets back with the update
                // flow's result.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity,
                    appUpdateOptions,
                    3
                )

            }
        }
    }

    fun versionInfoAction(versionData: Version, checkAll: Boolean) {
        // Same online-only gate as getVersionInfo.
        if (ExpressApplication.serverMode != ServerMode.ONLINE) return

        ExpressApplication.instance().mTopActivity?.let { topActivity ->
            val packageManager = ExpressApplication.instance().packageManager
            val launcherIntent =
                packageManager.getLaunchIntentForPackage(topActivity.packageName)
            val launcherComponentName: String = launcherIntent?.component?.toString() ?: ""
            if (topActivity is FragmentActivity
                && launcherComponentName != topActivity.componentName.toString()
            ) {
                topActivity.lifecycleScope.launchWhenResumed {
                    // Nothing to show once the activity is going away
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && (topActivity.isDestroyed || topActivity.isFinishing)
                    ) return@launchWhenResumed
                }
            }
        }
    }


    /**
     * getVersionIsForce clears this at the start of each force-update check.
     */
    internal var dialog: AlertBuilder<DialogInterface>? = null

    fun jobStatusAbnormal(type_desc: String?) {
        ExpressApplication.instance().mTopActivity?.let { topActivity ->
            val packageManager = ExpressApplication.instance().packageManager
            val launcherIntent =
                packageManager.getLaunchIntentForPackage(topActivity.packageName)
            val launcherComponentName: String = launcherIntent?.component?.toString() ?: ""
            // Only a FragmentActivity that is not the package's launcher activity can host the
            // dialog; on the launcher screen or on any other activity type, the call does nothing.
            if (topActivity is FragmentActivity
                && launcherComponentName != topActivity.componentName.toString()
            ) {

                // Stops a second dialog from stacking while the previous one is still on screen.
                if (mAbnormalDialog?.isShowing == true) return

                // Waits until the activity's lifecycle reaches at least CREATED.
                topActivity.lifecycleScope.launchWhenCreated {

                    mAbnormalDialog = CommonDialog(topActivity, cancelOutSide = false).apply {
                        // The message is the formatted tip text followed by type_desc, or by
                        // nothing when type_desc is null.
                        mMessage = StringBuilder(
                            topActivity.getString(
                                R.string.net_start_days_badge_report_work_abnormal_tips_2,
                                ""
                            )
                        ).append(type_desc.orEmpty())
                        mNegativeText = topActivity.getString(R.string.net_start_days_badge_report_work_abnormal_btn_1)
                        mPositiveText = topActivity.getString(R.string.net_start_days_badge_report_work_abnormal_btn_2)
                        // Together with cancelOutSide = false, neither outside touches nor the
                        // back key close it; the positive button's block dismisses it.
                        setCancelable(false)
                        mOnPositiveBlock = { dismiss() }
                    }.apply { show() }
                }

            }
        }
    }

    /**
     * Fetches user data from the server and merges it into the stored local copy; returns true
     * only when the request succeeds and a local copy exists to update.
     */
    suspend fun reqUserData(): Boolean {

        val byRetrofit = EntryPointAccessors.fromApplication(
            ExpressApplication.instance().applicationContext
                ?: throw IllegalStateException(),
            ByRetrofitProviderEntryPoint::class.java
        ).getByRetrofit()

        val userData = byRetrofit.create(LoginService::class.java)
            .getUserData().singleResult(1, false, false)

        return when (userData) {
            is SingleResult.Success -> {

                // Records the current server mode by its enum ordinal, e.g. the second ServerMode
                // constant is stored as "1".
                PreferenceStorage.addCustomAppProfile(
                    "env",
                    ExpressApplication.serverMode.ordinal.toString()
                )

                val resUserData = userData.data

                with(UserDataServiceFileImpl.instance) {

                    // cid is read before the fields are overwritten, because assigning the
                    // server's user_info replaces the object that held it; it is then written back
                    // onto the new user_info.
                    val localUserData = this.getUserData()
                    //保存工号
                    val cid = localUserData?.user_info?.cid

                    // With no local data, nothing is saved and the != null check yields false.
                    localUserData?.apply {
                        user_info = resUserData.user_info
                        managed = resUserData.managed
                        employed = resUserData.employed
                        user_info?.cid = cid
                        saveUserInfo(this)
                    } != null

                }

            }
            is SingleResult.Fail -> false
            is SingleResult.Error -> {

                // Errors are only printed; the caller sees false, the same as for a Fail result.
                userData.exception.printStackTrace()

                false
            }
        }

    }

    /**
     * Reports the trace and opens the login screen directly when the trace is not taken
     * @param traceId trace id
     * @param traceActionName trace action name
     * @param needInvoke whether to clear the stored user info first
     */
    fun toLogin(traceId: String, traceActionName: String, needInvoke: Boolean = true) {
        // takeIf keeps trace's result only when it is true; a false or null result falls through
        // to the elvis branch, which calls toLoginUI itself.
        AnalysisUtil.trace(traceId, traceActionName) {
            toLoginUI(needInvoke)
        }.takeIf {
            it
        } ?: toLoginUI(needInvoke)
    }

    /**
     * Clears the stored user info when asked, even if no activity is on top, and then restarts the
     * task at LoginActivity.
     */
    internal fun toLoginUI(needInvoke: Boolean) {
        if (needInvoke) {
            UserDataServiceFileImpl.instance.clearUserInfo()
        }

        val topActivity = ExpressApplication.instance().mTopActivity ?: return
        //已在Login页面或启动页面不需要重新启动Login
        if (topActivity.javaClass.canonicalName != "com.velmebex.backyard.login.LoginActivity" &&
            topActivity.javaClass.canonicalName != "com.velmebex.backyard.welcome.WelcomeActivity"
        ) {
            // makeRestartActivityTask sets NEW_TASK and CLEAR_TASK, so LoginActivity becomes the
            // root of a fresh task; its class is looked up by name at runtime.
            val intent =
                Intent.makeRestartActivityTask(
                    ComponentName(topActivity, Class.forName("com.velmebex.backyard.login.LoginActivity"))
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            topActivity.startActivity(intent)
            topActivity.finish()
        }
    }


    /**
     * Asks the server whether the current version must be updated; a failure or a missing
     * version_info or is_force reads as not forced.
     */
    suspend fun getVersionIsForce(): Boolean {

        dialog = null

        val byRetrofit = EntryPointAccessors.fromApplication(
            ExpressApplication.instance().applicationContext
                ?: throw IllegalStateException(),
            ByRetrofitProviderEntryPoint::class.java
        ).getByRetrofit()
        val result = byRetrofit.create(LoginService::class.java)
            .getVersionInfo().singleResult(1, false, false)
        return when (result) {
            is SingleResult.Success -> {
                result.data.version_info?.is_force ?: false
            }
            is SingleResult.Fail -> false
            is SingleResult.Error -> {
                result.exception.printStackTrace()
                false
            }
        }

    }

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface ByRetrofitProviderEntryPoint {
        @ByRetrofit
        fun getByRetrofit(): Retrofit
    }
}
