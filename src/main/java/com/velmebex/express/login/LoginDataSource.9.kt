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
import com.velmebex.express.login.data.PwdLoginRequestBody
import com.velmebex.express.login.data.UserData
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoginDataSource(private val retrofit: Retrofit) {

    /**
     * Resolves to Success only when the business code equals successCode. Business failures become
     * Fail, and transport or parsing problems become Error.
     */
    suspend fun pwdLogin(body: PwdLoginRequestBody): SingleResult<UserData> {
        val call = retrofit.create(LoginService::class.java).pwdLogin(body)
        // Read once, so the same handler list governs the first request and any retry.
        val specifiedNetHandlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Business code treated as success, and whether fails and errors are shown as toasts
        val successCode = 1
        // With toastFail false, neither business-code failures nor handler failures show a toast;
        // only the Error branch can.
        val toastFail = false
        val toastError = true
        // Any Throwable from the request or from a handler, including coroutine cancellation, is
        // turned into a DoubleResult here instead of being thrown.
        val result: DoubleResult<UserData> = try {
            /**
             * 发起第一次请求
             */
            val response = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                call.enqueue(object : Callback<ResponseData<UserData>> {
                    override fun onResponse(
                        enqueuedCall: Call<ResponseData<UserData>>,
                        response: Response<ResponseData<UserData>>
                    ) {
                        // A non-2xx status or a null body resumes with HttpException, which is not
                        // a FlashErrorResponseX and so ends up as DoubleResult.Error.
                        val responseBody = response.body()
                        if (response.isSuccessful && responseBody != null) {
                            continuation.resume(responseBody)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(enqueuedCall: Call<ResponseData<UserData>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // Business codes may be handled by a configured handler before the response is returned
            if (!specifiedNetHandlers.isNullOrEmpty()) {
                val handler = specifiedNetHandlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == response.code
                }
                // The handler's return value is ignored here; the response still becomes Success
                // whatever the handler decides.
                handler?.handle(response.code, response.message, response.data, call.request())
            }
            DoubleResult.Success(response.code, response.message, response.data)
        } catch (e: Throwable) {
            /**
             * 检查异常，是Http异常还是网络异常，以决定是否需要重试
             */
            when (e) {
                /**
                 * Http异常
                 */
                is FlashErrorResponseX -> {
                    /**
                     * 后续还有处理
                     *
                     */
                    if (specifiedNetHandlers.isEmpty()) {
                        // The data becomes null when it is not a UserData.
                        DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                    } else {
                        // Only NET-type handlers apply to error responses, and the first one with
                        // a matching code wins.
                        val handler = specifiedNetHandlers.firstOrNull {
                            it.codeType == CodeType.NET && it.handleCode == e.code
                        }
                        if (handler == null) {
                            DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                        } else {
                            when (handler.handle(e.code, e.message, e.data, call.request())) {
                                HandleType.RETRY -> {
                                    try {
                                        // A Retrofit Call can be enqueued only once, so the retry
                                        // runs on a clone carrying the same request.
                                        val retryCall = call.clone()
                                        val retryResponse = suspendCancellableCoroutine<ResponseData<UserData>> { continuation ->
                                            retryCall.enqueue(object : Callback<ResponseData<UserData>> {
                                                override fun onResponse(
                                                    enqueuedCall: Call<ResponseData<UserData>>,
                                                    response: Response<ResponseData<UserData>>
                                                ) {
                                                    val responseBody = response.body()
                                                    if (response.isSuccessful && responseBody != null) {
                                                        continuation.resume(responseBody)
                                                    } else {
                                                        continuation.resumeWithException(HttpException(response))
                                                    }
                                                }

                                                override fun onFailure(
                                                    enqueuedCall: Call<ResponseData<UserData>>,
                                                    t: Throwable
                                                ) {
                                                    continuation.resumeWithException(t)
                                                }
                                            })
                                        }
                                        // The retry is attempted once, and its outcome is not
                                        // passed to the handlers again.
                                        DoubleResult.Success(
                                            retryResponse.code,
                                            retryResponse.message,
                                            retryResponse.data
                                        )
                                    } catch (retryError: Throwable) {
                                        when (retryError) {
                                            is FlashErrorResponseX -> DoubleResult.Fail(
                                                retryError.code,
                                                retryError.message,
                                                retryError.data as? UserData
                                            )

                                            else -> DoubleResult.Error(retryError)
                                        }
                                    }
                                }

                                HandleType.INTERCEPT -> {
                                    // Marked intercepted so the Fail branch below skips its toast.
                                    DoubleResult.Fail(e.code, e.message, e.data as? UserData).apply {
                                        intercepted = true
                                    }
                                }

                                else -> {
                                    // Handler outcomes other than RETRY and INTERCEPT leave the
                                    // error as a plain Fail.
                                    DoubleResult.Fail(e.code, e.message, e.data as? UserData)
                                }
                            }
                        }
                    }
                }
                /**
                 * 网络异常
                 */
                else -> {
                    // Everything other than FlashErrorResponseX, such as IO errors, HttpException
                    // or cancellation, is treated as an error rather than a business failure.
                    DoubleResult.Error(e)
                }
            }
        }
        val singleResult: SingleResult<UserData> = when (result) {
            is DoubleResult.Success -> {
                // A transport-level Success still becomes Fail when the business code differs, for
                // example code 0 against successCode 1. In that case it keeps its data.
                if (result.code == successCode) {
                    SingleResult.Success(result.code, result.message, result.data)
                } else {
                    if (toastFail) {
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
                if (toastFail && !result.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        result.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // Data is dropped here, unlike the business-code Fail above.
                SingleResult.Fail(result.code, result.message, null)
            }

            is DoubleResult.Error -> {
                if (toastError) {
                    val exception = result.exception
                    // Connection-level failures show one generic network message instead of the
                    // raw exception text.
                    if (exception is SocketException || exception is UnknownHostException ||
                        exception is ConnectException || exception is TimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (exception is CancellationException) {
                        // Cancellation is logged with the request URL and never shown as a toast.
                        Log.e("jobcancel", "${call.request().url()} ${exception.message}")
                    } else {
                        val message = exception.message
                        // An exception without a message shows no toast.
                        if (message != null) {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                SingleResult.Error(result.exception)
            }
        }
        return singleResult.toastFailAndGetResult(false)
    }
}
