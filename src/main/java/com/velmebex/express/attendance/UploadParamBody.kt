/*
 * Request payload carrying only the name of a file to upload.
 */
package com.velmebex.express.attendance

data class UploadParamBody(
    val fileName: String
)
