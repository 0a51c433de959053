/*
 * Pairs a nullable local path with the OssFileData describing its upload.
 */
package com.velmebex.core.image

import androidx.annotation.Keep

@Keep
data class ImageUploadFileData (
        val path: String?,
        val ossFileData: OssFileData

)
