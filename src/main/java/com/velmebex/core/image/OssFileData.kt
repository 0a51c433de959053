/*
 * Holds one object upload's credentials, bucket, endpoint, method, signature and result URLs; only
 * object_url_th, object_url_x3 and file_name may be null.
 */
package com.velmebex.core.image

import androidx.annotation.Keep

@Keep
data class OssFileData(
    val access_key_id: String,
    val bucket_name: String,
    val content_type: String,
    val date: String,
    val endpoint: String,
    val method: String,
    val object_key: String,
    val object_url: String,
    val object_url_th: String?,
    val object_url_x3: String?,
    val signature: String,
    val file_name:String?
)
