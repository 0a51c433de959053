/*
 * Hosts the app's main screen: on creation it loads MainFragment into appContainer, asks the user
 * to enable notifications and location when they are off, and routes push-intent extras to a
 * scheme handler or a bottom tab. ApprovalViewModel supplies a pending-approval count that, when
 * positive, opens a dialog leading to the approval tab. The activity applies the LocaleHelper
 * locale to its base context and pins font scale to 1, through the base context above N and
 * through getResources at N and below. onNewIntent reuses the push handling, so a running instance
 * also reacts to new pushes.
 */
package com.velmebex.backyard

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import com.velmebex.backyard.commercialization.R
import com.velmebex.backyard.scheme.SchemeServiceImpl
import com.velmebex.backyard.ui.TabButton
import com.velmebex.core.netx.onSuccess
import com.velmebex.express.utils.AnalysisUtil
import com.velmebex.impl.AttendanceServiceImplHelper
import com.velmebex.language.LocaleHelper
import com.velmebex.location.helper.LocationSettingsHelper
import com.velmebex.widget.dialog.CommonDialog
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import org.jetbrains.anko.alert

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    companion object {
        val TAG = "MainActivity"
        const val EXTRA_PUSH_MESSAGE = "push_message"
        const val EXTRA_PUSH_MESSAGE_ID = "push_message_id"
        const val EXTRA_CHECK_TAB = "check_tab"
    }

    private val approvalViewModel: ApprovalViewModel by viewModels()

    /**
     * Both extras are read inside runnables posted 800 ms later on appContainer, so the scheme URI
     * and the tab switch run after this call returns; if appContainer is not found, neither runs.
     */
    private fun handlePushIntent(intent: Intent?) {
        AnalysisUtil.sendRegistrationToServer()
        findViewById<ConstraintLayout>(R.id.appContainer)?.postDelayed({
            intent?.extras?.getString(EXTRA_PUSH_MESSAGE)?.let {
                SchemeServiceImpl(this).process(it.toUri())
            }
        }, 800)
        findViewById<ConstraintLayout>(R.id.appContainer)?.postDelayed({
            intent?.extras?.getString(EXTRA_CHECK_TAB)?.let {
                selectTab(it)
            }
        }, 800)
    }

    /**
     * The dialog appears only when location is off, and it is made non-cancelable, so the settings
     * button is its only action.
     */
    private fun checkLocationSwitch() {
        val context = applicationContext
        if (LocationSettingsHelper.isLocationEnabled(context).not()) {
            (alert {
                message = getString(R.string.location_tips)
                positiveButton(getString(R.string.settings)) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10)
                }
            }.show() as AlertDialog).apply {
                setCancelable(false)
            }
        }
    }

    private fun showNotificationSettingsDialog() {
        alert {
            message = getString(R.string.system_notification_avoid)
            isCancelable = false
            val openAutoRun = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            positiveButton(getString(R.string.to_setting)) {
                startActivity(openAutoRun)
            }
            negativeButton(R.string.cancel) {}
        }.show()
    }

    /**
     * The !! throws if LocaleHelper.setLocal returns null.
     */
    private fun getNewBase(newBase: Context): Context {
        return LocaleHelper.setLocal(newBase, LocaleHelper.getLocal())!!
    }

    /**
     * "home" maps to the attendance tab; any other unknown string is ignored.
     */
    private fun selectTab(tab: String) {
        when (tab) {
            "home" -> findViewById<TabButton>(R.id.tab_attendance).performClick()
            "mine" -> findViewById<TabButton>(R.id.tab_mine).performClick()
            "message" -> findViewById<TabButton>(R.id.tab_message).performClick()
            "approval" -> findViewById<TabButton>(R.id.tab_approve).performClick()
        }
    }

    /**
     * Above N, the font scale is forced to 1 on the localized context's configuration, a new
     * context is built from it, and the locale is applied again; at N and below only the locale is
     * applied here, and getResources resets the font scale.
     */
    override fun attachBaseContext(base: Context) {
        val newBase = getNewBase(base)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            // Ignore the system font scale
            val configuration = newBase.resources.configuration
            configuration?.fontScale = 1.toFloat()
            if (configuration != null) {
                val context = newBase.createConfigurationContext(configuration)
                super.attachBaseContext(LocaleHelper.setLocal(context, LocaleHelper.getLocal())!!)
            } else {
                super.attachBaseContext(LocaleHelper.setLocal(newBase, LocaleHelper.getLocal())!!)
            }
        } else {
            super.attachBaseContext(LocaleHelper.setLocal(newBase, LocaleHelper.getLocal())!!)
        }
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            // Older versions: reset the font scale on the resources directly
            val configuration: Configuration = resources.configuration
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    /**
     * A change that arrives with a font scale other than 1 is passed up with the scale reset to 1
     * and no login call. Any other change, with the scale already at 1, such as a rotation, calls
     * attendanceService.toLogin after super.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            newConfig.fontScale = 1.0f
            super.onConfigurationChanged(newConfig)
        } else {
            super.onConfigurationChanged(newConfig)
            AttendanceServiceImplHelper.attendanceService.toLogin(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        // The check avoids stacking a second MainFragment when the activity is recreated with its
        // fragments restored.
        if (findFragment(MainFragment::class.java) == null) {
            loadRootFragment(R.id.appContainer, MainFragment.newInstance())
        }

        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled().not()) {
            showNotificationSettingsDialog()
        }

        handlePushIntent(intent)

        // The dialog shows only for a successful result whose count is above 0; for example, a
        // count of 3 is formatted into the pending-approval string with the English locale.
        approvalViewModel.waitAuditNumResult.observe(this) {
            it.onSuccess { _, _, count ->
                if (count > 0) {
                    val message = String.format(
                        Locale.ENGLISH,
                        getString(R.string.you_have_some_applications_pending_approval),
                        count
                    )
                    val dialog = CommonDialog(this)

                    dialog.mTitle = getString(com.velmebex.backyard.attendance.R.string.web_tips)
                    dialog.mMessage = message
                    dialog.mPositiveText = getString(R.string.to_approve)
                    dialog.mOnPositiveBlock = {
                        findViewById<TabButton>(R.id.tab_approve).performClick()
                    }

                    // When the current locale's language is "en", the negative button uses the
                    // literal "OK" instead of the cancel string.
                    dialog.mNegativeText = if (LocaleHelper.getLocal().language == "en") "OK" else getString(
                        R.string.cancel
                    )
                    dialog.show()
                }
            }
        }


        // The approval count is requested only when the launch intent carries no push message;
        // onNewIntent never requests it.
        if (intent.extras?.getString(EXTRA_PUSH_MESSAGE) == null) {
            approvalViewModel.waitAuditNum()
        }
        // This runs on every onCreate after the notification check, so both settings dialogs can
        // be open at once.
        checkLocationSwitch()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handlePushIntent(intent)
    }
}
