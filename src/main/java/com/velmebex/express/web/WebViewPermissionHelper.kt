package com.velmebex.express.web

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

// region Request Codes
// ---------------------------------------------------------------------------------------------------------------------
// REQUEST CODES
// ---------------------------------------------------------------------------------------------------------------------
// Simply given unique identifiers for the request as is common practice to do things this way.
// ---------------------------------------------------------------------------------------------------------------------

internal const val CAMERA_BIOPSY_REQUEST = 0
/**
 * Each code must differ from the others, because onRequestPermissionsResult picks the branch by
 * code alone.
 */
internal const val CAMERA_IMG_REQUEST = 1
internal const val STORAGE_DOWNLOAD_REQUEST = 2

// endregion

// region Required Permissions
// ---------------------------------------------------------------------------------------------------------------------
// REQUIRED PERMISSIONS
// ---------------------------------------------------------------------------------------------------------------------
// Includes the permissions needed to use each of the relevant functions during a WebView session.
// ---------------------------------------------------------------------------------------------------------------------

internal val CAMERA_BIOPSY_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
/**
 * Holds the same permission as the biopsy list but belongs to its own request code and pending
 * slot.
 */
internal val CAMERA_IMG_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
internal val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

// endregion

// region Pending Requests
// ---------------------------------------------------------------------------------------------------------------------
// PENDING REQUESTS
// ---------------------------------------------------------------------------------------------------------------------
// Holds any currently pending requests to be fulfilled (or not) when the system displays the request to the user.
// ---------------------------------------------------------------------------------------------------------------------

private var pendingCameraBiopsyRequest: GrantableRequest? = null
/**
 * These are file-level, so all fragments share one slot per kind, and a new request replaces an
 * older unanswered one.
 */
private var pendingCameraImgRequest: GrantableRequest? = null
private var pendingDownloadImageRequest: GrantableRequest? = null

// endregion

// region Permission Handling
// ---------------------------------------------------------------------------------------------------------------------
// PERMISSION HANDLING
// ---------------------------------------------------------------------------------------------------------------------
// Used by WebViewFragment to ask the user for the permissions its actions need.
// ---------------------------------------------------------------------------------------------------------------------

/**
 * Executes the given functionality for [WebViewFragment.cameraBiopsyPermission], after
 * checking any required permissions.
 */
fun WebViewFragment.cameraBiopsyPermissionWithPermissionCheck(
        token: String,
        url: String
) {
    val context = requireActivity()
    // When the permission is already granted, the action runs at once and nothing is stored.
    if (PermissionUtils.hasSelfPermissions(context, *CAMERA_BIOPSY_PERMISSIONS)) {
        cameraBiopsyPermission(token, url)
    } else {
        // Stored before asking, so the result callback can resume with the same token and url.
        pendingCameraBiopsyRequest = CameraBiopsyPermissionRequest(this, token, url)
        requestPermissions(
                CAMERA_BIOPSY_PERMISSIONS,
                CAMERA_BIOPSY_REQUEST
        )
    }
}

/**
 * Executes the given functionality for [WebViewFragment.cameraImgPermission],
 * after checking any required permissions.
 */
fun WebViewFragment.cameraImgPermissionWithPermissionCheck(
        type: Int
) {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *CAMERA_IMG_PERMISSIONS)) {
        cameraImgPermission(type)
    } else {
        // Stored before asking, so the result callback can resume with the same type.
        pendingCameraImgRequest = CameraImgPermissionRequest(this, type)
        requestPermissions(
                CAMERA_IMG_PERMISSIONS,
                CAMERA_IMG_REQUEST
        )
    }
}

/**
 * Executes the given functionality for [WebViewFragment.downloadImage],
 * after checking any required permissions.
 */
fun WebViewFragment.downloadImageWithPermissionCheck(
        imageUrl: String
) {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *STORAGE_PERMISSIONS)) {
        downloadImage(imageUrl)
    } else {
        // Stored before asking, so the result callback can download the same image.
        pendingDownloadImageRequest = DownloadImagePermissionRequest(this, imageUrl)
        requestPermissions(
                STORAGE_PERMISSIONS,
                STORAGE_DOWNLOAD_REQUEST
        )
    }
}

/**
 * Passes the result of a permission request to the pending request, or to the fragment's
 * denied / never-ask callbacks, and clears the pending request.
 */
fun WebViewFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes outside these three are ignored.
    when (requestCode) {
        CAMERA_BIOPSY_REQUEST -> {
            // verifyPermissions is false for an empty grantResults, so an interrupted request
            // counts as a denial.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCameraBiopsyRequest?.grant()
            } else {
                // After a denial, no rationale means the system will not show the prompt again, so
                // this reports never-ask instead of denied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_BIOPSY_PERMISSIONS)) {
                    onCameraPermissionNeverAsk()
                } else {
                    onCameraPermissionDenied()
                }
            }
            // Cleared on every outcome, so a later result cannot grant a stale request.
            pendingCameraBiopsyRequest = null
        }
        CAMERA_IMG_REQUEST -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingCameraImgRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_IMG_PERMISSIONS)) {
                    onCameraPermissionNeverAsk()
                } else {
                    onCameraPermissionDenied()
                }
            }
            // Cleared on every outcome, so a later result cannot grant a stale request.
            pendingCameraImgRequest = null
        }
        STORAGE_DOWNLOAD_REQUEST -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingDownloadImageRequest?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *STORAGE_PERMISSIONS)) {
                    onStoragePermissionNeverAsk()
                } else {
                    onStoragePermissionDenied()
                }
            }
            // Cleared on every outcome, so a later result cannot start a stale download.
            pendingDownloadImageRequest = null
        }
    }
}

// endregion
