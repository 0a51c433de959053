package com.velmebex.express.login

import android.content.Context
import android.util.Log
import android.widget.Toast

import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.express.login.data.ImageCodeData

import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class LoginDataSource(private val retrofit: Retrofit) {

    /**
     * Requests the image verification code. A business code matched by a configured handler is
     * passed to it; an error code matched by a network handler may be intercepted or retried once.
     */
    suspend fun imageCode(): SingleResult<ImageCodeData> {
        val successCode = 1
        val showFailToast = false
        val showErrorToast = true
        val call = retrofit.create(LoginService::class.java).imageCode()
        val specifiedCodeHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        val result: DoubleResult<ImageCodeData> = try {
            val response = suspendCancellableCoroutine<ResponseData<ImageCodeData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<ImageCodeData>> {
                    override fun onResponse(
                        call: Call<ResponseData<ImageCodeData>>,
                        response: Response<ResponseData<ImageCodeData>>
                    ) {
                        val body = response.body()
                        // A 2xx reply with an empty body is not treated as data; it resumes with
                        // HttpException, so the caller gets an Error result.
                        if (response.isSuccessful && body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<ImageCodeData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // Only the first BIZ handler whose code matches is called, and its return value is
            // ignored. The result stays Success with whatever code the server sent.
            if (!specifiedCodeHandlers.isNullOrEmpty()) {
                specifiedCodeHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == response.code
                }?.handle(response.code, response.message, response.data, call.request())
            }
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: FlashErrorResponseX) {
            if (specifiedCodeHandlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
            } else {
                // Only NET handlers are looked at here, and only the first one matching the error
                // code. Its HandleType picks retry, intercept or plain failure.
                val netHandler = specifiedCodeHandlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (netHandler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
                } else {
                    when (netHandler.handle(e.code, e.message, e.data, call.request())) {
                        HandleType.RETRY -> {
                            // send the same request once more
                            val retryCall = call.clone()
                            try {
                                val response = suspendCancellableCoroutine<ResponseData<ImageCodeData>> { continuation ->
                                    retryCall.enqueue(object : Callback<ResponseData<ImageCodeData>> {
                                        override fun onResponse(
                                            call: Call<ResponseData<ImageCodeData>>,
                                            response: Response<ResponseData<ImageCodeData>>
                                        ) {
                                            val body = response.body()
                                            if (response.isSuccessful && body != null) {
                                                continuation.resume(body)
                                            } else {
                                                continuation.resumeWithException(HttpException(response))
                                            }
                                        }

                                        override fun onFailure(call: Call<ResponseData<ImageCodeData>>, t: Throwable) {
                                            continuation.resumeWithException(t)
                                        }
                                    })
                                }
                                DoubleResult.Success(response.code, response.message, response.data)
                            } catch (retryError: FlashErrorResponseX) {
                                DoubleResult.Fail(retryError.code, retryError.message, retryError.data as? ImageCodeData)
                            } catch (retryError: IOException) {
                                DoubleResult.Error(retryError)
                            } catch (retryError: Throwable) {
                                DoubleResult.Error(retryError)
                            }
                        }
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData).apply {
                            // Marked intercepted so the Fail branch below shows no toast for an
                            // error the handler already dealt with.
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data as? ImageCodeData)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        return when (result) {
            is DoubleResult.Success -> {
                // Transport success is not enough; any business code other than 1 becomes Fail
                // while still carrying the returned data.
                if (result.code == successCode) {
                    SingleResult.Success(result.code, result.message, result.data)
                } else {
                    // 需要做特殊处理吗
                    if (showFailToast) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            result.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(result.code, result.message, result.data)
                }
            }
            is DoubleResult.Fail -> {
                // With showFailToast false, failures never toast here; the flag is kept in the
                // same shape as the error path.
                if (showFailToast && !result.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Unlike the non-1 Success path, a Fail from the error response drops its data.
                SingleResult.Fail(result.code, result.message, null)
            }
            is DoubleResult.Error -> {
                val t = result.exception
                if (showErrorToast) {
                    // Connection-level failures get one fixed, localized "network unreachable"
                    // message instead of the raw exception text.
                    if (t is SocketException || t is UnknownHostException || t is ConnectException || t is TimeoutException) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // A cancelled coroutine is logged with the request URL rather than
                        // toasted, because nobody is waiting for the result.
                        if (t is CancellationException) {
                            Log.e("jobcancel", "${call.request().url} ${t.message}")
                        } else {
                            // An exception without a message shows no toast but is still returned
                            // as Error.
                            t.message?.let { msg ->
                                Toast.makeText(
                                    ExpressApplication.instance().applicationContext,
                                    msg,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }

                SingleResult.Error(t)
            }
        }.toastFailAndGetResult(false)
    }
}
