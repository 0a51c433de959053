/*
 * Runs the location permission check for the fragment. If the permissions are held,
 * requestLocation runs at once; otherwise the system is asked. The answer comes back here through
 * the fragment's override, keyed by the same request code.
 */
@file:JvmName("RequestLocationFragmentPermissionsDispatcher")

package com.velmebex.backyard.attendance.loaction

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_REQUESTLOCATION = 5
private val PERMISSION_REQUESTLOCATION = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun RequestLocationFragment.requestLocationWithPermissionCheck() {
    val permissionCheck = PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_REQUESTLOCATION)
    when {
        permissionCheck -> requestLocation()
        else -> requestPermissions(PERMISSION_REQUESTLOCATION, REQUEST_REQUESTLOCATION)
    }
}
/**
 * Other request codes are ignored. A refusal with no rationale to show means the user chose never
 * to be asked again, so the never-ask dialog appears; otherwise it counts as a plain denial.
 */
fun RequestLocationFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTLOCATION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestLocation()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTLOCATION)) {
                    onLocationPermissionNeverAsk()
                } else {
                    onLocationPermissionDenied()
                }
            }
        }
    }
}
