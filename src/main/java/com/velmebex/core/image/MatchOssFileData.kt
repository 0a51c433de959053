/*
 * Gives each local file a copy of the OssFileData sharing its file_name; an unmatched name throws
 * NoSuchElementException.
 */
package com.velmebex.core.image

private fun matchOssFileData(ossInfoList: List<OssFileData>, localFileDataList: List<LocalFileData>) =
    ossInfoList.forEach { ossInfo ->
        localFileDataList.first { it.file_name == ossInfo.file_name }.ossFileData = ossInfo.copy()
    }
