/*
 * Permission gating for the three media actions of CameraPermissionFragment: choosing from the
 * album, the camera, and taking a photo. Each check function runs the fragment's action at once
 * when every permission in its set is held. Otherwise it asks the fragment to request that set
 * under its own request code. onRequestPermissionsResult maps the code back to its action, so the
 * fragment must forward its result callback here, and the three codes must stay distinct.
 */
package com.velmebex.backyard.common

import android.Manifest
import permissions.dispatcher.PermissionUtils

/**
 * Codes 0, 1 and 2 identify the album, camera and photo flows in onRequestPermissionsResult.
 */
private const val REQUEST_CODE_CHOOSE_ALBUM = 0

/**
 * The album needs only storage write access, while the camera and photo flows need both camera and
 * storage.
 */
private val PERMISSIONS_CHOOSE_ALBUM = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun CameraPermissionFragment.chooseAlbumWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSIONS_CHOOSE_ALBUM
        ) -> {
            chooseAlbum()
        }
        else -> {
            // The request is made on the fragment, so its result returns to the fragment's own
            // callback with this code.
            requestPermissions(PERMISSIONS_CHOOSE_ALBUM, REQUEST_CODE_CHOOSE_ALBUM)
        }
    }
}

private const val REQUEST_CODE_CAMERA = 1

private val PERMISSIONS_CAMERA =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun CameraPermissionFragment.onCameraWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *PERMISSIONS_CAMERA
        ) -> {
            onCamera()
        }
        else -> {
            requestPermissions(PERMISSIONS_CAMERA, REQUEST_CODE_CAMERA)
        }
    }
}

private const val REQUEST_CODE_TAKE_PHOTO = 2

/**
 * This set is identical to PERMISSIONS_CAMERA. Only the separate request code decides whether
 * takePhoto or onCamera resumes after a grant.
 */
private val PERMISSIONS_TAKE_PHOTO =
    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun CameraPermissionFragment.takePhotoWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSIONS_TAKE_PHOTO) -> {
            takePhoto()
        }
        else -> {
            requestPermissions(PERMISSIONS_TAKE_PHOTO, REQUEST_CODE_TAKE_PHOTO)
        }
    }
}

/**
 * Call this from the fragment's permission callback. After a denial, a false rationale check is
 * treated as "don't ask again" and the never-ask callback runs. A plain denial of the camera runs
 * the denied callback, one of the album does nothing, and unknown codes are ignored.
 */
fun CameraPermissionFragment.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_CODE_TAKE_PHOTO -> {
            // The action resumes only when every result in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                takePhoto()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSIONS_TAKE_PHOTO
                )
            ) {
                onCameraPermissionNeverAsk()
            } else {
                onCameraPermissionDenied()
            }
        }
        REQUEST_CODE_CAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onCamera()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSIONS_CAMERA
                )
            ) {
                onCameraPermissionNeverAsk()
            } else {
                onCameraPermissionDenied()
            }
        }
        REQUEST_CODE_CHOOSE_ALBUM -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                chooseAlbum()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *PERMISSIONS_CHOOSE_ALBUM
                )
            ) {
                onWriteStoragePermissionNeverAsk()
            }
        }
    }

}
