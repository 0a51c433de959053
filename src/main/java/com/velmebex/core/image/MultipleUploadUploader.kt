/*
 * Uploads each requested path of a multi-file batch to OSS and reports to the upload callback.
 * Entries already at state 0 report success at once. Others upload in a lifecycle-bound coroutine
 * with their own OSS credentials, and a 200 response sets state 0 so a repeated batch skips them.
 */
package com.velmebex.core.image

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import upload.UploadCallback
import upload.Uploader
import com.alibaba.sdk.android.oss.ClientException
import com.velmebex.tools.images.toUploadFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MultipleUploadUploader(
        private val localFileDataList: List<LocalFileData>,
        private val lifecycleCoroutineScope: LifecycleCoroutineScope,
        private val context: Context,
        private val ossInfoList: List<OssFileData>
) : Uploader {
    override fun uploadFile(path: String, params: HashMap<String, Any>, callback: UploadCallback) {
        // Start is signalled before the skip check, so a skipped file still sees start and then
        // success.
        callback.onUploadStart()
        // A file that was already uploaded successfully (state 0) is not uploaded again
        val uploadData = localFileDataList.find { it.path == path && it.state == 0 }
        if (uploadData != null) {
            callback.onUploadSuccess(path)
            return
        }
        // The upload runs later, once the lifecycle is at least created, so this method returns
        // before any result.
        lifecycleCoroutineScope.launchWhenCreated {
            val data = localFileDataList.first { it.path == path }
            val ossFileData = data.ossFileData!!
            try {
                // Adding Dispatchers.IO keeps the launched coroutine's job but moves the blocking
                // upload off the main thread.
                val result = withContext(coroutineContext + Dispatchers.IO) {
                    toUploadFile(
                            context,
                            ossFileData.endpoint,
                            ossFileData.access_key_id,
                            ossFileData.signature,
                            ossFileData.bucket_name,
                            ossFileData.object_key,
                            path,
                            ossFileData.date,
                            true
                    )
                }
                if (result?.statusCode == 200) {
                    data.state = 0
                    callback.onUploadSuccess(path)
                } else {
                    // A null result is reported as code -1.
                    callback.onUploadFail(result?.statusCode ?: -1, "upload fail")
                }
            } catch (e: ClientException) {
                callback.onUploadFail(-1, e.message)
            }
        }
    }
}
