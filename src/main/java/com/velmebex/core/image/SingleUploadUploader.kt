/*
 * Uploads one path to OSS with a single fixed set of credentials inside a lifecycle-bound
 * coroutine and reports start, success or failure to the upload callback. Unlike the batch
 * uploader, it never skips a file or records upload state.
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

class SingleUploadUploader(
        private val localFileData: LocalFileData,
        private val lifecycleCoroutineScope: LifecycleCoroutineScope,
        private val context: Context,
        private val ossInfo: OssFileData
) : Uploader {
    override fun uploadFile(path: String, params: HashMap<String, Any>, callback: UploadCallback) {
        lifecycleCoroutineScope.launchWhenCreated {
            // Start is signalled only once the lifecycle reaches created, not when uploadFile is
            // called.
            callback.onUploadStart()
            try {
                val result = withContext(coroutineContext + Dispatchers.IO) {
                    toUploadFile(
                            context,
                            ossInfo.endpoint,
                            ossInfo.access_key_id,
                            ossInfo.signature,
                            ossInfo.bucket_name,
                            ossInfo.object_key,
                            path,
                            ossInfo.date,
                            true
                    )
                }
                // Only HTTP status 200 counts as success; any other code, or -1 for a null result,
                // goes to onUploadFail.
                if (result?.statusCode == 200) {
                    callback.onUploadSuccess(path)
                } else {
                    callback.onUploadFail(result?.statusCode ?: -1, "upload fail")
                }
            } catch (e: ClientException) {
                // Client-side OSS errors carry no HTTP status, so -1 is sent with the exception
                // message.
                callback.onUploadFail(-1, e.message)
            }
        }
    }
}
