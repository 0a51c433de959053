/*
 * Fills an Anko alert builder with the net_link_fail message and a retry button whose click
 * refreshes the fragment's status through RetryClickListener.
 */
package com.velmebex.backyard.attendance

import android.content.DialogInterface
import org.jetbrains.anko.AlertBuilder

internal class RetryDialogConfigurer(
    val fragment: AttendanceFragment
) : (AlertBuilder<out DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<out DialogInterface>) {
        builder.message = fragment.getString(R.string.net_link_fail)
        builder.positiveButton(fragment.getString(R.string.retry), RetryClickListener(this))
    }
}
