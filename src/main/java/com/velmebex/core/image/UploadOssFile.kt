/*
 * Uploads the file at path through toUploadFile, taking the endpoint, access key id, signature,
 * bucket, object key and date from one OssFileData; the last argument is always true.
 */
package com.velmebex.core.image

import android.content.Context
import com.velmebex.tools.images.toUploadFile

private fun uploadOssFile(context: Context, ossInfo: OssFileData, path: String) =
    toUploadFile(
        context,
        ossInfo.endpoint,
        ossInfo.access_key_id,
        ossInfo.signature,
        ossInfo.bucket_name,
        ossInfo.object_key,
        path,
        ossInfo.date,
        true)
