/*
 * Gates a location request behind the fine and coarse location runtime permissions, using
 * PermissionsDispatcher annotations. Subclasses implement requestLocation and may override the
 * denial hooks. When the system reports a permission result, the override below hands the grant
 * array to the dispatcher extension. That extension then calls requestLocation on success, or one
 * of the two dialog methods on refusal.
 */
package com.velmebex.backyard.attendance.loaction

import android.Manifest
import android.annotation.SuppressLint
import org.jetbrains.anko.alert
import com.velmebex.backyard.attendance.R
import com.velmebex.core.BaseFragment
import com.velmebex.location.helper.LocationSettingsHelper2
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
abstract class RequestLocationFragment : BaseFragment() {

    @NeedsPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Reached only when both permissions are already held, or after every grant in the result
     * succeeded.
     */
    abstract fun requestLocation()

    /**
     * Default does nothing; subclasses override it to react once the user finally turns the
     * permission down.
     */
    open fun onAppLocationPermissionDenied() {
    }

    open fun onDeviceLocationPermissionDenied() {
    }

    @OnPermissionDenied(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun onLocationPermissionDenied() {
        openLocationRequireDialog()
    }

    /**
     * Cancelling the dialog and pressing the deny button both end in
     * onAppLocationPermissionDenied, so the subclass hears of the refusal either way. The positive
     * button opens the app's settings page instead of prompting again.
     */
    fun openLocationRequireDialog() {
        requireActivity().alert(
            resources.getString(R.string.location_is_required_tip),
            resources.getString(R.string.warning)
        ) {
            onCancelled {
                onAppLocationPermissionDenied()
            }
            negativeButton(resources.getString(R.string.deny_location_permission)) {
                onAppLocationPermissionDenied()
            }
            positiveButton(resources.getString(R.string.open_location_permission)) {
                LocationSettingsHelper2.startAppSettingPage(_mActivity)
            }
        }.show()
    }

    @OnNeverAskAgain(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Shown when the system will no longer prompt. Dismissing it opens openLocationRequireDialog,
     * so the refusal hook only runs after that second dialog.
     */
    fun onLocationPermissionNeverAsk() {
        requireActivity().alert(
            resources.getString(R.string.location_is_required),
            resources.getString(R.string.warning)
        ) {
            onCancelled {
                openLocationRequireDialog()
            }
            negativeButton(resources.getString(R.string.cancel)) {
                openLocationRequireDialog()
            }
            positiveButton(resources.getString(R.string.open_location_permission)) {
                LocationSettingsHelper2.startAppSettingPage(_mActivity)
            }
        }.show()
    }

    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Routes the result to the generated extension so the request code is matched; without
        // this call none of the annotated handlers run.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
