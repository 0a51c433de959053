/*
 * Watches activity lifecycles and acts only when an activity is recreated from saved state. It
 * checks camera, external storage write and fine location permissions in that order. The first
 * missing one clears stored user info through the shared UserDataServiceFileImpl instance,
 * restarts the app at a login activity resolved by class name, and finishes the current activity.
 * Every other lifecycle callback is empty.
 */
package com.velmebex.express.core

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.velmebex.express.user.UserDataServiceFileImpl

class AppCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // On restore, any missing permission sends the user back to login
        savedInstanceState?.let {
            // Each early return skips the remaining checks once a redirect has started, so one
            // recreation launches login at most once.
            if(!checkPer(activity,Manifest.permission.CAMERA)){
                return
            }
            if(!checkPer(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                return
            }
            if(!checkPer(activity,Manifest.permission.ACCESS_FINE_LOCATION)){
                return
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Returns true when the permission is granted; otherwise it logs out and redirects before
     * returning false.
     */
    private fun checkPer(activity: Activity, permission: String): Boolean {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            val userDataServiceFileImpl = UserDataServiceFileImpl.instance
            userDataServiceFileImpl.clearUserInfo()
            // A restart-task intent makes the login activity the root of a fresh task;
            // Class.forName throws if the name does not resolve.
            val intent = Intent.makeRestartActivityTask(
                ComponentName(
                    activity, Class.forName("com.velmebex.backyard.login.LoginActivity")
                )
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            // Closes the recreated activity so it does not stay behind the login screen.
            activity.finish()
            return false
        } else {
            return true
        }
    }
}
