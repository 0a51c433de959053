/*
 * Uploads a local image file to an OSS bucket as one object, optionally compressing it first, and
 * returns the SDK's put result or null. Each public function takes the same path. It picks the
 * file to send: a compressed copy from ImageCompressor, or the file itself. It then builds a new
 * OSSClient from createClientConfig and a credential provider that returns a fixed signature,
 * sends one PutObjectRequest, and deletes the file that was sent. The functions differ in input
 * type and compressPixel arguments, and toUploadFile also deletes the source file.
 */
package com.velmebex.tools.images

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import java.io.File

/**
 * Shared by every upload function below; each call returns a new configuration, so clients never
 * share settings objects.
 */
private fun createClientConfig(): ClientConfiguration {
    val c = ClientConfiguration()
    c.setConnectionTimeout(15 * 1000) // 连接超时，15秒
    c.setSocketTimeout(15 * 1000) // socket超时，15秒
    c.setMaxConcurrentRequest(5) // 最大并发请求数，5个
    c.setMaxErrorRetry(2) // 失败后最大重试次数，2次
    return c
}

fun uploadFile(
    context: Context,
    endpoint: String,
    access_key_id: String,
    signature: String,
    bucket_name: String,
    object_key: String,
    filePath: Uri,
    date:String,
    withCompress : Boolean = true
) : PutObjectResult? {
    // Any Exception from compression, client setup or the upload is printed and becomes a null
    // return, the same result as a null from compressPixel, so callers cannot tell the two apart.
    return try {
        if (OSSLog.isEnableLog()) {
            OSSLog.enableLog()
        }

        // With compression off, the Uri's path component is used directly as a filesystem path,
        // and that same file is the one deleted after the upload.
        val saveFile:File? = if(withCompress){
            ImageCompressor.compressPixel(context, filePath)
        } else{
            File(filePath.path)
        }

        if (saveFile != null) {
            val client =
                OSSClient(context.applicationContext, endpoint, object : OSSCustomSignerCredentialProvider() {
                    // The content argument is ignored: every request carries the same header value
                    // built from the caller's access key id and signature.
                    override fun signContent(content: String?): String {
                        return "OSS $access_key_id:$signature"
                    }
                }, createClientConfig())
            // The Date header comes from the caller's string and is not generated here.
            val putObjectRequest = PutObjectRequest(bucket_name, object_key, saveFile.absolutePath, ObjectMetadata().apply {
                setHeader("Date", date)
            })

            // putObject returns the result directly, so this call blocks until the upload finishes
            // or throws; a throw jumps to the catch and skips the deletion below.
            val result = client.putObject(putObjectRequest)

            if (saveFile.exists()) {
                saveFile.delete()
            }

            result
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun uploadFileUnRotate(
    context: Context,
    endpoint: String,
    access_key_id: String,
    signature: String,
    bucket_name: String,
    object_key: String,
    filePath: Uri,
    date:String,
    withCompress : Boolean = true
) : PutObjectResult? {
    return try {
        if (OSSLog.isEnableLog()) {
            OSSLog.enableLog()
        }

        val saveFile:File? = if(withCompress){
            // Same flow as uploadFile, except that compressPixel receives an extra false argument
            // and the client is built from context itself rather than its applicationContext.
            ImageCompressor.compressPixel(context, filePath, false)
        } else{
            File(filePath.path)
        }

        if (saveFile != null) {
            val client =
                OSSClient(context, endpoint, object : OSSCustomSignerCredentialProvider() {
                    override fun signContent(content: String?): String {
                        return "OSS $access_key_id:$signature"
                    }
                }, createClientConfig())
            val putObjectRequest = PutObjectRequest(bucket_name, object_key, saveFile.absolutePath, ObjectMetadata().apply {
                setHeader("Date", date)
            })

            val result = client.putObject(putObjectRequest)

            if (saveFile.exists()) {
                saveFile.delete()
            }

            result
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun toUploadFile(
    context: Context,
    endpoint: String,
    access_key_id: String,
    signature: String,
    bucket_name: String,
    object_key: String,
    filePath: String,
    date:String,
    withCompress: Boolean = true
) : PutObjectResult? {
    return try {
        if (OSSLog.isEnableLog()) {
            OSSLog.enableLog()
        }

        val saveFile: File? = if(withCompress){
            ImageCompressor.compressPixel(context, filePath)
        } else{
            File(filePath)
        }
        if (saveFile != null) {
            val client = OSSClient(context.applicationContext, endpoint, object : OSSCustomSignerCredentialProvider() {
                override fun signContent(content: String?): String {
                    return "OSS $access_key_id:$signature"
                }
            }, createClientConfig())
            val putObjectRequest = PutObjectRequest(bucket_name, object_key, saveFile.absolutePath, ObjectMetadata().apply {
                setHeader("Date", date)
            })

            val result = client.putObject(putObjectRequest)

            //将压缩好的文件删除
            if (saveFile.exists()) {
                saveFile.delete()
            }

            //将原图删除
            val file = File(filePath)
            if(file.exists()){
                file.delete()
            }

            result
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
