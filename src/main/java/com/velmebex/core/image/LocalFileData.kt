package com.velmebex.core.image

import androidx.annotation.Keep
import java.io.File

/**
 * file_name defaults to the last segment of path, and state starts at -1.
 */
@Keep
data class LocalFileData (
        val path: String,
        var file_name: String = File(path).name,
        var state: Int = -1,//oss 上传状态  -1 未上传  0 上传成功 1上传失败
        var ossFileData: OssFileData? = null //以上传的文件信息
)
