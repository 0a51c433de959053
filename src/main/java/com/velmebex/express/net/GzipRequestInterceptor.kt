/*
 * Compresses outgoing request bodies with gzip, but only for requests that already carry a
 * Content-Encoding: gzip header; all others pass through unchanged. intercept swaps the body for a
 * GzipRequestBody wrapper, which streams the original body through a gzip sink when OkHttp writes
 * the request.
 */
package com.velmebex.express.net

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.Okio
import java.io.IOException

/**
 *  描述：Gzip拦截器
 */
class GzipRequestInterceptor : Interceptor {

    private fun gzipBody(body: RequestBody): RequestBody {
        return GzipRequestBody(body)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (originalRequest.body() == null
            || originalRequest.header("Content-Encoding") != "gzip"
        ) {
            return chain.proceed(originalRequest)
        }

        val compressedRequest = originalRequest.newBuilder()
            .header("Content-Encoding", "gzip")
            .method(originalRequest.method(), gzipBody(originalRequest.body()!!))
            .build()
        return chain.proceed(compressedRequest)
    }

    private class GzipRequestBody(body: RequestBody) : RequestBody() {

        private val body = body

        override fun contentType(): MediaType? {
            return body.contentType()
        }

        /**
         * Returning -1 marks the length as unknown, because the compressed size exists only after
         * writing; OkHttp then sends the body without a fixed Content-Length.
         */
        override fun contentLength(): Long {
            // 长度未知，只能通过流转换后获取总长度
            return -1
        }

        @Throws(IOException::class)
        override fun writeTo(sink: BufferedSink) {
            with(sink) {
                val gzipSink = Okio.buffer(GzipSink(this))
                body.writeTo(gzipSink)
                // Closing finishes the gzip stream and writes its trailer; without it the
                // compressed body would be incomplete.
                gzipSink.close()
            }
        }
    }
}
