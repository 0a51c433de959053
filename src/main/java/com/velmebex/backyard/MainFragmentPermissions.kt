/*
 * Gates two MainFragment actions behind runtime permissions. Each WithPermissionCheck function
 * runs its action at once when every listed permission is already held. Otherwise it asks the
 * fragment to request them under its own request code. onRequestPermissionsResult later routes on
 * that code, so each code must stay distinct and paired with the same permission array.
 */
package com.velmebex.backyard

import permissions.dispatcher.PermissionUtils

private const val WRITE_STORAGE_REQUEST_CODE = 3
private val WRITE_STORAGE_PERMISSIONS = arrayOf(
	"android.permission.WRITE_EXTERNAL_STORAGE",
	"android.permission.CAMERA",
)
fun MainFragment.checkWritePermissionWithPermissionCheck() {
	val target = this
	val PERMISSION_WRITESTORAGE = WRITE_STORAGE_PERMISSIONS
	if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_WRITESTORAGE)) {
		target.checkWritePermission()
	} else {
		target.requestPermissions( PERMISSION_WRITESTORAGE, WRITE_STORAGE_REQUEST_CODE)
	}
}

private const val LOCATION_REQUEST_CODE = 4
private val LOCATION_PERMISSIONS = arrayOf(
	"android.permission.CAMERA",
	"android.permission.WRITE_EXTERNAL_STORAGE",
	"android.permission.ACCESS_FINE_LOCATION",
)
fun MainFragment.onLocationWithPermissionCheck() {
	val target = this
	val PERMISSION_LOCATION = LOCATION_PERMISSIONS
	if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_LOCATION)) {
		target.onLocation()
	} else {
		target.requestPermissions( PERMISSION_LOCATION, LOCATION_REQUEST_CODE)
	}
}

/**
 * An action runs only when verifyPermissions finds every grant result granted. A storage denial
 * goes to the never-ask handler when no rationale would be shown, and to the denied handler
 * otherwise. A location denial calls nothing, and any other request code is ignored.
 */
fun MainFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
	when (requestCode) {
		WRITE_STORAGE_REQUEST_CODE -> {
			val target = this
			val PERMISSION_WRITESTORAGE = WRITE_STORAGE_PERMISSIONS
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				target.checkWritePermission()
			} else {
				if (!PermissionUtils.shouldShowRequestPermissionRationale(target, *PERMISSION_WRITESTORAGE)) {
					target.onStoragePermissionNeverAsk()
				} else {
					target.onStoragePermissionDenied()
				}
			}
		}
		LOCATION_REQUEST_CODE -> {
			val target = this
			if (PermissionUtils.verifyPermissions(*grantResults)) {
				target.onLocation()
			}
		}
	}
}
