/*
 * Retry-button action that ignores which dialog fired it and asks the configurer's fragment to
 * refresh its status.
 */
package com.velmebex.backyard.attendance

import android.content.DialogInterface

internal class RetryClickListener(
    private val configurer: RetryDialogConfigurer
) : (DialogInterface) -> Unit {
    override fun invoke(it: DialogInterface) {
        configurer.fragment.refreshStatus()
    }
}
