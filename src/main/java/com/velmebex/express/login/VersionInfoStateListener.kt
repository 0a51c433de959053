/*
 * A singleton Play Core listener that receives in-app update install state changes and reads the
 * current install status on each one.
 */
package com.velmebex.express.login

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

/**
 * 监听商店更新状态
 */
object VersionInfoStateListener : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        installState.installStatus()
    }

}
