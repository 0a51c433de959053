/*
 * Function object returning a LocalFileData's file_name as a CharSequence.
 */
package com.velmebex.core.image

private object AsyncMultipleUploadFileNames : (LocalFileData) -> CharSequence {
    override fun invoke(it: LocalFileData) = it.file_name
}
