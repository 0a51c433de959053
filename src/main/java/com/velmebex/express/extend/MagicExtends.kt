/*
 * Extensions on Fragment and Activity that branch on mobile-services availability: gmsBlock runs
 * if GMS is available, otherwise hmsBlock runs if HMS is, otherwise an alert asks the user to
 * install Google services and its confirm button runs notSupportBlock. The two versions share the
 * same logic, except that the Fragment one shows the alert through its host Activity.
 */
package com.velmebex.express.extend

import android.app.Activity

import androidx.fragment.app.Fragment

import com.velmebex.backyard.attendance.R
import com.velmebex.express.util.AvailabilityChecker

import org.jetbrains.anko.alert

/**
 * Uses requireActivity, so calling this while the fragment is detached throws
 * IllegalStateException.
 */
fun Fragment.requireGmsHms(notSupportBlock: (() -> Unit)? = null,
                           gmsBlock: (() -> Unit)? = null,
                           hmsBlock: (() -> Unit)? = null) {
    if (!AvailabilityChecker.isGmsAvailable()) {
        if (!AvailabilityChecker.isHmsAvailable()) {
            requireActivity().alert {
                message = getString(R.string.require_install_google_service)
                positiveButton(R.string.confirm) {
                    // notSupportBlock is invoked only here, so closing the dialog any other way
                    // never runs it.
                    notSupportBlock?.invoke()
                    it.dismiss()
                }
            }.show()
        } else {
            hmsBlock?.invoke()
        }
    } else {
        gmsBlock?.invoke()
    }
}

fun Activity.requireGmsHms(notSupportBlock: (() -> Unit)? = null,
                           gmsBlock: (() -> Unit)? = null,
                           hmsBlock: (() -> Unit)? = null) {
    if (!AvailabilityChecker.isGmsAvailable()) {
        if (!AvailabilityChecker.isHmsAvailable()) {
            alert {
                message = getString(R.string.require_install_google_service)
                positiveButton(R.string.confirm) {
                    notSupportBlock?.invoke()
                    it.dismiss()
                }
            }.show()
        } else {
            hmsBlock?.invoke()
        }
    } else {
        gmsBlock?.invoke()
    }
}
