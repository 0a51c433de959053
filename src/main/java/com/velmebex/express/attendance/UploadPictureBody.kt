/*
 * Upload payload holding one file name, typed as a RequestData subclass.
 */
package com.velmebex.express.attendance

import com.velmebex.core.net.RequestData

data class UploadPictureBody(
    val fileName: String
) : RequestData()
