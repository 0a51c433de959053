/*
 * Keeps an image URL from downloadImageWithPermissionCheck until the storage permission result;
 * onRequestPermissionsResult then calls grant, which reruns downloadImage for that URL.
 */
package com.velmebex.express.web

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * Pending storage permission request for [WebViewFragment.downloadImage].
 * See [downloadImageWithPermissionCheck].
 */
internal class DownloadImagePermissionRequest(
        target: WebViewFragment,
        private val imageUrl: String
) : GrantableRequest {

    private val targetRef: WeakReference<WebViewFragment> = WeakReference(target)

    override fun grant() {
        targetRef.get()?.downloadImage(imageUrl)
    }

    override fun proceed() {
        // Reuses STORAGE_DOWNLOAD_REQUEST so onRequestPermissionsResult routes the answer to its
        // storage branch.
        targetRef.get()?.requestPermissions(STORAGE_PERMISSIONS, STORAGE_DOWNLOAD_REQUEST)
    }

    override fun cancel() {
        targetRef.get()?.onStoragePermissionDenied()
    }
}
