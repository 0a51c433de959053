/*
 * Handles a successful Play Core update-info lookup. When an update is available and the immediate
 * type is allowed, it builds one alert, stores it in the shared LoginBiz.dialog and shows it; the
 * upgrade button starts the immediate update flow. isForce sets how the alert can be closed:
 * forced alerts cannot be cancelled and have only the upgrade button, while other alerts can be
 * cancelled and add a button that dismisses them.
 */
package com.velmebex.express.login

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.gms.tasks.OnSuccessListener
import org.jetbrains.anko.alert
import com.velmebex.R

/**
 * 是否有更新
 */
class VersionInfoSuccessListener(
        private val activity: Activity,
        private val appUpdateManager: AppUpdateManager,
        private val isForce: Boolean
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            // Returns early whenever LoginBiz.dialog is non-null, so an alert that was already
            // created stops another one from being built.
            LoginBiz.dialog?.let {
                return
            }
            LoginBiz.dialog = activity.alert(activity.getString(R.string.new_version_found),
                    activity.resources.getString(R.string.web_tips)) {
                val alert = this
                if (isForce) {
                    alert.isCancelable = false
                    alert.positiveButton(activity.resources.getString(R.string.upgrade_now)) {
                        // 256 is the request code that the activity receives back in its result
                        // callback for this update flow.
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 256)
                    }
                } else {
                    alert.isCancelable = true
                    alert.positiveButton(activity.resources.getString(R.string.upgrade_now)) {
                        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 256)
                    }
                    alert.negativeButton(activity.resources.getString(R.string.knows)) {
                        it.dismiss()
                    }
                }
            }
            LoginBiz.dialog?.show()
        }
    }

}
