package com.velmebex.core.image

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.lzx.multiple.MultipleUpload
import com.velmebex.core.net.OKHttpWrapper
import com.velmebex.core.net.ResponseData
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Uploads local images to OSS: the app's server at [path] hands out the upload slot (endpoint,
 * object key, signature) for the file name, then the file is put there.
 */
object AsyncUploadImage {

    private interface UploadSlotApi {
        @POST
        fun slot(@Url path: String, @Body body: Map<String, String>): Call<ResponseData<OssFileData>>
    }

    /** Pair(true, slot) once the file is stored; Pair(false, slot or null) otherwise. */
    @Suppress("UNCHECKED_CAST")
    suspend fun asyncSingleUpload(
        context: Context,
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        localFileData: LocalFileData,
        baseUrl: String,
        path: String
    ): Pair<Boolean, OssFileData?> {
        val call = Retrofit.Builder()
            .client(OKHttpWrapper.getClientInstance())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .build()
            .create(UploadSlotApi::class.java)
            .slot(path, mapOf("fileName" to localFileData.file_name)) as Call<ResponseData<*>>
        val answer = runCatching {
            suspendCancellableCoroutine<ResponseData<*>> { call.enqueue(AsyncSingleUploadCallback1(it)) }
        }.getOrNull()
        val ossInfo = (answer?.takeIf { it.code == 1 }?.data as? OssFileData) ?: return Pair(false, null)
        localFileData.ossFileData = ossInfo
        return suspendCancellableCoroutine { cont ->
            MultipleUpload(listOf(localFileData.path), SingleUploadUploader(localFileData, lifecycleCoroutineScope, context, ossInfo))
                .single(SingleUploadResultHandler(cont, localFileData, lifecycleCoroutineScope, context, ossInfo))
        }
    }
}
