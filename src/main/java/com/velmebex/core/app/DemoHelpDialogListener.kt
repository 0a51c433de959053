/*
 * Dialog click handler that takes the chosen item index as the server environment and stores it
 * under "env" for Develop builds to read back. It then points the API host at the new URL,
 * relaunches the app and kills the current process.
 */
package com.velmebex.core.app

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import com.velmebex.core.util.storage.PreferenceStorage

class DemoHelpDialogListener(private val app: ExpressApplication) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        ExpressApplication.serverEnv = which.toString()
        PreferenceStorage.addCustomAppProfile("env", which.toString())
        Configurator.init(ExpressApplication.instance).withApiHost(app.mConfig.getAppHostUrl())
        val packageManager: PackageManager = ExpressApplication.instance().packageManager
        val intentItem: Intent? = packageManager.getLaunchIntentForPackage(ExpressApplication.instance().packageName)
        intentItem?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ///重新启动
        ExpressApplication.instance().startActivity(intentItem)
        Process.killProcess(Process.myPid())
    }
}
