/*
 * Open base activity that keeps asking the user to enable device location: each resume, and each
 * return from the location settings screen, runs the same check, which shows a non-cancelable
 * alert until location is on. It also wraps its base context with the saved locale.
 */
package com.velmebex.backyard.attendance.loaction

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.provider.Settings
import android.view.View

import com.velmebex.backyard.attendance.R
import com.velmebex.impl.AttendanceServiceImplHelper
import com.velmebex.language.LocaleHelper
import com.velmebex.location.helper.LocationSettingsHelper

import dagger.hilt.android.AndroidEntryPoint

import org.jetbrains.anko.alert

@AndroidEntryPoint
open class LocationActivity : Hilt_LocationActivity() {

    /**
     * True while the alert is pending; the alert button sets it false before settings opens, so
     * the check in onActivityResult can run again.
     */
    var isToSetting: Boolean = false
    companion object {
        const val CHECK_STATUS: Int = 10
    }

    /**
     * 检查定位开关
     */
    private fun checkLocationSwitch() {
        if (isToSetting) return
        if (!LocationSettingsHelper.isLocationEnabled(applicationContext)) {
            (alert {
                message = getString(R.string.location_tips)
                positiveButton(getString(R.string.settings)) {
                    isToSetting = false
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), CHECK_STATUS)
                }
            }.show() as AlertDialog).setCancelable(false)
            // Example: on returning from settings with location still off, onActivityResult shows
            // the alert again and sets this true, so the onResume check that follows returns early
            // instead of stacking a second alert.
            isToSetting = true
        } else {
            isToSetting = false
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.setLocal(newBase, LocaleHelper.getLocal())!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        println("=========================onActivityResult")
        when (requestCode) {
            CHECK_STATUS -> {
                checkLocationSwitch()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs toLogin on every configuration change this activity handles itself.
        AttendanceServiceImplHelper.attendanceService.toLogin(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    override fun onResume() {
        super.onResume()
        checkLocationSwitch()
    }

}
