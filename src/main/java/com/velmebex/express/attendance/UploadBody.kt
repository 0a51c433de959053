/*
 * Upload parameters returned by the photo endpoints: the storage target, the signing fields and
 * the object URLs in three variants.
 */
package com.velmebex.express.attendance

data class UploadBody(
    val access_key_id: String,
    val bucket_name: String,
    val content_type: String,
    val date: String,
    val endpoint: String,
    val method: String,
    val object_key: String,
    val object_url: String,

    //缩略图
    val object_url_th: String,

    //大图
    val object_url_x3: String,
    val signature: String
)
