package com.velmebex.core.download

import android.app.Activity
import android.os.AsyncTask
import android.os.Environment
import java.io.File
import java.net.URL

/**
 * Downloads an apk, execute(url, fileName), into the app's external Download folder and hands the
 * file (or the failure) to [callback]; progress is reported in percent.
 */
@Suppress("DEPRECATION")
class ApkDownloadTask(private val activity: Activity?, private val callback: ApkUpdateCallback) :
    AsyncTask<String, Int, File?>() {

    override fun doInBackground(vararg params: String): File? = try {
        val connection = URL(params[0]).openConnection()
        val total = connection.contentLength
        val file = File(activity!!.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), params[1])
        connection.getInputStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) publishProgress((done * 100 / total).toInt())
                }
            }
        }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    override fun onProgressUpdate(vararg values: Int?) {
        values[0]?.let { callback.onProgress(it) }
    }

    override fun onPostExecute(result: File?) {
        if (result != null) callback.onSuccess(result) else callback.onFail()
    }
}
