/*
 * Serves as a base for fragments that need permission to write to external storage. Subclasses put
 * the storage work in requestPermission and call requestPermissionWithPermissionCheck instead of
 * calling it directly. The system's answer comes back through onRequestPermissionsResult to the
 * dispatcher. The dispatcher either runs requestPermission or shows a warning dialog pointing to
 * the app's settings page, and the same dialog is used for a plain denial and for "never ask
 * again".
 */
package com.velmebex.backyard.login

import android.Manifest
import android.annotation.SuppressLint
import com.velmebex.backyard.commercialization.R
import com.velmebex.core.BaseFragment
import settings.SettingsNavigator
import org.jetbrains.anko.support.v4.alert
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
abstract class RequestPermissionFragment : BaseFragment() {

    /**
     * The dialog's only button dismisses it and opens the app's own settings screen, where the
     * permission can be granted by hand.
     */
    private fun openPermissionRequireDialog(content: String) {
        alert(content, resources.getString(R.string.warning)) {
            positiveButton(getString(R.string.confirm)) {
                it.dismiss()
                SettingsNavigator.toSelfSetting(requireContext())
            }
        }.show()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The two-argument call below resolves to the dispatcher extension, not to this
        // three-argument override, so it does not recurse.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 交给生成的权限分发扩展函数处理
        this.onRequestPermissionsResult(
            requestCode,
            grantResults
        )
    }

    @OnPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStoragePermissionDenied() {
        val content = getString(R.string.startStoragePermissionHint)
        openPermissionRequireDialog(content)
    }

    @OnNeverAskAgain(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun onStoragePermissionNeverAsk() {
        val content = getString(R.string.startStoragePermissionHint)
        openPermissionRequireDialog(content)
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    abstract fun requestPermission()
}
