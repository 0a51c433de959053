/*
 * Reads a whole file into memory and encodes it as Base64, returning null instead of throwing when
 * opening or reading fails.
 */
package com.velmebex.express.web.util

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object FileBase64Util {

    /**
     * 将文件转换成Base64字符串
     */
    fun fileToBase64(file: File?): String? {
        var base64: String? = null
        var inputStream: FileInputStream? = null
        try {
            inputStream = FileInputStream(file)
            // The buffer is sized from available(), and only the count that read reports is
            // encoded.
            val bytes = ByteArray(inputStream.available())
            val read = inputStream.read(bytes)
            // DEFAULT inserts line breaks into the output.
            base64 = Base64.encodeToString(bytes, 0, read, Base64.DEFAULT)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // Runs on every path, and a failing close is printed rather than thrown.
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return base64
    }
}
