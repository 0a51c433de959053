/*
 * Checks and requests the permissions for RequestCameraFragment. requestCameraWithPermissionCheck
 * calls requestCamera directly when all three permissions are already held. Otherwise it requests
 * them under code 4, and the fragment's result override routes the answer here.
 */
package com.velmebex.backyard.attendance

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_REQUESTCAMERA = 4

 fun RequestCameraFragment.requestCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_REQUESTCAMERA)) {
        requestCamera()
    } else {
        requestPermissions(PERMISSION_REQUESTCAMERA, REQUEST_REQUESTCAMERA)
    }
}

 fun RequestCameraFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Results for any request code other than 4 are ignored.
    when (requestCode) {
        REQUEST_REQUESTCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestCamera()
            } else {
                // If the request was refused and no rationale should be shown, the handler treats
                // it as "never ask again".
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTCAMERA)) {
                    onLocationPermissionNeverAsk()
                } else {
                    onLocationPermissionDenied()
                }
            }
        }
    }
}

private val PERMISSION_REQUESTCAMERA = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)
