/*
 * Keeps the type of a camera request from cameraImgPermissionWithPermissionCheck until the
 * permission result; onRequestPermissionsResult then calls grant, which reruns cameraImgPermission
 * with that same type.
 */
package com.velmebex.express.web

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Pending camera permission request for [WebViewFragment.cameraImgPermission].
 * See [cameraImgPermissionWithPermissionCheck].
 */
internal class CameraImgPermissionRequest(
        target: WebViewFragment,
        private val type: Int
) : GrantableRequest {

    private val targetRef: WeakReference<WebViewFragment> = WeakReference(target)

    override fun grant() {
        targetRef.get()?.cameraImgPermission(type)
    }

    override fun proceed() {
        targetRef.get()?.requestPermissions(CAMERA_IMG_PERMISSIONS, CAMERA_IMG_REQUEST)
    }

    override fun cancel() {
        // Shares the denied callback with the biopsy camera request.
        targetRef.get()?.onCameraPermissionDenied()
    }
}
