// Stands in for the "MultipleUpload" library (com.lzx.multiple), which no registry serves: runs the
// app's Uploader over the given files and reports to the observers the app configures.
package com.lzx.multiple

import upload.UploadCallback
import upload.Uploader

class MultipleUpload(private val paths: List<String>, private val uploader: Uploader) {

    /** Each file on its own: success or failure per index. */
    fun single(block: (SingleUploadObserver) -> Unit) {
        val observer = SingleUploadObserver().also(block)
        paths.forEachIndexed { index, path ->
            uploader.uploadFile(path, HashMap(), object : UploadCallback {
                override fun onUploadStart() {}
                override fun onUploadSuccess(url: String) { observer.success?.invoke(index, url, null) }
                override fun onUploadFail(code: Int, msg: String?) { observer.failure?.invoke(index, code, msg) }
            })
        }
    }

    /** The files one after another; the first failure ends the run, else completion with the urls. */
    fun multiple(block: (MultipleUploadObserver) -> Unit) = next(0, MultipleUploadObserver().also(block), ArrayList())

    private fun next(index: Int, observer: MultipleUploadObserver, urls: ArrayList<String>) {
        if (index == paths.size) return observer.completion?.invoke(urls.size, 0, urls) ?: Unit
        uploader.uploadFile(paths[index], HashMap(), object : UploadCallback {
            override fun onUploadStart() {}
            override fun onUploadSuccess(url: String) { next(index + 1, observer, urls.apply { add(url) }) }
            override fun onUploadFail(code: Int, msg: String?) { observer.failure?.invoke(index, msg) }
        })
    }
}

class SingleUploadObserver {
    internal var success: ((index: Int, url: String?, otherParams: HashMap<String, Any>?) -> Unit)? = null
    internal var failure: ((index: Int, errCode: Int, msg: String?) -> Unit)? = null

    fun onSuccess(block: (index: Int, url: String?, otherParams: HashMap<String, Any>?) -> Unit) { success = block }
    fun onFailure(block: (index: Int, errCode: Int, msg: String?) -> Unit) { failure = block }
}

class MultipleUploadObserver {
    internal var completion: ((successNum: Int, failNum: Int, urls: List<String>) -> Unit)? = null
    internal var failure: ((catchIndex: Int, msg: String?) -> Unit)? = null

    fun onCompletion(block: (successNum: Int, failNum: Int, urls: List<String>) -> Unit) { completion = block }
    fun onFailure(block: (catchIndex: Int, msg: String?) -> Unit) { failure = block }
}
