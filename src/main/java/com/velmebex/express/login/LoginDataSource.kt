package com.velmebex.express.login

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.velmebex.core.app.AppHolder
import com.velmebex.core.app.ExpressApplication
import com.velmebex.core.toastFailAndGetResult
import com.velmebex.core.net.CodeType
import com.velmebex.core.net.HandleType
import com.velmebex.core.net.R
import com.velmebex.core.net.ResponseData
import com.velmebex.core.netx.DoubleResult
import com.velmebex.core.netx.SingleResult
import com.velmebex.core.netx.call.FlashErrorResponseX
import com.velmebex.express.qualifiers.ByRetrofit
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class LoginDataSource @Inject constructor(
    @ByRetrofit() private val retrofit: Retrofit
) {
    /**
     * Sends the QR login request once, plus at most one retry when a NET handler asks for it. Only
     * a response whose code equals successCode (1) becomes SingleResult.Success.
     */
    suspend fun authQrCode(tmp: String, state: Int): SingleResult<Any> {
        val call = retrofit.create(LoginService::class.java).authQrCode(tmp, state)
        val handlers = AppHolder.appConfig().specifiedCodeHandlers()
        // Any delivered body with a different code, such as 0 or 2, is turned into
        // SingleResult.Fail below.
        val successCode = 1
        // With this false, fail results never show a toast here. Only Error results can show one.
        val showFailToast = false
        val showErrorToast = true

        val doubleResult: DoubleResult<Any> = try {
            // Bridges Retrofit's enqueue callback into this suspend call. Exactly one of
            // onResponse or onFailure resumes the continuation.
            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                call.enqueue(object : Callback<ResponseData<Any>> {
                    override fun onResponse(
                        call: Call<ResponseData<Any>>,
                        response: Response<ResponseData<Any>>
                    ) {
                        val body = response.body()
                        // A non-2xx status or an empty body is thrown as retrofit's HttpException.
                        // That is not an IOException, so it ends up in the final Throwable branch
                        // as an Error.
                        if (response.isSuccessful && body != null) {
                            continuation.resume(body)
                        } else {
                            continuation.resumeWithException(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                        continuation.resumeWithException(t)
                    }
                })
            }
            // BIZ handlers are matched against the body's code. The first match in list order
            // wins.
            if (!handlers.isNullOrEmpty()) {
                val handler = handlers.firstOrNull {
                    it.codeType == CodeType.BIZ && it.handleCode == data.code
                }
                // The handler is notified, but a delivered response is always passed on as success
                if (handler != null) {
                    val request: Request = call.request()
                    handler.handle(data.code, data.message, data.data, request)
                }
            }
            DoubleResult.Success(data.code, data.message, data.data)
        } catch (e: FlashErrorResponseX) {
            if (handlers.isEmpty()) {
                DoubleResult.Fail(e.code, e.message, e.data)
            } else {
                // NET handlers are matched by the error code. The first match decides between
                // retry, intercept and plain fail.
                val handler = handlers.firstOrNull {
                    it.codeType == CodeType.NET && it.handleCode == e.code
                }
                if (handler == null) {
                    DoubleResult.Fail(e.code, e.message, e.data)
                } else {
                    val request: Request = call.request()
                    when (handler.handle(e.code, e.message, e.data, request)) {
                        HandleType.RETRY -> try {
                            // A Retrofit Call can only be executed once, so the retry runs on a
                            // clone. The retry's result is not passed through the handlers again,
                            // so there is never a second retry.
                            val retryCall = call.clone()
                            val data = suspendCancellableCoroutine<ResponseData<Any>> { continuation ->
                                retryCall.enqueue(object : Callback<ResponseData<Any>> {
                                    override fun onResponse(
                                        call: Call<ResponseData<Any>>,
                                        response: Response<ResponseData<Any>>
                                    ) {
                                        val body = response.body()
                                        if (response.isSuccessful && body != null) {
                                            continuation.resume(body)
                                        } else {
                                            continuation.resumeWithException(HttpException(response))
                                        }
                                    }

                                    override fun onFailure(call: Call<ResponseData<Any>>, t: Throwable) {
                                        continuation.resumeWithException(t)
                                    }
                                })
                            }
                            DoubleResult.Success(data.code, data.message, data.data)
                        } catch (retryError: FlashErrorResponseX) {
                            DoubleResult.Fail(retryError.code, retryError.message, retryError.data)
                        } catch (retryError: IOException) {
                            DoubleResult.Error(retryError)
                        } catch (retryError: Throwable) {
                            DoubleResult.Error(retryError)
                        }
                        // Marking the result as intercepted stops the fail toast further down,
                        // even when showFailToast is on.
                        HandleType.INTERCEPT -> DoubleResult.Fail(e.code, e.message, e.data).apply {
                            intercepted = true
                        }
                        else -> DoubleResult.Fail(e.code, e.message, e.data)
                    }
                }
            }
        } catch (e: IOException) {
            DoubleResult.Error(e)
        } catch (e: Throwable) {
            DoubleResult.Error(e)
        }

        // Turns the transport-level result into a business result. Success depends on the response
        // code, not just on delivery.
        val singleResult: SingleResult<Any> = when (doubleResult) {
            is DoubleResult.Success -> {
                if (doubleResult.code == successCode) {
                    SingleResult.Success(doubleResult.code, doubleResult.message, doubleResult.data)
                } else {
                    if (showFailToast) {
                        Toast.makeText(
                            ExpressApplication.instance().applicationContext,
                            doubleResult.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    SingleResult.Fail(doubleResult.code, doubleResult.message, doubleResult.data)
                }
            }
            is DoubleResult.Fail -> {
                if (showFailToast && !doubleResult.intercepted) {
                    Toast.makeText(
                        ExpressApplication.instance().applicationContext,
                        doubleResult.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The data of a failed call is dropped here, unlike the code-mismatch Fail above,
                // which keeps it.
                SingleResult.Fail(doubleResult.code, doubleResult.message, null)
            }
            is DoubleResult.Error -> {
                if (showErrorToast) {
                    val throwable = doubleResult.exception
                    // All of these connectivity failures show one shared localized message instead
                    // of the raw exception text.
                    if (throwable is SocketException
                        || throwable is UnknownHostException
                        || throwable is ConnectException
                        || throwable is TimeoutException
                    ) {
                        val applicationContext: Context = ExpressApplication.instance().applicationContext
                        Toast.makeText(
                            applicationContext,
                            applicationContext.getString(R.string.network_is_unreachable, 1),
                            Toast.LENGTH_LONG
                        ).show()
                    } else if (throwable is CancellationException) {
                        // Cancellation is only logged, together with the request URL, and shows no
                        // toast.
                        Log.e("jobcancel", "${call.request().url()} ${throwable.message}")
                    } else {
                        // A throwable with a null message shows nothing.
                        throwable.message?.let {
                            Toast.makeText(
                                ExpressApplication.instance().applicationContext,
                                it,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
                SingleResult.Error(doubleResult.exception)
            }
        }
        return toastFailAndGetResult(singleResult, false)
    }
}
