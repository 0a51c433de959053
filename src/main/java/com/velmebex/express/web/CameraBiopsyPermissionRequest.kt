/*
 * Keeps a camera request's token and url from cameraBiopsyPermissionWithPermissionCheck until the
 * permission result arrives; onRequestPermissionsResult then calls grant, which reruns
 * cameraBiopsyPermission with them.
 */
package com.velmebex.express.web

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Pending camera permission request for [WebViewFragment.cameraBiopsyPermission].
 * See [cameraBiopsyPermissionWithPermissionCheck].
 */
internal class CameraBiopsyPermissionRequest(
        target: WebViewFragment,
        private val token: String,
        private val url: String
) : GrantableRequest {

    /**
     * Weak, so a waiting request does not hold the fragment; if it is collected, every callback
     * does nothing.
     */
    private val targetRef: WeakReference<WebViewFragment> = WeakReference(target)

    override fun grant() {
        targetRef.get()?.cameraBiopsyPermission(token, url)
    }

    override fun proceed() {
        targetRef.get()?.requestPermissions(CAMERA_BIOPSY_PERMISSIONS, CAMERA_BIOPSY_REQUEST)
    }

    override fun cancel() {
        targetRef.get()?.onCameraPermissionDenied()
    }
}
