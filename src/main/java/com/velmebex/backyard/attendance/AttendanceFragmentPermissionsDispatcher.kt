/*
 * Guards four attendance actions behind Android runtime permissions. Each ...WithPermissionCheck
 * extension runs its action at once when every listed permission is already held; otherwise it
 * asks the fragment to request them under that action's own request code. The fragment must pass
 * each result to onRequestPermissionsResult, which uses the code to route back to the matching
 * action or to the denial callbacks. Actions that take an argument park it in a file-level pending
 * GrantableRequest before the request and clear it once the result arrives, while the
 * argument-less ones simply call their action again.
 */
@file:JvmName("AttendanceFragmentPermissionsDispatcher")

package com.velmebex.backyard.attendance

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Request codes 0 to 3 must stay distinct, since onRequestPermissionsResult tells the four flows
 * apart only by this number.
 */
private const val REQUEST_ONLOCATION = 0

private val PERMISSION_ONLOCATION = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION")

/**
 * Internal, like its permission array, so the distinguish request object can re-issue the
 * identical request from its proceed method.
 */
internal const val REQUEST_TODISTINGUISHFRAGMENT = 1

internal val PERMISSION_TODISTINGUISHFRAGMENT = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val REQUEST_TOLOCATIONFRAGMENT = 2

private val PERMISSION_TOLOCATIONFRAGMENT = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

private const val REQUEST_TOPUNCHFRAGMENT = 3

internal val PERMISSION_TOPUNCHFRAGMENT = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

fun AttendanceFragment.onLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_ONLOCATION)) {
        onLocation()
    } else {
        requestPermissions(PERMISSION_ONLOCATION, REQUEST_ONLOCATION)
    }
}

/**
 * grantResults is judged as one batch, so an action or pending grant runs only when
 * verifyPermissions accepts the results. A code that matches no branch falls through the when and
 * does nothing.
 */
fun AttendanceFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_ONLOCATION -> {
            // The location flow has no denial branch, so a refusal here produces no callback.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onLocation()
            }
        }
        REQUEST_TODISTINGUISHFRAGMENT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_TODISTINGUISHFRAGMENT?.grant()
            } else {
                // After a refusal, a false rationale answer is taken to mean the user chose not to
                // be asked again, so the never-ask callback runs; otherwise the plain denial
                // callback runs.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TODISTINGUISHFRAGMENT)) {
                    onCameraPermissionNeverAsk()
                } else {
                    onCameraPermissionDenied()
                }
            }
            // Cleared whether the request was granted or denied, so a later result cannot replay a
            // stale hideConcreteAddress.
            PENDING_TODISTINGUISHFRAGMENT = null
        }
        REQUEST_TOLOCATIONFRAGMENT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                toLocationFragment()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TOLOCATIONFRAGMENT)) {
                    onCameraPermissionNeverAsk()
                } else {
                    onCameraPermissionDenied()
                }
            }
        }
        REQUEST_TOPUNCHFRAGMENT -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_TOPUNCHFRAGMENT?.grant()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_TOPUNCHFRAGMENT)) {
                    onCameraPermissionNeverAsk()
                } else {
                    onCameraPermissionDenied()
                }
            }
            PENDING_TOPUNCHFRAGMENT = null
        }
    }
}

/**
 * Holds the one outstanding distinguish request between requestPermissions and its result; a
 * second call before the result arrives overwrites it.
 */
private var PENDING_TODISTINGUISHFRAGMENT: GrantableRequest? = null

fun AttendanceFragment.toDistinguishFragmentWithPermissionCheck(hideConcreteAddress: Int) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TODISTINGUISHFRAGMENT)) {
        toDistinguishFragment(hideConcreteAddress)
    } else {
        // Saved before requesting because requestPermissions returns at once, and the argument is
        // needed again only when the result comes back.
        PENDING_TODISTINGUISHFRAGMENT = AttendanceFragmentToDistinguishFragmentPermissionRequest(this@toDistinguishFragmentWithPermissionCheck, hideConcreteAddress)
        requestPermissions(PERMISSION_TODISTINGUISHFRAGMENT, REQUEST_TODISTINGUISHFRAGMENT)
    }
}

fun AttendanceFragment.toLocationFragmentWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TOLOCATIONFRAGMENT)) {
        toLocationFragment()
    } else {
        requestPermissions(PERMISSION_TOLOCATIONFRAGMENT, REQUEST_TOLOCATIONFRAGMENT)
    }
}

private var PENDING_TOPUNCHFRAGMENT: GrantableRequest? = null

fun AttendanceFragment.toPunchFragmentWithPermissionCheck(intentType: Int) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_TOPUNCHFRAGMENT)) {
        toPunchFragment(intentType)
    } else {
        PENDING_TOPUNCHFRAGMENT = AttendanceFragmentToPunchFragmentPermissionRequest(this@toPunchFragmentWithPermissionCheck, intentType)
        requestPermissions(PERMISSION_TOPUNCHFRAGMENT, REQUEST_TOPUNCHFRAGMENT)
    }
}
