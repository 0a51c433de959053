/*
 * Splash screen that waits 1.5 s and then opens LoginActivity, forwarding any "open_path" extra as
 * "push_message". Its locale depends on whether saved user data exists. If it is launched from the
 * launcher while it is not the task root and carries no push title, it finishes at once without
 * starting login. The delayed runnable is posted on the decor view and removed in onDestroy, so it
 * never fires after teardown.
 */
package com.velmebex.backyard.welcome

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.velmebex.backyard.login.LoginActivity
import com.velmebex.express.user.UserDataServiceFileImpl
import com.velmebex.language.LocaleHelper
import me.yokeyword.fragmentation.SupportActivity

class WelcomeActivity : SupportActivity() {

    /**
     * Guards against the activity having been finished before the 1.5 s delay elapsed.
     */
    private val startLogin = Runnable {
        if (isFinishing) {
            return@Runnable
        }
        val thisIntent = Intent(this@WelcomeActivity, LoginActivity::class.java)
        thisIntent.putExtra("push_message", intent.extras?.getString("open_path"))
        startActivity(thisIntent)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        // The locale is resolved before any views exist; the lookup differs depending on whether a
        // user is logged in.
        if (UserDataServiceFileImpl.instance.getUserData() == null) {
            super.attachBaseContext(LocaleHelper.setLocal(newBase, LocaleHelper.getLocal(false)))
        } else {
            super.attachBaseContext(LocaleHelper.setLocal(newBase, LocaleHelper.getLocal()))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // A configuration change with any font scale other than 1.0 is dropped here without
        // reaching super.
        if (newConfig.fontScale != 1.0f) {
            return
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // A launcher intent reaching a non-root instance means the task already runs, so this copy
        // closes; a push message with a title still proceeds.
        if (!isTaskRoot) {
            val bundle = intent.extras
            if (bundle?.getString("message_title") != null) {
                //有推送消息
            } else if (intent.action == Intent.ACTION_MAIN && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                finish()
                return
            }
        }
        window.decorView.postDelayed(startLogin, 1500)
    }

    override fun onDestroy() {
        window.decorView.removeCallbacks(startLogin)
        super.onDestroy()
    }
}
