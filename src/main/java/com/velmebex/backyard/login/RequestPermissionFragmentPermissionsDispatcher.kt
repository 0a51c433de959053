/*
 * Routes the storage permission check for RequestPermissionFragment. When the permission is
 * already held, requestPermission runs at once. Otherwise the system is asked, and the result
 * picks the granted, denied or never-ask handler.
 */
@file:JvmName("RequestPermissionFragmentPermissionsDispatcher")

package com.velmebex.backyard.login

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val PERMISSION_REQUESTPERMISSION = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * onRequestPermissionsResult ignores results that carry any other request code.
 */
private const val REQUEST_REQUESTPERMISSION = 5

fun RequestPermissionFragment.requestPermissionWithPermissionCheck() {
    if ((PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_REQUESTPERMISSION))) {
        requestPermission()
    } else {
        requestPermissions(PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION)
    }
}

fun RequestPermissionFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTPERMISSION -> {
            // Fails if any entry in grantResults is not granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestPermission()
            } else {
                // After the user chooses "don't ask again", the rationale check returns false, so
                // the never-ask handler runs; after an ordinary denial it stays true.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTPERMISSION)) {
                    onStoragePermissionNeverAsk()
                } else {
                    onStoragePermissionDenied()
                }
            }
        }
    }
}
