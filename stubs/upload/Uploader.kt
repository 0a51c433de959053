// Stands in for the "MultipleUpload" library's upload interfaces (com.lzx multiple upload), which
// no registry serves: the app's uploader puts one file and reports through the callback.
package upload

interface Uploader {
    fun uploadFile(path: String, params: HashMap<String, Any>, callback: UploadCallback)
}

interface UploadCallback {
    fun onUploadStart()
    fun onUploadSuccess(url: String)
    fun onUploadFail(code: Int, msg: String?)
}
