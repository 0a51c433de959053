/*
 * Shows the new-version alert only when a new version code and change notes exist, the code
 * differs from the simplified installed version, and no dialog is already held in LoginBiz.dialog.
 * A forced update makes the alert non-cancelable with just the upgrade button, while an optional
 * one adds a dismiss button; upgrading opens versionData.url through ACTION_VIEW.
 */
package com.velmebex.express.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.velmebex.express.utils.VersionUtil
import com.robohorse.gpversionchecker.domain.Version
import org.jetbrains.anko.alert
import com.velmebex.R

//Whether to show the version check update information
fun showVersionInfo(versionData: Version, activity: Activity, isForce: Boolean) {
    if (versionData.newVersionCode.isNullOrEmpty()) {
        return
    }
    /** there is an update **/
    if (VersionUtil.getSimplifyVersion() == versionData.newVersionCode) {
        return
    }
    val msg2 = versionData.changes ?: return
    if (LoginBiz.dialog != null) {
        return
    }
    // The cast needs a FragmentActivity; any other Activity throws ClassCastException here.
    LoginBiz.dialog = activity.alert(msg2, (activity as FragmentActivity).resources.getString(R.string.new_version_found)) {
        val openUpdate = {
            val string = (activity as FragmentActivity).resources.getString(R.string.upgrade_now)
            positiveButton(string) {
                val uri = Uri.parse(versionData.url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            }
        }
        if (isForce) {
            // forced
            isCancelable = false
            openUpdate()
        } else {
            // optional
            isCancelable = true
            openUpdate()
            negativeButton((activity as FragmentActivity).resources.getString(R.string.knows)) { dia ->
                dia.dismiss()
            }
        }
    }
    LoginBiz.dialog?.show()
}
